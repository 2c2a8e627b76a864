/*
 * Renders an animated, full-width banner reporting connection trouble, with a clickable row that
 * forwards taps to the caller. The caller decides whether it is shown, and a fixed list of routes
 * suppresses it entirely. Routes are compared as exact strings.
 */
package com.dalsano.remotecontrol.presentation.main.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.utils.UiText
import com.dalsano.remotecontrol.utils.components.RowSettingChevronItem

// Routes on which the connection error snackbar is never shown.
private val whitelistedLayouts: List<String> = listOf(
    AppScreen.AuthScreen.route,
    AppScreen.HelpScreen.route,
    AppScreen.PlayerListScreen.route,
    AppScreen.SplashScreen.route
)

/**
 * A null route is never in the list, so an unknown current route still allows the banner.
 */
private fun isScreenWhitelisted(route: String?): Boolean {
    return whitelistedLayouts.contains(route)
}

@Composable
fun ConnectionErrorSnackbar(isVisible: Boolean, currentRoute: String?, onClicked: () -> Unit) {
    // Returning here removes the banner from composition at once, so moving to a listed route
    // skips the exit animation.
    if (isScreenWhitelisted(currentRoute)) return

    // The insets padding keeps the banner clear of the keyboard and system bars. Inside, the first
    // padding acts as a margin outside the coloured background and the second as spacing inside
    // it.
    AnimatedVisibility(
        visible = isVisible,
        modifier = Modifier.imePadding().systemBarsPadding(),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.M)
                    .background(Colors.colorPrimary)
                    .padding(Dimens.M)
            ) {
                // The icon has no content description because the title and description text
                // already label the row.
                RowSettingChevronItem(text = UiText(R.string.connection_trouble_title).asString(),
                    description = UiText(R.string.connection_trouble_desc).asString(),
                    prefix = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_connect),
                            contentDescription = null
                        )
                    },
                    onClick = { onClicked() })
            }
        }
    )
}
