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

        // "5.38.2.5100" -> 5382510; unparsable versions fall back to MIN_VERSION
        private fun longValueFromString(version: String): Long =
            version.replace(".", "").toLongOrNull() ?: MIN_VERSION

        fun fromString(version: String): ApiVersion {
            val input = longValueFromString(version)

            return when {
                input < ANDROID_LATEST_COMPATIBLE.longValue && input in (MIN_VERSION)..Long.MAX_VALUE -> BelowActual
                input <= ANDROID_LATEST_COMPATIBLE.longValue && ANDROID_LATEST_COMPATIBLE.longValue <= input -> V5_38_2_5100

                else -> AboveActual
            }
        }
    }
}
