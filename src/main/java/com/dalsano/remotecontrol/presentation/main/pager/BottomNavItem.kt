/*
 * Holds the bottom navigation entries as a fixed list of three items, each pairing a display name,
 * a route string and a drawable resource ID for its icon.
 */
package com.dalsano.remotecontrol.presentation.main.pager

import com.dalsano.remotecontrol.R

data class BottomNavItem(
    val name: String,
    val route: String,
    val icon: Int
) {
    companion object {
        /**
         * All three entries share an empty name and the route "route", so only the icon tells them
         * apart.
         */
        val bottomNavItems = listOf(
            BottomNavItem(
                name = "",
                route = "route",
                icon = R.drawable.ic_music
            ),
            BottomNavItem(
                name = "",
                route = "route",
                icon = R.drawable.ic_play
            ),
            BottomNavItem(
                name = "",
                route = "route",
                icon = R.drawable.ic_settings
            )
        )
    }
}
