/*
 * Socket response message whose payload is a paged list of Advert items, wrapped in the generic
 * ResponsePlayerMessage envelope.
 */
package com.dalsano.remotecontrol.domain.sockets.models

import com.dalsano.remotecontrol.domain.sockets.models.api.Advert
import com.dalsano.remotecontrol.domain.sockets.models.api.SimplifiedPagingModel
import com.dalsano.remotecontrol.domain.sockets.socket_models.ResponsePlayerMessage
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so decoding can omit them, and a missing data decodes as null.
 */
@Serializable
data class GetAdvertWrapper(
    override var type: String = "cmpApi",
    override val data: ResponsePlayerMessage.Data<SimplifiedPagingModel<Advert>>? = null
) : ResponsePlayerMessage<SimplifiedPagingModel<Advert>>()
