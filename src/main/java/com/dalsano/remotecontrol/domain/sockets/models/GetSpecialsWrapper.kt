/*
 * Serializable player response whose optional data wraps a SimplifiedPagingModel of SpecialEvent
 * items, built on the ResponsePlayerMessage base.
 */
package com.dalsano.remotecontrol.domain.sockets.models

import com.dalsano.remotecontrol.domain.sockets.models.api.SimplifiedPagingModel
import com.dalsano.remotecontrol.domain.sockets.models.api.SpecialEvent
import com.dalsano.remotecontrol.domain.sockets.socket_models.ResponsePlayerMessage
import kotlinx.serialization.Serializable

/**
 * Both defaults match GetSettingsWrapper, so input lacking type or data still deserializes.
 */
@Serializable
data class GetSpecialsWrapper(
    override var type: String = "cmpApi",
    override val data: ResponsePlayerMessage.Data<SimplifiedPagingModel<SpecialEvent>>? = null
) : ResponsePlayerMessage<SimplifiedPagingModel<SpecialEvent>>()
