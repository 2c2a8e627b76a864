/*
 * Serializable socket error message whose optional payload carries a numeric error code and its
 * text.
 */
package com.dalsano.remotecontrol.domain.sockets.socket_models

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    override var type: String,
    override val data: Data?
): ISocketMessage<ErrorResponse.Data>{
    @Serializable
    data class Data(
        val code: Int,
        val message: String
    )
}
