/*
 * Draws a toolbar that collapses as a lazy list scrolls, plus a back-arrow row that does not move.
 * CollapsibleToolBar turns the list's scroll position into a pixel offset, which slides the app
 * bar upward. It also turns that offset into a progress fraction that stays at zero for most of
 * the slide and reaches one at its end. The fraction decides which copy of the title shows and
 * whether the subtitle shows, and CollapsibleTitle uses it to shift and shrink each text.
 */
package com.dalsano.remotecontrol.presentation.track_list.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.TextSizes
import com.google.accompanist.insets.LocalWindowInsets

import kotlin.math.max
import kotlin.math.min

/**
 * Fraction at which the title moves from the upper box to the lower column; at exactly 0.3 both
 * copies are visible at once.
 */
private val THRESHOLD = 0.3f
val AppBarCollapsedHeight = 56.dp
val AppBarExpendedHeight = 150.dp

/**
 * Progress 0 gives 16dp side padding at full size; progress 1 gives 44dp at 0.75 scale, so the
 * text moves right and shrinks as the bar collapses.
 */
@Composable
private fun CollapsibleTitle(
    title: String,
    offsetProgress: Float,
    fontSize: TextUnit = TextSizes.XXL,
    fontWeight: FontWeight = FontWeight.Bold,
    color: Color = Colors.colorOnPrimary
) {
    Text(
        text = title,
        fontSize = fontSize,
        color = color,
        modifier = Modifier
            .padding(
                horizontal = (16 + 28 * offsetProgress).dp
            )
            .scale(1f - (0.25f * offsetProgress)),
        fontWeight = fontWeight
    )
}

@Composable
fun CollapsibleToolBar(
    scrollState: LazyListState,
    title: String,
    subTitle: String,
    onArrowClicked: () -> Unit
) {
    val toolbarHeight = AppBarExpendedHeight - AppBarCollapsedHeight
    // Slide distance in pixels: the 94dp gap between the expanded and collapsed heights, less the
    // top system-bar inset.
    val toolbarHeightPx = with(LocalDensity.current) { toolbarHeight.roundToPx() -
            LocalWindowInsets.current.systemBars.layoutInsets.top}
    // Scroll offset of the list in pixels
    val toolbarOffsetHeightPx = min(
        scrollState.firstVisibleItemScrollOffset + scrollState.firstVisibleItemIndex * toolbarHeightPx,
        toolbarHeightPx) // Coerce at the height of the toolbar
    // Stays 0 until the offset passes two thirds of the slide distance, then rises linearly to 1.
    // With a 300px distance, an offset of 200 gives 0, 250 gives 0.5 and 300 gives 1.
    val toolbarOffsetHeightFraction = max(0f, (toolbarOffsetHeightPx * 3.0f) - (toolbarHeightPx * 2.0f)) / toolbarHeightPx // Scale between 0 and 1
    val cutoff = toolbarOffsetHeightPx >= toolbarHeightPx // Gets true if reached MaxOffset
    // The bar keeps its full 150dp height and is moved up by the offset, so its top part leaves
    // the screen. Its shadow appears only at the full offset, which is always reached once the
    // first visible index is 1 or more, since that term alone meets the cap.
    TopAppBar(
        modifier = Modifier
            .height(height = AppBarExpendedHeight)
            .offset { IntOffset(x = 0, y = -toolbarOffsetHeightPx) },
        backgroundColor = Colors.colorPrimaryVariant,
        elevation = if (cutoff) 4.dp else 0.dp,
        contentPadding = PaddingValues(),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Upper box, as tall as the slide distance, shows the large title at its bottom edge
            // while progress is at most the threshold.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(toolbarHeight)
                    .background(color = Colors.colorPrimaryVariant)
            ) {

                Row(
                    modifier = Modifier.fillMaxHeight(),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.Start
                    ) {
                        AnimatedVisibility(visible = toolbarOffsetHeightFraction <= THRESHOLD) {
                            CollapsibleTitle(
                                title = title,
                                offsetProgress = toolbarOffsetHeightFraction
                            )
                        }
                    }
                }
            }
            // Fills the space below the box. It shows the title once progress reaches the
            // threshold and the subtitle only while progress is below it, so the subtitle is
            // hidden whenever the title sits here.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                AnimatedVisibility(visible = toolbarOffsetHeightFraction >= THRESHOLD) {
                    CollapsibleTitle(
                        title = title,
                        offsetProgress = toolbarOffsetHeightFraction
                    )
                }
                AnimatedVisibility(visible = toolbarOffsetHeightFraction < THRESHOLD) {
                    CollapsibleTitle(
                        title = subTitle,
                        offsetProgress = toolbarOffsetHeightFraction,
                        fontSize = TextSizes.M,
                        fontWeight = FontWeight.Normal,
                        color = Colors.colorHint
                    )
                }
            }
        }
    }

    // Back-arrow row with the collapsed-bar height, emitted after the app bar and given no scroll
    // offset, so it stays in place while the bar slides.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(AppBarCollapsedHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onArrowClicked,
            modifier = Modifier.fillMaxHeight()
        ) {
            Icon(imageVector = Icons.Default.ArrowBack,
                contentDescription = "",
                tint = Colors.colorOnPrimary)
        }
    }


}
