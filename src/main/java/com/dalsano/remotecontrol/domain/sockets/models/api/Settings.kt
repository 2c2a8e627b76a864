/*
 * Holds fade and volume settings, which both Gson and kotlinx.serialization read and write, so
 * each renamed key carries both annotations.
 */
package com.dalsano.remotecontrol.domain.sockets.models.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Settings(
    val fade: FadeSettings = FadeSettings(),
    val volume: VolumeSettings = VolumeSettings()
) {

    /**
     * The JSON key "cross" maps to music and "in" maps to adverts.
     */
    @Serializable
    data class FadeSettings(
        @SerializedName("cross")
        @SerialName("cross")
        val music: Float = 5f,
        @SerializedName("in")
        @SerialName("in")
        val adverts: Float = 5f,
    )

    /**
     * Only music is renamed, to the JSON key "bgSchedules".
     */
    @Serializable
    data class VolumeSettings(
        val adverts: Float = 50f,
        @SerializedName("bgSchedules")
        @SerialName("bgSchedules")
        val music: Float = 50f,
        val special: Float = 50f,
    )
}
