/*
 * Turns a dotted version string into one comparable Long and sorts it into one of three buckets:
 * below, exactly at, or above the single version the Android client supports. IApiRequest uses
 * fromString to choose which request implementation runs.
 */
package com.dalsano.remotecontrol.domain.sockets

@Suppress("ClassName")
sealed class ApiVersion(val longValue: Long) {
    object BelowActual : ApiVersion(MIN_VERSION)
    object V5_38_2_5100 : ApiVersion(longValueFromString("5.38.2.5100"))
    object AboveActual : ApiVersion(MAX_VERSION)

    companion object {
        val MIN_VERSION: Long = -1
        val MAX_VERSION: Long = Long.MAX_VALUE
        val ANDROID_LATEST_COMPATIBLE: V5_38_2_5100 = V5_38_2_5100

        // "5.38.2.5100" -> 5_00038_00002_05100: five digits for each of four parts, so "6.0" is
        // above it; unparsable versions fall back to MIN_VERSION
        private fun longValueFromString(version: String): Long {
            val parts = version.split(".").map { it.toLongOrNull() ?: return MIN_VERSION }
            return (parts + List(4) { 0L }).take(4).fold(0L) { value, part -> value * 100_000 + part }
        }

        fun fromString(version: String): ApiVersion {
            val input = longValueFromString(version)

            return when {
                // An unparsable string gives MIN_VERSION, which is inside this range, so it lands
                // here. "5.38.1" also lands here, since it encodes below 5_00038_00002_05100.
                input < ANDROID_LATEST_COMPATIBLE.longValue && input in (MIN_VERSION)..Long.MAX_VALUE -> BelowActual
                // The two comparisons together mean exact equality, so only "5.38.2.5100" (or
                // "5.38.2.5100.x") maps here, and "6.0" falls through to AboveActual.
                input <= ANDROID_LATEST_COMPATIBLE.longValue && ANDROID_LATEST_COMPATIBLE.longValue <= input -> V5_38_2_5100

                else -> AboveActual
            }
        }
    }
}
