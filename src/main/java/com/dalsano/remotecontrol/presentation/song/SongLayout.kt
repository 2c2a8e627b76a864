/*
 * Renders the now-playing remote-control screen and its pop-up playlist sheet. SongLayout takes
 * the player status and settings pushed through ActivityViewModel and passes them to its own view
 * models. It then reads their observable state back to draw the cover, the track text, a progress
 * bar and the playback buttons. Almost every visible value is gated on whether the track is
 * playing, so a paused or stopped player shows blanks, placeholders and the fallback background.
 * Progressbar and CubicIconButton are small building blocks used by the screen.
 */
package com.dalsano.remotecontrol.presentation.song

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.domain.sockets.models.api.Settings
import com.dalsano.remotecontrol.presentation.base.BaseViewModelIntent
import com.dalsano.remotecontrol.presentation.main.ActivityViewModel
import com.dalsano.remotecontrol.presentation.profile.ProfileViewModel
import com.dalsano.remotecontrol.presentation.settings.SettingsViewModel
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.theme.TextSizes
import com.dalsano.remotecontrol.utils.BlurBuilder
import com.dalsano.remotecontrol.utils.ObserveWhileShown
import com.dalsano.remotecontrol.utils.components.CubicBottomSheet
import com.dalsano.remotecontrol.utils.components.CubicLoading
import com.dalsano.remotecontrol.utils.duration
import com.google.accompanist.pager.PagerState

