/*
 * Tests the profile page of a selected player: its playlist, event and advert cards, the track
 * list screen and the order links. Lists are moved by scrolling the node that has a vertical
 * scroll range or a scroll action. Card buttons are found next to their text with buttonBeside.
 * Several tests switch the player offline through the service, then check that screens show what
 * the app stored from earlier loads.
 */
package com.dalsano.remotecontrol.presentation

import androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import kotlin.math.abs
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import com.dalsano.remotecontrol.UiTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Profile cards, track lists, order pages and cached lists. */
class ProfileTest : UiTest() {

    @Test
    fun cardsListWhatTheServiceHoldsAndPlayOrStop() {
        openPlayer("Зал")
        waitForText("Вечерний джаз")
        assertTrue(shows("День рождения"))
        scrollList(3)
        waitForText("Скидка на десерты")
        // Clicks the last "Показать еще" and scrolls again so the extra items load. Scrolling to
        // "Ролик 12" is retried until that item exists, and once shown it must have a nonzero
        // width.
        compose.onAllNodesWithText("Показать еще", useUnmergedTree = true).onLast().performClick()
        scrollList(3)
        waitFor { runCatching { compose.onNodeWithText("Ролик 12", useUnmergedTree = true).performScrollTo() }.isSuccess }
        assertTrue(compose.onNodeWithText("Ролик 12", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.width > 0)
        scrollList(0)
        buttonBeside("Утренний кофе").performClick()
        // The same card button toggles: the first click stops the playing card, and the second
        // starts it again. settle lets the UI catch up before the next click.
        waitFor { service.isStopped }
        settle()
        buttonBeside("Утренний кофе").performClick()
        waitFor { !service.isStopped }
        settle()
        buttonBeside("Вечерний джаз").performClick()
        waitFor { service.playing == "Evening 1" && !service.isStopped }
    }

    @Test
    fun whileASpecialEventPlaysPlayAsksFirst() {
        openPlayer("Зал")
        waitForText("День рождения")
        buttonBeside("День рождения").performClick()
        waitFor { service.playing == "Birthday 1" }
        settle()
        buttonBeside("Вечерний джаз").performClick()
        // While a special event plays, starting a playlist first asks for confirmation. "Нет"
        // keeps the event playing, while "Да" switches to the playlist.
        waitForText("Идёт специальное событие")
        tap("Нет")
        settle()
        assertEquals("Birthday 1", service.playing)
        buttonBeside("Вечерний джаз").performClick()
        waitForText("Идёт специальное событие")
        tap("Да")
        waitFor { service.playing == "Evening 1" }
    }

    @Test
    fun trackListPagesPlaysAndMarks() {
        openPlayer("Зал")
        tap("Утренний кофе")
        waitForText("14 треков")
        waitForText("Morning 2")
        compose.onNode(hasScrollAction()).performScrollToIndex(11)
        // The earlier scroll to index 11 triggers the next page. Scrolling to 13 is retried until
        // the list holds all 14 tracks.
        waitFor { runCatching { compose.onNode(hasScrollAction()).performScrollToIndex(13) }.isSuccess }
        waitForText("Morning 14")
        tap("Morning 14")
        waitFor { service.playing == "Morning 14" }
        settle()
        val title = compose.onAllNodesWithText("Morning 14", useUnmergedTree = true).fetchSemanticsNodes().first().boundsInRoot
        // Of all "more" icons, takes the one whose vertical centre is nearest the title of Morning
        // 14, so the menu opens for that row.
        val more = compose.onAllNodesWithContentDescription("more", useUnmergedTree = true).fetchSemanticsNodes()
            .minBy { abs(it.boundsInRoot.center.y - title.center.y) }
        // Matches the icon by its semantics id, because the content description alone matches
        // every row.
        compose.onNode(SemanticsMatcher("more") { it.id == more.id }, useUnmergedTree = true).performClick()
        waitForText("Нравится")
        tap("Нравится")
        waitFor { service.markOf("Morning 14") == "like" }
        waitFor(3_000) { showsIcon("favorite") }
        settle()
        tap("Скрыть трек")
        waitFor { service.markOf("Morning 14") == "dislike" }
        waitFor(3_000) { showsIcon("blocked") && !showsIcon("favorite") }
    }

    @Test
    fun trackListsKeepTheirFullNamesAndTheirOwnCachedPages() {
        openPlayer("Зал")
        tap("Утренний кофе")
        waitForText("Morning 2")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("Соул & фанк")
        tap("Соул & фанк")
        waitForText("Lounge 1")
        assertTrue(shows("Соул & фанк"))
        // With the player offline, the first list can only come from the pages cached for that
        // list. Items of the second list must not appear in it.
        service.setOnline("Зал", false)
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("Утренний кофе")
        tap("Утренний кофе")
        waitForText("Morning 2")
        assertFalse(shows("Lounge 1"))
    }

    @Test
    fun orderActionsOpenTheWebViewOnTheOrderPage() {
        openPlayer("Зал")
        waitForText("Заказать")
        compose.onAllNodes(androidx.compose.ui.test.hasText("Заказать"))[0].performClick()
        waitFor { webView() != null }
        assertEquals("https://music.service.example/order/playlist", shadowOf(webView()).lastLoadedUrl)
    }

    @Test
    fun listsShowTheirLastPagesWhenThePlayerDoesNotAnswer() {
        openPlayer("Зал")
        waitForText("Вечерний джаз")
        service.setOnline("Зал", false)
        scenario.close()
        // Relaunches with saved player 100 while it is offline. Cards, including those further
        // down the list, must come back from the pages stored during the first visit.
        launchSaved(player = "100")
        waitForText("Вечерний джаз")
        scrollList(3)
        waitForText("Скидка на десерты")
    }

    private fun showsIcon(description: String) =
        compose.onAllNodesWithContentDescription(description, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun scrollList(index: Int) = compose.onNode(SemanticsMatcher.keyIsDefined(VerticalScrollAxisRange)).performScrollToIndex(index)
}
