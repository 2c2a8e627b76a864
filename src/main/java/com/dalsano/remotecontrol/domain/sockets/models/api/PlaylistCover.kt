/*
 * Serializable cover model whose url stays null when the input leaves it out.
 */
package com.dalsano.remotecontrol.domain.sockets.models.api

import kotlinx.serialization.Serializable

@Serializable
data class PlaylistCover(
    val url: String? = null
)
