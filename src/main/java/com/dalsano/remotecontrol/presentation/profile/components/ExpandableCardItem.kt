/*
 * Draws one list row: a 60 dp image card on the left, a one-line title and description beside it,
 * and an optional round play/stop button on the right, all placed with ConstraintLayout
 * references. Tapping anywhere on the row passes the item back through onClicked as its concrete
 * type T, while the button calls onPlayClicked with no argument. The button icon comes from
 * comparing the item's id with the playlist id in the player status. With showShimmer set, shimmer
 * is applied to the image slot and the title but not to the description.
 */
package com.dalsano.remotecontrol.presentation.profile.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.presentation.profile.uitls.ExpandableCardData
import com.dalsano.remotecontrol.presentation.profile.withShimmer
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.theme.TextSizes

@Composable
fun <T : ExpandableCardData> ExpandableCardItem(
    loadingPlaylist: ExpandableCardData?,
    item: T,
    status: PlayerStatus?,
    showPlayButton: Boolean = true,
    showShimmer: Boolean = false,
    imageUrl: String = "",
    title: String = "",
    desc: String = "",
    onPlayClicked: () -> Unit = {},
    onClicked: (T) -> Unit = {},
) {

    // True only when the ids match and paused and stopped are both explicitly false. A null status
    // makes `status?.paused == false` compare null with false, which is false, so the row then
    // shows the play icon. A status with paused = true also gives false, even for the matching
    // playlist.
    val isPlaying = item.id == status?.item?.playlist?.id && status?.paused == false && status?.stopped == false

    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable {
                onClicked(item)
            }
    ) {

        // The button reference is created even when showPlayButton is false; it is then never
        // constrained and is not linked to by the text column.
        val (image, text, button) = createRefs()

        // The modifier, with its size and constraints, goes through withShimmer first, and the
        // result becomes the Card's modifier, so the shimmer flag applies to the whole image slot.
        val itemImage = withShimmer(
            modifier = Modifier
                .size(60.dp)
                .background(color = Color.Transparent)
                .constrainAs(image) {
                    // Linking both top and bottom to the parent centres the image vertically in
                    // the row.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }, showShimmer
        )

        Card(
            modifier = itemImage,
            shape = RoundedCornerShape(Dimens.S),
            backgroundColor = Colors.colorPrimaryLight
        ) {
            // Coil's rememberAsyncImagePainter loads imageUrl outside the composition, and the
            // Card's colorPrimaryLight background is drawn behind the image.
            Image(
                painter = rememberAsyncImagePainter(imageUrl),
                contentDescription = "",
                modifier = Modifier.size(60.dp)
            )
        }

        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.M)
                .constrainAs(text) {
                    start.linkTo(image.end)
                    top.linkTo(image.top)
                    // fillToConstraints makes the text column take only the width left between the
                    // image and the button (or the row's end, where no button is placed), so with
                    // maxLines = 1 a long title is clipped instead of pushing the button out.
                    width = Dimension.fillToConstraints
                    bottom.linkTo(image.bottom)
                    // The end link must match the branch below: it points to button.start only
                    // when the button is composed.
                    end.linkTo(if (showPlayButton) button.start else parent.end)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the title goes through withShimmer, so the description line keeps its normal
            // look while loading.
            Text(
                modifier = withShimmer(Modifier, showShimmer),
                text = title,
                color = Colors.colorOnPrimary,
                fontSize = TextSizes.M,
                overflow = TextOverflow.Clip,
                maxLines = 1,
            )


            Text(
                text = desc,
                color = Colors.colorHint,
                fontSize = TextSizes.S,
                maxLines = 1,
            )

        }


        // When false, nothing on the right is composed, and the text column stretches to the
        // parent's end.
        if (showPlayButton) {

            // The Box holds the button and the loading overlay in the same 40 dp space, both
            // starting at its top-left corner.
            Box(modifier = Modifier
                .size(40.dp)
                .constrainAs(button) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }, contentAlignment = Alignment.TopStart) {

                OutlinedButton(
                    onClick = onPlayClicked,
                    modifier = Modifier.size(40.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp)
                ) {

                    // Shows the stop icon while this row's playlist is playing, as worked out
                    // above, and the play icon otherwise.
                    Image(
                        painter = painterResource(id = if (isPlaying) R.drawable.ic_stop_filled else R.drawable.ic_play_background),
                        contentDescription = "",
                        modifier = Modifier.size(40.dp)
                    )

                }

                // Visibility tracks whether the playlist being loaded has this item's id. It fades
                // in when loading starts for this row and fades out when it ends.
                AnimatedVisibility(
                    visible = loadingPlaylist?.id == item.id,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {

                }

            }

        }


    }

}
