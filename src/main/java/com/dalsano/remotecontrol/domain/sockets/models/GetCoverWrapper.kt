/*
 * Socket response message whose payload is a single PlaylistCover, in the same
 * ResponsePlayerMessage envelope as GetAdvertWrapper.
 */
package com.dalsano.remotecontrol.domain.sockets.models

import com.dalsano.remotecontrol.domain.sockets.models.api.PlaylistCover
import com.dalsano.remotecontrol.domain.sockets.socket_models.ResponsePlayerMessage
import kotlinx.serialization.Serializable

/**
 * The type field defaults to "cmpApi", the same value GetAdvertWrapper uses.
 */
@Serializable
data class GetCoverWrapper(
    override var type: String = "cmpApi",
    override val data: ResponsePlayerMessage.Data<PlaylistCover>? = null
) : ResponsePlayerMessage<PlaylistCover>()
