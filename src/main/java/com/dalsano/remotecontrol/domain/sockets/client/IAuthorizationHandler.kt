/*
 * Called by WebSocketClient: onSuccess on playersWss, onInvalidCredentials on code 26001.
 */
package com.dalsano.remotecontrol.domain.sockets.client

interface IAuthorizationHandler {
    fun onSuccess()
    fun onInvalidCredentials()
}