/**
 * Draws the full song screen. settingsViewModel is resolved from the supplied viewModelStoreOwner
 * rather than the default owner, so it is shared with any other screen that uses that owner.
 * profileViewModel and viewModel come from the default Hilt owner. The default
 * profileViewModelIntent wraps the same profileViewModel that feeds the playlist sheet.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Composable
fun SongLayout(
    navHostController: NavHostController,
    pagerState: PagerState,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewModel: SongViewModel = hiltViewModel(),
    profileViewModel: ProfileViewModel = hiltViewModel(),
    settingsViewModel: SettingsViewModel = hiltViewModel(viewModelStoreOwner = viewModelStoreOwner),
    profileViewModelIntent: BaseViewModelIntent = BaseViewModelIntent(
        navHostController,
        profileViewModel
    )
) {
    // Each settings value emitted by ActivityViewModel.actualSettings is handed to
    // settingsViewModel through ObserveWhileShown, so cachedSettings below reflects it.
    ActivityViewModel.actualSettings.ObserveWhileShown { settingsViewModel.onSettingsUpdated(it) }

    val specialPaging = profileViewModel.specialPaging.collectAsLazyPagingItems()
    val isLoadingPlaylist = profileViewModel.loadingPlaylist

    // Status updates travel the same way into SongViewModel, and the screen then reads them back
    // from viewModel.status rather than from the activity directly.
    ActivityViewModel.actualStatus.ObserveWhileShown { viewModel.onStatusUpdated(it) }

    // Until the LiveData holds a value, a default PlayerStatus is used, so the fields read below
    // are taken from that default on first composition.
    val status by viewModel.status.observeAsState(PlayerStatus())
    val bitmap by viewModel.bitmap.observeAsState()
    val context = LocalContext.current
    // When no cover bitmap has arrived, this is null and the fallback background is used instead.
    val blurredImg: Bitmap? =
        bitmap?.let { BlurBuilder.blur(context, it) }

    val fallbackBitmap = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        R.drawable.background_blur
    )

    val scope = rememberCoroutineScope()

    val currentProgress by viewModel.currentProgress
    val isFav = status.item.favorite
    val isBanned = status.item.banned
    // The track counts as playing only when it is neither paused nor stopped. This flag decides
    // nearly every text, icon and image choice below.
    val isPlaying = status.let { !it.paused && !it.stopped }
    val isLoading by viewModel.isLoading.observeAsState(false)
    val duration = status.item.duration
    val settings by settingsViewModel.cachedSettings.observeAsState(Settings())
    val isEditingSound by settingsViewModel.isEditingSound.observeAsState(false)

    val title = status.item.title
    val artist = status.item.artist
    val playlistName = status.item.playlist?.name

    // The blurred cover is only shown while a track is playing
    val imgToDisplay = if (isPlaying) {
        (blurredImg ?: fallbackBitmap).asImageBitmap()
    } else {
        fallbackBitmap.asImageBitmap()
    }

    Image(
        bitmap = imgToDisplay,
        contentDescription = "",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )

    // The sheet starts hidden and is opened only by the broadcast button through
    // ExpandSheetAction.
    val modalState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    ModalBottomSheetLayout(
        sheetShape = RoundedCornerShape(
            topStart = Dimens.S,
            topEnd = Dimens.S
        ),
        sheetContent = {
            CubicBottomSheet(state = modalState) {
                // SongLayoutColumnContent returns content that is immediately invoked with the
                // sheet's scope. The status is wrapped in rememberUpdatedState so the sheet reads
                // the latest value.
                SongLayoutColumnContent(
                    specialPaging = specialPaging,
                    loadingPlaylist = isLoadingPlaylist,
                    status = rememberUpdatedState(status),
                    profileViewModel,
                    scope,
                    navHostController,
                    modalState
                )(this)
            }
        },
        sheetState = modalState,
        sheetBackgroundColor = Colors.colorPrimary
    ) {
        // Tapping any empty part of the screen ends sound editing. The null indication suppresses
        // the ripple such a full-screen tap would otherwise draw.
        Column(
            Modifier
                .fillMaxSize()
                .padding(Dimens.L)
                .clickable(indication = null,
                    interactionSource = remember { MutableInteractionSource() }) {
                    SettingsEditStoppedAction(settingsViewModel).invoke()
                },
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            Card(
                modifier = Modifier
                    .size(150.dp)
                    .background(
                        Colors.colorPrimary,
                        shape = RoundedCornerShape(Dimens.S)
                    ),
                shape = RoundedCornerShape(Dimens.S),
                backgroundColor = Colors.colorPrimary
            ) {
                // The bitmap is passed as updated state together with the playing flag, and the
                // returned content is invoked at once.
                SongArtwork(
                    rememberUpdatedState(bitmap), isPlaying
                )()
            }
            Spacer(modifier = Modifier.height(Dimens.XXXL))
            Spacer(modifier = Modifier.height(Dimens.XXXL))
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The playlist line is left blank when nothing is playing or the current item has
                // no playlist, so it never shows the word "null".
                Text(
                    text = if (!isPlaying || playlistName == null) "" else "$playlistName",
                    modifier = Modifier.weight(0.9f),
                    color = Colors.colorOnPrimary,
                    fontSize = TextSizes.M,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The small spinner takes a tenth of the row and is drawn at half scale. It fades
                // in and out with the view model's loading flag.
                AnimatedVisibility(
                    modifier = Modifier
                        .size(Dimens.M)
                        .weight(0.1f)
                        .scale(.5f),
                    visible = isLoading,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    CubicLoading()
                }
            }
            Spacer(modifier = Modifier.height(Dimens.M))
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The artist and title show only while playing, on one line and ellipsized,
                // leaving a tenth of the row for the favourite toggle.
                Text(
                    text = if (isPlaying) "$artist - $title" else "",
                    Modifier.weight(0.9f),
                    color = Colors.colorOnPrimary,
                    fontSize = TextSizes.XL,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Box(
                    modifier = Modifier
                        .weight(.1f)
                ) {
                    // Crossfade animates between the favourite and non-favourite renderings
                    // whenever status.item.favorite flips.
                    Crossfade(targetState = isFav) { isFav ->
                        FavoriteToggleContent(FavoriteClickedAction(viewModel), isPlaying)(isFav)
                    }
                }
            }
            Spacer(modifier = Modifier.height(Dimens.L))
            // Fraction of the track already played
            val progress = if (isPlaying && currentProgress != null) {
                // The elapsed value is divided by the duration. For example, 90 and 180 give 0.5.
                // With a null duration the divisor is 1.0, so the raw elapsed value is passed on
                // and Progressbar clamps it.
                currentProgress!!.toInt() / (duration?.toInt()?.toFloat() ?: 1.0f)
            } else {
                0f
            }
            Progressbar(progress)
            Spacer(modifier = Modifier.height(Dimens.S))
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = if (isPlaying) {
                        // Shows "--:--" both when not playing and when no progress value exists
                        // yet.
                        currentProgress?.format("mm:ss") ?: "--:--"
                    } else "--:--",
                    color = Colors.colorOnPrimary,
                    fontSize = TextSizes.M
                )
                Text(
                    text = if (isPlaying) {
                        duration?.format("mm:ss") ?: "--:--"
                    } else "--:--",
                    color = Colors.colorOnPrimary,
                    fontSize = TextSizes.M
                )
            }

            Spacer(modifier = Modifier.height(Dimens.L))

            // The Box stacks the volume row on top of the control row, so while sound is being
            // edited the volume controls cover the buttons from the top start corner.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The ban icon is greyed with the hint colour when not playing. Otherwise it
                    // is red-negative if the item is banned, and the normal foreground colour if
                    // not.
                    CubicIconButton(
                        R.drawable.ic_block,
                        Modifier.size(Dimens.L),
                        tint = if (!isPlaying) Colors.colorHint
                        else if (isBanned) Colors.colorNegative else Colors.colorOnPrimary,
                        BanIconClickedAction(viewModel)
                    )
                    // The same button shows a stop icon while playing and a play icon otherwise.
                    // PlayButtonClickedAction receives the view model either way.
                    CubicIconButton(
                        if (isPlaying) R.drawable.ic_stop_ic_player_no_bg else R.drawable.play_ic_player,
                        Modifier.size(Dimens.L),
                        onClick = PlayButtonClickedAction(viewModel)
                    )
                    // The larger centre button opens the playlist sheet. It receives the
                    // remembered coroutine scope together with the sheet state.
                    CubicIconButton(
                        R.drawable.ic_broadcast_filled,
                        Modifier.size(82.dp),
                        onClick = ExpandSheetAction(scope, modalState)
                    )
                    CubicIconButton(
                        R.drawable.ic_next,
                        Modifier.size(Dimens.L),
                        onClick = NextTrackClickedAction(viewModel)
                    )
                    CubicIconButton(
                        R.drawable.ic_volume,
                        Modifier.size(Dimens.L),
                        onClick = VolumeChangedAction(settingsViewModel)
                    )
                }
                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The volume row appears only while settingsViewModel reports sound editing.
                    // It receives the cached settings as updated state.
                    AnimatedVisibility(
                        visible = isEditingSound,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        VolumeRowContent(settingsViewModel, rememberUpdatedState(settings))
                    }
                }
            }
            Spacer(modifier = Modifier.height(64.dp))
        }
    }

    // Runs after the layout on every composition of this screen, using the intent built from
    // profileViewModel.
    profileViewModelIntent.handleUiMessage()
}

/**
 * Draws a full-width bar with rounded corners. The target is clamped to 0..1 and animated with the
 * standard progress spec, so jumps between status updates slide rather than snap.
 */
@Composable
fun Progressbar(progress: Float) = Box(
    Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(Dimens.S))
) {
    LinearProgressIndicator(
        progress = animateFloatAsState(
            targetValue = progress.coerceIn(0f, 1f),
            animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
        ).value,
        modifier = Modifier.fillMaxWidth(),
        color = Colors.colorOnPrimary
    )
}

/**
 * Wraps a drawable resource in an IconButton. The same modifier is applied to both the button and
 * the icon, so a size given by the caller sizes both. The default Color.Unspecified tint leaves
 * the drawable's own colours untouched.
 */
@Composable
fun CubicIconButton(
    id: Int,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
    onClick: () -> Unit = {},
) {
    IconButton(onClick = onClick, modifier) {
        Icon(
            painter = painterResource(id = id),
            contentDescription = "",
            modifier = modifier,
            tint = tint
        )
    }
}
