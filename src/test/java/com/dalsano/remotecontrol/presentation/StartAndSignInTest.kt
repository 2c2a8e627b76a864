/*
 * Tests the path from launch to a selected player: onboarding on first launch, splash on later
 * launches, sign-in and the player list. State is kept in preferences and in Repository's
 * companion values. Tests start either fresh with launch or with saved mail, password and player
 * through launchSaved.
 */
package com.dalsano.remotecontrol.presentation

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToIndex
import com.dalsano.remotecontrol.UiTest
import com.dalsano.remotecontrol.domain.sockets.Repository
import com.dalsano.remotecontrol.domain.sockets.models.api.Settings
import com.dalsano.remotecontrol.presentation.auth.AuthViewModel
import com.dalsano.remotecontrol.presentation.main.ActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** Start, onboarding, splash, sign-in, player list and log out. */
class StartAndSignInTest : UiTest() {

    @Test
    fun firstLaunchOnboardingThenSignInAndLaterLaunchSplash() {
        launch()
        waitForText("Добро пожаловать")
        assertTrue(prefs.isLaunchedBefore.loadValue())
        // The Amplitude client's log must hold exactly one line that ends in ": LaunchFirstTime".
        assertEquals(1, ShadowLog.getLogsForTag("com.amplitude.api.AmplitudeClient").count { it.msg.endsWith(": LaunchFirstTime") })
        tap("Старт")
        waitForText("Далее")
        tap("Далее")
        waitFor { compose.onAllNodesWithText("Далее").fetchSemanticsNodes().isNotEmpty() && shows("Настраивайте громкость и плавность переходов") }
        tap("Далее")
        waitForText("Начать")
        tap("Начать")
        waitForText("Войти")
        assertFalse(prefs.isFirstLaunch.loadValue())
        // Once onboarding is finished, both returning with back and a later launch must show
        // sign-in, never the start screen.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        idle()
        assertFalse(shows("Старт"))
        launch()
        waitForText("Войти")
        assertFalse(shows("Старт"))
    }

    @Test
    fun closeButtonLeavesOnboarding() {
        launch()
        tap("Старт")
        waitForText("Закрыть")
        tap("Закрыть")
        waitForText("Войти")
        assertFalse(prefs.isFirstLaunch.loadValue())
    }

    @Test
    fun wrongOrEmptyCredentialsShowTheSnackbar() {
        launchSaved(mail = "", password = "")
        signIn("", "")
        waitForText("Неверная почта или пароль")
        // Empty fields leave currentUserName null. A wrong password sets it to the email but
        // leaves the saved password empty.
        assertNull(Repository.currentUserName)
        signIn(service.email, "wrong")
        waitFor { Repository.currentUserName == service.email }
        waitForText("Неверная почта или пароль")
        assertEquals("", prefs.password.loadValue())
        assertTrue(shows("Войти"))
        // After two failed attempts, the view model's route flow must still have a single
        // collector.
        assertEquals(1, screenViewModel(AuthViewModel::class.java)._nextRoute.subscriptionCount.value)
    }

    @Test
    fun signInSavesCredentialsAndListsPlayersByPage() {
        launchSaved(mail = "", password = "")
        signIn(service.email, service.password)
        waitForText("Выбор плеера")
        assertEquals(service.email, prefs.mail.loadValue())
        assertEquals(service.password, prefs.password.loadValue())
        waitForText("Зал")
        assertFalse(shows("Бар"))
        // The first page shows players up to index 9. Scrolling there loads the next page, and
        // tapping the offline filter replaces the list.
        compose.onNode(hasScrollAction()).performScrollToIndex(9)
        waitForText("Лаунж")
        tap("Офлайн")
        waitForText("Фойе")
        assertFalse(shows("Лаунж"))
    }

    @Test
    fun choosingAPlayerSavesItAndOpensThePagerAndLogOutClearsAll() {
        openPlayer("Терраса")
        // The player id is saved as text in preferences and held as an int in Repository.
        assertEquals("101", prefs.playerID.loadValue())
        assertEquals(101, Repository.selectedPlayerID)
        scenario.close()
        launchSaved(player = "")
        waitForText("Выйти")
        tap("Выйти")
        waitForText("Войти")
        assertEquals("", prefs.mail.loadValue())
        assertEquals("", prefs.playerID.loadValue())
    }

    @Test
    fun splashSignsInAndReselectsTheSavedPlayerWithItsSettings() {
        // Empty Settings are posted first, so the 60 % shown later can only come from the settings
        // loaded for the reselected player.
        ActivityViewModel.actualSettings.postValue(Settings())
        launchSaved(player = "104")
        waitForText("Утренний кофе")
        assertEquals(104, Repository.selectedPlayerID)
        showPage(2)
        waitForText("Звучание")
        tap("Звучание")
        waitFor(3_000) { shows("Громкость роликов 60 %") }
    }

    @Test
    fun splashWithRefusedCredentialsOpensSignIn() {
        launchSaved(password = "old")
        waitForText("Войти")
    }
}
