/*
 * Serializable response message whose payload is one page of Player items, meeting the
 * ResponseServiceMessage contract; the payload may be null.
 */
package com.dalsano.remotecontrol.domain.sockets.models

import com.dalsano.remotecontrol.domain.sockets.models.api.PagingModel
import com.dalsano.remotecontrol.domain.sockets.socket_models.ResponseServiceMessage
import kotlinx.serialization.Serializable

@Serializable
data class GetPlayers(
    override var type: String,
    override val data: PagingModel<Player>?
): ResponseServiceMessage<PagingModel<Player>>
