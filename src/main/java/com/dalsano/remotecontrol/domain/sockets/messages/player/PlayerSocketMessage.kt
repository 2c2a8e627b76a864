/*
 * Wraps a player request so that its reply can be matched by the request's data id and decoded
 * with Gson into the class the caller passes in, then handed to the caller's success or error
 * callback.
 */
package com.dalsano.remotecontrol.domain.sockets.messages.player

import com.dalsano.remotecontrol.domain.sockets.messages.JsonSocketMessage
import com.dalsano.remotecontrol.domain.sockets.socket_models.ErrorResponse
import com.dalsano.remotecontrol.domain.sockets.socket_models.RequestPlayerMessage
import com.google.gson.Gson

/**
 * A "cmpApi" request to the selected player; its reply carries the same data.id.
 */
class PlayerSocketMessage<V>(
    override val request: RequestPlayerMessage,
    private val kclazz: Class<V>,
    override val onSuccess: (V) -> Unit,
    override val onError: (ErrorResponse) -> Unit,
) : JsonSocketMessage<RequestPlayerMessage, V, Int?>() {

    /**
     * This is null when the request has no data, so such a message carries no id.
     */
    override var requestId: Int? = request.data?.id

    override fun fromJson(json: String): V = Gson().fromJson(json, kclazz)
}
