/*
 * Stores the last MusicPlaylist list through SharedPreferenceHolder, converted by the kotlinx
 * serializer for List<MusicPlaylist>.
 */
package com.dalsano.remotecontrol.domain.paging.holder

import android.content.Context

import com.dalsano.remotecontrol.domain.paging.base.SharedPreferenceHolder
import com.dalsano.remotecontrol.domain.paging.base.ValueHolder
import com.dalsano.remotecontrol.domain.sockets.models.api.MusicPlaylist

import kotlinx.serialization.serializer

class MusicPlaylistValueHolder(
    context: Context,
    name: String
) : SharedPreferenceHolder(
    context, name
), ValueHolder<List<MusicPlaylist>> {
    /**
     * Nothing is cached here: every get calls loadValue, turning null into an empty list, and
     * every set saves the full list.
     */
    override var lastValue: List<MusicPlaylist>
        get() = loadValue(serializer<List<MusicPlaylist>>()) ?: emptyList()
        set(value) = saveValue(serializer<List<MusicPlaylist>>(), value)
}
