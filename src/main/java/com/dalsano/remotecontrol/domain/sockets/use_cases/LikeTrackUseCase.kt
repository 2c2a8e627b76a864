/*
 * Toggles the favorite flag on a track model and sends the matching player request, in the same
 * way as the dislike use case but with a different flag and endpoint. run flips favorite, then
 * wraps the same model in a VersionedRequest whose inherited invoke() chooses a variant.
 * aboveActual reuses the V5_38_2_5100 request to "mark", while belowActual posts to "favorite".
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

class LikeTrackUseCase @Inject constructor(
    val client: WebSocketClient
) : UseCase<SocketResponse<CodeResponseWrapper>, PlayerStatus.TrackItemModel>() {

    public override suspend fun run(currentModel: PlayerStatus.TrackItemModel): SocketResponse<CodeResponseWrapper> {
        println("LikeTrackUseCase: currentModel: favorite: ${currentModel.favorite} banned: ${currentModel.banned} ${currentModel}")

        // The flag is changed on the caller's own object before sending, and it is not reverted
        // here if the request fails.
        currentModel.favorite = !currentModel.favorite

        return VersionedRequest(currentModel).invoke()
    }

    inner class VersionedRequest(
        val params: PlayerStatus.TrackItemModel
    ) : IApiRequest<SocketResponse<CodeResponseWrapper>>() {

        /**
         * Newer versions reuse the V5_38_2_5100 request unchanged.
         */
        override suspend fun aboveActual(): SocketResponse<CodeResponseWrapper> {
            return V5_38_2_5100()
        }

        override suspend fun V5_38_2_5100(): SocketResponse<CodeResponseWrapper> {
            // The mark is sent as it is already stored on the model, so the flipped favorite flag
            // is not part of the body.
            val body = FavBody(
                params.iid,
                params.playlist.id,
                params.mark
            )

            return sendPlayerMessage(
                client,
                SocketAPI.makePlayerRequest("mark", Methods.POST, body),
                CodeResponseWrapper::class.java,
                NETWORK_TIMEOUT
            )
        }

        override suspend fun belowActual(): SocketResponse<CodeResponseWrapper> {
            // The boolean is true only when mark equals "like" ignoring case, so "LIKE" gives true
            // and "dislike" gives false. The id sent here is id, not the iid used by the newer
            // body.
            val body = FavOrBlockedBody(params.id, params.mark.equals("like", true))

            return sendPlayerMessage(
                client,
                SocketAPI.makePlayerRequest("favorite",Methods.POST, body),
                CodeResponseWrapper::class.java,
                NETWORK_TIMEOUT
            )
        }
    }

}
