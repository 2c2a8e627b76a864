/*
 * Shows a dialog whose content is a single rounded card in the primary color, with the caller's
 * three slots stacked inside it and onCancel as the dismissal callback.
 */
package com.dalsano.remotecontrol.utils.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens

/**
 * Dialog card of three slots, top to bottom; a tap outside or back runs onCancel.
 */
@Composable
fun CubicDialog(
    headerComposable: @Composable () -> Unit,
    contentComposable: @Composable () -> Unit,
    bottomComposable: @Composable () -> Unit,
    onCancel: () -> Unit
) {
    // onCancel is only a request: the dialog stays on screen until the caller stops composing
    // CubicDialog.
    Dialog(onDismissRequest = onCancel) {
        // The background is applied before the padding, so the Dimens.M inset lies inside the
        // colored rounded card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Colors.colorPrimary, RoundedCornerShape(Dimens.S))
                .padding(Dimens.M)
        ) {
            headerComposable()
            contentComposable()
            bottomComposable()
        }
    }
}
