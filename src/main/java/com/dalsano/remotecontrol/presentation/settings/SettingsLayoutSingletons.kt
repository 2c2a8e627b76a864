/*
 * Holds three composable lambdas for the settings row icons (help, players and sound), each
 * passing its drawable to PrefixIcon, so every lambda is created once on the object and reused.
 */
package com.dalsano.remotecontrol.presentation.settings

import androidx.compose.runtime.Composable

import com.dalsano.remotecontrol.R

object SettingsLayoutSingletons {
    internal val helpIcon: @Composable() () -> Unit = {
        PrefixIcon(
            iconRes = R.drawable.ic_help
        )
    }

    internal val playersIcon: @Composable() () -> Unit = {
        PrefixIcon(
            iconRes = R.drawable.ic_players
        )
    }

    internal val soundIcon: @Composable() () -> Unit = {
        PrefixIcon(
            iconRes = R.drawable.ic_sound
        )
    }

}
