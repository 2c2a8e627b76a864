/*
 * Drives the song screen from the player status that ActivityViewModel shares, and sends user
 * commands to the repository and like/dislike use cases. A playlist change loads that playlist's
 * image into a companion-held LiveData, so every instance of this class sees the same image. A
 * looping coroutine moves the shown track position forward while playing. Each command runs
 * through withLoading, which raises the loading flag, runs the call, re-fetches the status into
 * the shared LiveData and then clears the flag. Volume is changed locally, kept within 0..100, and
 * handed to a caller-supplied LiveData only when submitted.
 */
package com.dalsano.remotecontrol.presentation.song

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.domain.sockets.Repository
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.domain.sockets.use_cases.DislikeTrackUseCase
import com.dalsano.remotecontrol.domain.sockets.use_cases.LikeTrackUseCase
import com.dalsano.remotecontrol.presentation.main.ActivityViewModel
import com.dalsano.remotecontrol.utils.Time
import com.dalsano.remotecontrol.utils.position
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SongViewModel @Inject constructor(
    @ApplicationContext context: Context,
    val repository: Repository,
    val likeTrackUseCase: LikeTrackUseCase,
    val dislikeTrackUseCase: DislikeTrackUseCase,
) : ViewModel() {

    val bitmap: LiveData<Bitmap?> get() = _bitmap
    private var currentPlaylistID: String? = null

    // get status from activity view model
    val status: LiveData<PlayerStatus> = ActivityViewModel.actualStatus
    private val statusPlaylistID: LiveData<String?> =
        status.map { it?.item?.playlist?.id }.distinctUntilChanged()

    /**
     * Returns early when the playlist id is unchanged, including null to null. When the id becomes
     * null or the fetch yields no bitmap, nothing is posted, so the previous image stays shown.
     */
    fun onStatusUpdated(it: PlayerStatus?) {
        val playlistID = it?.item?.playlist?.id
        if (playlistID == currentPlaylistID)
            return
        currentPlaylistID = playlistID
        viewModelScope.launch {
            val bitmap =
                currentPlaylistID?.let { id -> repository.getTrackImage(bundleId = id) }
            bitmap?.let { _bitmap.postValue(it) }
        }
    }

    /**
     * A missing status counts as not playing, and so does a status whose paused or stopped flag is
     * null.
     */
    private fun isPlaying(): Boolean = status.value?.paused == false && status.value?.stopped == false

    val isLoading = MutableLiveData(false)

    var currentProgress: MutableState<Time?> = mutableStateOf(null)
    private var progressMusicID: String? = null

    init {
        emulateProgress()
    }

    // Advances the shown track position by one second every second while playing
    private fun emulateProgress() {
        viewModelScope.launch {
            while (true) {
                if (isPlaying()) {

                    // Continues from the shown position, or starts from the status position when
                    // nothing is shown yet.
                    var value = currentProgress.value ?: status.value?.item?.position

                    // A new track id resets the count: if track A showed 1:05 and the status
                    // switches to track B at 0:10, the next tick steps from 0:10.
                    if (progressMusicID != status.value?.item?.id) {
                        value = status.value?.item?.position
                        progressMusicID = status.value?.item?.id
                    }

                    currentProgress.value = value?.inc()?.clone()
                }
                // The delay runs whether or not anything is playing, so the loop checks once a
                // second until viewModelScope is cancelled.
                delay(1000)
            }
        }
    }

    private suspend fun withLoading(block: suspend () -> Unit) {
        // A command that arrives while another is still loading is dropped, not queued.
        if (isLoading.value == true) return
        coroutineScope { async(Dispatchers.Main) { isLoading.value = true } }.await()
        block()
        // The status is re-read after each command so the screen reflects its result without
        // waiting for the next status update.
        forceUpdateStatus()
        coroutineScope { async(Dispatchers.Main) { isLoading.value = false } }.await()
    }

    fun onPlayButtonClicked() {
        val value = status.value ?: return
        viewModelScope.launch {
            withLoading {
                // Anything not stopped is stopped, paused included. A stopped player is started by
                // moving on to the next track.
                if (!value.stopped) stopPlaying()
                else if (value.stopped) playNextTrack()
            }
        }
    }

    fun onNextTrackClicked() {
        status.value ?: return
        viewModelScope.launch {
            withLoading { playNextTrack() }
        }
    }

    fun onFavoriteButtonClicked() {
        // Without a current track, nothing is logged or sent.
        status.value?.item?.let { track ->
            AmplitudeEvent.LikeClicked("song", track.id).logEvent()
            viewModelScope.launch {
                withLoading {
                    likeTrackUseCase(track)
                }
            }
        }
    }

    fun onBanIconClicked() {
        status.value?.item?.let { track ->
            AmplitudeEvent.BlockClicked("song", track.id).logEvent()
            viewModelScope.launch {
                withLoading {
                    dislikeTrackUseCase(track)
                    // Skips ahead only when the captured track's banned flag is true once the
                    // dislike call returns.
                    if (track.banned == true) playNextTrack()
                }
            }
        }
    }

    private suspend fun forceUpdateStatus() {
        // A null result leaves the shared status as it was. postValue lets this run off the main
        // thread.
        repository.getStatus()?.let {
            ActivityViewModel.actualStatus.postValue(it)
        }
    }

    private suspend fun stopPlaying() {
        AmplitudeEvent.StopPlayer(status.value?.item?.id).logEvent()
        repository.stopPlaying()
    }

    private suspend fun playNextTrack() {
        AmplitudeEvent.NextSong(status.value?.item?.id).logEvent()
        repository.playNextTrack()
    }

    var localVolume = MutableLiveData(0)
    val isUpdatingVolume = MutableLiveData(false)
    var isVolumeValueUpdateChange = false
    fun localVolumeValueUpdate(newValue: Int) {
        val value: Int = localVolume.value ?: return
        // Clamps the sum: 95 plus 10 gives 100, and 3 minus 5 gives 0.
        val newVal = when (value + newValue) {
            !in 0..100 -> if (value + newValue < 0) 0 else 100
            else -> value + newValue
        }
        isVolumeValueUpdateChange = true
        localVolume.postValue(newVal)
    }

    fun submitNewVolume(actualValue: MutableLiveData<Int?>) {
        // Passes on whatever localVolume holds when this is called.
        actualValue.postValue(localVolume.value)
    }

    companion object {
        private val _bitmap = MutableLiveData<Bitmap?>(null)
    }
}
