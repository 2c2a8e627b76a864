package com.dalsano.remotecontrol.presentation.main

import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.currentBackStackEntryAsState
import com.dalsano.remotecontrol.presentation.main.components.ConnectionErrorSnackbar
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.presentation.main.navigation.Navigation
import com.dalsano.remotecontrol.presentation.main.pager.BottomNavItem
import com.dalsano.remotecontrol.presentation.main.pager.TopNavigationBar
import com.dalsano.remotecontrol.theme.Colors
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch

/**
 * This second Box fills the screen and is drawn above the first.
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

        // Passing null turns off the overscroll effect for every screen inside Navigation.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            Navigation(
                navController,
                viewModelStoreOwner,
                pagerState,
            )
        }
        // Declared after Navigation in the same Box, so the bar is drawn over the screens. The
        // flag is false while no back stack entry exists yet, because route is then null.
        TopNavigationBar(
            route == AppScreen.PagerScreen.route,
            BottomNavItem.bottomNavItems,
            navigateLambda = { item, index ->
                coroutineScope.launch {
                    // scrollToPage suspends, so it runs in the remembered scope. It jumps to the
                    // page without animating.
                    pagerState.scrollToPage(index)
                }
            },
            pagerState
        )
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // Hidden until the LiveData emits false, because the initial value is true. A null value
        // also counts as disconnected, since only true hides the snackbar.
        ConnectionErrorSnackbar(
            shouldShow = connected.value != true,
            routeName = route,
            onClickReconnect = {
                navController.navigate(AppScreen.HelpScreen.route)
            }
        )
    }

}
