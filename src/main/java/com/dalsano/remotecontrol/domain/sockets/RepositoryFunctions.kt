/*
 * Shared paging and scanning constants, plus a helper that turns an exception from a suspend block
 * into null while letting coroutine cancellation propagate.
 */
@file:JvmName("RepositoryKt")

package com.dalsano.remotecontrol.domain.sockets

import kotlin.coroutines.cancellation.CancellationException

const val PAGE_SIZE = 10
const val SCANNING_TIME = 10000L

suspend fun <T> suspendCatching(
    stackTrace: Boolean = true,
    block: suspend () -> T
): T? {
    return try { block() }
    catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine is not swallowed as an ordinary failure.
        throw e
    }
    catch (e: Exception) {
        if (stackTrace) e.printStackTrace()
        null
    }
}
