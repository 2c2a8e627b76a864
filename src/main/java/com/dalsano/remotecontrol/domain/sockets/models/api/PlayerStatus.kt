/*
 * Models a player status snapshot read from JSON by kotlinx.serialization or Gson, with nested
 * download, error, track and playlist types. The track keeps raw wire flags in underscore fields
 * and derives banned and favorite from them or from the shared mark string.
 */
package com.dalsano.remotecontrol.domain.sockets.models.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let a payload omit any top-level key.
 */
@Serializable
data class PlayerStatus(
    val downloadStatus: DownloadStatus? = null,
    val errors: List<ErrorStatus> = listOf(),
    val item: TrackItemModel = TrackItemModel(),
    val paused: Boolean = false,
    val playerName: String? = null,
    val stopped: Boolean = false,
    val suspended: Boolean = false,
    val version: String? = null,
) {
    @Serializable
    data class DownloadStatus(
        val downloaded: Int,
        val state: String,
        val total: Int,
    )

    @Serializable
    data class ErrorStatus(
        val code: Int,
        val created: String,
        val message: String
    )

    @Serializable
    data class TrackItemModel(
        val artist: String = "",
        var mark: String? = null,
        @SerializedName("banned") @SerialName("banned") var _banned: Boolean? = null,
        @SerializedName("duration") @SerialName("duration") val _duration: String? = null,
        @SerializedName("favorite") @SerialName("favorite") var _favorite: Boolean? = null,
        val id: String = "",
        val iid: Int = -1,
        val playlist: Playlist = Playlist(),
        @SerializedName("position") @SerialName("position") val _position: String? = null,
        val startTime: String = "00:00",
        val title: String = "",
        val type: String = "",
    ) {

        // Falls back to the mark when no explicit flag was received
        var banned: Boolean
            get() = (_banned) ?: (mark.equals("dislike", ignoreCase = true))
            set(value) {
                // Setting false clears the mark even if it held "like".
                this.mark = if (value) "dislike" else null
                // A null flag stays null, so the getter keeps using the mark; a present flag is
                // recomputed from the new mark, e.g. false becomes true after setting true.
                this._banned = this._banned?.let { mark.equals("dislike", ignoreCase = false) }
            }

        /**
         * Uses the same mark as banned, so setting favorite true turns banned false unless _banned
         * holds an explicit value.
         */
        var favorite: Boolean
            get() = (_favorite) ?: (mark.equals("like", ignoreCase = true))
            set(value) {
                this.mark = if (value) "like" else null
                this._favorite = this._favorite?.let { mark.equals("like", ignoreCase = false) }
            }

        @Serializable
        data class Playlist(
            val id: String = "",
            val name: String = ""
        )
    }
}
