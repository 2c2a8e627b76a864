/*
 * Concrete player message whose data may be null and whose type has a default value.
 */
package com.dalsano.remotecontrol.domain.sockets.socket_models

data class ResponsePlayerMessageWrapper<T>(
    override val data: ResponsePlayerMessage.Data<T>?,
    override var type: String = "cmpApi"
): ResponsePlayerMessage<T>()
