package com.dalsano.remotecontrol.domain.sockets.client

/**
 * data.code values in server replies that trigger callbacks in onMessageReceived.
 */
const val UNAUTHORIZED_CODE = 26001
const val NEED_SELECT_PLAYER_CODE = 26040
