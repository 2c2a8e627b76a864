/*
 * Tests the now-playing page, reached by opening a player, showing pager page 1 and waiting for
 * the first track title. Controls are taken by index from the five-button row. Every action is
 * checked on two sides: the text the UI shows, and what the service reports as playing, stopped or
 * marked.
 */
package com.dalsano.remotecontrol.presentation

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.dalsano.remotecontrol.UiTest
import com.dalsano.remotecontrol.presentation.main.ActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The now-playing page, its controls, likes and bans by the player's version. */
class NowPlayingTest : UiTest() {
    private fun openSong(player: String) {
        openPlayer(player)
        showPage(1)
        waitForText("Nora Vale - Morning 1")
    }

    /** The row of controls: block, play/stop, broadcast, next, volume. */
    private fun controls() = buttonRow(5)

    @Test
    fun showsTheTrackAndCountsItsPosition() {
        openSong("Зал")
        assertTrue(shows("Утренний кофе"))
        assertTrue(shows("02:00"))
        // Takes the observer counts on the shared status and settings LiveData before the position
        // starts ticking. Comparing them after two ticks shows that updating the page adds no
        // observers.
        val observing = observers(ActivityViewModel.actualStatus) to observers(ActivityViewModel.actualSettings)
        waitFor { shows("00:02") }
        waitFor { shows("00:03") }
        assertEquals(observing, observers(ActivityViewModel.actualStatus) to observers(ActivityViewModel.actualSettings))
    }

    @Test
    fun playStopAndNext() {
        openSong("Зал")
        controls()[1].performClick()
        // Stopping must reach the service and leave exactly two "--:--" texts on screen. A second
        // click on the same button then starts the next track.
        waitFor { service.isStopped && compose.onAllNodesWithText("--:--", useUnmergedTree = true).fetchSemanticsNodes().size == 2 }
        settle()
        controls()[1].performClick()
        waitForText("The Quiet Rooms - Morning 2")
        settle()
        controls()[3].performClick()
        waitForText("Ivo Marsh - Morning 3")
        assertEquals("Morning 3", service.playing)
    }

    @Test
    fun likeAndBanByMarkOnNewerPlayers() {
        openSong("Зал")
        likeThenBan()
    }

    @Test
    fun likeAndBanByFlagsOnOlderPlayers() {
        openSong("Терраса")
        likeThenBan()
    }

    /**
     * The first like click sets the mark to "like", and the second clears it to null. Block must
     * set "dislike" and also skip to the next track. This runs on both players, whose versions
     * take marks in different forms.
     */
    private fun likeThenBan() {
        favourite().performClick()
        waitFor { service.markOf("Morning 1") == "like" }
        settle()
        favourite().performClick()
        waitFor { service.markOf("Morning 1") == null }
        settle()
        controls()[0].performClick()
        waitFor { service.markOf("Morning 1") == "dislike" }
        waitForText("The Quiet Rooms - Morning 2")
    }

    private fun favourite() = buttonBeside("Nora Vale - Morning 1")

    @Test
    fun volumePanelChangesTheMusicVolumeAndPushesIt() {
        openSong("Зал")
        controls()[4].performClick()
        waitForText("50")
        buttonRow(2)[1].performClick()
        waitForText("60")
        waitFor { service.settingsJson().contains("\"bgSchedules\":60") }
    }

    @Test
    fun broadcastSheetPlaysASpecialEvent() {
        openSong("Зал")
        controls()[2].performClick()
        waitForText("День рождения")
        buttonBeside("День рождения").performClick()
        waitForText("Nora Vale - Birthday 1")
        assertEquals("Birthday 1", service.playing)
    }
}
