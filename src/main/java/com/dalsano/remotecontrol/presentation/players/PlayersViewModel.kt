/*
 * Backs the player list screen: it exposes a paged player list, restores a saved selection when
 * created, and handles choosing a player or signing out. Choosing a player asks the repository
 * first, and only on a non-null result stores the id and name, posts settings and status, and
 * emits a route to the pager screen; a null result emits an error message instead. Signing out
 * clears the stored credentials and selection, disconnects, and routes to the auth screen. The
 * selection is also kept in static fields on Repository, so other users of that class see it.
 */
package com.dalsano.remotecontrol.presentation.players

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.domain.local.SharedPreferenceSource
import com.dalsano.remotecontrol.domain.sockets.Repository
import com.dalsano.remotecontrol.domain.sockets.models.Player
import com.dalsano.remotecontrol.presentation.base.BaseViewModel
import com.dalsano.remotecontrol.presentation.base.RouteInfo
import com.dalsano.remotecontrol.presentation.main.ActivityViewModel
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import com.dalsano.remotecontrol.utils.UiText
import com.dalsano.remotecontrol.utils.singleLiveEvent
import com.dalsano.remotecontrol.utils.then
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlin.text.toIntOrNull

@HiltViewModel
class PlayersViewModel @Inject constructor(
    @ApplicationContext context: Context,
    internal val repository: Repository,
    private val preferenceSource: SharedPreferenceSource,
) : BaseViewModel() {

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so collectors share them until the
     * ViewModel is cleared.
     */
    val players: Flow<PagingData<Player>> =
        repository.getPlayersCached(context).cachedIn(viewModelScope)

    /**
     * Starts as true, so online players are shown before any toggle.
     */
    private val _showOnlinePlayers = MutableLiveData(true)
    val showOnlinePlayers: LiveData<Boolean> get() = _showOnlinePlayers

    init {
        // Restore the previously selected player, if one was saved
        val savedPlayerID = preferenceSource.playerID.loadValue().toIntOrNull()
        val savedPlayerName = preferenceSource.playerName.loadValue()

        if (savedPlayerID != null && savedPlayerName.isNotEmpty()) {
            Repository.selectedPlayerID = savedPlayerID
            Repository.selectedPlayerName = savedPlayerName
        }
    }

    fun selectPlayer(player: Player) {
        withLoading {
            // The event is logged before the outcome is known, so failed selections are logged
            // too.
            AmplitudeEvent.PlayerClicked(player.id, player.name).logEvent()
            val success = repository.selectPlayer(player.id, player.name)
            if (success != null) {
                // Preferences keep only a player whose selection succeeded. The name falls back
                // to the id string, so the restore check in init still finds a non-empty name.
                preferenceSource.playerID.setValue(player.id.toString())
                preferenceSource.playerName.setValue(player.name ?: player.id.toString())
                // Navigation waits for the player's settings and status.
                ActivityViewModel.postSettingsAndStatus(repository)
                _nextRoute.value = RouteInfo(
                    route = AppScreen.PagerScreen.route,
                    popupTo = AppScreen.PlayerListScreen.route,
                    inclusive = true,
                ).singleLiveEvent()
            } else
                _uiMessage.value = UiText(R.string.error_select_player).singleLiveEvent()
        }
    }

    fun onExitClicked() {
        withLoading {
            // Mail and password are cleared along with the selection, so the next start has no
            // saved login or player.
            preferenceSource.mail.setValue("")
            preferenceSource.password.setValue("")
            preferenceSource.playerName.setValue("")
            preferenceSource.playerID.setValue("")
            repository.disconnectFromPlayer()
            _nextRoute.value = RouteInfo(
                route = AppScreen.AuthScreen.route,
                popupTo = AppScreen.PlayerListScreen.route,
                inclusive = true,
            ).singleLiveEvent()
        }
    }

    fun onMultiToggle(it: Int) {
        // Any null from then falls back to false, so the value is never null.
        _showOnlinePlayers.value = it.equals(0).then(true) ?: false
    }
}
