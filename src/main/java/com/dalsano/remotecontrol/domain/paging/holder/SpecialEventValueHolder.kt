/*
 * Stores the last SpecialEvent list through SharedPreferenceHolder, converted by the kotlinx
 * serializer for List<SpecialEvent>.
 */
package com.dalsano.remotecontrol.domain.paging.holder

import android.content.Context

import com.dalsano.remotecontrol.domain.paging.base.SharedPreferenceHolder
import com.dalsano.remotecontrol.domain.paging.base.ValueHolder
import com.dalsano.remotecontrol.domain.sockets.models.api.SpecialEvent

import kotlinx.serialization.serializer

class SpecialEventValueHolder(
    context: Context,
    name: String
) : SharedPreferenceHolder(
    context, name
), ValueHolder<List<SpecialEvent>> {
    /**
     * Nothing is cached here: every get calls loadValue, turning null into an empty list, and
     * every set saves the full list.
     */
    override var lastValue: List<SpecialEvent>
        get() = loadValue(serializer<List<SpecialEvent>>()) ?: emptyList()
        set(value) = saveValue(serializer<List<SpecialEvent>>(), value)
}
