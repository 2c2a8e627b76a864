@file:JvmName("RepositoryKt")

package com.dalsano.remotecontrol.domain.sockets

const val PAGE_SIZE = 10
const val SCANNING_TIME = 10000L

suspend fun <T> suspendCatching(
    stackTrace: Boolean = true,
    block: suspend () -> T
): T? {
    return try { block() }
    catch (e: Exception) {
        if (stackTrace) e.printStackTrace()
        null
    }
}
