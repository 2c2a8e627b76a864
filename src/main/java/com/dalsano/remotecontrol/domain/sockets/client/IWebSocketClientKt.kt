package com.dalsano.remotecontrol.domain.sockets.client

/**
 * 1000 is the WebSocket normal-closure status code.
 */
const val CLOSE_CODE = 1000
const val CLOSE_REASON = "NORMAL_CLOSE"
const val SOCKET_TAG = "SOCKET_TAG"
