/*
 * Writes debug messages to standard output, each prefixed with its tag.
 */
package com.dalsano.remotecontrol.domain.sockets.client

object Log {
    fun d(TAG: String, message: String){
        println("$TAG: $message")
    }
}
