/*
 * Serializable advert record whose defaults let decoding omit any field.
 */
package com.dalsano.remotecontrol.domain.sockets.models.api

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Each instance built without an id gets a new random UUID string.
 */
@Serializable
data class Advert(
    val downloaded: Boolean = false,
    var duration: String = "00:00:00",
    val id: String = UUID.randomUUID().toString(),
    val schedules: List<String> = listOf(),
    val title: String = ""
)
