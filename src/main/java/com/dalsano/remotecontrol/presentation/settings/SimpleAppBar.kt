/*
 * Draws a 54 dp tall top bar: a back-arrow icon button that calls the caller's onClick, a Dimens.M
 * gap, then the title in bold XL text, with icon and title both tinted Colors.colorOnPrimary.
 */
package com.dalsano.remotecontrol.presentation.settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.theme.TextSizes

/**
 * onClick defaults to an empty lambda, so the arrow still shows and takes taps but does nothing
 * unless a handler is passed.
 */
@Composable
fun SimpleAppBar(modifier: Modifier = Modifier, title: String, onClick: () -> Unit = {}) {
    // Vertical centring inside the fixed 54 dp height keeps the icon and the title on one middle
    // line.
    Row(
        modifier = modifier.height(54.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onClick) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = null,
                tint = Colors.colorOnPrimary
            )
        }
        Spacer(modifier = Modifier.width(Dimens.M))
        Text(
            text = title,
            color = Colors.colorOnPrimary,
            fontSize = TextSizes.XL,
            fontWeight = FontWeight.Bold
        )
    }
}
