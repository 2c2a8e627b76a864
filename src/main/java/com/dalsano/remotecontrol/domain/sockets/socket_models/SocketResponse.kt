/*
 * Holds the result of type T together with a nullable ErrorResponse.
 */
package com.dalsano.remotecontrol.domain.sockets.socket_models

data class SocketResponse<T>(
    val result: T,
    val error: ErrorResponse?
)
