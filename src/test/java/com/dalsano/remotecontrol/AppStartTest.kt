package com.dalsano.remotecontrol

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.dalsano.remotecontrol.presentation.main.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.keystore.AppTestRunner

@RunWith(AppTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstLaunchShowsOnboarding() {
        compose.onNodeWithText("Добро пожаловать").assertExists()
        compose.onNodeWithText("Старт").assertExists()
    }
}
