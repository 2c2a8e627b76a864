/*
 * Checks, without screens, the pieces the app rests on: paging sources and their holders, the
 * WebSocket client's reply matching, the settings view model, exception ordering and the logger.
 * The socket pieces come from RemoteModule as in the app and talk to the test service, which is
 * reset when each test instance is built. signInAndSelect signs in and selects player 100 for the
 * tests that need a player.
 */
package com.dalsano.remotecontrol.rules

import android.os.Looper
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.test.core.app.ApplicationProvider
import com.dalsano.remotecontrol.App
import com.dalsano.remotecontrol.domain.di.RemoteModule
import com.dalsano.remotecontrol.domain.paging.holder.AdvertValueHolder
import com.dalsano.remotecontrol.domain.paging.holder.PlayersValueHolder
import com.dalsano.remotecontrol.domain.paging.source.AdvertDataSource
import com.dalsano.remotecontrol.domain.paging.source.PlayerDataSource
import com.dalsano.remotecontrol.domain.sockets.SocketAPI
import com.dalsano.remotecontrol.domain.sockets.client.IAuthorizationHandler
import com.dalsano.remotecontrol.domain.sockets.client.IPlayerSelection
import com.dalsano.remotecontrol.domain.sockets.messages.player.PlayerSocketMessage
import com.dalsano.remotecontrol.domain.sockets.messages.service.ServiceSocketMessage
import com.dalsano.remotecontrol.domain.sockets.models.CodeResponseWrapper
import com.dalsano.remotecontrol.domain.sockets.models.Player
import com.dalsano.remotecontrol.domain.sockets.models.api.MusicPlaylist
import com.dalsano.remotecontrol.domain.sockets.models.api.Settings
import com.dalsano.remotecontrol.domain.sockets.socket_models.RequestServiceMessage
import com.dalsano.remotecontrol.exceptions.Exceptions
import com.dalsano.remotecontrol.exceptions.compareTo
import com.dalsano.remotecontrol.logger.Logger
import com.dalsano.remotecontrol.presentation.profile.uitls.ProfileUtil
import com.dalsano.remotecontrol.presentation.profile.uitls.toDisplayItem
import com.dalsano.remotecontrol.presentation.settings.SettingsViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.keystore.AppTestRunner
import stubs.service.MusicServiceStandIn

