package com.dalsano.remotecontrol.domain.sockets.client

import com.dalsano.remotecontrol.domain.sockets.messages.IWebSocketMessage
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * Base client: subclasses supply the URL, OkHttp client and optional byte decoder, and handle text
 * in onMessageReceived.
 */
abstract class IWebSocketClient : WebSocketListener() {
    open var socketOpen = false
    protected abstract var baseUrl: String
    protected open var opening = false
    protected open var restarting = false
    /**
     * Connection callback handler
     */
    var connectionHandler: ConnectionHandler? = null
    /**
     * Array of currently sent messages pending response from server; requests are added from
     * several threads while the socket's thread matches the replies, so the list is thread-safe.
     */
    val messageList = CopyOnWriteArrayList<IWebSocketMessage<*, *, *, *>>()
    protected abstract val okHttpClient: OkHttpClient
    protected abstract var byteConverter: ((ByteString) -> String?)?
    protected var webSocket: WebSocket? = null
    protected var shouldRestart = true

    /**
     *  Called when client receive ws message
     */
    abstract fun onMessageReceived(json: String)

    /**
     *  Initiates connection with websocket
     *  @param url String - websocket URL
     */
    @Synchronized
    fun openWebSocket(url: String) {
        // Set again on every open, so an explicit open re-enables automatic restarts after
        // closeWebSocket turned them off.
        shouldRestart = true
        baseUrl = url
        // An empty URL, which close() sets, means stay disconnected; this also stops a delayed
        // restart from reconnecting.
        if (this.baseUrl.isEmpty()) {
            return
        }
        // An attempt is already in flight; this avoids opening a second socket.
        if (opening)
            return
        Log.d(SOCKET_TAG, "opening")
        opening = true
        socketOpen = false
        val request = Request.Builder()
                .url(this.baseUrl)
                .build()
        // The outcome arrives through this listener's onOpen or onFailure; the socket is kept at
        // once, so a close() during the attempt closes it too.
        webSocket = okHttpClient.newWebSocket(request, this)
    }

    /**
     *  Constructs server message from <OUTPUT, OUTPUT_ARG, INPUT, INPUT_ARG> object
     *  @param message - derrives from IWebSocketMessage<OUTPUT, OUTPUT_ARG, INPUT, INPUT_ARG>
     *  method was constructed and targeted to send messages with provided methods and arguments to server
     *  @param message object must contain id of current message and target functions name and arguments for request
     *  and must contain method to parse response message to defaultResponse within onMessageReceived (ON_MESSAGE) callback
     */
    @Synchronized
    fun <T, V, K, M> sendMessage(message: IWebSocketMessage<T, V, K, M>) {
        // Recorded for reply matching even when the socket is closed; in that case a connection
        // is started here and onOpen sends it.
        messageList.add(message)
        if (!socketOpen) {
            openWebSocket(baseUrl)
            return
        }
        val msgJson = message.toJson()
        Log.d(SOCKET_TAG, "onMessageSend: $msgJson")
        this.webSocket?.send(msgJson)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        // Binary frames are dropped unless byteConverter is set and returns non-null.
        byteConverter?.invoke(bytes)?.let {
            Log.d(SOCKET_TAG, "received bytes $it")
            onMessageReceived(it)
            return
        }
        Log.d(SOCKET_TAG, "received bytes but no converter specified")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        Log.d(SOCKET_TAG, "received $text ")
        onMessageReceived(text)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Log.d(SOCKET_TAG, "onFailure: ${t.message} ${response?.code}")
        connectionHandler?.onConnectionFailure()
        // opening stays true after a failure; the restart thread clears it before reopening.
        restartWebSocket()
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        Log.d(SOCKET_TAG, "onClosed $code $reason")
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        // The service closed the connection: answer its close and connect again, unless the close
        // was ours.
        restartWebSocket()
    }

    @Synchronized
    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        Log.d(SOCKET_TAG, "onOpen")
        this.webSocket = webSocket
        socketOpen = true
        opening = false
        // Requests still waiting for a reply were sent on no socket or on a closed one.
        messageList.forEach { webSocket.send(it.toJson()) }
        connectionHandler?.onConnectionRecovery()
    }

    /**
     * Reopens connection with WS
     */
    @Synchronized
    fun restartWebSocket() {
        // Only one restart can be pending at a time, and none after closeWebSocket cleared
        // shouldRestart.
        if (restarting)
            return
        if (!shouldRestart) return
        Log.d(SOCKET_TAG, "restarting")
        restarting = true
        if (socketOpen)
            closeWebSocket()
        // The retry runs on a new thread after 5000 ms so the OkHttp callback thread is not
        // blocked; flags are cleared first so openWebSocket's guard passes.
        thread {
            Thread.sleep(5000)
            restarting = false
            opening = false
            openWebSocket(baseUrl)
        }
    }

    @Synchronized
    private fun closeWebSocket() {
        Log.d(SOCKET_TAG, "closing")
        // Stops onFailure from starting a reconnect after an intended close.
        shouldRestart = false
        try {
            webSocket?.close(CLOSE_CODE, CLOSE_REASON)
            socketOpen = false
        } catch (e: Exception) {
            Log.d(SOCKET_TAG, "closeWebSocket error")
            e.printStackTrace()
        }

    }

    /**
     * Closes connection with WS
     */
    @Synchronized
    fun close() {
        // The cleared URL makes any pending restart return without connecting.
        baseUrl = ""
        closeWebSocket()
    }
}

/**
 * 1000 is the WebSocket normal-closure status code.
 */
const val CLOSE_CODE = 1000
const val CLOSE_REASON = "NORMAL_CLOSE"
const val SOCKET_TAG = "SOCKET_TAG"
