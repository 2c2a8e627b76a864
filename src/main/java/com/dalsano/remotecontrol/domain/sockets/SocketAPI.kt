/*
 * Builds the socket messages the app sends and returns their replies. Service requests (player
 * list, player selection) go through sendServiceMessage with a myJson decoder. Commands for a
 * player go through sendPlayerMessage as cmpApi messages carrying a path, a method and an optional
 * body, decoded by the given wrapper class. auth installs a handler on the shared WebSocketClient
 * and opens the socket that the later calls write to. Each call passes NETWORK_TIMEOUT to its
 * sender and returns the reply wrapped in SocketResponse.
 */
package com.dalsano.remotecontrol.domain.sockets

import com.dalsano.remotecontrol.domain.di.NETWORK_TIMEOUT
import com.dalsano.remotecontrol.domain.sockets.client.IAuthorizationHandler
import com.dalsano.remotecontrol.domain.sockets.client.WebSocketClient
import com.dalsano.remotecontrol.domain.sockets.messages.player.sendPlayerMessage
import com.dalsano.remotecontrol.domain.sockets.messages.service.myJson
import com.dalsano.remotecontrol.domain.sockets.messages.service.sendServiceMessage
import com.dalsano.remotecontrol.domain.sockets.models.CodeResponseWrapper
import com.dalsano.remotecontrol.domain.sockets.models.GetAdvertWrapper
import com.dalsano.remotecontrol.domain.sockets.models.GetCoverWrapper
import com.dalsano.remotecontrol.domain.sockets.models.GetPlayers
import com.dalsano.remotecontrol.domain.sockets.models.GetPlaylistsWrapper
import com.dalsano.remotecontrol.domain.sockets.models.GetSettingsWrapper
import com.dalsano.remotecontrol.domain.sockets.models.GetSpecialsWrapper
import com.dalsano.remotecontrol.domain.sockets.models.GetTrackListWrapper
import com.dalsano.remotecontrol.domain.sockets.models.PlayerStatusWrapper
import com.dalsano.remotecontrol.domain.sockets.models.SelectPlayerResponse
import com.dalsano.remotecontrol.domain.sockets.models.api.Settings
import com.dalsano.remotecontrol.domain.sockets.models.api.TrackListRequestBody
import com.dalsano.remotecontrol.domain.sockets.socket_models.RequestPlayerMessage
import com.dalsano.remotecontrol.domain.sockets.socket_models.RequestServiceMessage
import com.dalsano.remotecontrol.domain.sockets.socket_models.SocketResponse

import java.net.URLEncoder

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.serialization.decodeFromString

/**
 * client is shared by every method, so auth and disconnect change the connection that all other
 * calls use.
 */
class SocketAPI @Inject constructor(val client: WebSocketClient) {
    companion object {
        // The system property points the app at another service host, such as a local stand-in.
        private val SERVICE_URL = System.getProperty("remotecontrol.serviceUrl") ?: "https://music.service.example"
        /**
         * replaceFirst swaps only the leading scheme, so an https base gives a wss address and an
         * http base gives a ws one.
         */
        val WEB_SOCKET_URL = "${SERVICE_URL.replaceFirst("http", "ws")}/ws/players-wss/cmp-remote"
        /**
         * Cover images are addressed on the service host directly, by the playlist id followed by
         * _cover.
         */
        fun coverURL(id: String) = "$SERVICE_URL/s/playlists/playlists/${id}_cover"

        /**
         * method and path name the player endpoint. body carries the payload, or for the paged GET
         * calls the query map.
         */
        fun makePlayerRequest(
            path: String,
            method: String,
            body: Any? = null, type: String = "cmpApi"
        ): RequestPlayerMessage {
            return RequestPlayerMessage(type, data = RequestPlayerMessage.Data(method = method, path = path, body = body))
        }
    }

    /**
     * accept names the reply type to wait for and defaults to the request type; requestPlayers and
     * selectPlayer override it with players and playerStatus.
     */
    private fun makeServiceRequest(type: String, accept: String = type, vararg q: Pair<String, Any?>): RequestServiceMessage {
        // A repeated key keeps its last value, as associate does.
        return RequestServiceMessage(type, q.associate { it.first to it.second })
            .also { it.acceptedType = accept }
    }

    /**
     * Пытаемся открыть соединение с сокетом и сразу же попытаться стремиться с ним соединиться
     * @param mail: адрес электронной почты-логин пользователя
     * @param password: пароль пользователя
     * @returns: возвращает true, если все взлетело, и false-в сл не удалось сразу же соединиться
     * */
    suspend fun auth(mail: String, password: String): Boolean {
        // Null means no verdict yet; the handler callbacks below set it to true or false.
        var result: Boolean? = null

        val start = System.currentTimeMillis()

        // Replaces any earlier handler on the shared client, so only the latest auth call receives
        // the verdict.
        client.authorizationHandler = object : IAuthorizationHandler {
            override fun onInvalidCredentials() {
                result = false
            }

            override fun onSuccess() {
                result = true
            }
        }

        // Credentials are sent as URL-encoded query parameters u and p, so characters such as @ or
        // & do not break the query.
        client.openWebSocket(
            "$WEB_SOCKET_URL?u=${URLEncoder.encode(mail, "UTF-8")}&p=${URLEncoder.encode(password, "UTF-8")}"
        )

        // Polls every 100 ms until a callback answers or NETWORK_TIMEOUT milliseconds have passed
        // since start. delay keeps the loop cancellable.
        while (result == null && (System.currentTimeMillis() - start < NETWORK_TIMEOUT)) {
            delay(100)
        }
        // A timeout with no callback returns false, the same result as invalid credentials.
        return result ?: false
    }

