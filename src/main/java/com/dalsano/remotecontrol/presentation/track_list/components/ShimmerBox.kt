/*
 * Draws a rounded loading placeholder: a dark outer box with the shimmer library's animated
 * effect, centring a lighter inner box. Both boxes are built from the same caller modifier.
 */
package com.dalsano.remotecontrol.presentation.track_list.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.valentinilk.shimmer.shimmer

@Composable
fun ShimmerBox(
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .background(Colors.colorPrimaryVariant, RoundedCornerShape(Dimens.S))
            .clip(RoundedCornerShape(Dimens.S))
            .shimmer(),
        contentAlignment = Alignment.Center
    ) {
        // Reuses the caller's modifier, so any size or padding it carries applies again inside the
        // outer box instead of being set separately.
        Box(
            modifier = modifier
                .background(Colors.colorPrimaryLight, RoundedCornerShape(Dimens.S))
                .clip(RoundedCornerShape(Dimens.S))
        )
    }
}
