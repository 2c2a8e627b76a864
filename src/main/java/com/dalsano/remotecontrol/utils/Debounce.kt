/*
 * Runs a block no more than once per millis window, and skips calls made too soon after the last
 * start.
 */
package com.dalsano.remotecontrol.utils

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class Debounce(val millis : Long) {
    private var startedAt : Long = 0
    private var job: Job? = null

    private val currentTimeMillis : Long
        get() = System.currentTimeMillis()

    suspend fun launch(block: () -> Unit ) {
        if (job?.isActive == true) {
            return
        }

        if (currentTimeMillis - startedAt < millis) {
            return
        }

        startedAt = currentTimeMillis
        // coroutineScope suspends the caller until the launched block finishes.
        job = coroutineScope {
            launch { block() }
        }
    }
}
