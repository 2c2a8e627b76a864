/*
 * Callback that WebSocketClient fires when a reply carries code 26040.
 */
package com.dalsano.remotecontrol.domain.sockets.client

interface IPlayerSelection {
    fun onPlayerSelectRequest()
}
