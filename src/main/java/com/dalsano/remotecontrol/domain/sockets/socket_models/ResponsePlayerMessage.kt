/*
 * Defines an abstract, serializable base for player socket messages; its data is a Data record
 * built from a method, a path and an optional body.
 */
package com.dalsano.remotecontrol.domain.sockets.socket_models

import kotlinx.serialization.Serializable
import kotlin.random.Random

@Serializable
abstract class ResponsePlayerMessage<T>: ISocketMessage<ResponsePlayerMessage.Data<T>> {

    /**
     * Random.nextInt(Int.MAX_VALUE) gives a default id from 0 up to Int.MAX_VALUE minus 1.
     */
    @Serializable
    data class Data<T>(
        // Random id unless one is given
        val id: Int = Random.nextInt(Int.MAX_VALUE),
        val method: String,
        val path: String,
        val body: T? = null
    )
}
