/*
 * Lists paged special events as expandable cards, followed by shimmer placeholder rows while
 * paging reports loading. Each card reads the current loading playlist and player status from
 * Compose state. Tapping the play button logs an event and asks ProfileViewModel to play that
 * item. Tapping the card hides the bottom sheet in the given coroutine scope and opens the track
 * list screen for that event. Paging data, state holders, view model, scope, navigation controller
 * and sheet state all come in through the constructor, so invoke only renders and wires callbacks.
 */
package com.dalsano.remotecontrol.presentation.song

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.domain.sockets.models.api.SpecialEvent
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.presentation.profile.ProfileViewModel
import com.dalsano.remotecontrol.presentation.profile.components.ExpandableCardItem
import com.dalsano.remotecontrol.presentation.profile.uitls.ExpandableCardData
import com.dalsano.remotecontrol.presentation.profile.uitls.toDisplayItem
import com.dalsano.remotecontrol.presentation.track_list.components.ShimmerTrackItemElement
import com.dalsano.remotecontrol.utils.isLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SongLayoutColumnContent(
    private val specialPaging: LazyPagingItems<SpecialEvent>,
    private val loadingPlaylist: MutableState<ExpandableCardData?>,
    private val status: State<PlayerStatus>,
    private val profileViewModel: ProfileViewModel,
    private val scope: CoroutineScope,
    private val navHostController: NavHostController,
    private val modalBottomSheetState: ModalBottomSheetState,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .systemBarsPadding()
        ) {
            // Reading LazyPagingItems by index is what lets paging fetch further pages as the user
            // scrolls, and the result can be null while a placeholder is pending.
            items(specialPaging.itemCount) { val item = specialPaging[it]
                val displayItem = item?.toDisplayItem()
                // A null item gives no card, so its slot is emitted but stays empty instead of
                // showing stale or fake content.
                if (displayItem != null) {
                    // These cards always show the play button and never the shimmer, and the play
                    // callback logs a PlayEvent tagged "song" with the item's id before handing
                    // the item to the view model.
                    ExpandableCardItem(
                        loadingPlaylist = loadingPlaylist.value,
                        item = displayItem,
                        status = status.value,
                        showPlayButton = true,
                        showShimmer = false,
                        imageUrl = displayItem.imageUrl,
                        title = displayItem.title,
                        desc = displayItem.description,
                        onPlayClicked = {
                            AmplitudeEvent.PlayEvent("song", displayItem.id)
                                .logEvent()
                            profileViewModel.tryPlay(displayItem)
                        },
                        onClicked = {
                            scope.launch {
                                // hide() suspends while the sheet animates, so it runs in the
                                // launched coroutine and the navigation below goes ahead without
                                // waiting for the sheet to close.
                                modalBottomSheetState.hide()
                            }
                            AmplitudeEvent.EventClicked("song", it.id).logEvent()
                            navHostController.navigate(
                                AppScreen.TrackListScreen(
                                    it.id,
                                    true,
                                    it.title,
                                    it.count,
                                ).withArgs()
                            )
                        }
                    )
                }
            }

            // When isLoading() is true for the paging load state, three shimmer rows are appended
            // after the real items, for example while a further page is being fetched.
            if (specialPaging.loadState.isLoading()) {
                items(count = 3) {
                    ShimmerTrackItemElement()
                }
            }
        }
    }
}
