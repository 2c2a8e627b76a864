/*
 * Builds the app's navigation graph. It picks the start route from App.isFirstLaunch and maps each
 * AppScreen route to its screen, passing the shared nav controller, view-model store owner and
 * pager state through. The web view and track list routes take optional query arguments with
 * defaults, which are read back from the back stack entry's bundle.
 */
package com.dalsano.remotecontrol.presentation.main.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.dalsano.remotecontrol.App
import com.dalsano.remotecontrol.presentation.auth.AuthLayout
import com.dalsano.remotecontrol.presentation.main.pager.PagerScreen
import com.dalsano.remotecontrol.presentation.onboarding.OnBoardScreen
import com.dalsano.remotecontrol.presentation.players.PlayersLayout
import com.dalsano.remotecontrol.presentation.settings.HelpLayout
import com.dalsano.remotecontrol.presentation.settings.SoundSettingsLayout
import com.dalsano.remotecontrol.presentation.settings.WebViewLayout
import com.dalsano.remotecontrol.presentation.splash.SplashLayout
import com.dalsano.remotecontrol.presentation.track_list.TrackListLayout
import com.google.accompanist.pager.PagerState

/**
 * Every AppScreen route to its screen. A first launch starts on onboarding, any later one on the
 * splash.
 */
@Composable
fun Navigation(
    navController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    pagerState: PagerState,
) {
    // Only an explicit false skips onboarding; a null value counts the same as true.
    val start = if (App.isFirstLaunch.value != false) AppScreen.OnBoardScreen else AppScreen.SplashScreen
    NavHost(navController = navController, startDestination = start.route) {
        composable(AppScreen.OnBoardScreen.route) { OnBoardScreen(navController, viewModelStoreOwner) }
        composable(AppScreen.SplashScreen.route) { SplashLayout(navController, pagerState, viewModelStoreOwner) }
        // No store owner is passed here, so AuthLayout's default hiltViewModel() scopes its view
        // model to this back stack entry.
        composable(AppScreen.AuthScreen.route) { AuthLayout(navController) }
        composable(AppScreen.PlayerListScreen.route) { PlayersLayout(navController, viewModelStoreOwner, pagerState) }
        composable(AppScreen.PagerScreen.route) { PagerScreen(navController, pagerState, viewModelStoreOwner) }
        composable(AppScreen.HelpScreen.route) { HelpLayout(navController, viewModelStoreOwner, pagerState) }
        composable(AppScreen.SoundSettingsScreen.route) { SoundSettingsLayout(navController, pagerState, viewModelStoreOwner) }
        // The url is an optional query argument: a route without it yields the declared default,
        // an empty string, and a null bundle also falls back to an empty string.
        composable(
            AppScreen.WebViewScreen.route + "?url={url}",
            arguments = listOf(navArgument("url") { type = NavType.StringType; defaultValue = "" })
        ) { entry ->
            WebViewLayout(entry.arguments?.getString("url").orEmpty(), navController, viewModelStoreOwner, pagerState)
        }
        // All four track-list arguments are optional query parameters, so a caller can navigate
        // with any subset; giving only id=7, for example, yields isSpecial false, an empty name
        // and a tracks count of 0.
        composable(
            AppScreen.TrackListScreen.route + "?id={id}&isSpecial={isSpecial}&playlistName={playlistName}&tracksCount={tracksCount}",
            arguments = listOf(
                navArgument("id") { type = NavType.StringType; defaultValue = "" },
                navArgument("isSpecial") { type = NavType.BoolType; defaultValue = false },
                navArgument("playlistName") { type = NavType.StringType; defaultValue = "" },
                navArgument("tracksCount") { type = NavType.IntType; defaultValue = 0 },
            )
        ) { entry ->
            val args = entry.arguments
            // Rebuilds the screen's argument object from the bundle, and the fallbacks repeat the
            // declared defaults for the case where arguments is null.
            val bundle = AppScreen.TrackListScreen(
                args?.getString("id").orEmpty(),
                args?.getBoolean("isSpecial") ?: false,
                args?.getString("playlistName").orEmpty(),
                args?.getInt("tracksCount") ?: 0
            )
            TrackListLayout(bundle, navController, viewModelStoreOwner, pagerState)
        }
    }
}
