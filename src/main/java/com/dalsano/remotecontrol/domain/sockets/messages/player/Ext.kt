/*
 * Sends a player request through the WebSocket client and suspends until a reply callback fires or
 * the timeout passes. The reified wrapper captures the response class and passes it to the plain
 * function. That function builds a PlayerSocketMessage whose success and error callbacks write
 * into local variables and set a done flag, which a polling loop watches.
 */
package com.dalsano.remotecontrol.domain.sockets.messages.player

import com.dalsano.remotecontrol.domain.di.NETWORK_TIMEOUT
import com.dalsano.remotecontrol.domain.sockets.client.WebSocketClient
import com.dalsano.remotecontrol.domain.sockets.socket_models.ErrorResponse
import com.dalsano.remotecontrol.domain.sockets.socket_models.RequestPlayerMessage
import com.dalsano.remotecontrol.domain.sockets.socket_models.ResponsePlayerMessage
import com.dalsano.remotecontrol.domain.sockets.socket_models.SocketResponse
import kotlinx.coroutines.delay

suspend inline fun <reified V, reified T : ResponsePlayerMessage<V>> WebSocketClient.sendPlayerMessage(
    request: RequestPlayerMessage,
    timeout: Long = NETWORK_TIMEOUT
): SocketResponse<T> {
    val kclazz = clazz<T>()
    return sendPlayerMessage<V, T>(this, request, kclazz, timeout)
}

/**
 * This works only because the function is inline with a reified parameter, so T's class is known
 * at the call site.
 */
inline fun <reified T> clazz(): Class<T> {
    return T::class.java
}

@Suppress("UNCHECKED_CAST")
suspend fun <V, T : ResponsePlayerMessage<V>> sendPlayerMessage(
    client: WebSocketClient,
    request: RequestPlayerMessage,
    kclazz: Class<T>,
    timeout: Long = NETWORK_TIMEOUT
): SocketResponse<T> {
    var result: T? = null
    var error: ErrorResponse? = null
    var isDone = false
    val startTime = System.currentTimeMillis()


    val message = PlayerSocketMessage(
        request, kclazz,
        onSuccess = {
            result = it
            isDone = true
        },
        onError = {
            error = it
            isDone = true
        }
    )
    client.sendMessage(message)
    // Poll until a callback fires or the timeout elapses
    while (!isDone && (System.currentTimeMillis() - startTime) < timeout) {
        // With a 5000 ms timeout, this allows about 100 checks, 50 ms apart, before giving up.
        delay(50)
    }
    // If the timeout elapses first, both result and error are null, and the request is dropped.
    if (!isDone) client.messageList.remove(message)
    return SocketResponse(result, error) as SocketResponse<T>
}
