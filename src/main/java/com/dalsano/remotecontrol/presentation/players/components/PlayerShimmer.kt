/*
 * Draws one fixed-size shimmer placeholder for a player row. Padding comes after size, so it
 * insets the content inside the 128 by 24 dp box.
 */
package com.dalsano.remotecontrol.presentation.players.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dalsano.remotecontrol.presentation.track_list.components.ShimmerBox

@Composable
fun PlayerShimmer() {
    ShimmerBox(
        modifier = Modifier
            .size(width = 128.dp, height = 24.dp)
            .padding(horizontal = 20.dp, vertical = 12.dp)
    )
}
