/*
 * Serializable service response carrying a nullable ServicePlayerStatus through
 * ResponseServiceMessage.
 */
package com.dalsano.remotecontrol.domain.sockets.models

import com.dalsano.remotecontrol.domain.sockets.socket_models.ResponseServiceMessage
import kotlinx.serialization.Serializable

/**
 * With no defaults, decoding requires both fields, even when data is null.
 */
@Serializable
data class SelectPlayerResponse(
    override var type: String,
    override val data: ServicePlayerStatus?
) : ResponseServiceMessage<ServicePlayerStatus>
