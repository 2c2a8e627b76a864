/*
 * Draws a row of equal-width labelled segments in which the one at currentSelection is highlighted
 * by swapping the primary variant and on-primary colors. The composable holds no state: a click on
 * an unselected segment reports its index through onToggleChange, and the caller must pass that
 * index back as currentSelection for the highlight to move. If currentSelection matches no index,
 * no segment is highlighted.
 */
package com.dalsano.remotecontrol.utils.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dalsano.remotecontrol.theme.Colors

/**
 * Preview with the first segment selected.
 */
@Preview
@Composable
fun _MultiToggleButton() {
    val toggleStates = listOf(
        "Online",
        "Offline",
        "Unrecognized"
    )
    MultiToggleButton(
        currentSelection = 0,
        toggleStates = toggleStates,
        onToggleChange = {}
    )
}

/**
 * Preview with the second segment selected, so the highlight lands on the middle label.
 */
@Preview
@Composable
fun _MultiToggleButton2() {
    val toggleStates = listOf(
        "Online",
        "Offline",
        "Unrecognized"
    )
    MultiToggleButton(
        currentSelection = 1,
        toggleStates = toggleStates,
        onToggleChange = {}
    )
}

@Composable
fun MultiToggleButton(
    currentSelection: Int,
    toggleStates: List<String>,
    onToggleChange: (index: Int) -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    val border = BorderStroke(1.dp, Color.LightGray)

    // The rounded border is drawn first, and clip then keeps the segment backgrounds inside the
    // same rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .border(border, shape)
            .clip(shape),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        toggleStates.forEachIndexed { index, toggleState ->
            val selected = currentSelection == index
            val bgColor = if (selected) Colors.colorOnPrimary else Colors.colorPrimaryVariant
            val fontColor = if (selected) Colors.colorPrimaryVariant else Colors.colorOnPrimary
            // toggleable passes the new value, which is false when the already selected segment is
            // tapped, so only taps on unselected segments reach onToggleChange; remember keeps the
            // same lambda across recompositions until the callback or index changes.
            val onClick = remember(onToggleChange, index) { { state: Boolean -> if (state) onToggleChange(index) } }

            Row(
                modifier = Modifier
                    .background(
                        color = bgColor,
                        shape = shape
                    )
                    .weight(weight = 1f)
                    .toggleable(value = selected, enabled = true, onValueChange = onClick),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    textAlign = TextAlign.Center,
                    color = fontColor,
                    text = toggleState
                )
            }
        }
    }
}
