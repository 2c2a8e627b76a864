package com.dalsano.remotecontrol.presentation.main

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.ui.text.font.FontFamily
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.observe
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.logger.Logger
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : ComponentActivity() {

    val viewModel: ActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the theme is applied before the window and any views
        // are created.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        viewModel.onCreate()

        Logger.log("App info", "Version = 1.28.2230")

        // Запрос прав на доступ к хранилищу
        if (!allPermissionsGranted()) {
            // The request is asynchronous, so onCreate goes on building the UI before the user
            // answers.
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS)
        }

        // Content draws behind the system bars, so the composables must apply insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            MaterialTheme(
                typography = Typography(defaultFontFamily = FontFamily.SansSerif)
            ) {
                MainScreen()
            }

            // Перезапуск активности, если плеер приостановлен
            ActivityViewModel.actualStatus.observe(this) { status ->
                if (status.suspended) {
                    // Starts a fresh instance and then finishes this one, so the new instance
                    // replaces it.
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        }
    }

    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
    }
}
