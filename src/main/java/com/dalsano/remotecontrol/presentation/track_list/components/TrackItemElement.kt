/*
 * Draws one row of a track list, plus a shimmer placeholder with the same layout. TrackItemElement
 * puts a text column on the left, ending where the icon row begins. A tap anywhere on the row goes
 * to onClick, and the icon row reports its own taps through onMoreClicked.
 */
package com.dalsano.remotecontrol.presentation.track_list.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus.TrackItemModel
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.theme.TextSizes
import com.dalsano.remotecontrol.utils.duration

@Composable
fun ShimmerTrackItemElement() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.S), horizontalAlignment = Alignment.Start
        ) {
            // Three fixed boxes stand in for the title, artist and duration lines of a loaded
            // item.
            ShimmerBox(modifier = Modifier.size(256.dp, 24.dp))
            ShimmerBox(modifier = Modifier.size(200.dp, 24.dp))
            ShimmerBox(modifier = Modifier.size(60.dp, 24.dp))
        }
    }
}

/**
 * With the defaults the element draws a sample track and, since status is null, never highlights
 * it.
 */
@Composable
fun TrackItemElement(
    track: TrackItemModel = TrackItemModel(
        "Custom artist", "like", title = "Super duper song - the classique"
    ), status: PlayerStatus? = null, onClick: (TrackItemModel) -> Unit = { }, onMoreClicked: (TrackItemModel) -> Unit = { }
) {
    val currentTrackId = status?.item?.id
    // Highlight the track only while it is the one actually playing
    val playingColor =
        if (currentTrackId == track.id && (status?.stopped == false && status.paused == false)) Colors.colorSecondary
        else Colors.colorOnPrimary
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .clickable {
            onClick(track)
        }) {
        val (row1, row2) = createRefs()
        Column(
            modifier = Modifier.constrainAs(row1) {
                start.linkTo(parent.start)
                // Ending the column at row2.start, together with fillToConstraints, gives the text
                // all the width left of the icons.
                end.linkTo(row2.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = track.title ?: "Название не указано", color = playingColor, fontSize = TextSizes.M
            )
            Text(
                text = track.artist ?: "Артист не указан",
                color = playingColor,
                fontSize = TextSizes.S,
                maxLines = 1
            )
            // The duration uses the hint colour, so it is never highlighted.
            Text(
                text = track.duration?.format("mm:ss") ?: "Время не указано", color = Colors.colorHint, fontSize = TextSizes.M
            )
        }

        // IconsRow returns a function that is applied to this ConstraintLayout scope, where the
        // row2 reference it receives is valid.
        IconsRow(
            isBanned = track.banned,
            isFavorite = track.favorite,
            row2 = row2,
            onMoreClicked = { onMoreClicked(track) }
        ).invoke(this)
    }
}
