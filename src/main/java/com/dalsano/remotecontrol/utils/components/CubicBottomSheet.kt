/*
 * Bottom-sheet helpers for Compose. One overload only emits the caller's content. The other takes
 * a ModalBottomSheetState, so a back press while the sheet is visible hides it instead of leaving
 * the screen. It also lays out a padded, centered column that starts with a small rounded bar and
 * then the caller's content.
 */
package com.dalsano.remotecontrol.utils.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import kotlinx.coroutines.launch

// Sheet content is empty unless the caller supplies it.
@Composable
fun CubicBottomSheet(
    content: @Composable () -> Unit = {}
) {
    // The content is emitted directly, with no column, padding or back handling, unlike the
    // overload that takes a sheet state.
    content()
}


@Composable
fun CubicBottomSheet(
    state: ModalBottomSheetState,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The scope is tied to this composition, so a hide still running is cancelled if the sheet
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Back press hides the sheet while it is shown
    if (state.isVisible)
        BackHandler {
            // hide() is a suspend function, so it cannot be called from the plain back callback
            // and is launched in the remembered scope.
            coroutineScope.launch {
                state.hide()
            }
        }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.M),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An empty rounded card, XXL wide and XS tall, drawn as a bar above the content.
        Card(
            modifier = Modifier
                .padding(Dimens.S)
                .width(Dimens.XXL)
                .height(Dimens.XS),
            shape = RoundedCornerShape(20.dp),
            backgroundColor = Colors.colorOnPrimary,
            content = {}
        )
        // The content runs in this ColumnScope, so it stacks below the bar and is centered
        // horizontally by default.
        content()
    }
}
