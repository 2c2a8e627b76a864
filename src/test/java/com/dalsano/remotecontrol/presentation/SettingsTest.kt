/*
 * Tests the settings page, opened as pager page 2 of a selected player. Covered are the rows that
 * leave the page (the clip order page in a WebView, and the player list), the sound screen that
 * edits volumes and fades, and the help sheet. The mail and dial intents that the help sheet
 * starts are read from Robolectric's record of started activities.
 */
package com.dalsano.remotecontrol.presentation

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import com.dalsano.remotecontrol.UiTest
import com.dalsano.remotecontrol.presentation.main.ActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The settings page, sound settings and help. */
class SettingsTest : UiTest() {
    private fun openSettings() {
        openPlayer("Зал")
        showPage(2)
        waitForText("Звучание")
    }

    @Test
    fun settingsRowsOpenPlayersAndTheClipOrderPage() {
        openSettings()
        assertTrue(shows("Зал"))
        tap("Заказать ролик")
        waitFor { webView() != null }
        assertEquals("https://music.service.example/order/clip", shadowOf(webView()).lastLoadedUrl)
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("Плееры")
        tap("Плееры")
        waitForText("Выбор плеера")
        waitForText("Терраса")
    }

    @Test
    fun soundSettingsShowEditPushAndReset() {
        openSettings()
        val observing = observers(ActivityViewModel.actualSettings)
        tap("Звучание")
        waitForText("Громкость роликов 60 %")
        assertTrue(shows("Громкость событий 70 %"))
        assertTrue(shows("Затухание роликов 3 сек."))
        // Sliders are found by their SetProgress action. The texts that follow show that index 0
        // sets the music volume and index 3 the music fade.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress), useUnmergedTree = true)[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(80f) }
        waitForText("Громкость музыки 80 %")
        waitFor { service.settingsJson().contains("\"bgSchedules\":80") }
        settle()
        // The open sound screen must add exactly one observer to actualSettings.
        assertEquals(observing + 1, observers(ActivityViewModel.actualSettings))
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress), useUnmergedTree = true)[3]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(12f) }
        waitForText("Затухание музыки 10 сек.")
        waitFor { service.settingsJson().contains("\"cross\":10") }
        settle()
        tap("Настройки по умолчанию")
        // After the defaults reset the service holds exactly this JSON: 5 for both fades and 50
        // for every volume. The screen must show the same values.
        waitFor { service.settingsJson() == """{"fade":{"cross":5.0,"in":5.0},"volume":{"adverts":50.0,"bgSchedules":50.0,"special":50.0}}""" }
        waitForText("Громкость роликов 50 %")
    }

    @Test
    fun helpContactSheetStartsMailAndDialer() {
        openSettings()
        tap("Помощь")
        waitForText("Устранение неполадок")
        tap("Связаться с поддержкой")
        waitForText("Написать письмо")
        tap("Написать письмо")
        // The mail action must start a chooser that wraps an intent with a single recipient. The
        // call action must start a dial intent with a tel: URI.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("support@music.service.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        tap("Позвонить")
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+70000000000", dial.data.toString())
    }
}
