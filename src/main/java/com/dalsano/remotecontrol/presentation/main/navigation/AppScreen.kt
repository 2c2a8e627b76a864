package com.dalsano.remotecontrol.presentation.main.navigation

import android.net.Uri

sealed class AppScreen(val route: String) {
    object SplashScreen : AppScreen("splash")
    object AuthScreen : AppScreen("auth")
    object OnBoardScreen : AppScreen("onboard")
    object PlayerListScreen : AppScreen("player_list")
    object PagerScreen : AppScreen("pager_screen")
    object HelpScreen : AppScreen("help_screen")
    object SoundSettingsScreen : AppScreen("sound_settings_screen")
    object WebViewScreen : AppScreen("web_view_screen")

    class TrackListScreen(
        val id: String,
        val isSpecial: Boolean,
        val playlistName: String,
        val tracksCount: Int
    ) : AppScreen(route) {
        /**
         * Passed to the superclass, so every instance's route is "track_list"; the constant also
         * works where no instance exists.
         */
        companion object {
            const val route = "track_list"
        }
        /**
         * Yields e.g. "track_list?id=7&isSpecial=false&playlistName=Rock&tracksCount=12".
         */
        fun withArgs() =
            withArgs(
                "id" to id,
                "isSpecial" to isSpecial,
                "playlistName" to playlistName,
                "tracksCount" to tracksCount
            )
    }

    fun <T> withArgs(vararg args: Pair<String, T>): String {
        // Duplicate keys collapse here; the last pair wins.
        return withArgs(args.toMap())
    }

    fun <T> withArgs(args: Pair<String, T>): String {
        return withArgs(mapOf(args))
    }

    // Builds "route?key1=value1&key2=value2"; returns the bare route when there are no args.
    fun <T> withArgs(args: Map<String, T?>): String {
        if (args.isEmpty()) return route
        // Values are rendered with toString, so a null value appears as "null", and encoded, so
        // "&", "?", "#" or "/" in a value stay in it.
        return ("$route?" + args.map {
            "${it.key}=${Uri.encode(it.value.toString())}"
        }.joinToString("&")).also { println(it) }

    }
}
