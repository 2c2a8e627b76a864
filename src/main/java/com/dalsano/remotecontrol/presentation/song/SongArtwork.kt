/*
 * Shows the song's bitmap at 150 dp, reading it from a Compose State inside invoke so the image
 * recomposes when the bitmap changes.
 */
package com.dalsano.remotecontrol.presentation.song

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp

internal class SongArtwork(
    private val bitmapState: State<Bitmap?>,
    private val isPlaying: Boolean,
) {
    @Composable
    operator fun invoke() {
        val bitmap = bitmapState.value
        // Nothing is drawn, not even a placeholder, when the bitmap is null or playback is
        // stopped.
        if (bitmap != null && isPlaying) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "",
                modifier = Modifier.size(150.dp)
            )
        }
    }
}
