/*
 * Stores the last Advert list through SharedPreferenceHolder, converted by the kotlinx serializer
 * for List<Advert>.
 */
package com.dalsano.remotecontrol.domain.paging.holder

import android.content.Context

import com.dalsano.remotecontrol.domain.paging.base.SharedPreferenceHolder
import com.dalsano.remotecontrol.domain.paging.base.ValueHolder
import com.dalsano.remotecontrol.domain.sockets.models.api.Advert

import kotlinx.serialization.serializer

class AdvertValueHolder(
    context: Context,
    name: String
) : SharedPreferenceHolder(
    context, name
), ValueHolder<List<Advert>> {
    /**
     * Each read decodes afresh, and null from loadValue becomes an empty list; each write stores
     * the whole list.
     */
    override var lastValue: List<Advert>
        get() = loadValue(serializer<List<Advert>>()) ?: emptyList()
        set(value) = saveValue(serializer<List<Advert>>(), value)
}
