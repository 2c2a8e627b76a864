package com.dalsano.remotecontrol.domain.sockets.messages

import com.dalsano.remotecontrol.domain.sockets.socket_models.DefaultResponse
import com.dalsano.remotecontrol.domain.sockets.socket_models.ErrorResponse
import com.google.gson.Gson

/**
 * A request sent as Gson JSON. A reply whose data carries a code is an error (for example
 * 26040, no player selected); any other reply is the result.
 */
abstract class JsonSocketMessage<T, V, M> : IWebSocketMessage<T, V, ErrorResponse, M>() {

    override fun parseResult(json: String) {
        val code = Gson().fromJson(json, DefaultResponse::class.java)?.data?.code
        if (code != null) onError(errorFromJson(json)) else onSuccess(fromJson(json))
    }

    override fun toJson(): String = Gson().toJson(request)

    override fun errorFromJson(value: String): ErrorResponse = Gson().fromJson(value, ErrorResponse::class.java)
}
