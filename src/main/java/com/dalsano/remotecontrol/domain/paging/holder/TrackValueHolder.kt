/*
 * Stores the last TrackItemModel list, the type nested in PlayerStatus, through
 * SharedPreferenceHolder, converted by its list serializer.
 */
package com.dalsano.remotecontrol.domain.paging.holder

import android.content.Context

import com.dalsano.remotecontrol.domain.paging.base.SharedPreferenceHolder
import com.dalsano.remotecontrol.domain.paging.base.ValueHolder
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus.TrackItemModel

import kotlinx.serialization.serializer

class TrackValueHolder(
    context: Context,
    name: String
) : SharedPreferenceHolder(
    context, name
), ValueHolder<List<TrackItemModel>> {
    /**
     * Each read decodes afresh, and null from loadValue becomes an empty list; each write stores
     * the whole list.
     */
    override var lastValue: List<TrackItemModel>
        get() = loadValue(serializer<List<TrackItemModel>>()) ?: emptyList()
        set(value) = saveValue(serializer<List<TrackItemModel>>(), value)
}
