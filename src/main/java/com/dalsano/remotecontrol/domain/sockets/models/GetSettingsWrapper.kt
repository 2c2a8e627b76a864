/*
 * Serializable player response whose optional data holds Settings, with type defaulting to
 * "cmpApi" and data to null.
 */
package com.dalsano.remotecontrol.domain.sockets.models

import com.dalsano.remotecontrol.domain.sockets.models.api.Settings
import com.dalsano.remotecontrol.domain.sockets.socket_models.ResponsePlayerMessage
import kotlinx.serialization.Serializable

@Serializable
data class GetSettingsWrapper(
    override var type: String = "cmpApi",
    override val data: ResponsePlayerMessage.Data<Settings>? = null
) : ResponsePlayerMessage<Settings>()
