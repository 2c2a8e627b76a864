package com.dalsano.remotecontrol

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import com.dalsano.remotecontrol.presentation.main.ActivityViewModel
import com.dalsano.remotecontrol.presentation.main.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.keystore.AppTestRunner
import stubs.service.MusicServiceStandIn

/** The real App and MainActivity against the music-service stand-in, driven through the screens. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
abstract class UiTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    val service = MusicServiceStandIn.start()
    val app: App get() = ApplicationProvider.getApplicationContext()
    val prefs get() = app.sharedPreferenceSource
    lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun resetService() {
        service.reset()
        ActivityViewModel.connected.postValue(true)
    }

    @After
    fun closeActivity() {
        if (!::scenario.isInitialized) return
        // The socket of this test's app is closed, so it does not reconnect during later tests.
        runCatching { scenario.onActivity { runBlocking { it.viewModel.repository.disconnectFromPlayer() } } }
        scenario.close()
    }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }

    /** A later launch: onboarding done, the given credentials and player saved. */
    fun launchSaved(mail: String = service.email, password: String = service.password, player: String = "") = run {
        prefs.isFirstLaunch.setValue(false)
        prefs.mail.setValue(mail)
        prefs.password.setValue(password)
        prefs.playerID.setValue(player)
        prefs.playerName.setValue(if (player.isEmpty()) "" else "saved")
        launch()
    }

    /** Runs the main looper's clock with real time, so the app's delays and polls go on. */
    fun idle(millis: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(millis / 2)
    }

    /** Lets a command's reply and the refreshed status reach the screen. */
    fun settle() = repeat(20) { idle() }

    fun waitFor(timeout: Long = 15_000, condition: () -> Boolean) = compose.waitUntil(timeout) { idle(); condition() }

    fun shows(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    fun waitForText(text: String) = waitFor { shows(text) }

    fun tap(text: String) = compose.onNodeWithText(text).performClick()

    /** The narrowest clickable on the same line as the text (a row's play, like or more button). */
    fun buttonBeside(text: String): SemanticsNodeInteraction {
        val line = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().first().boundsInRoot
        val node = compose.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top <= line.center.y && line.center.y <= it.boundsInRoot.bottom }
            .minBy { it.boundsInRoot.width }
        return compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }, useUnmergedTree = true)
    }

    private fun buttons() = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button), useUnmergedTree = true).fetchSemanticsNodes()

    /** The buttons of the row of [count] buttons on screen (the song page's controls), left to right. */
    fun buttonRow(count: Int): List<SemanticsNodeInteraction> =
        buttons().groupBy { it.boundsInRoot.center.y }.values.first { it.size == count }.sortedBy { it.boundsInRoot.left }
            .map { node -> compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }, useUnmergedTree = true) }

    fun showPage(index: Int) = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
        .performScrollToIndex(index)

    fun signIn(mail: String, password: String) {
        waitForText("Войти")
        if (mail.isNotEmpty()) compose.onAllNodes(hasSetTextAction())[0].performTextInput(mail)
        if (password.isNotEmpty()) compose.onAllNodes(hasSetTextAction())[1].performTextInput(password)
        tap("Войти")
    }

    /** Signs in from the sign-in screen and picks the named player: the pager opens. */
    fun openPlayer(name: String) {
        launchSaved(mail = "", password = "")
        signIn(service.email, service.password)
        waitForText(name)
        tap(name)
        waitForText("Утренний кофе")
    }

    /** How many observers the LiveData holds. */
    fun observers(data: LiveData<*>): Int = LiveData::class.java.getDeclaredField("mObservers")
        .apply { isAccessible = true }.get(data).let { it.javaClass.getMethod("size").invoke(it) as Int }

    /** The view model of the given type that a screen on the back stack holds. */
    @Suppress("UNCHECKED_CAST", "RestrictedApi")
    fun <T> screenViewModel(type: Class<T>): T {
        var found: T? = null
        scenario.onActivity { activity ->
            val nav = activity.viewModelStore.let { store -> store.keys().map { store[it]!! } }
                .first { it.javaClass.simpleName == "NavControllerViewModel" }
            val stores = nav.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(nav) as Map<String, ViewModelStore>
            found = stores.values.flatMap { store -> store.keys().map { store[it] } }.filterIsInstance(type).first()
        }
        return found!!
    }

    /** The web view on screen, if any. */
    fun webView(): WebView? {
        var found: WebView? = null
        scenario.onActivity { found = find(it.window.decorView) }
        return found
    }

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
