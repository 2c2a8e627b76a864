/*
 * Renders a profile card that lists paged music playlists, turning each one into a display item
 * and sending taps to playback, to a track list or to a web page for ordering playlists.
 * ExpandableCard gets the paging items and calls the trailing lambda for each playlist. The
 * currently loading item and the player status are passed through unchanged to every row. Each tap
 * is logged as an analytics event before navigation.
 */
package com.dalsano.remotecontrol.presentation.profile.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.domain.sockets.models.api.MusicPlaylist
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.presentation.profile.ProfileViewModel
import com.dalsano.remotecontrol.presentation.profile.uitls.ExpandableCardData
import com.dalsano.remotecontrol.presentation.profile.uitls.toDisplayItem
import com.dalsano.remotecontrol.utils.components.ExpandableCard

@Composable
fun PlaylistsCard(
    playlistPaging: LazyPagingItems<MusicPlaylist>,
    loadingPlaylist: ExpandableCardData?,
    status: PlayerStatus?,
    navHostController: NavHostController,
    viewModel: ProfileViewModel
) {

    // Resolved during composition because stringResource is composable and cannot be called inside
    // the click lambda below.
    val playlistUrl = stringResource(id = R.string.playlist_order)

    // The header button logs OrderPlaylist, then opens the web view screen with the resolved
    // string as its "url" argument.
    ExpandableCard(header = "Плейлисты",
        items = playlistPaging,
        emptyText = "Нет назначенных плейлистов",
        onButtonClicked = {
            AmplitudeEvent.OrderPlaylist.logEvent()
            navHostController.navigate(
                AppScreen.WebViewScreen.withArgs("url" to playlistUrl)
            )
        }) {

        // The description and the cover URL are built from the playlist here, once for each
        // composed row.
        val playlistItem = it.toDisplayItem()

        // A play tap passes the display item to the view model. A row tap logs the id, then opens
        // the track list with its name and track count.
        ExpandableCardItem(
            loadingPlaylist,
            playlistItem,
            status,
            true,
            false,
            playlistItem.imageUrl,
            playlistItem.title,
            playlistItem.description,
            onPlayClicked = {
                viewModel.tryPlay(playlistItem)
            },
            onClicked = {
                AmplitudeEvent.PlaylistClicked(it.id).logEvent()
                navHostController.navigate(
                    AppScreen.TrackListScreen(
                        it.id,
                        false,
                        playlistName = it.title,
                        tracksCount = it.count
                    ).withArgs()
                )
            })
    }

}
