/*
 * Holds one composable lambda that draws the support icon through PrefixIcon, built once and
 * reused.
 */
package com.dalsano.remotecontrol.presentation.settings

import androidx.compose.runtime.Composable

import com.dalsano.remotecontrol.R

object HelpLayoutSingletons {
    internal val supportIcon: @Composable () -> Unit = {
        PrefixIcon(
            iconRes = R.drawable.ic_support
        )
    }
}
