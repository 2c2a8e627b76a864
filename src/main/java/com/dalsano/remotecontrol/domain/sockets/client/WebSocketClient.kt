/*
 * Turns each incoming message into a DefaultResponse, passes its status codes and the playersWss
 * type to the registered callbacks, then resolves the pending request it answers. A reply matches
 * a request when its type or its data id equals that request's requestId; the matched request
 * leaves messageList and parses the raw JSON.
 */
package com.dalsano.remotecontrol.domain.sockets.client

import com.dalsano.remotecontrol.domain.sockets.catching
import com.dalsano.remotecontrol.domain.sockets.socket_models.DefaultResponse
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okio.ByteString

class WebSocketClient(override val okHttpClient: OkHttpClient) : IWebSocketClient() {

    override var baseUrl: String = ""
    override var byteConverter: ((ByteString) -> String?)? = null
    var authorizationHandler: IAuthorizationHandler? = null
    var onPlayerSelectRequest: IPlayerSelection? = null

    override fun onMessageReceived(json: String) {
        // Malformed JSON is printed and gives null, so no callback fires.
        val defaultResponse: DefaultResponse? = catching {
            Gson().fromJson(json, DefaultResponse::class.java)
        }
        Log.d(SOCKET_TAG, "Code: ${defaultResponse?.data?.code}")
        defaultResponse?.data?.code?.let {
            when (it) {
                UNAUTHORIZED_CODE -> {
                    authorizationHandler?.onInvalidCredentials()
                    // close() empties baseUrl and turns off restarts, so no reconnect follows.
                    close()
                }
                NEED_SELECT_PLAYER_CODE -> {
                    Log.d(SOCKET_TAG, "NEED_SELECT_PLAYER_CODE")
                    onPlayerSelectRequest?.onPlayerSelectRequest()
                }
            }
        }
        if (defaultResponse?.type == "playersWss") {

            authorizationHandler?.onSuccess()
        }
        Log.d(SOCKET_TAG, "defaultResponse: $defaultResponse")
        // Only the first match is removed, and a parse failure is printed, not rethrown.
        messageList.find {
            println("$it ${it.requestId} ${defaultResponse?.type} ${defaultResponse?.data?.id}")
            ( it.requestId == defaultResponse?.type || it.requestId == defaultResponse?.data?.id)
        }?.let { message ->
            messageList.remove(message)
            catching {
                message.parseResult(json)
            }
        }
    }
}

const val UNAUTHORIZED_CODE = 26001
const val NEED_SELECT_PLAYER_CODE = 26040
