/*
 * Holds a composable lambda that draws the filled Info icon, tinted with the theme's on-primary
 * color.
 */
package com.dalsano.remotecontrol.presentation.main.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import com.dalsano.remotecontrol.theme.Colors

/**
 * Being a value, not a function, it can be passed directly into any slot expecting a composable
 * lambda.
 */
internal val ConnectionErrorSnackbarIcon = @Composable {
    Icon(
        imageVector = Icons.Default.Info,
        contentDescription = "",
        tint = Colors.colorOnPrimary
    )
}
