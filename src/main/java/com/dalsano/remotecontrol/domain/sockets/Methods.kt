/*
 * Method names that SocketAPI puts into the method field of player requests.
 */
package com.dalsano.remotecontrol.domain.sockets

object Methods {
    const val GET = "get"
    const val POST = "post"
}
