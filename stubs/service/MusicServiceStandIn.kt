/*
 * Stand-in for the music service, which can't be reached here and commands the business's players:
 * a WebSocket and HTTP server on 127.0.0.1 (OkHttp's MockWebServer) speaking the protocol the app's
 * socket layer reads. It works from its own data file (service.json: one account, players online
 * and offline, playlists with tracks, clips, special events, settings) and keeps state: the
 * selected player, what plays and from when, stopped or not, likes and bans, settings. Started by
 * the tests' runner and by the start; the app finds it through the system property
 * remotecontrol.serviceUrl.
 */
package stubs.service

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.IOException
import java.net.InetAddress
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class MusicServiceStandIn private constructor(private val dir: File) : Dispatcher() {
    private val server = MockWebServer()
    private val gson = Gson()
    private lateinit var data: JsonObject
    private var selected: JsonObject? = null
    private lateinit var list: JsonObject
    private var trackIndex = 0
    private var stopped = false
    private var positionMs = 0L
    private var startedAt = 0L
    private val marks = HashMap<Int, String?>()
    private lateinit var settings: JsonElement
    private var reachable = true

    /** How long the service takes to answer, as a slow network would. */
    @Volatile
    var replyDelayMs = 0L

    /** How long the service takes to accept a connection, as a stalled server would. */
    @Volatile
    var connectDelayMs = 0L
    private val sessions = mutableListOf<WebSocket>()

    val url: String get() = "http://127.0.0.1:${server.port}"
    val email: String get() = data["account"].asJsonObject["email"].asString
    val password: String get() = data["account"].asJsonObject["password"].asString

    /** What the tests read of the state: the playing track's title, stopped, a track's mark, settings. */
    val playing: String @Synchronized get() = track()["title"].asString
    val isStopped: Boolean @Synchronized get() = stopped
    @Synchronized
    fun markOf(title: String): String? = marks[lists("playlists").flatMap { tracks(it) }.first { it["title"].asString == title }["iid"].asInt]
    @Synchronized
    fun settingsJson(): String = settings.toString()

    val selectedName: String? @Synchronized get() = selected?.get("name")?.asString

    /** Forgets the selected player, as the service does when it restarts. */
    @Synchronized
    fun forgetSelection() {
        selected = null
    }

    /** Network trouble: while unreachable, open sockets break and new ones are refused. */
    @Synchronized
    fun setReachable(value: Boolean) {
        reachable = value
        if (!value) sessions.toList().forEach { (it as RealWebSocket).failWebSocket(IOException("unreachable"), null) }
    }

    /** Closes every open connection normally, as the service does when it restarts. */
    @Synchronized
    fun closeConnections() = sessions.toList().forEach { it.close(1001, "restart") }

    @Synchronized
    fun setSuspended(name: String, suspended: Boolean) = players().first { it["name"].asString == name }.addProperty("suspended", suspended)

    /** Takes a player off line or back, as its premises would. */
    @Synchronized
    fun setOnline(name: String, online: Boolean) = players().first { it["name"].asString == name }.addProperty("online", online)

    /** Back to the data file: nothing selected, the first playlist's first track playing. */
    @Synchronized
    fun reset() {
        data = JsonParser.parseString(File(dir, "service.json").readText()).asJsonObject
        selected = null
        reachable = true
        replyDelayMs = 0
        connectDelayMs = 0
        settings = data["settings"].deepCopy()
        marks.clear()
        play(lists("playlists").first(), 0)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val requestUrl = request.requestUrl!!
        val path = requestUrl.encodedPath
        return when {
            path.startsWith("/ws/") && !reachable -> MockResponse().setResponseCode(503)
            path.startsWith("/ws/") -> MockResponse().withWebSocketUpgrade(
                Session(requestUrl.queryParameter("u"), requestUrl.queryParameter("p"))
            ).also { Thread.sleep(connectDelayMs) }
            path.startsWith("/covers/") || path.endsWith("_cover") -> MockResponse()
                .setHeader("Content-Type", "image/png")
                .setBody(Buffer().write(File(dir, "cover.png").readBytes()))
            else -> MockResponse().setResponseCode(404)
        }
    }

    private inner class Session(val user: String?, val secret: String?) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@MusicServiceStandIn) { sessions += webSocket }
            if (user == email && secret == password) {
                webSocket.send(json("playersWss", mapOf("user" to user)))
            } else {
                webSocket.send(json("error", mapOf("code" to UNAUTHORIZED, "message" to "Wrong e-mail or password")))
                webSocket.close(1000, "unauthorized")
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(this@MusicServiceStandIn) { sessions -= webSocket }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            Thread.sleep(replyDelayMs)
            webSocket.send(answer(JsonParser.parseString(text).asJsonObject))
        }
    }

    @Synchronized
    private fun answer(message: JsonObject): String {
        val request = message["data"].asJsonObject
        return when (message["type"].asString) {
            "requestPlayers" -> json("players", page(players(), request["page"].asInt, request["pageItemCount"].asInt))
            "selectPlayer" -> {
                val player = players().find { it["id"].asInt == request["playerId"].asInt }
                    ?: return json("playerStatus", mapOf("code" to NOT_FOUND, "message" to "No such player"))
                selected = player
                json("playerStatus", mapOf("id" to player["id"].asInt, "online" to player["online"].asBoolean))
            }
            "cmpApi" -> playerApi(request)
            else -> json(message["type"].asString, mapOf("code" to NOT_FOUND, "message" to "Unknown request"))
        }
    }

    private fun playerApi(request: JsonObject): String {
        val id = request["id"].asInt
        val path = request["path"].asString
        val body = request["body"]
        val player = selected ?: return json("cmpApi", mapOf("id" to id, "code" to SELECT_PLAYER, "message" to "Select a player"))
        if (!player["online"].asBoolean) return json("cmpApi", mapOf("id" to id, "code" to OFFLINE, "message" to "Player is offline"))
        val markApi = version(player["version"].asString) >= version(MARK_VERSION)
        val result: Any = when {
            path == "player/status" -> status(player, markApi)
            path == "player/next" -> OK.also { play(list, trackIndex + 1) }
            path == "player/stop" -> OK.also { positionMs = elapsed(); stopped = true }
            path == "track" -> trackPage(body.asJsonObject, markApi)
            path == "track/play" -> OK.also { playTrack(body.asString) }
            path == "special/play" -> OK.also { play(lists("specials").first { it["id"].asString == body.asString }, 0) }
            path == "music" || path == "special" -> simplePage(body.asJsonObject, lists(if (path == "music") "playlists" else "specials").map(::summary))
            path == "advert" -> simplePage(body.asJsonObject, data["adverts"].asJsonArray.map { advert ->
                advert.asJsonObject.deepCopy().apply { addProperty("downloaded", true); add("schedules", gson.toJsonTree(listOf<String>())) }
            })
            path == "setting" && request["method"].asString == "post" -> OK.also { settings = body }
            path == "setting" -> settings
            path.startsWith("cover/") -> mapOf("url" to "$url/covers/${path.removePrefix("cover/")}.png")
            path == "mark" && markApi -> OK.also { marks[body.asJsonObject["iid"].asInt] = body.asJsonObject["mark"]?.takeIf { !it.isJsonNull }?.asString }
            (path == "favorite" || path == "banned") && !markApi -> OK.also { flag(body.asJsonObject, if (path == "favorite") "like" else "dislike") }
            else -> return json("cmpApi", mapOf("id" to id, "code" to NOT_FOUND, "message" to "Unknown path $path"))
        }
        return json("cmpApi", mapOf("id" to id, "method" to request["method"].asString, "path" to path, "body" to result))
    }

    /** The older players' favorite / banned: true sets the mark, false clears only that mark. */
    private fun flag(body: JsonObject, mark: String) {
        val track = lists("playlists").plus(lists("specials")).flatMap { tracks(it) }.first { it["id"].asString == body["id"].asString }
        val iid = track["iid"].asInt
        if (body["value"].asBoolean) marks[iid] = mark else if (marks[iid] == mark) marks.remove(iid)
    }

    private fun status(player: JsonObject, markApi: Boolean): Map<String, Any?> {
        if (!stopped && elapsed() >= seconds(track()["duration"].asString) * 1000) play(list, trackIndex + 1)
        return mapOf(
            "item" to item(list, track(), markApi, clock(elapsed() / 1000)),
            "paused" to false,
            "stopped" to stopped,
            "suspended" to player["suspended"].asBoolean,
            "playerName" to player["name"].asString,
            "version" to player["version"].asString,
            "errors" to emptyList<Any>(),
        )
    }

    private fun item(owner: JsonObject, track: JsonObject, markApi: Boolean, position: String? = null): Map<String, Any?> {
        val mark = marks[track["iid"].asInt]
        val flags = if (markApi) mapOf("mark" to mark) else mapOf("favorite" to (mark == "like"), "banned" to (mark == "dislike"))
        return flags + mapOf(
            "id" to track["id"].asString,
            "iid" to track["iid"].asInt,
            "title" to track["title"].asString,
            "artist" to track["artist"].asString,
            "duration" to track["duration"].asString,
            "position" to position,
            "type" to if (lists("specials").contains(owner)) "spec" else "bg",
            "playlist" to mapOf("id" to owner["id"].asString, "name" to owner["name"].asString),
        )
    }

    private fun trackPage(body: JsonObject, markApi: Boolean): Map<String, Any> {
        val owner = lists("playlists").plus(lists("specials")).first { it["id"].asString == body["playlistId"].asString }
        return page(tracks(owner).map { item(owner, it, markApi) }, body["page"].asInt, body["pageItemCount"].asInt)
    }

    private fun summary(owner: JsonObject): Map<String, Any> {
        val tracks = tracks(owner)
        return mapOf(
            "id" to owner["id"].asString,
            "name" to owner["name"].asString,
            "count" to tracks.size,
            "duration" to clock(tracks.sumOf { seconds(it["duration"].asString) }),
            "ready" to true,
        )
    }

    private fun <T> page(items: List<T>, page: Int, size: Int) = mapOf(
        "page" to page,
        "pageCount" to (items.size + size - 1) / size,
        "pageItemCount" to size,
        "itemCount" to items.size,
        "items" to items.drop((page - 1) * size).take(size),
    )

    private fun <T> simplePage(body: JsonObject, items: List<T>): Map<String, Any> {
        val size = body["count"].asInt
        return mapOf("total" to items.size, "items" to items.drop((body["page"].asInt - 1) * size).take(size))
    }

    private fun playTrack(trackId: String) {
        val owner = lists("playlists").plus(lists("specials")).first { list -> tracks(list).any { it["id"].asString == trackId } }
        play(owner, tracks(owner).indexOfFirst { it["id"].asString == trackId })
    }

    private fun play(owner: JsonObject, index: Int) {
        list = owner
        trackIndex = index % tracks(owner).size
        stopped = false
        positionMs = 0
        startedAt = System.currentTimeMillis()
    }

    private fun elapsed() = if (stopped) positionMs else positionMs + System.currentTimeMillis() - startedAt
    private fun track() = tracks(list)[trackIndex]
    private fun tracks(owner: JsonObject) = owner["tracks"].asJsonArray.map { it.asJsonObject }
    private fun lists(name: String) = data[name].asJsonArray.map { it.asJsonObject }
    private fun players() = lists("players")
    private fun json(type: String, data: Any) = gson.toJson(mapOf("type" to type, "data" to data))

    companion object {
        const val UNAUTHORIZED = 26001
        const val SELECT_PLAYER = 26040
        const val OFFLINE = 26041
        const val NOT_FOUND = 404
        const val OK = "OK"
        const val MARK_VERSION = "5.38.2.5100"
        private var shared: MusicServiceStandIn? = null

        /** One stand-in for the whole JVM, since the app reads its URL once per class loader. */
        @Synchronized
        fun start(dir: File = File("stubs/service")): MusicServiceStandIn = shared ?: MusicServiceStandIn(dir).also {
            it.reset()
            it.server.dispatcher = it
            it.server.start(InetAddress.getByName("127.0.0.1"), 0)
            System.setProperty("remotecontrol.serviceUrl", it.url)
            shared = it
        }

        private fun version(text: String) = text.split(".").map { it.toLong() }.fold(0L) { acc, part -> acc * 10000 + part }
        private fun seconds(clock: String) = clock.substringBefore(".").split(":").fold(0L) { acc, part -> acc * 60 + part.toLong() }
        private fun clock(seconds: Long) = "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
