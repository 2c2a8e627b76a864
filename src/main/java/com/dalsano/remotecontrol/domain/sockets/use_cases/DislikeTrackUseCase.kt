/*
 * Toggles the ban flag on a track model and sends the matching player request through the web
 * socket client, returning the server's coded response. run flips the flag, then wraps the same
 * model in a VersionedRequest, whose inherited invoke() picks one of three request variants. Newer
 * and V5_38_2_5100 servers get the track's mark posted to "mark", and older ones get a boolean
 * posted to "banned".
 */
package com.dalsano.remotecontrol.domain.sockets.use_cases

import com.dalsano.remotecontrol.domain.di.NETWORK_TIMEOUT
import com.dalsano.remotecontrol.domain.sockets.IApiRequest
import com.dalsano.remotecontrol.domain.sockets.Methods
import com.dalsano.remotecontrol.domain.sockets.SocketAPI
import com.dalsano.remotecontrol.domain.sockets.client.WebSocketClient
import com.dalsano.remotecontrol.domain.sockets.messages.player.sendPlayerMessage
import com.dalsano.remotecontrol.domain.sockets.models.CodeResponseWrapper
import com.dalsano.remotecontrol.domain.sockets.models.api.FavBody
import com.dalsano.remotecontrol.domain.sockets.models.api.FavOrBlockedBody
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.domain.sockets.socket_models.SocketResponse

import javax.inject.Inject

class DislikeTrackUseCase @Inject constructor(
    val client: WebSocketClient
) : UseCase<SocketResponse<CodeResponseWrapper>, PlayerStatus.TrackItemModel>() {

    public override suspend fun run(currentModel: PlayerStatus.TrackItemModel): SocketResponse<CodeResponseWrapper> {
        println("DislikeTrackUseCase: currentModel: favorite: ${currentModel.favorite} banned: ${currentModel.banned} ${currentModel}")
        // The caller's model is changed in place before anything is sent, and nothing here
        // restores it, so the flag stays toggled whatever the response.
        currentModel.banned = !currentModel.banned
        return VersionedRequest(currentModel).invoke()
    }

    inner class VersionedRequest(
        private val currentModel: PlayerStatus.TrackItemModel
    ) : IApiRequest<SocketResponse<CodeResponseWrapper>>() {

        /**
         * Newer versions reuse the V5_38_2_5100 request unchanged.
         */
        override suspend fun aboveActual(): SocketResponse<CodeResponseWrapper> {
            return V5_38_2_5100()
        }

        override suspend fun V5_38_2_5100(): SocketResponse<CodeResponseWrapper> {
            // This body carries the mark string as it is stored on the model, so the toggled
            // banned flag itself is not sent.
            val body = FavBody(
                currentModel.iid,
                currentModel.playlist.id,
                currentModel.mark
            )

            return sendPlayerMessage(
                client,
                SocketAPI.makePlayerRequest("mark", Methods.POST, body),
                CodeResponseWrapper::class.java,
                NETWORK_TIMEOUT
            )
        }

        override suspend fun belowActual(): SocketResponse<CodeResponseWrapper> {
            // Older servers get a boolean instead. A mark of "Dislike" or "dislike" gives true,
            // while "like" or any other value gives false.
            val body = FavOrBlockedBody(currentModel.id, currentModel.mark.equals("dislike", true))

            return sendPlayerMessage(
                client,
                SocketAPI.makePlayerRequest("banned", Methods.POST, body),
                CodeResponseWrapper::class.java,
                NETWORK_TIMEOUT
            )
        }
    }

}
