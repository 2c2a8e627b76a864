/*
 * Decides the first screen from the saved login when the splash view model is created. Without a
 * saved mail and password it routes straight to AuthScreen. Otherwise, on the IO dispatcher, it
 * drops any player connection, signs in again and, if a player ID is saved, selects that player.
 * The result is PagerScreen, PlayerListScreen or AuthScreen, and each route removes the splash
 * from the back stack.
 */
package com.dalsano.remotecontrol.presentation.splash

import androidx.lifecycle.viewModelScope

import com.dalsano.remotecontrol.domain.local.SharedPreferenceSource
import com.dalsano.remotecontrol.domain.sockets.Repository
import com.dalsano.remotecontrol.domain.sockets.models.ServicePlayerStatus
import com.dalsano.remotecontrol.presentation.base.BaseViewModel
import com.dalsano.remotecontrol.presentation.base.LoadingInfo
import com.dalsano.remotecontrol.presentation.base.RouteInfo
import com.dalsano.remotecontrol.presentation.main.ActivityViewModel
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.utils.singleLiveEvent
import com.dalsano.remotecontrol.utils.then

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(
    private val repository: Repository,
    private val preferenceSource: SharedPreferenceSource,
) : BaseViewModel() {

    init {
        // The loading state is set before authorize, so it is already in place when any route is
        // posted.
        _loadingIndicator.value = LoadingInfo(isLoading = true, showPlayIcon = true)
        authorize()
    }

    private fun authorize() {
        val eMail = preferenceSource.mail.loadValue()
        val password = preferenceSource.password.loadValue()
        // A saved ID that is not a number becomes null: "12" gives 12, but "" or "abc" give null,
        // which later leads to the player list.
        val playerID = preferenceSource.playerID.loadValue().toIntOrNull()
        val playerName = preferenceSource.playerName.loadValue()

        // Both values must be non-empty; if either is empty, no network work is done.
        if (eMail.isNotEmpty() && password.isNotEmpty()) {
            viewModelScope.launch(context = Dispatchers.IO) {
                repository.disconnectFromPlayer()
                val auth = repository.auth(mail = eMail, password = password)

                if (auth) {
                    // Reconnect to the saved player, if any; otherwise show the player list
                    val status: ServicePlayerStatus? = playerID?.let {
                        repository.selectPlayer(id = it, name = playerName)
                    }
                    // As after choosing from the player list, the player's settings and status are
                    // posted before the pager opens.
                    if (status != null) ActivityViewModel.postSettingsAndStatus(repository)
                    // A selected player (status not null) gives PagerScreen; no saved ID or a
                    // failed selection falls back to PlayerListScreen.
                    val screen = (status != null).then(AppScreen.PagerScreen) ?: AppScreen.PlayerListScreen
                    _nextRoute.value = createRoute(screen).singleLiveEvent()
                } else {
                    // Saved credentials that fail to sign in send the user back to the login
                    // screen.
                    _nextRoute.value = createRoute(AppScreen.AuthScreen).singleLiveEvent()
                }
            }
        } else {
            _nextRoute.value = createRoute(AppScreen.AuthScreen).singleLiveEvent()
        }
    }

    /**
     * popupTo on the splash route with inclusive set to true removes the splash from the back
     * stack, so Back cannot return to it.
     */
    private fun createRoute(route: AppScreen) = RouteInfo(
        route = route.route,
        popupTo = AppScreen.SplashScreen.route,
        inclusive = true,
    )
}