    suspend fun disconnect() {
        client.close()
    }

    /**
     * The reply is matched by type players and decoded as GetPlayers; page and pageItemCount go as
     * query fields.
     */
    suspend fun requestPlayers(page: Int, pageItemCount: Int): SocketResponse<GetPlayers> {
        return sendServiceMessage(
            client,
            makeServiceRequest("requestPlayers", "players", "page" to page, "pageItemCount" to pageItemCount),
            { myJson.decodeFromString<GetPlayers>(it) },
            NETWORK_TIMEOUT,
        )
    }

    /**
     * The reply is expected as a playerStatus message and decoded as SelectPlayerResponse.
     */
    suspend fun selectPlayer(playerId: Int): SocketResponse<SelectPlayerResponse> {
        return sendServiceMessage(
            client,
            makeServiceRequest("selectPlayer", "playerStatus", "playerId" to playerId),
            { myJson.decodeFromString<SelectPlayerResponse>(it) },
            NETWORK_TIMEOUT
        )
    }

    /**
     * Same pair-to-map step as in makeServiceRequest, used as the body of the paged GET calls
     * below.
     */
    private fun query(vararg q: Pair<String, Any?>): Map<String, Any?> = q.associate { it.first to it.second }

    /**
     * Player commands differ only in path, method and body; the class passed tells
     * sendPlayerMessage how to decode the reply.
     */
    suspend fun getStatus(): SocketResponse<PlayerStatusWrapper> =
        sendPlayerMessage(client, makePlayerRequest("player/status", Methods.GET), PlayerStatusWrapper::class.java, NETWORK_TIMEOUT)

    suspend fun playNextTrack(): SocketResponse<CodeResponseWrapper> =
        sendPlayerMessage(client, makePlayerRequest("player/next", Methods.POST), CodeResponseWrapper::class.java, NETWORK_TIMEOUT)

    suspend fun stopPlaying(): SocketResponse<CodeResponseWrapper> =
        sendPlayerMessage(client, makePlayerRequest("player/stop", Methods.POST), CodeResponseWrapper::class.java, NETWORK_TIMEOUT)

    suspend fun getTrackList(body: TrackListRequestBody): SocketResponse<GetTrackListWrapper> =
        sendPlayerMessage(client, makePlayerRequest("track", Methods.POST, body), GetTrackListWrapper::class.java, NETWORK_TIMEOUT)

    /**
     * The track id is sent as the whole body, not inside an object, so a null id sends a null
     * body.
     */
    suspend fun playTrack(trackId: String?): SocketResponse<CodeResponseWrapper> =
        sendPlayerMessage(client, makePlayerRequest("track/play", Methods.POST, trackId), CodeResponseWrapper::class.java, NETWORK_TIMEOUT)

    suspend fun playSpecial(specialId: String?): SocketResponse<CodeResponseWrapper> =
        sendPlayerMessage(client, makePlayerRequest("special/play", Methods.POST, specialId), CodeResponseWrapper::class.java, NETWORK_TIMEOUT)

    /**
     * Page and count go in the body map rather than the path, e.g. page 0 and count 10 send {page:
     * 0, count: 10}.
     */
    suspend fun getMusicPlaylists(page: Int, count: Int): SocketResponse<GetPlaylistsWrapper> =
        sendPlayerMessage(client, makePlayerRequest("music", Methods.GET, query("page" to page, "count" to count)), GetPlaylistsWrapper::class.java, NETWORK_TIMEOUT)

    suspend fun getAdverts(page: Int, count: Int): SocketResponse<GetAdvertWrapper> =
        sendPlayerMessage(client, makePlayerRequest("advert", Methods.GET, query("page" to page, "count" to count)), GetAdvertWrapper::class.java, NETWORK_TIMEOUT)

    suspend fun getSpecials(page: Int, count: Int): SocketResponse<GetSpecialsWrapper> =
        sendPlayerMessage(client, makePlayerRequest("special", Methods.GET, query("page" to page, "count" to count)), GetSpecialsWrapper::class.java, NETWORK_TIMEOUT)

    suspend fun getSettings(): SocketResponse<GetSettingsWrapper> =
        sendPlayerMessage(client, makePlayerRequest("setting", Methods.GET), GetSettingsWrapper::class.java, NETWORK_TIMEOUT)

    /**
     * Uses the same setting path as getSettings; only the method decides between read and write.
     */
    suspend fun setSettings(body: Settings?): SocketResponse<CodeResponseWrapper> =
        sendPlayerMessage(client, makePlayerRequest("setting", Methods.POST, body), CodeResponseWrapper::class.java, NETWORK_TIMEOUT)

    /**
     * playlistId is put straight into the path, so a null id yields cover/null.
     */
    suspend fun getCover(playlistId: String?): SocketResponse<GetCoverWrapper> =
        sendPlayerMessage(client, makePlayerRequest("cover/$playlistId", Methods.GET), GetCoverWrapper::class.java, NETWORK_TIMEOUT)
}
