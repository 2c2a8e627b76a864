/*
 * Mirrors player status and settings from the repository into LiveData kept in the companion
 * object, so every instance and the static loader write to the same holders. onCreate starts one
 * long-running collector per flow in viewModelScope, then assigns the socket client's
 * player-selection and connection callbacks. Those callbacks re-select the player stored on
 * Repository and drive the connected flag, which goes false on failure and back to true only after
 * the re-selection on recovery. Calling onCreate again launches further collectors alongside the
 * existing ones.
 */
package com.dalsano.remotecontrol.presentation.main

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalsano.remotecontrol.domain.local.SharedPreferenceSource
import com.dalsano.remotecontrol.domain.sockets.Repository
import com.dalsano.remotecontrol.domain.sockets.client.ConnectionHandler
import com.dalsano.remotecontrol.domain.sockets.client.IPlayerSelection
import com.dalsano.remotecontrol.domain.sockets.client.WebSocketClient
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.domain.sockets.models.api.Settings
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ActivityViewModel @Inject constructor(
    val webSocketClient: WebSocketClient,
    val repository: Repository,
    val sharedPreferenceSource: SharedPreferenceSource
) : ViewModel() {

    companion object {
        const val TAG = "ActivityViewModel"

        /**
         * Held at class level, so posted values outlive any single ViewModel and are seen by every
         * observer of these fields.
         */
        val actualStatus: MutableLiveData<PlayerStatus> = MutableLiveData<PlayerStatus>()
        val actualSettings: MutableLiveData<Settings> = MutableLiveData<Settings>()
        /**
         * Starts as true, so observers see a connected state until onConnectionFailure posts
         * false.
         */
        val connected: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)

        /**
         * Settings and status load concurrently, and the caller waits for both. A null result
         * leaves the previously posted value unchanged.
         */
        suspend fun postSettingsAndStatus(repository: Repository) = coroutineScope {
            listOf(async {
                val settings = repository.getSetting()
                if (settings != null) actualSettings.postValue(settings)
            }, async {
                val status = repository.getStatus()
                if (status != null) actualStatus.postValue(status)
            }).awaitAll()
        }
    }

    /**
     * collect suspends for as long as the flow keeps emitting, so this does not return while the
     * flow is open and must run in its own coroutine.
     */
    private suspend fun startStatusChecking() {
        repository.getActualStatusFlow().collect { status ->
            actualStatus.postValue(status)
        }
    }

    private suspend fun startSettingsChecking() {
        repository.getSettingsFlow().collect { settings ->
            actualSettings.postValue(settings)
        }
    }

    fun saveFirstLaunched() {
        sharedPreferenceSource.isFirstLaunch.setValue(false)
    }

    fun onCreate() {
        Log.d(TAG, "init")
        viewModelScope.launch {
            startStatusChecking()
        }

        // A separate launch is needed: in the same coroutine as the status collector, settings
        // would only be collected after the status flow ended.
        viewModelScope.launch {
            startSettingsChecking()
        }

        webSocketClient.onPlayerSelectRequest = (object : IPlayerSelection {
            override fun onPlayerSelectRequest() {
                // Runs off the socket's thread, which must go on to read the reply. Nothing happens
                // when no player has been selected.
                viewModelScope.launch {
                    Repository.selectedPlayerID?.let {
                        repository.selectPlayer(it, Repository.selectedPlayerName)
                    }
                }
            }
        })

        webSocketClient.connectionHandler = (object : ConnectionHandler {
            // Only marks the link as down; re-selecting the player waits for onConnectionRecovery.
            override fun onConnectionFailure() {
                connected.postValue(false)
            }

            override fun onConnectionRecovery() {
                // Re-select the previously chosen player before reporting the connection as
                // restored, off the socket's thread, which must go on to read the reply.
                viewModelScope.launch {
                    Repository.selectedPlayerID?.let {
                        repository.selectPlayer(it, Repository.selectedPlayerName)
                    }
                    connected.postValue(true)
                }
            }
        })
    }
}
