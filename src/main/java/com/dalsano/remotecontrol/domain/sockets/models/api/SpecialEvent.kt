/*
 * Models a special event for kotlinx.serialization or Gson, both reading the "duration" key into
 * _duration; only id has no default.
 */
package com.dalsano.remotecontrol.domain.sockets.models.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecialEvent(
    val count: Int = 0,
    @SerializedName("duration") @SerialName("duration") val _duration: String = "",
    val id: String,
    val name: String = "",

    var ready: Boolean = false

)
