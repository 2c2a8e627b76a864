/*
 * Base for requests whose behaviour depends on the player's version: invoking a request runs
 * whichever of the three subclass methods matches its version bucket.
 */
package com.dalsano.remotecontrol.domain.sockets

abstract class IApiRequest<T> {
    /**
     * Fixed when the request is built; with no known player version it behaves as the latest
     * compatible version.
     */
    val version: ApiVersion = Repository.playerVersion?.let { ApiVersion.fromString(it) }
        ?: ApiVersion.ANDROID_LATEST_COMPATIBLE

    suspend operator fun invoke(): T {
        return when (version) {
            ApiVersion.BelowActual -> belowActual()
            ApiVersion.V5_38_2_5100 -> V5_38_2_5100()
            ApiVersion.AboveActual -> aboveActual()
        }
    }

    @Suppress("FunctionName")
    abstract suspend fun V5_38_2_5100(): T
    abstract suspend fun aboveActual(): T
    abstract suspend fun belowActual(): T
}
