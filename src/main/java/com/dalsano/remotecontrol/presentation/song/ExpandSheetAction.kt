/*
 * Turns the suspending sheet expansion into a plain click callback by launching it in the scope it
 * is given.
 */
package com.dalsano.remotecontrol.presentation.song

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExpandSheetAction(
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
): () -> Unit = {
    coroutineScope.launch {
        // Each click launches a new coroutine, which belongs to the passed scope.
        expandModalBottomSheet(modalSheetState)
    }
}
