/*
 * Serializable socket message with a type string and optional data holding nullable id and code.
 */
package com.dalsano.remotecontrol.domain.sockets.socket_models

import kotlinx.serialization.Serializable

@Serializable
data class DefaultResponse (
    override var type: String,
    override var data: Data? = null
    ): ISocketMessage<DefaultResponse.Data> {
    /**
     * Both fields default to null, so payloads missing them still deserialize.
     */
    @Serializable
    data class Data(val id: Int? = null, val code: Int? = null)
}
