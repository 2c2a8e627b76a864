/*
 * Serializable player status with a nullable id and an online flag defaulting to false.
 */
package com.dalsano.remotecontrol.domain.sockets.models

import kotlinx.serialization.Serializable

@Serializable
data class ServicePlayerStatus(
    val id: Int? = null,
    val online: Boolean = false
)
