package com.dalsano.remotecontrol.presentation.settings

import androidx.compose.runtime.Composable

import com.dalsano.remotecontrol.R

/**
 * Each lambda is created once and shared, so callers pass the same instance on every
 * recomposition.
 */
object SettingsLayoutSingletons {
    internal val lambda1: @Composable() () -> Unit = {
        PrefixIcon(
            iconRes = R.drawable.ic_help
        )
    }

    internal val lambda2: @Composable() () -> Unit = {
        PrefixIcon(
            iconRes = R.drawable.ic_players
        )
    }

    internal val lambda3: @Composable() () -> Unit = {
        PrefixIcon(
            iconRes = R.drawable.ic_sound
        )
    }

}
