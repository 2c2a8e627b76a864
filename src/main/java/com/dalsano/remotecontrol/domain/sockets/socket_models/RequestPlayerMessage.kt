/*
 * Player request message whose payload holds a method, a path and an optional body.
 */
package com.dalsano.remotecontrol.domain.sockets.socket_models

import kotlin.random.Random

class RequestPlayerMessage(
    override var type: String,
    override val data: Data?
): ISocketMessage<RequestPlayerMessage.Data> {

    /**
     * Unless given, id is a random value from 0 up to Int.MAX_VALUE minus one.
     */
    data class Data(
        var id: Int = Random.nextInt(Int.MAX_VALUE),
        val method: String,
        val path: String,
        val body: Any? = null
    )
}
