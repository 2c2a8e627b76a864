/*
 * Suspends while a modal bottom sheet animates into its shown state.
 */
package com.dalsano.remotecontrol.presentation.song

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
suspend fun expandModalBottomSheet(modalSheetState: ModalBottomSheetState) {
    // Must run inside a coroutine because show suspends until the sheet is shown.
    modalSheetState.show()
}
