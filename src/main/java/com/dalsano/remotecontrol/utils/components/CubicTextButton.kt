/*
 * Draws a borderless Material text button with a start-aligned label, colored with the theme's
 * secondary color by default, plus a preview stretched to full width. The two modifiers do
 * different jobs: modifier sizes and places the button, and textModifier shapes the label inside
 * it.
 */
package com.dalsano.remotecontrol.utils.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.TextSizes

@Preview
@Composable
fun PreviewButton(){
    CubicTextButton(
        text = "TextButton",
        modifier = Modifier.fillMaxWidth()
    ) {  }
}


/**
 * Default padding is 20dp on the sides and 12dp at the top and bottom. TextAlign.Start only has a
 * visible effect when textModifier makes the Text wider than its words, for example with
 * fillMaxWidth.
 */
@Composable
fun CubicTextButton(
    text:String,
    modifier:Modifier = Modifier,
    textModifier:Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp),
    color:Color = Colors.colorSecondary,
    onClick:() -> Unit
){


    TextButton(
        onClick =  onClick,
        modifier = modifier,
        contentPadding = contentPadding


        ) {
        Text(
            text = text,
            modifier = textModifier,
            color = color,
            fontSize = TextSizes.M,
            textAlign = TextAlign.Start
            )
    }
}
