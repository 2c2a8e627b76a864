/*
 * Plain service message implementation whose type stays mutable after construction.
 */
package com.dalsano.remotecontrol.domain.sockets.socket_models

data class ResponseServiceMessageWrapper<T : Any>(
    override var type: String,
    override val data: T
): ResponseServiceMessage<T>
