/*
 * Serializable body pairing an id with a boolean value; both fields have defaults, so decoding
 * accepts missing keys.
 */
package com.dalsano.remotecontrol.domain.sockets.models.api

import kotlinx.serialization.Serializable

@Serializable
data class FavOrBlockedBody(
    val id: String = "",
    val value: Boolean = false
)
