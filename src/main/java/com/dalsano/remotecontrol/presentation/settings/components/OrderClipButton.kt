/*
 * Renders a full-width, primary-coloured settings row whose action block records an analytics
 * event and then opens the clip-order page in the web view screen. The order URL comes from a
 * string resource, so changing the target page needs no change here.
 */
package com.dalsano.remotecontrol.presentation.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.utils.components.RowSettingItem

/**
 * Takes the caller's NavHostController so the row can navigate by itself instead of passing the
 * tap back up.
 */
@Composable
fun OrderClipButton(navController: NavHostController) {
    // Read during composition because stringResource is composable and cannot be called inside the
    // action lambda.
    val clipOrderUrl = stringResource(id = R.string.clip_order)

    // Modifier order matters: the background is drawn before the padding, so the colour fills the
    // full width, while the clip comes after the padding and trims only the inset content with the
    // larger Dimens.M radius.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimens.XXXL)
            .background(
                color = Colors.colorPrimary,
                shape = RoundedCornerShape(Dimens.S)
            )
            .padding(horizontal = Dimens.M)
            .clip(RoundedCornerShape(Dimens.M)),
        contentAlignment = Alignment.Center
    ) {
        RowSettingItem(
            text = "Заказать ролик",
            prefix = {
                Icon(
                    imageVector = Icons.Filled.Videocam, contentDescription = "Закзаать рокль",
                    tint = Color.White,
                    modifier = Modifier.size(Dimens.XL),
                )
            },
            postfix = {
                Icon(
                    imageVector = Icons.Filled.ChevronRight,
                    contentDescription = "",
                    tint = Color.White
                )
            }
        ) {
            // The event is logged before navigating and carries the "settings" argument.
            AmplitudeEvent.OrderClip("settings").logEvent()
            navController.navigate(AppScreen.WebViewScreen.withArgs("url" to clipOrderUrl))
        }
    }
}
