/*
 * Callbacks fired when the socket fails and when it opens again.
 */
package com.dalsano.remotecontrol.domain.sockets.client

interface ConnectionHandler{
    fun onConnectionFailure()
    fun onConnectionRecovery()
}