/** The rules the app rests on: paging and its cache, socket replies, settings sessions, logs. */
@RunWith(AppTestRunner::class)
class DomainRulesTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    private val service = MusicServiceStandIn.start().also { it.reset() }
    private val module = RemoteModule()
    private val api = module.provideSocketAPI(module.provideWebSocketClient(module.provideOkHttpClient()))
    private val repository = module.provideRepository(api)

    @After
    fun close() = runBlocking { repository.disconnectFromPlayer() }

    private fun signInAndSelect() = runBlocking {
        assertTrue(repository.auth(service.email, service.password))
        repository.selectPlayer(100, "Зал")
    }

    @Test
    fun cachedPagingKeysAndFallbackToTheLastPages() = runBlocking {
        val holder = PlayersValueHolder(app, "players")
        holder.lastValue = listOf(Player(1, "Старый", true))
        // With a null API the source falls back to the holder's stored list. It returns that list
        // as a single page with no next key.
        val offline = PlayerDataSource(null, holder).load(LoadParams.Refresh(null, 10, false)) as LoadResult.Page
        assertEquals(listOf(Player(1, "Старый", true)), offline.data)
        assertNull(offline.nextKey)

        signInAndSelect()
        val source = PlayerDataSource(api, holder)
        val first = source.load(LoadParams.Refresh(null, 10, false)) as LoadResult.Page
        assertEquals(10, first.data.size)
        // Keys are page numbers starting at 1. The first page has no previous key and next key 2.
        // The second holds the remaining 2 of 12 players, so its previous key is 1 and it has no
        // next key.
        assertEquals(null to 2, first.prevKey to first.nextKey)
        val second = source.load(LoadParams.Append(2, 10, false)) as LoadResult.Page
        assertEquals(2, second.data.size)
        assertEquals(1 to null, second.prevKey to second.nextKey)
        // A new holder with the same name reads all 12 players, so the list stored under that name
        // spans both loaded pages.
        assertEquals(12, PlayersValueHolder(app, "players").lastValue.size)
    }

    @Test
    fun advertDurationsAreCutToSeconds() = runBlocking {
        signInAndSelect()
        val adverts = AdvertDataSource(api, AdvertValueHolder(app, "adverts")).getList(1)!!
        // The first two advert durations must come out as whole-second hh:mm:ss text, 30 and 45
        // seconds.
        assertEquals(listOf("00:00:30", "00:00:45"), adverts.take(2).map { it.duration })
    }

    @Test
    fun cardDataAndProfileTexts() {
        val card = MusicPlaylist(count = 21, duration = "02:10:00", id = "pl", name = "Джаз").toDisplayItem()
        // "02:10:00" shows as whole hours, "2 ч". The counts follow the plural rule listed below:
        // 1 and 21 take "трек", 3 and 22 take "трека", 5 and 11 take "треков". A duration that
        // cannot be parsed gives an empty string.
        assertEquals("2 ч • 21 трек", card.description)
        assertEquals(SocketAPI.coverURL("pl"), card.imageUrl)
        assertEquals(listOf("1 трек", "3 трека", "5 треков", "11 треков", "22 трека"), listOf(1, 3, 5, 11, 22).map(ProfileUtil::getCountTrackString))
        assertEquals("", ProfileUtil.getDurationHoursString("??"))
    }

    @Test
    fun repliesMatchTheirRequestByTypeAndById() {
        val client = module.provideWebSocketClient(OkHttpClient())
        var players: String? = null
        var code: CodeResponseWrapper? = null
        var errorCode: Int? = null
        var selectAsked = false
        var refused = false
        // Queues two pending requests by hand: a service request that expects replies of type
        // "players", and a player request carrying id 7.
        client.messageList += ServiceSocketMessage(RequestServiceMessage("requestPlayers", emptyMap()).also { it.acceptedType = "players" },
            { it }, { players = it }, { })
        client.messageList += PlayerSocketMessage(SocketAPI.makePlayerRequest("player/next", "post").also { it.data!!.id = 7 },
            CodeResponseWrapper::class.java, { code = it }, { errorCode = it.data?.code })
        client.onPlayerSelectRequest = object : IPlayerSelection {
            override fun onPlayerSelectRequest() { selectAsked = true }
        }
        client.authorizationHandler = object : IAuthorizationHandler {
            override fun onSuccess() = Unit
            override fun onInvalidCredentials() { refused = true }
        }
        // This reply is matched to the player request by its id 7. It must trigger
        // onPlayerSelectRequest and the error callback with its code, never the success callback.
        client.onMessageReceived("""{"type":"cmpApi","data":{"id":7,"code":26040,"message":"Select a player"}}""")
        assertTrue(selectAsked)
        assertEquals(26040, errorCode)
        assertNull(code)
        client.onMessageReceived("""{"type":"players","data":{"items":[]}}""")
        assertTrue(players!!.contains("\"players\""))
        // The players reply is matched by its type and passed through the identity mapper to the
        // players callback. Once both replies are handled, no request is left pending.
        assertTrue(client.messageList.isEmpty())
        client.onMessageReceived("""{"type":"error","data":{"code":26001}}""")
        // An error message carrying this code must reach the authorization handler's
        // onInvalidCredentials.
        assertTrue(refused)
    }

    @Test
    fun settingsSessionIgnoresTheServiceAndDropsEditsWhilePushing() {
        signInAndSelect()
        val model = SettingsViewModel(app, repository, app.sharedPreferenceSource)
        model.onSettingsUpdated(Settings(volume = Settings.VolumeSettings(music = 20f)))
        assertEquals(20f, model.cachedSettings.value!!.volume.music)
        model.setMusicSound(130f)
        // Edits are clamped, so 130 becomes 100, as -3 becomes 0 for the fade below.
        assertEquals(100f, model.cachedSettings.value!!.volume.music)
        model.onSettingsUpdated(Settings())
        // Once the session holds a local edit, a later update from the service must not overwrite
        // it.
        assertEquals(100f, model.cachedSettings.value!!.volume.music)
        service.replyDelayMs = 500
        model.onEditStopped()
        model.setMusicSound(40f)
        // After onEditStopped the settings are being pushed, delayed here by 500 ms, and an edit
        // made meanwhile is dropped.
        assertEquals(100f, model.cachedSettings.value!!.volume.music)
        // Advances the main looper 100 times by 50 ms, sleeping 10 ms between steps, so the
        // delayed push can finish before the service's JSON is read.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(service.settingsJson().contains("\"bgSchedules\":100"))
        model.setMusicFade(-3f)
        assertEquals(0f, model.cachedSettings.value!!.fade.music)
    }

    @Test
    fun exceptionsRankByPriority() {
        assertTrue(Exceptions.NoConnectionException > Exceptions.SocketException("x"))
        assertTrue(Exceptions.EmptyException < Exceptions.NoPlayerException)
        // Ranking is by priority: NoConnection outranks Socket, Empty ranks below NoPlayer, and
        // NotAuthorized ties with Socket at 0.
        assertEquals(0, Exceptions.NotAuthorizedException.compareTo(Exceptions.SocketException("y")))
    }

    @Test
    fun loggerWritesTheDaysFileAsItsLevelSays() {
        // The nanoTime stamp keeps lines from earlier runs in the same day's file from matching.
        val stamp = System.nanoTime()
        Logger.logLevel = 1
        Logger.log("hidden line $stamp")
        Logger.logLevel = 2
        Logger.log("App info", "first line $stamp")
        Logger.logLevel = 3
        Logger.log("second line $stamp", Logger.Companion.Filter.ANY)
        val text = Logger.lastLogFile()!!.readText()
        // At level 1 the line is not written, while at levels 2 and 3 it is. The tagged call must
        // appear under the "[remote_player (ANY)]" prefix followed by a tab.
        assertTrue(text.contains("[remote_player (ANY)]\tfirst line $stamp"))
        assertTrue(text.contains("second line $stamp"))
        assertFalse(text.contains("hidden line $stamp"))
    }
}
