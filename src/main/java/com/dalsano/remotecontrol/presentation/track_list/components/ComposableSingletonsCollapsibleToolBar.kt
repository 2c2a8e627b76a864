/*
 * Holds a composable lambda that draws the filled back-arrow icon at the parent's full height,
 * tinted with the theme's on-primary colour, for any slot that takes a @Composable () -> Unit.
 */
package com.dalsano.remotecontrol.presentation.track_list.components

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dalsano.remotecontrol.theme.Colors

internal val backArrowIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = "Back Arrow",
        modifier = Modifier.fillMaxHeight(),
        tint = Colors.colorOnPrimary
    )
}
