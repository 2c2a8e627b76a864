/*
 * Serializable body holding an iid, a playlist id and an optional mark that defaults to null.
 */
package com.dalsano.remotecontrol.domain.sockets.models.api

import kotlinx.serialization.Serializable

@Serializable
data class FavBody (
    val iid: Int,
    val playlistId: String,
    val mark: String? = null
)
