/*
 * Serializable response for the "cmpApi" message type, whose optional data payload carries a
 * String and defaults to null.
 */
package com.dalsano.remotecontrol.domain.sockets.models

import com.dalsano.remotecontrol.domain.sockets.socket_models.ResponsePlayerMessage
import kotlinx.serialization.Serializable

@Serializable
data class CodeResponseWrapper(
    override var type: String = "cmpApi",
    override val data: Data<String>? = null
) : ResponsePlayerMessage<String>()
