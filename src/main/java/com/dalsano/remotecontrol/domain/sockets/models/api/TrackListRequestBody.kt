/*
 * Serializable request for one page of a playlist's tracks; paging fields default to zero.
 */
package com.dalsano.remotecontrol.domain.sockets.models.api

import kotlinx.serialization.Serializable

@Serializable
data class TrackListRequestBody(
    val page: Int = 0,
    val pageItemCount: Int = 0,
    val playlistId: String,
)
