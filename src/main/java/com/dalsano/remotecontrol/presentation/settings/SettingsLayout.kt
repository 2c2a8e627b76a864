/*
 * Builds the settings page as a padded column of tappable rows for help, players and sound
 * settings, followed by an order button. Each row logs an analytics event before navigating
 * through the shared NavHostController, and uses PrefixIcon for its leading icon. The players row
 * also shows the selected player name, read from Repository while composing.
 */
package com.dalsano.remotecontrol.presentation.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.domain.sockets.Repository
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.presentation.main.pager.BottomNavigationHeight
import com.dalsano.remotecontrol.presentation.settings.components.OrderClipButton
import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.Dimens
import com.dalsano.remotecontrol.utils.components.RowSettingChevronItem
import com.google.accompanist.pager.PagerState

/**
 * Draws a 30 dp icon from a drawable resource, tinted with colorOnPrimary unless the caller passes
 * another tint.
 */
@Composable
fun PrefixIcon(iconRes: Int, tint: Color = Colors.colorOnPrimary) {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = "",
        tint = tint,
        modifier = Modifier.size(30.dp)
    )
}

@Composable
fun SettingsLayout(
    navController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner,
    pagerState: PagerState
) {
    // The Scaffold supplies the page background colour behind the column.
    Scaffold(backgroundColor = Colors.colorPrimaryVariant) { innerPadding ->

        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.S)
                .imePadding()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(Dimens.L),
            horizontalAlignment = Alignment.Start
        ) {
            // Leaves a gap the height of the bottom navigation bar above the first row. Because
            // the column uses spacedBy(Dimens.L), this spacer is also followed by an L gap.
            Spacer(Modifier.height(BottomNavigationHeight))
            // Logs the help event first, then pushes the help screen. Nothing is popped, so
            // pressing back returns here.
            RowSettingChevronItem(
                text = "Помощь",
                prefix = { PrefixIcon(R.drawable.ic_help) },
                onClick = {
                    AmplitudeEvent.OnHelpClicked.logEvent()
                    navController.navigate(AppScreen.HelpScreen.route)
                },
            )

            // The player name is read only when this composes, so it changes on screen only after
            // a recomposition.
            RowSettingChevronItem(
                text = "Плееры",
                description = Repository.selectedPlayerName.toString(),
                prefix = { PrefixIcon(R.drawable.ic_players) },
                onClick = {
                    AmplitudeEvent.OnPlayersClicked.logEvent()
                    navController.navigate(AppScreen.PlayerListScreen.route) {
                        // Drop the current screen from the back stack, falling back to the pager route
                        popUpTo(
                            navController.currentBackStackEntry?.destination?.route ?: AppScreen.PagerScreen.route
                        ) {
                            // Inclusive removes the current entry as well. If the current route is
                            // null, it falls back to removing the pager route, so back from the
                            // player list skips this screen.
                            inclusive = true
                        }
                    }
                },
            )

            // Logs the sound event, then pushes sound settings onto the existing back stack.
            RowSettingChevronItem(
                text = "Звучание",
                prefix = { PrefixIcon(R.drawable.ic_sound) },
                onClick = {
                    AmplitudeEvent.OnSoundSettingsClicked.logEvent()
                    navController.navigate(AppScreen.SoundSettingsScreen.route)
                },
            )
            // The order button receives the same controller and sits as the last item in the
            // column.
            OrderClipButton(navController)
        }
    }
}
