/*
 * Hosts the app's single Compose screen. On creation the activity applies its theme, starts the
 * view model, logs a version string, requests storage permissions if any are missing and switches
 * to edge-to-edge drawing. The composable content layers the navigation graph under a top tab bar.
 * Both share one pager state, so tapping a tab scrolls the pager. A connection-error snackbar at
 * the bottom leads to the help screen. A class-level status LiveData on ActivityViewModel restarts
 * the activity whenever it reports suspension.
 */
package com.dalsano.remotecontrol.presentation.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.observe
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.currentBackStackEntryAsState
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.logger.Logger
import com.dalsano.remotecontrol.presentation.main.components.ConnectionErrorSnackbar
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.presentation.main.navigation.Navigation
import com.dalsano.remotecontrol.presentation.main.pager.BottomNavItem
import com.dalsano.remotecontrol.presentation.main.pager.TopNavigationBar
import com.dalsano.remotecontrol.theme.Colors
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    val viewModel: ActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that it is in place when the window is
        // built.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        viewModel.onCreate()

        Logger.log("App info", "Version = 1.28.2230")

        // Запрос прав на доступ к хранилищу
        if (!allPermissionsGranted()) {
            // The request is asynchronous, so the content below is set whether or not the user
            // grants it.
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS)
        }

        // Content draws behind the status and navigation bars, which the composable content then
        // makes transparent.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            MaterialTheme(
                typography = Typography(defaultFontFamily = FontFamily.SansSerif)
            ) {
                mainActivityContent()
            }

            // Перезапуск активности, если плеер приостановлен
            ActivityViewModel.actualStatus.observe(this) { status ->
                if (status.suspended) {
                    // A fresh instance is started before this one finishes, so a suspended status
                    // replaces the activity instead of just closing it; the observer is bound to
                    // this activity's lifecycle.
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * This is true only if every entry is granted, so a single denial makes onCreate request the
     * whole array again.
     */
    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Reading the current back stack entry as state makes this block recompose on each navigation,
 * which keeps the route passed to the top bar and the snackbar current.
 */
val mainActivityContent: @Composable () -> Unit = {
    val coroutineScope = rememberCoroutineScope()

    // System bar colors
    rememberSystemUiController().setSystemBarsColor(Colors.transparent)

    val navController = rememberAnimatedNavController()
    val backStackEntry =
        navController.currentBackStackEntryAsState().value
    val route = backStackEntry?.destination?.route

    val viewModelStoreOwner = checkNotNull(
        LocalViewModelStoreOwner.current
    ) {
        "No viewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    val pagerState = rememberPagerState()

    val connected = ActivityViewModel.connected.observeAsState(initial = true)

    Box(
        contentAlignment = Alignment.TopStart,
    ) {

        // Providing null disables the overscroll effect for everything inside the navigation
        // graph.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            Navigation(
                navController,
                viewModelStoreOwner,
                pagerState,
            )
        }
        // The bar is drawn after Navigation in the same Box, so it overlays the top of the screen;
        // its first argument is true only on the pager route.
        TopNavigationBar(
            route == AppScreen.PagerScreen.route,
            BottomNavItem.bottomNavItems,
            onItemClick = { item, index ->
                coroutineScope.launch {
                    // scrollToPage is a suspend call, so it runs in the composition-bound scope
                    // and jumps to the page without animation.
                    pagerState.scrollToPage(index)
                }
            },
            pagerState
        )
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // connected starts as true, so the snackbar stays hidden until the LiveData reports;
        // because the check is != true, a false or null value shows it.
        ConnectionErrorSnackbar(
            isVisible = connected.value != true,
            currentRoute = route,
            onClicked = {
                navController.navigate(AppScreen.HelpScreen.route)
            }
        )
    }

}

/**
 * Both storage permissions are checked and requested together as one group.
 */
internal val REQUIRED_PERMISSIONS = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)
/**
 * This code is passed with the permission request and identifies it in the result callback.
 */
internal const val REQUEST_CODE_PERMISSIONS = 10
