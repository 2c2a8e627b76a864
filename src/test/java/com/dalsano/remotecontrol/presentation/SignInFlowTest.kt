package com.dalsano.remotecontrol.presentation

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.dalsano.remotecontrol.presentation.main.MainActivity
import java.time.Duration
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.keystore.AppTestRunner
import stubs.service.MusicServiceStandIn

@RunWith(AppTestRunner::class)
class SignInFlowTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    private val service = MusicServiceStandIn.start()

    @Before
    fun reset() = service.reset()

    /** Lets the main looper's clock run with real time (delays of the app's coroutines). */
    private fun waitForText(text: String) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun onboardingSignInPlayersAndPager() {
        compose.onNodeWithText("Старт").performClick()
        waitForText("Закрыть")
        compose.onNodeWithText("Закрыть").performClick()
        waitForText("Войти")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(service.email)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(service.password)
        compose.onNodeWithText("Войти").performClick()
        waitForText("Зал")
        compose.onNodeWithText("Зал").performClick()
        waitForText("Утренний кофе")
    }
}
