/*
 * Builds two composable icon lambdas once, when the object is initialized, and returns them
 * through internal getters. Every call to a getter returns the same stored lambda. The broadcast
 * icon is tinted with colorOnPrimary and the web icon with colorSecondary.
 */
package com.dalsano.remotecontrol.presentation.settings.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.theme.Colors

object ComposableSingletonsOrderClipButton {
    private var broadcastIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_broadcast),
            contentDescription = "",
            tint = Colors.colorOnPrimary
        )
    }
    /**
     * Same as broadcastIcon but with the web icon and colorSecondary tint.
     */
    private var webIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_web),
            contentDescription = "",
            tint = Colors.colorSecondary
        )
    }

    /**
     * Callers place the returned lambda as icon content.
     */
    internal fun getBroadcastIcon(): @Composable () -> Unit {
        return broadcastIcon
    }

    internal fun getWebIcon(): @Composable () -> Unit {
        return webIcon
    }
}
