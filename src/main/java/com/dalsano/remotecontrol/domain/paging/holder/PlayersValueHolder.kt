/*
 * Stores the last Player list through SharedPreferenceHolder, converted by the kotlinx serializer
 * for List<Player>.
 */
package com.dalsano.remotecontrol.domain.paging.holder

import android.content.Context

import com.dalsano.remotecontrol.domain.paging.base.SharedPreferenceHolder
import com.dalsano.remotecontrol.domain.paging.base.ValueHolder
import com.dalsano.remotecontrol.domain.sockets.models.Player

import kotlinx.serialization.serializer

class PlayersValueHolder(
    context: Context,
    name: String
) : SharedPreferenceHolder(
    context, name
), ValueHolder<List<Player>> {
    /**
     * Each read decodes afresh, and null from loadValue becomes an empty list; each write stores
     * the whole list.
     */
    override var lastValue: List<Player>
        get() = loadValue(serializer<List<Player>>()) ?: emptyList()
        set(value) = saveValue(serializer<List<Player>>(), value)
}
