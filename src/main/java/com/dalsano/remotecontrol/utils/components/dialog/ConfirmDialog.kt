/*
 * Builds a confirmation dialog on top of CubicDialog by filling its header, content and bottom
 * slots. The title and description each render only when non-null, and each button appears only
 * when its callback is given, so passing nulls leaves out the matching parts. CubicDialog's own
 * cancel handler is routed to the same callback as the "no" button.
 */
package com.dalsano.remotecontrol.utils.components.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.theme.TextSizes
import com.dalsano.remotecontrol.utils.UiText
import com.dalsano.remotecontrol.utils.components.CubicTextButton

/**
 * Both callbacks are non-null here, so the preview shows both buttons.
 */
@Preview
@Composable
fun PreviewConfirmDialog() {
    ConfirmDialog({ }, { }, "Title", "Description")
}

@Composable
fun ConfirmDialog(
    onCancel: (() -> Unit)?,
    onConfirm: (() -> Unit)?,
    title: String?,
    description: String?,
    confirmColor: Color = Colors.colorSecondary,
    cancelColor: Color = Colors.colorSecondary,
) {
    // CubicDialog's onCancel calls the caller's onCancel through a safe call, so when onCancel is
    // null that handler does nothing.
    CubicDialog(
        headerComposable = {
            if (title != null) {
                // The title uses TextSizes.L, larger than the description's TextSizes.S, while
                // both share start alignment and Dimens.S padding.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(
                            horizontal = Dimens.S,
                            vertical = Dimens.S
                        )
                        .fillMaxWidth(),
                    color = Colors.colorOnPrimary,
                    fontSize = TextSizes.L,
                    textAlign = TextAlign.Start,
                )
            }
        },
        contentComposable = {
            if (description != null) {
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(
                            horizontal = Dimens.S,
                            vertical = Dimens.S
                        )
                        .fillMaxWidth(),
                    color = Colors.colorOnPrimary,
                    fontSize = TextSizes.S,
                    textAlign = TextAlign.Start,
                )
            }
        },
        bottomComposable = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel is emitted before confirm, so with Arrangement.End the row ends with "no"
                // followed by "yes" at the right edge.
                if (onCancel != null) {
                    // The label is resolved from R.string.no through UiText at composition, not
                    // hardcoded.
                    val no = UiText(R.string.no).asString()
                    CubicTextButton(
                        no,
                        onClick = { onCancel() },
                        color = cancelColor
                    )
                }
                // With onCancel null and onConfirm set, the row holds a single right-aligned "yes"
                // button.
                if (onConfirm != null) {
                    val yes = UiText(R.string.yes).asString()
                    CubicTextButton(
                        yes,
                        onClick = { onConfirm() },
                        color = confirmColor
                    )
                }
            }
        },
        onCancel = { onCancel?.invoke() }
    )
}
