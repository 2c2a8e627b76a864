package com.dalsano.remotecontrol.utils

/**
 * Yields param when the receiver is true, otherwise null; param is evaluated either way.
 */
inline infix fun <T> Boolean.then(param: T): T? = if (this) param else null
