/*
 * Shows the profile's paged special events as an expandable card, with a title, description and
 * image on each row. A row has two actions. Play logs an event and hands the mapped item to the
 * view model. A click logs a different event and navigates to the track list screen. Unlike the
 * clips card, no button callback is passed to the card.
 */
package com.dalsano.remotecontrol.presentation.profile.components

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems

import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.domain.sockets.models.api.SpecialEvent
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.presentation.profile.ProfileViewModel
import com.dalsano.remotecontrol.presentation.profile.uitls.ExpandableCardData
import com.dalsano.remotecontrol.presentation.profile.uitls.toDisplayItem
import com.dalsano.remotecontrol.utils.components.ExpandableCard

@Composable
fun EventsCard(
    specialPaging: LazyPagingItems<SpecialEvent>,
    data: ExpandableCardData?,
    status: PlayerStatus?,
    navHostController: NavHostController,
    viewModel: ProfileViewModel
) {
    ExpandableCard(
        header = "События",
        items = specialPaging,
        emptyText = "Нет назначенных событий\n",
    ) { event ->
        val displayModel = event.toDisplayItem()
        // The click handler builds its route from the value the row passes back (its id, title and
        // count), not from the captured event. The second argument to TrackListScreen is always
        // true here.
        ExpandableCardItem(
            loadingPlaylist = data,
            item = displayModel,
            status = status,
            true,
            false,
            title = displayModel.title,
            desc = displayModel.description,
            imageUrl = displayModel.imageUrl,
            onPlayClicked = {
                AmplitudeEvent.PlayEvent("profile", event.id).logEvent()
                viewModel.tryPlay(displayModel)
            },
            onClicked = {
                AmplitudeEvent.EventClicked("profile", it.id).logEvent()
                navHostController.navigate(
                    AppScreen.TrackListScreen(it.id, true, it.title, it.count).withArgs()
                )
            }
        )
    }
}
