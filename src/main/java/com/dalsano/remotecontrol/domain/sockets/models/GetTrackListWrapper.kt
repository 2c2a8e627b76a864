/*
 * Gives the serializer a concrete player response type whose data payload is a paging model of
 * track items, with the type defaulting to "cmpApi".
 */
package com.dalsano.remotecontrol.domain.sockets.models

import com.dalsano.remotecontrol.domain.sockets.models.api.PagingModel
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.domain.sockets.socket_models.ResponsePlayerMessage
import kotlinx.serialization.Serializable

/**
 * Both properties have defaults, so a message that lacks either field still deserializes, and data
 * then stays null.
 */
@Serializable
data class GetTrackListWrapper(
    override var type: String = "cmpApi",
    override val data: ResponsePlayerMessage.Data<PagingModel<PlayerStatus.TrackItemModel>>? = null,
) : ResponsePlayerMessage<PagingModel<PlayerStatus.TrackItemModel>>()
