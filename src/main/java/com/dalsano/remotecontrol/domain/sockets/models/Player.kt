/*
 * Serializable player record in which name may be null but id and online are required.
 */
package com.dalsano.remotecontrol.domain.sockets.models

import kotlinx.serialization.Serializable

@Serializable
data class Player(
    val id: Int,
    val name: String?,
    val online: Boolean,
)
