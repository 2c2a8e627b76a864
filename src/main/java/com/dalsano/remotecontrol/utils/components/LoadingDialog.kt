/*
 * Shows a modal loading indicator: a 3x3 grid of square cells whose eight outer cells fade in a
 * sequence that circles clockwise, with an optional play icon in the centre. LoadingDialog wraps
 * CubicLoading in a dialog. CubicLoading keeps a counter that a coroutine bumps every 80 ms. Each
 * recomposition turns that counter into a rotation of a fixed alpha ramp, and each outer cell
 * reads its own alpha from the rotated list.
 */
package com.dalsano.remotecontrol.utils.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens

import java.util.Collections

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun LoadingDialog(show: Boolean = true, showPlayIcon: Boolean = false) {
    // When show is false nothing is composed, so the dialog disappears and CubicLoading's counter
    // coroutine is cancelled along with it.
    if (show) {
        // Back press and outside taps are disabled and the dismiss callback does nothing, so only
        // the caller setting show to false removes the dialog.
        Dialog(
            onDismissRequest = {},
            DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            )
        ) {
            // Sized to hold exactly three 24 dp cells per side.
            Box(
                modifier = Modifier.size(24.dp * 3),
                contentAlignment = Alignment.Center
            ) {
                CubicLoading(24.dp, showPlayIcon = showPlayIcon)
            }
        }
    }
}

@Composable
fun CubicLoading(size: Dp = 64.dp, showPlayIcon: Boolean = false) {
    // Starts at 1, so the first frame already uses rotation 1.
    var position by remember { mutableStateOf(1) }

    // The key is a constant, so the loop starts once when CubicLoading enters composition and runs
    // until it leaves.
    LaunchedEffect("Animation") {
        launch {
            while (true) {
                delay(80)
                position++
            }
        }
    }

    // Alpha steps for the eight outer cells of the 3x3 grid
    val rotationList = (0..7).map { it / 5f }

    @Composable
    fun boxItem(
        rotation: Int,
        index: Int,
        circle: Boolean = false,
        degrees: Float = 0f
    ) {
        // Collections.rotate moves element i to (i + rotation) mod 8, so the cell at index reads
        // ramp entry (index - rotation) mod 8. With rotation 1, index 0 gets 1.4, index 7 gets
        // 1.2, index 6 gets 1.0 and index 1 gets 0.
        val rotatedList =
            rotationList.toMutableList().also { Collections.rotate(it, rotation) }
        val alpha = rotatedList[index]
        // The ramp values 1.2 and 1.4 are clamped to 1, so three neighbouring cells are fully
        // opaque while the others fade from 0.8 down to 0.
        Box(
            Modifier
                .size(size)
                .padding(2.dp)
                .rotate(degrees)
                .background(
                    Colors.colorSecondaryVariant
                        .copy(alpha = alpha.coerceIn(0f, 1f)),
                    // Only the top-start corner is rounded; the rotation turns it outward
                    RoundedCornerShape(topStart = if (circle) Dimens.XL else 0.dp)
                )
        )
    }

    Column(
        modifier = Modifier.width(size * 3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Indices run clockwise from top-middle (0) through middle-left (6) to top-left (7), so
        // each increment moves the brightest cell one step clockwise.
        val rotation = position % 8
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only the four corner cells pass circle and a rotation, giving the grid rounded
                // outer corners.
                boxItem(rotation, 7, true)
                boxItem(rotation, 0)
                boxItem(rotation, 1, true, 90f)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                boxItem(rotation, 6)
                // This row uses SpaceBetween, so without the icon the two side cells sit at the
                // edges and the centre stays empty.
                if (showPlayIcon)
                    Box(
                        modifier = Modifier
                            .size(size)
                            .padding(4.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_play),
                            contentDescription = "",
                            modifier = Modifier.size(size),
                            tint = Colors.colorSecondary
                        )
                    }
                boxItem(rotation, 2)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                boxItem(rotation, 5, true, -90F)
                boxItem(rotation, 4)
                boxItem(rotation, 3, true, 180f)
            }
        }
    }
}
