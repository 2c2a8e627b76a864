/*
 * Abstract contract for a socket message that pairs a request and its id with JSON conversion and
 * typed success and error callbacks.
 */
package com.dalsano.remotecontrol.domain.sockets.messages

abstract class IWebSocketMessage<T, V, K, M> {

    abstract val request: T
    abstract val onError: (K) -> Unit
    abstract val onSuccess: (V) -> Unit
    abstract var requestId: M

    abstract fun parseResult(json: String)
    abstract fun toJson(): String
    abstract fun fromJson(json: String): V
    abstract fun errorFromJson(value: String): K

}
