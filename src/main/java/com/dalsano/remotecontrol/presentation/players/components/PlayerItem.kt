/*
 * Renders one player as a full-width text button that hands the tapped player back to the caller.
 * The label falls back to a localized unnamed string when the player has no name. The colour
 * depends on whether the player's id equals the selected id shared through Repository.
 */
package com.dalsano.remotecontrol.presentation.players.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.domain.sockets.Repository
import com.dalsano.remotecontrol.domain.sockets.models.Player
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.utils.UiText
import com.dalsano.remotecontrol.utils.then
import com.dalsano.remotecontrol.utils.components.CubicTextButton

@Composable
fun PlayerItem(
    player: Player,
    onPlayerClicked: (Player) -> Unit
) {
    // Empty content padding leaves the text to fill the button edge to edge.
    CubicTextButton(
        text = player.name ?: UiText(R.string.unnamed).asString(),
        modifier = Modifier.fillMaxWidth(),
        textModifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(),
        // The selected player is highlighted
        color = (player.id == Repository.selectedPlayerID).then(Colors.colorSecondary)
            ?: Colors.colorOnPrimary,
    ) {
        // The whole Player is passed, not only its id.
        onPlayerClicked(player)
    }
}
