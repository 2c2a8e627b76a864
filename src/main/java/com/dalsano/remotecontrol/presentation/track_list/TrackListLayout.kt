/*
 * Shows a playlist's tracks as a paged list under a collapsible toolbar, with a modal bottom sheet
 * for liking or banning one track. TrackListViewModel supplies the paged tracks, the clicked track
 * with its position, the title data and a loading flag. ProfileViewModel starts playback and
 * tracks playlist loading, while the activity-wide player status is passed to every row. A row's
 * more action hands the track and its index to the view model and then opens the sheet, whose
 * callbacks read that stored position back to flip the cached item in place.
 */
package com.dalsano.remotecontrol.presentation.track_list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.presentation.base.BaseViewModelIntent
import com.dalsano.remotecontrol.presentation.main.ActivityViewModel
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.presentation.profile.ProfileViewModel
import com.dalsano.remotecontrol.presentation.profile.uitls.ProfileUtil
import com.dalsano.remotecontrol.presentation.track_list.components.BottomSheet
import com.dalsano.remotecontrol.presentation.track_list.components.CollapsibleToolBar
import com.dalsano.remotecontrol.presentation.track_list.components.TrackItemElement
import com.dalsano.remotecontrol.presentation.track_list.components.AppBarExpendedHeight
import com.dalsano.remotecontrol.presentation.track_list.components.ShimmerTrackItemElement
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.utils.Debounce
import com.dalsano.remotecontrol.utils.ObserveWhileShown
import com.dalsano.remotecontrol.utils.components.LoadingDialog
import com.dalsano.remotecontrol.utils.isLoading
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun TrackListLayout(
    bundle: AppScreen.TrackListScreen,
    navHostController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    pagerState: PagerState,
    viewModel: TrackListViewModel = hiltViewModel(),
    profileViewModel: ProfileViewModel = hiltViewModel(),
    intent: BaseViewModelIntent = BaseViewModelIntent(navHostController, profileViewModel)
) {
    // Runs on every recomposition, so the view model receives the same screen arguments each time
    // and has to cope with repeated calls.
    viewModel.init(bundle.id, bundle.isSpecial, bundle.playlistName, bundle.tracksCount)
    val scrollScope = rememberCoroutineScope()
    val clickedTrackInfo = viewModel.clickedTrackInfo
    val listState = rememberLazyListState(0, 0)
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val sheetScope = rememberCoroutineScope()
    val playlistItems = viewModel.cachedTrackList.collectAsLazyPagingItems()
    val playerStatus = ActivityViewModel.actualStatus.observeAsState()
    val loadingPlaylist = profileViewModel.loadingPlaylist
    val isLoading = viewModel.isLoading
    // Remembered so one Debounce instance, with its 5000L window, survives recomposition and can
    // actually collapse repeated scroll events.
    val debounce = remember { Debounce(5000L) }
    viewModel.updatedTrack.ObserveWhileShown {
        if (it != null) {
            // peek reads an already loaded item without asking the pager to load more pages.
            playlistItems.peek(it.position)
            viewModel.onTrackUpdated()
        }
    }
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheet(
                sheetState,
                clickedTrackInfo.value?.track ?: PlayerStatus.TrackItemModel(),
                {
                    viewModel.onLikeClicked(clickedTrackInfo.value)
                    // Relies on a clicked track being set before the sheet is shown, because a
                    // null value makes the !! throw. If the position is not loaded, peek returns
                    // null and nothing is flipped.
                    playlistItems.peek(clickedTrackInfo.value?.position!!)?.apply {
                        // Toggling the cached item changes the visible row at once, without
                        // reloading the page.
                        favorite = !favorite
                    }
                },
                {
                    viewModel.onBanClicked(clickedTrackInfo.value)
                    playlistItems.peek(clickedTrackInfo.value?.position!!)?.apply {
                        banned = !banned
                    }
                }
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(Dimens.S, Dimens.S, 0.dp, 0.dp),
        sheetBackgroundColor = Colors.colorPrimary
    ) {

        Box(
            modifier = Modifier
                .imePadding()
                .systemBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {

            LazyColumn(
                modifier = Modifier
                    .background(Colors.colorPrimaryVariant)
                    .padding(Dimens.M)
                    .fillMaxHeight(),
                state = listState,
                contentPadding = PaddingValues(top = AppBarExpendedHeight),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(Dimens.M)
            ) {
                // Indexing playlistItems, unlike peek, lets the pager load the next page as rows
                // come into view.
                items(playlistItems.itemCount) { index -> val track = playlistItems[index]
                    // Fires only at indexes 20, 30, 40 and so on: index 10 fails index > 10, and
                    // index 0 fails it as well. It also needs the user to be scrolling, and the
                    // debounce keeps a fast fling past 20, 30 and 40 from logging three events.
                    if (index % 10 == 0 && index > 10 && listState.isScrollInProgress) {
                        scrollScope.launch {
                            debounce.launch { AmplitudeEvent.OnPlaylistScrolled(bundle.isSpecial).logEvent() }
                        }
                    }
                    if (track != null) {
                        TrackItemElement(
                            track,
                            playerStatus.value,
                            {
                                // The event uses the view model's special flag rather than the
                                // bundle's isSpecial.
                                AmplitudeEvent.OnTrackClicked(viewModel.special.value).logEvent()
                                profileViewModel.tryPlay(viewModel.getDisplayItem(), it.id)
                            }
                        ) {
                            // The index is stored together with the track so the sheet's like and
                            // ban callbacks can peek the same cached item.
                            viewModel.onMoreClicked(it, index)
                            sheetScope.launch { sheetState.show() }
                        }
                    }
                }
                if (playlistItems.loadState.isLoading()) {
                    // Two shimmer placeholders are added after the loaded rows while the paging
                    // load state reports loading.
                    items(2) { ShimmerTrackItemElement() }
                }

            }

            // Declared after the LazyColumn so it draws on top, and it receives listState so it
            // can collapse as the list scrolls.
            CollapsibleToolBar(
                scrollState = listState,
                title = viewModel.playlistName.value,
                subTitle = ProfileUtil.getCountTrackString(viewModel.playlistCount.value)
            ) {
                navHostController.popBackStack()
            }

        }

    }

    // Sits outside the sheet layout and shows while ProfileViewModel is loading a playlist or the
    // track list is loading.
    LoadingDialog(
        show = loadingPlaylist.value !== null || isLoading.value
    )

    intent.handleUiMessage()
}
