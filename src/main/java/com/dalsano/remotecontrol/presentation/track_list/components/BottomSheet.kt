/*
 * Renders the body of a modal bottom sheet for one track: title and artist text, then a like
 * button and a hide button. The caller's ModalBottomSheetState controls when the sheet is shown. A
 * null model shows placeholder strings, leaves both buttons inactive and makes their clicks do
 * nothing. Clicks pass the non-null model to the caller's callbacks, so changing the favorite or
 * banned state is left to the caller.
 */
package com.dalsano.remotecontrol.presentation.track_list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.theme.TextSizes
import com.dalsano.remotecontrol.utils.UiText
import com.dalsano.remotecontrol.utils.components.CubicBottomSheet

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheet(
    state: ModalBottomSheetState,
    model: PlayerStatus.TrackItemModel?,
    onLikeClicked: (PlayerStatus.TrackItemModel) -> Unit,
    onBanClicked: (PlayerStatus.TrackItemModel) -> Unit,
) {
    // When the model or its title is null, the placeholder from string resources is shown instead;
    // the artist line below falls back the same way.
    val trackTitle = model?.title ?: UiText(R.string.track_not_specified).asString()
    val trackArtist = model?.artist ?: UiText(R.string.artist_not_specified).asString()

    CubicBottomSheet(
        state = state
    ) {
        // imePadding and systemBarsPadding keep the text and buttons clear of the on-screen
        // keyboard and the system bars.
        Column(
            modifier = Modifier
                .imePadding()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(Dimens.XS),
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = trackTitle,
                color = Colors.colorOnPrimary,
                fontSize = TextSizes.M
            )
            Text(
                text = trackArtist,
                color = Colors.colorOnPrimary,
                fontSize = TextSizes.S
            )

            Spacer(modifier = Modifier.height(Dimens.L))

            // The active state follows model.favorite and is false when no model is set; the click
            // only calls onLikeClicked when a model exists, so the callback never receives null.
            CubicReactionButton(
                icon = R.drawable.ic_favorite,
                inactiveRes = R.drawable.like_ic_inactive,
                text = UiText(R.string.like).asString(),
                isActive = model?.favorite ?: false,
                color = Colors.colorSecondary,
                onClick = {
                    model?.let { onLikeClicked(it) }
                }
            )

            Spacer(modifier = Modifier.height(Dimens.S))

            // The hide button follows the same pattern, driven by model.banned, but is given no
            // inactive drawable.
            CubicReactionButton(
                icon = R.drawable.skip_ic,
                text = UiText(R.string.track_hidden).asString(),
                isActive = model?.banned ?: false,
                color = Colors.colorNegative,
                onClick = {
                    model?.let { onBanClicked(it) }
                }
            )

        }
    }
}
