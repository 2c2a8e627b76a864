/*
 * Shows the profile's paged adverts as an expandable card and lets the user play any of them
 * through the view model. Each advert is mapped to a display item, and the loading data and player
 * status are passed unchanged to every row. The card's button logs an order event and opens the
 * in-app web view screen at a URL taken from string resources.
 */
package com.dalsano.remotecontrol.presentation.profile.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems

import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.domain.sockets.models.api.Advert
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.presentation.profile.ProfileViewModel
import com.dalsano.remotecontrol.presentation.profile.uitls.ExpandableCardData
import com.dalsano.remotecontrol.presentation.profile.uitls.toDisplayItem
import com.dalsano.remotecontrol.utils.components.ExpandableCard

@Composable
fun ClipsCard(
    advertPaging: LazyPagingItems<Advert>,
    data: ExpandableCardData?,
    status: PlayerStatus?,
    navHostController: NavHostController,
    viewModel: ProfileViewModel
) {
    // stringResource is composable, so it is read here in composition. The click lambda runs
    // outside composition and can only capture the already resolved value.
    val link = stringResource(R.string.clip_order)
    ExpandableCard(
        header = "Ролики",
        items = advertPaging,
        emptyText = "Нет назначенных роликов",
        onButtonClicked = {
            AmplitudeEvent.OrderClip("profile").logEvent()
            navHostController.navigate(
                AppScreen.WebViewScreen.withArgs("url" to link)
            )
        }
    ) { ad ->
        val displayModel = ad.toDisplayItem()
        // Pressing play logs an analytics event with the advert's own id, then hands the mapped
        // display item to the view model.
        ExpandableCardItem(
            loadingPlaylist = data,
            item = displayModel,
            status = status,
            false,
            false,
            title = displayModel.title,
            onPlayClicked = {
                AmplitudeEvent.PlayEvent("song", ad.id).logEvent()
                viewModel.tryPlay(displayModel)
            }
        )
    }
}
