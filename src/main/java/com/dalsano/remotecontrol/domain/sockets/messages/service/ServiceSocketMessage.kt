package com.dalsano.remotecontrol.domain.sockets.messages.service

import com.dalsano.remotecontrol.domain.di.NETWORK_TIMEOUT
import com.dalsano.remotecontrol.domain.sockets.client.WebSocketClient
import com.dalsano.remotecontrol.domain.sockets.messages.JsonSocketMessage
import com.dalsano.remotecontrol.domain.sockets.socket_models.ErrorResponse
import com.dalsano.remotecontrol.domain.sockets.socket_models.RequestServiceMessage
import com.dalsano.remotecontrol.domain.sockets.socket_models.SocketResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json

val myJson = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
}

/**
 * A request to the music service itself; its reply comes with the accepted type (for example
 * "requestPlayers" is answered by "players").
 */
class ServiceSocketMessage<V>(
    override val request: RequestServiceMessage,
    private val decoder: (String) -> V,
    override val onSuccess: (V) -> Unit,
    override val onError: (ErrorResponse) -> Unit,
) : JsonSocketMessage<RequestServiceMessage, V, String>() {

    override var requestId: String = request.acceptedType

    override fun fromJson(json: String): V = decoder(json)
}

/**
 * Waits up to timeout ms for the reply; without one both result and error are null, and the
 * request is dropped, so a later reply of its type goes to the request that waits for it.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> sendServiceMessage(
    client: WebSocketClient,
    request: RequestServiceMessage,
    decoder: (String) -> T,
    timeout: Long = NETWORK_TIMEOUT
): SocketResponse<T> {
    var response: SocketResponse<T?>? = null
    val message = ServiceSocketMessage(request, decoder,
        onSuccess = { response = SocketResponse(it, null) },
        onError = { response = SocketResponse(null, it) }
    )
    client.sendMessage(message)
    withTimeoutOrNull(timeout) {
        while (response == null) delay(50)
    } ?: client.messageList.remove(message)
    return (response ?: SocketResponse(null, null)) as SocketResponse<T>
}
