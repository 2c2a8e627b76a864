/*
 * Serializable playlist record: id and name are required, while count, duration and ready take
 * their defaults when absent from the input.
 */
package com.dalsano.remotecontrol.domain.sockets.models.api

import kotlinx.serialization.Serializable

@Serializable
data class MusicPlaylist(
        val count: Int = 0,
        val duration: String = "00:00:00",
        val id: String,
        val name: String,
        val ready: Boolean = false,
)
