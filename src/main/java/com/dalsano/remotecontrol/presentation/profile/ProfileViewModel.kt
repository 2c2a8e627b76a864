/*
 * Backs the profile screen: it exposes the shared player status and three paging streams
 * (playlists, adverts, special events), and it runs play or stop requests for a tapped card. A tap
 * enters tryPlay, which saves the selection in private fields. If a special event is playing,
 * tryPlay shows a confirmation dialog, and confirming calls tryPlay again with no item so the
 * saved selection is used. onPlayClicked then stops playback or starts a track, with
 * loadingPlaylist acting as a busy flag. Each request ends by fetching the status again and
 * posting it to the LiveData shared with ActivityViewModel.
 */
package com.dalsano.remotecontrol.presentation.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dalsano.remotecontrol.R
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.domain.sockets.Repository
import com.dalsano.remotecontrol.domain.sockets.models.api.Advert
import com.dalsano.remotecontrol.domain.sockets.models.api.MusicPlaylist
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.domain.sockets.models.api.SpecialEvent
import com.dalsano.remotecontrol.presentation.base.BaseViewModel
import com.dalsano.remotecontrol.presentation.main.ActivityViewModel
import com.dalsano.remotecontrol.presentation.profile.uitls.ExpandableCardData
import com.dalsano.remotecontrol.utils.DisplayType
import com.dalsano.remotecontrol.utils.SingleLiveEvent
import com.dalsano.remotecontrol.utils.singleLiveEvent
import com.dalsano.remotecontrol.utils.UiText
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ProfileViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val repository: Repository,
) : BaseViewModel() {

    /**
     * This is the same LiveData instance as ActivityViewModel.actualStatus, so values posted here
     * are also seen by every other observer of that field.
     */
    val statusFlow: MutableLiveData<PlayerStatus> = ActivityViewModel.actualStatus

    /**
     * cachedIn keeps loaded pages in viewModelScope, so collecting again after recomposition
     * reuses them instead of starting from page one.
     */
    val playlistPaging: Flow<PagingData<MusicPlaylist>> = repository.getPlaylistsPaging(context).cachedIn(viewModelScope)
    val advertPaging: Flow<PagingData<Advert>> = repository.getAdvertsPaging(context).cachedIn(viewModelScope)
    val specialPaging: Flow<PagingData<SpecialEvent>> = repository.getSpecialsPaging(context).cachedIn(viewModelScope)

    /**
     * This is non-null while a play or stop request is running, and onPlayClicked ignores new
     * clicks until it returns to null.
     */
    val loadingPlaylist: MutableState<ExpandableCardData?> = mutableStateOf(null)

    /**
     * These fields hold the pending selection between the first tap and the dialog's confirm, and
     * onCancelClicked clears them.
     */
    private var clickedItem: ExpandableCardData? = null
    private var clickedPlayListSpecial: Boolean? = null
    private var clickedTrackID: String? = null

    init {
        viewModelScope.launch {
            updateActualStatus()
        }
    }

    /**
     * The UI passes an item. The dialog's confirm passes nothing, so trackID defaults to the saved
     * clickedTrackID and the saved clickedItem is played.
     */
    fun tryPlay(item: ExpandableCardData? = null, trackID: String? = clickedTrackID) {
        if  (item != null) {

            clickedItem = item
            clickedPlayListSpecial = item.type.isSpecial()
            clickedTrackID = trackID

            val itemPlayingSpecialEvent = statusFlow.value?.item?.type == ExpandableCardData.Type.SPECIAL.value
            // Returning here keeps the selection saved, so the dialog's confirm or cancel can act
            // on it later.
            if (itemPlayingSpecialEvent) {
                _uiMessage.value = SingleLiveEvent(
                    UiText(
                        DisplayType.Dialog(
                            id = "confirm_id",
                            title = UiText(R.string.special_event_playing_title),
                            description = UiText(R.string.special_event_playing_desc),
                            onCancel = ::onCancelClicked,
                            onConfirm = { tryPlay() }
                        )
                    )
                )
                return
            }
        }

        // If no item is passed and none is saved, nothing plays. The selection is always cleared
        // afterwards, so a second confirm cannot replay it.
        clickedItem?.let { onPlayClicked(it, trackID) }
        onCancelClicked()
    }

    fun onCancelClicked() {
        clickedItem = null
        clickedPlayListSpecial = null
        clickedTrackID = null
    }

    private fun onPlayClicked(
        item: ExpandableCardData,
        trackID: String? = null,
    ) {

        // A tap that arrives while an earlier request is still running is dropped.
        if (loadingPlaylist.value != null) return

        if (item is ExpandableCardData.Playlist) {
            AmplitudeEvent.PlayTrack(
                playlistId = item.id,
                trackId = trackID ?: "UNDEFINED",
                trackName = item.title,
                isSpecial = item.type.isSpecial()
            ).logEvent()
        }

        if (item is ExpandableCardData.SpecialEvent) {
            AmplitudeEvent.PlayTrack(
                playlistId = item.id,
                trackId = trackID ?: "UNDEFINED",
                trackName = item.title,
                isSpecial = item.type.isSpecial()
            ).logEvent()
        }



        loadingPlaylist.value = item

        val currentTrackID = statusFlow.value?.item?.id
        // As on the cards, only a status that is neither paused nor stopped counts as playing.
        val isPlaying = statusFlow.value?.let { !it.paused && !it.stopped } == true
        // For example, if trackID is null, the card's id is "p1", and the status playlist id is
        // "p1" while playing, the tap stops playback.
        val isPlaylistPlaying = trackID == null && item.id == statusFlow.value?.item?.playlist?.id
        // Clicking what is already playing stops playback; otherwise start the chosen track
        if (isPlaying && ((trackID != null && trackID == currentTrackID) || isPlaylistPlaying)) {
            viewModelScope.launch {
                repository.stopPlaying()
                loadingPlaylist.value = null
                updateActualStatus()

            }
        } else {
            viewModelScope.launch {

                // When no track is given, only the first track of the playlist is fetched (page 1,
                // count 1). If that fails or comes back empty, nothing plays, but the status is
                // still refreshed.
                val finalTrackID = trackID ?: repository.getTrackList(
                    playlistId = item.id,
                    page = 1,
                    count = 1
                )?.firstOrNull()?.id
                if (finalTrackID != null) {
                    repository.playTrack(finalTrackID)
                }
                updateActualStatus()

                // The flag is cleared only after the refresh, so clicks stay blocked until the new
                // status has been posted.
                loadingPlaylist.value = null
            }
        }
    }

    private suspend fun updateActualStatus() {
        // A null status leaves the previous value unchanged. postValue hands the new value to
        // observers on the main thread.
        val status = repository.getStatus() ?: return
        ActivityViewModel.actualStatus.postValue(status)
    }
}
