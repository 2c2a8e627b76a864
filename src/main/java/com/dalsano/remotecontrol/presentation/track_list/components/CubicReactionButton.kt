/*
 * Draws a rounded button with an icon followed by a text label, and forwards taps to onClick. When
 * isActive is true the button shows icon tinted with color; otherwise it shows inactiveRes tinted
 * white. The label is always drawn in the same theme color, whatever the state.
 */
package com.dalsano.remotecontrol.presentation.track_list.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.theme.TextSizes

@Composable
fun CubicReactionButton(
    @DrawableRes icon: Int,
    @DrawableRes inactiveRes: Int = icon,
    text: String,
    isActive: Boolean,
    color: Color,
    onClick: () -> Unit
) {
    // takeIf yields null when isActive is false, so the elvis falls back to inactiveRes; because
    // inactiveRes defaults to icon, a caller passing only icon gets the same drawable in both
    // states and only the tint changes.
    val iconId = icon.takeIf { isActive } ?: inactiveRes
    // The color argument is ignored while inactive.
    val iconColor = color.takeIf { isActive } ?: Color.White
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(Dimens.S),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Colors.colorPrimaryLight,
        ),
        modifier = Modifier.height(Dimens.XXXL)
    ) {
        // The label text doubles as the accessibility description.
        Icon(
            painter = painterResource(iconId),
            contentDescription = text,
            modifier = Modifier.size(Dimens.L),
            tint = iconColor
        )

        Spacer(Modifier.width(Dimens.M))

        // fillMaxWidth takes whatever width the icon and spacer leave, so the start-aligned label
        // sits right next to the icon.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            color = Colors.colorOnPrimary,
            fontSize = TextSizes.M,
            textAlign = TextAlign.Start
        )
    }
}
