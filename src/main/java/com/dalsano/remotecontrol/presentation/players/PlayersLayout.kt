/*
 * Builds the player-selection screen: the signed-in user's name with a log-out button, headings,
 * an online/offline toggle and a paged list of players. Data comes from PlayersViewModel: the
 * paged players flow is collected for the list, and the online flag is observed from LiveData.
 * User actions go back to the view model through method references for exit, toggle and player
 * selection. BaseViewModelIntent pairs the nav controller with the same model and has handleEvents
 * called inside the Scaffold content.
 */
package com.dalsano.remotecontrol.presentation.players

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.domain.sockets.Repository
import com.dalsano.remotecontrol.presentation.base.BaseViewModelIntent
import com.dalsano.remotecontrol.presentation.players.components.PlayersList
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.theme.TextSizes
import com.dalsano.remotecontrol.utils.UiText
import com.dalsano.remotecontrol.utils.components.CubicTextButton
import com.dalsano.remotecontrol.utils.components.MultiToggleButton
import com.google.accompanist.pager.PagerState

/**
 * The intent default is evaluated after model, so it is built from whichever model is passed in;
 * supplying a custom model without an intent keeps the two paired.
 */
@Composable
fun PlayersLayout(
    navController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    pagerState: PagerState,
    model: PlayersViewModel = hiltViewModel(),
    intent: BaseViewModelIntent = BaseViewModelIntent(
        navController = navController,
        viewModel = model
    )
) {
    // Turns the view model's paging flow into lazy items that PlayersList reads, so pages load as
    // the list scrolls.
    val players = model.players.collectAsLazyPagingItems()

    // The initial value true means the toggle and list start in the online state until the
    // LiveData emits.
    val showOnlinePlayers by model.showOnlinePlayers.observeAsState(true)

    Scaffold(backgroundColor = Colors.colorPrimaryVariant) {
        // Runs inside the Scaffold content lambda, so it is invoked whenever that content
        // composes.
        intent.handleEvents()

        // Dimens.M padding comes before the IME and system bar insets, so it stays as an outer
        // margin and the insets are added inside it.
        Column(
            modifier = Modifier
                .padding(Dimens.M)
                .imePadding()
                .systemBarsPadding()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Falls back to an empty string when no user name is set, so the row still lays
                // out with the button at the far end.
                Text(text = Repository.currentUserName ?: "", color = Colors.colorHint, fontSize = TextSizes.M)

                CubicTextButton(
                    text = UiText(R.string.log_out).asString(),
                    color = Colors.colorSecondary,
                    onClick = model::onExitClicked
                )
            }

            Spacer(modifier = Modifier.height(Dimens.M))

            Text(text = UiText(R.string.select_player).asString(), color = Colors.colorOnPrimary, fontSize = TextSizes.XL, fontWeight = FontWeight.Bold)

            Spacer(modifier = Modifier.height(Dimens.S))

            Text(text = UiText(R.string.link_player_to_control).asString(), color = Colors.colorHint, fontSize = TextSizes.M)

            Spacer(modifier = Modifier.height(Dimens.L))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Maps the flag to an index: true selects 0 (online), false selects 1 (offline),
                // so toggleStates must keep this order.
                MultiToggleButton(
                    currentSelection = if (showOnlinePlayers) 0 else 1,
                    toggleStates = listOf(
                        UiText(R.string.online).asString(),
                        UiText(R.string.offline).asString()
                    ),
                    onToggleChange = model::onMultiToggle,
                )
            }

            Spacer(modifier = Modifier.height(Dimens.L))

            // Receives the same flag that drives the toggle, so the list and the toggle always
            // reflect one state.
            PlayersList(
                players = players,
                online = showOnlinePlayers,
                onPlayerClicked = model::selectPlayer
            )
        }
    }
}
