/*
 * Draws a filled Material button with 8dp rounded corners and a single themed label, plus a
 * preview with placeholder text and an empty click handler. Callers can change colors, weight,
 * padding and layout; text size always comes from TextSizes.M.
 */
package com.dalsano.remotecontrol.utils.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.TextSizes

/**
 * Preview-only entry point; clicking it does nothing.
 */
@Composable
@Preview
fun _CubicButton() {
    CubicButton(text = "Text", onClick = {})
}

@Composable
fun CubicButton(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color = Colors.colorPrimary,
    textColor: Color = Colors.colorOnPrimary,
    fontWeight: FontWeight = FontWeight.Normal,
    contentPadding: PaddingValues = PaddingValues(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp),


    onClick: () -> Unit,
    ) {
    // Only the background is passed to buttonColors, but the label color is set directly on the
    // Text below, so textColor overrides the button's derived content color.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        contentPadding = contentPadding,


        ) {
        Text(
            text = text,
            modifier = Modifier.padding(),
            color = textColor,
            fontSize = TextSizes.M,
            fontWeight = fontWeight,
            )
    }
}
