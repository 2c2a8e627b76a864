/*
 * Serializable response message whose optional data holds a PlayerStatus, typed through
 * ResponsePlayerMessage.
 */
package com.dalsano.remotecontrol.domain.sockets.models

import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.domain.sockets.socket_models.ResponsePlayerMessage
import kotlinx.serialization.Serializable

/**
 * Defaults make both fields optional when decoding.
 */
@Serializable
data class PlayerStatusWrapper(
    override var type: String = "cmpApi",
    override val data: ResponsePlayerMessage.Data<PlayerStatus>? = null
) : ResponsePlayerMessage<PlayerStatus>()
