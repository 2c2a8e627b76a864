/*
 * Runs the socket stack built the same way the app's RemoteModule builds it against the test
 * service, which is reset before each test. Each test signs in through the repository and then
 * sends requests through it. The client is kept as its own field so tests can look at its pending
 * messageList. The @After step disconnects from the player so that no connection carries over into
 * the next test.
 */
package com.dalsano.remotecontrol.domain.sockets

import com.dalsano.remotecontrol.domain.di.RemoteModule
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubs.keystore.AppTestRunner
import stubs.service.MusicServiceStandIn

/** Repository over SocketAPI over WebSocketClient, joined by the app's RemoteModule. */
@RunWith(AppTestRunner::class)
class SocketLayerTest {
    private val service = MusicServiceStandIn.start()
    private val module = RemoteModule()
    private val client = module.provideWebSocketClient(module.provideOkHttpClient())
    /**
     * The repository wraps the API, which wraps this same client, so requests made through the
     * repository show up in client.messageList.
     */
    private val repository = module.provideRepository(module.provideSocketAPI(client))

    @Before
    fun reset() = service.reset()

    @After
    fun close() = runBlocking { repository.disconnectFromPlayer() }

    @Test
    fun wrongCredentialsAreRefused() = runBlocking {
        assertFalse(repository.auth(service.email, "wrong"))
    }

    @Test
    fun aStalledConnectGivesUpInTimeAndTheNextAttemptSignsIn() = runBlocking {
        service.connectDelayMs = 60_000
        // A 60-second connect delay must make auth return false instead of waiting it out. The
        // next call, with no delay, checks that the abandoned attempt does not block a fresh
        // sign-in.
        assertFalse(repository.auth(service.email, service.password))
        service.connectDelayMs = 0
        assertTrue(repository.auth(service.email, service.password))
    }

    @Test
    fun signInListSelectAndStatus() = runBlocking {
        assertTrue(repository.auth(service.email, service.password))
        val first = repository.getPlayers(1)!!
        val second = repository.getPlayers(2)!!
        assertEquals(10, first.size)
        assertEquals(2, second.size)
        val player = first.first { it.online }
        assertEquals(player.id, repository.selectPlayer(player.id, player.name)?.id)
        val status = repository.getStatus()
        assertNotNull(status)
        assertEquals(player.name, status!!.playerName)
        assertEquals("Утренний кофе", status.item.playlist.name)
    }

    @Test
    fun aTimedOutRequestLeavesTheNextReplyToTheNextRequest() = runBlocking {
        assertTrue(repository.auth(service.email, service.password))
        val player = repository.getPlayers(1)!!.first { it.online }
        service.setReachable(false)
        val status = async { repository.getStatus() }
        assertNull(repository.selectPlayer(player.id, player.name))
        assertNull(status.await())
        // Both timed-out requests must be gone from the pending list. A leftover entry would take
        // the next reply, so the later select could receive the wrong one.
        assertTrue(client.messageList.isEmpty())
        service.setReachable(true)
        while (!repository.isConnected()) delay(100)
        assertEquals(player.id, repository.selectPlayer(player.id, player.name)?.id)
    }

    @Test
    fun aNormalCloseByTheServiceReconnectsAndSendsWhatWaits() = runBlocking {
        assertTrue(repository.auth(service.email, service.password))
        val player = repository.getPlayers(1)!!.first { it.online }
        repository.selectPlayer(player.id, player.name)
        // The service closes the connection from its side. Within 500 ms the repository must
        // reconnect, and status must still name the player that was selected before the close.
        service.closeConnections()
        delay(500)
        assertEquals(player.name, repository.getStatus()?.playerName)
    }
}
