/*
 * Builds settings rows for a Compose screen. Every RowSettingItem overload and named preset ends
 * in the overload with prefix and postfix slots. That overload places a prefix, a text column and
 * a postfix in one ConstraintLayout. The icon overloads turn a vector or a drawable resource into
 * the prefix and give their click to a trailing IconButton. The chevron variant passes one click
 * to both the whole row and that button.
 */
package com.dalsano.remotecontrol.utils.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.theme.TextSizes

/**
 * Fixed label with a chevron tinted colorOnPrimary, and no click handling.
 */
@Composable
fun RowCreate() = RowSettingItem(
    text = "Cấu hình",
    postfix = { Icon(Icons.Filled.ChevronRight, "", tint = Colors.colorOnPrimary) }
)

@Composable
fun RowSupport() = RowSettingItem(
    text = "Hướng dẫn sử dụng",
    postfix = { Icon(Icons.Filled.ChevronRight, "", tint = Colors.colorOnPrimary) }
)

// Row without a trailing icon.
@Composable
fun RowVersion(version: String) = RowSettingItem(
    text = version,
    postfix = {}
)

/**
 * Same shape as the presets above, but the chevron is tinted colorSecondary.
 */
@Composable
fun RowInformation() = RowSettingItem(
    text = "Ứng dụng",
    postfix = { Icon(Icons.Filled.ChevronRight, "", tint = Colors.colorSecondary) }
)

// Both slots render nothing unless the caller supplies content.
@Composable
fun RowSettingItem(
    title: String,
    leading: @Composable () -> Unit = {},
    trailing: @Composable () -> Unit = {}
) {
    // leading is emitted before the row as a sibling, not inside the row's prefix slot.
    leading()
    RowSettingItem(text = title, postfix = trailing)
}

/**
 * A null icon leaves the prefix empty. onClick reaches only the trailing IconButton, so the row
 * keeps its default no-op click.
 */
@Composable
fun RowSettingItem(
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    text: String,
    onClick: (() -> Unit)? = null
) {
    RowSettingItem(
        modifier = Modifier.padding(Dimens.S),
        text = text,
        prefix = {
            icon?.let {
                Icon(
                    imageVector = icon,
                    contentDescription = "",
                    tint = Colors.colorOnPrimary
                )
            }
        },
        postfix = {
            IconButton(onClick = onClick ?: {}) {
            }
        }
    )
}

/**
 * icon is a drawable resource id. Color.Unspecified leaves the drawable's own colors untinted, and
 * the icon is sized to Dimens.M.
 */
@Composable
fun RowSettingItem(
    modifier: Modifier = Modifier,
    icon: Int,
    text: String,
    onClick: (() -> Unit)? = null,
) {
    RowSettingItem(
        modifier = Modifier.padding(Dimens.S),
        text = text,
        prefix = {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier.size(Dimens.M),
                tint = Color.Unspecified
            )
        },
        postfix = {
            IconButton(onClick = onClick ?: {}) {
            }
        }
    )
}


/**
 * Passing onClick to both the postfix button and the row means a tap anywhere on the row fires it.
 */
@Composable
fun RowSettingChevronItem(
    modifier: Modifier = Modifier,
    text: String,
    description: String = "",
    prefix: @Composable () -> Unit = {},
    onClick: () -> Unit = {}
) {
    RowSettingItem(
        modifier = modifier,
        text = text,
        description = description,
        prefix = prefix,
        postfix = {
            IconButton(onClick = onClick) {
            }
        },
        onClick = onClick,
    )
}

@Composable
fun RowSettingItem(
    modifier: Modifier = Modifier,
    text: String,
    description: String = "",
    prefix: @Composable () -> Unit = {},
    postfix: @Composable () -> Unit = {},
    onClick: () -> Unit = {}
) {
    // clickable is attached even when onClick is the default empty lambda, so every row takes
    // taps.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
    ) {

        // createRefs returns one reference for each slot, and the slots are constrained against
        // each other below.
        val (prefixRef, textRef, postfixRef) = createRefs()

        //prefix
        Box(
            modifier = Modifier.constrainAs(prefixRef) {
                start.linkTo(parent.start)
                // Linking both top and bottom to the parent centers the prefix vertically within
                // the row.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            contentAlignment = Alignment.TopStart
        ) {
            prefix()
        }

        //text
        Box(
            modifier = Modifier.constrainAs(textRef) {
                // An empty prefix lays out at zero width, so the text still starts Dimens.M in
                // from the row's start.
                start.linkTo(prefixRef.end, margin = Dimens.M)
                // The end margin keeps Dimens.M of space before the postfix, mirroring the start
                // margin.
                end.linkTo(postfixRef.start, margin = Dimens.M)
                // The text gets exactly the space between its links: row width − prefix width −
                // postfix width − 2·Dimens.M. Long text therefore wraps inside that box and does
                // not run under the postfix.
                width = Dimension.fillToConstraints
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = text,
                    color = Colors.colorOnPrimary,
                    fontSize = TextSizes.M
                )
                // With the default empty description the row shows a single line, and no blank
                // second line takes space.
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        color = Colors.colorHint,
                        fontSize = TextSizes.S
                    )
                }
            }
        }

        //postfix
        Box(
            modifier = Modifier.constrainAs(postfixRef) {
                // The postfix is pinned to the row's end, so the text box shrinks from the right
                // as the postfix grows.
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            contentAlignment = Alignment.TopStart
        ) {
            postfix()
        }
    }
}
