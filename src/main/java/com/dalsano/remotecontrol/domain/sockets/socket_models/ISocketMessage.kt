/*
 * Shared shape for socket messages: a mutable type tag and an optional payload.
 */
package com.dalsano.remotecontrol.domain.sockets.socket_models

interface ISocketMessage<T: Any> {
    var type: String
    val data: T?
}
