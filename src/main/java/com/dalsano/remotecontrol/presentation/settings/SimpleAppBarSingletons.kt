/*
 * Holds one composable lambda that draws the Material left keyboard arrow as a back icon, sized to
 * Dimens.L and tinted with the theme's colorOnPrimary, kept on an object so the same lambda
 * instance is reused.
 */
package com.dalsano.remotecontrol.presentation.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens

object SimpleAppBarSingletons {
    internal val backArrowIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = "",
            modifier = Modifier.size(size = Dimens.L),
            tint = Colors.colorOnPrimary
        )
    }
}
