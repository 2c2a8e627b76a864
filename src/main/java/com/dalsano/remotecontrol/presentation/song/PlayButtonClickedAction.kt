/*
 * Wraps the view model's play-button handler in a click callback.
 */
package com.dalsano.remotecontrol.presentation.song

import androidx.compose.runtime.Composable

@Composable
fun PlayButtonClickedAction(viewModel: SongViewModel): () -> Unit = {
    viewModel.onPlayButtonClicked()
}
