/*
 * IconsRow does not draw anything when called; it returns a lambda that must run inside a
 * ConstraintLayout scope. That scope must have created row2, the reference the lambda constrains.
 * The lambda places a right-aligned, vertically centred row holding an optional banned icon, an
 * optional favorite icon and an always-present overflow icon. Only the overflow icon reacts to
 * taps, through onMoreClicked.
 */
package com.dalsano.remotecontrol.presentation.track_list.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens

@Composable
fun IconsRow(
    isBanned: Boolean,
    isFavorite: Boolean,
    row2: ConstrainedLayoutReference,
    onMoreClicked: () -> Unit
): @Composable ConstraintLayoutScope.() -> Unit = {
    val iconModifier = Modifier
        .wrapContentWidth()
        .constrainAs(row2) {
            // Pinning the row's end to the parent's end keeps the icons against the right edge.
            end.linkTo(parent.end)
            // Linking both top and bottom to the parent centres the row vertically.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // The row is only as wide as its visible icons, which can be one to three.
            width = Dimension.wrapContent
        }
    Row(
        iconModifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding applied after size falls inside the fixed square, so each icon's drawing area is
        // Dimens.M wide and 2×Dimens.M high.
        val iconSize = Modifier.size(Dimens.M + Dimens.M)
        val padding = Dimens.M
        // The two status flags are independent, so both, either or neither icon may appear, with
        // banned always before favorite.
        if (isBanned) {
            Icon(
                painter = painterResource(R.drawable.skip_ic),
                "blocked",
                iconSize.padding(end = padding),
                tint = Colors.colorNegative
            )
        }
        if (isFavorite) {
            Icon(
                painter = painterResource(R.drawable.ic_favorite),
                "favorite",
                iconSize.padding(end = padding),
                tint = Colors.colorSecondary
            )
        }
        // Because clickable follows padding, the tappable area excludes the end padding.
        Icon(
            Icons.Default.MoreVert,
            "more",
            iconSize
                .padding(end = padding)
                .clickable {
                    onMoreClicked()
                },
            tint = Colors.colorOnPrimary
        )
    }
}
