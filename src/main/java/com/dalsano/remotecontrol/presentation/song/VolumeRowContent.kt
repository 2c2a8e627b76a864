/*
 * Draws a rounded row that shows the music volume between a minus button and a plus button, each
 * stepping it by ten. The number and both callbacks read the same Settings state. Reading its
 * value during composition makes the row recompose with the new number whenever that state
 * changes. Because it is an extension on AnimatedVisibilityScope, it can only be called inside an
 * AnimatedVisibility content block.
 */
package com.dalsano.remotecontrol.presentation.song

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.domain.sockets.models.api.Settings
import com.dalsano.remotecontrol.presentation.settings.SettingsViewModel
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.theme.TextSizes

@Composable
fun AnimatedVisibilityScope.VolumeRowContent(
    settingsViewModel: SettingsViewModel,
    sound: State<Settings>,
) {
    // The background comes before clip and padding, so it fills the full 80 dp height and only the
    // content is inset.
    Row(
        Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(
                color = Colors.colorPrimaryLight,
                RoundedCornerShape(Dimens.XXL),
            )
            .clip(RoundedCornerShape(Dimens.XXL))
            .padding(horizontal = Dimens.L, vertical = Dimens.S),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both callbacks are rebuilt on each recomposition and read the volume at click time.
        CubicIconButton(
            id = R.drawable.volume_minus_ic,
            Modifier.size(Dimens.M),
            onClick = DecreaseMusicVolumeAction(settingsViewModel, sound)
        )
        // toInt drops any fraction, so 45.7 shows as 45.
        Text(
            text = sound.value.volume.music.toInt().toString(),
            color = Colors.colorOnPrimary,
            fontSize = TextSizes.XXL,
            fontWeight = FontWeight.Bold
        )
        // Mirrors the minus button, so the row lays out symmetrically around the number.
        CubicIconButton(
            id = R.drawable.volume_plus_ic,
            Modifier.size(Dimens.M),
            onClick = IncreaseMusicVolumeAction(settingsViewModel, sound)
        )
    }
}
