/*
 * Serializable response model for a simplified page of music playlists, built on
 * ResponsePlayerMessage with its nested Data wrapper around the page.
 */
package com.dalsano.remotecontrol.domain.sockets.models

import com.dalsano.remotecontrol.domain.sockets.models.api.MusicPlaylist
import com.dalsano.remotecontrol.domain.sockets.models.api.SimplifiedPagingModel
import com.dalsano.remotecontrol.domain.sockets.socket_models.ResponsePlayerMessage
import kotlinx.serialization.Serializable

/**
 * Both properties have defaults, so decoding input that omits them gives type "cmpApi" and null
 * data.
 */
@Serializable
data class GetPlaylistsWrapper(
    override var type: String = "cmpApi",
    override val data: ResponsePlayerMessage.Data<SimplifiedPagingModel<MusicPlaylist>>? = null,
) : ResponsePlayerMessage<SimplifiedPagingModel<MusicPlaylist>>()
