/*
 * Drives the app through UiTest while the service's state changes under it: reachability, a
 * forgotten selection and a suspended player. Each test opens a player, changes the service, and
 * then waits on the UI or on the service for the app to react. loggedEvents reads the Amplitude
 * client's local event store through reflection, because both its dbHelper field and its getEvents
 * method are private.
 */
package com.dalsano.remotecontrol.presentation

import android.view.LayoutInflater
import com.amplitude.api.Amplitude
import com.dalsano.remotecontrol.UiTest
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.databinding.ConnectionTroubleSnackbarBinding
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.presentation.main.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Connection watch, suspended player, analytics, view binding. */
class ConnectionTest : UiTest() {

    @Test
    fun socketFailureShowsTheSnackbarAndRecoveryReselectsThePlayer() {
        openPlayer("Кухня")
        service.setReachable(false)
        waitForText("Нет связи с сервером")
        // The selection is dropped while the service is unreachable. After reachability returns,
        // the service again names this player only if the app sends a new select of its own.
        service.forgetSelection()
        tap("Нет связи с сервером")
        waitForText("Устранение неполадок")
        assertFalse(shows("Нет связи с сервером"))
        service.setReachable(true)
        waitFor(30_000) { service.selectedName == "Кухня" }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("Утренний кофе")
        waitFor(5_000) { !shows("Нет связи с сервером") }
    }

    @Test
    fun noSelectedPlayerReplyMakesTheAppReselectAndRepliesGoOn() {
        openPlayer("Кухня")
        service.forgetSelection()
        waitFor(30_000) { service.selectedName == "Кухня" }
        var status: PlayerStatus? = null
        // getStatus runs inside onActivity on the repository held by the activity's view model.
        // The 5 s bound turns a missing reply into null, which fails the assertion instead of
        // blocking the test.
        scenario.onActivity { status = runBlocking { withTimeoutOrNull(5_000) { it.viewModel.repository.getStatus() } } }
        assertEquals("Кухня", status?.playerName)
    }

    @Test
    fun suspendedPlayerRestartsTheActivity() {
        openPlayer("Зал")
        // Clears activity starts recorded earlier, so the wait below only sees a start that
        // follows the suspension.
        shadowOf(app).clearNextStartedActivities()
        service.setSuspended("Зал", true)
        waitFor(30_000) { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun jobEventsReachTheAmplitudeClientWithTheirProperties() {
        openPlayer("Зал")
        settle()
        val events = loggedEvents()
        val names = events.map { it.getString("event_type") }
        assertTrue(names.containsAll(listOf("LaunchFirstTime", "Authorize", "PlayerClicked")))
        val authorize = events.first { it.getString("event_type") == "Authorize" }.getJSONObject("event_properties")
        assertTrue(authorize.getBoolean("success"))
        AmplitudeEvent.OnWebOrdered(AmplitudeEvent.WebOrderType.CLIP).logEvent()
        AmplitudeEvent.OnWebCompletedButNotSend(AmplitudeEvent.WebOrderType.PLAYLIST).logEvent()
        AmplitudeEvent.OnWebOrderScrolled(AmplitudeEvent.WebOrderType.CLIP).logEvent()
        // Waits for the last of the three logged events before reading the list. The assertion
        // then expects their type properties in the order they were logged.
        waitFor { loggedEvents().any { it.getString("event_type") == "OnWebOrderScrolled" } }
        val types = loggedEvents().filter { it.getString("event_type").startsWith("OnWeb") }
            .map { it.getJSONObject("event_properties").optString("type") }
        assertEquals(listOf("CLIP", "PLAYLIST", "CLIP"), types)
    }

    @Test
    fun connectionTroubleBindingFindsItsViews() {
        val binding = ConnectionTroubleSnackbarBinding.inflate(LayoutInflater.from(app))
        assertEquals(binding.root, binding.settingsSupport)
        assertEquals("Нет связи с сервером", binding.textViewPlayerUnavaliable.text.toString())
        assertTrue(binding.ivToHelp.drawable != null && binding.ctroubleshootingImage.drawable != null)
    }

    /** What the Amplitude client keeps in its queue (there is no network here to send it). */
    @Suppress("UNCHECKED_CAST")
    private fun loggedEvents(): List<JSONObject> {
        val client = Amplitude.getInstance()
        // Reads the private dbHelper field and invokes its private getEvents with -1 for both long
        // arguments. The result is cast to a list of JSONObject, which is why UNCHECKED_CAST is
        // suppressed.
        val helper = client.javaClass.getDeclaredField("dbHelper").apply { isAccessible = true }.get(client)
        val getEvents = helper.javaClass.getDeclaredMethod("getEvents", Long::class.java, Long::class.java).apply { isAccessible = true }
        return getEvents.invoke(helper, -1L, -1L) as List<JSONObject>
    }
}
