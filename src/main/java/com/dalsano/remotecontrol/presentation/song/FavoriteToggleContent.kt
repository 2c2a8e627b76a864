/*
 * Draws the favorite toggle as a CubicIconButton whose icon and tint follow the favorite flag
 * given at call time, while the click callback and the playing flag are fixed when the object is
 * built.
 */
package com.dalsano.remotecontrol.presentation.song

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens

internal class FavoriteToggleContent(
    private val onFavoriteClicked: () -> Unit,
    private val isPlaying: Boolean,
) {
    @Composable
    operator fun invoke(isFavorite: Boolean) {
        if (isFavorite) {
            CubicIconButton(
                id = R.drawable.ic_favorite,
                modifier = Modifier.size(Dimens.L),
                tint = Colors.colorSecondary,
                onClick = onFavoriteClicked
            )
        } else {
            // Only the non-favorite state looks at isPlaying: it uses the hint tint while stopped
            // and the on-primary tint while playing.
            CubicIconButton(
                id = R.drawable.like_ic_inactive,
                modifier = Modifier.size(Dimens.L),
                tint = if (!isPlaying) Colors.colorHint else Colors.colorOnPrimary,
                onClick = onFavoriteClicked
            )
        }
    }
}
