/*
 * Holds the state for one playlist's track list screen and routes the like and ban actions. init
 * copies the playlist id, special flag, name and count into Compose state. On the first call only,
 * it builds a paged track flow from the repository, cached in viewModelScope. init must run before
 * cachedTrackList or getDisplayItem is read, since both rely on lateinit fields. Tapping "more"
 * stores the track and its position. The like and ban handlers take that stored info, log an
 * analytics event, and run the matching use case in a coroutine while isLoading is true.
 */
package com.dalsano.remotecontrol.presentation.track_list

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.domain.sockets.Repository
import com.dalsano.remotecontrol.domain.sockets.models.api.PlayerStatus
import com.dalsano.remotecontrol.domain.sockets.use_cases.DislikeTrackUseCase
import com.dalsano.remotecontrol.domain.sockets.use_cases.LikeTrackUseCase
import com.dalsano.remotecontrol.presentation.profile.uitls.ExpandableCardData
import com.dalsano.remotecontrol.utils.then
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
class TrackListViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val repository: Repository,
    val likeTrackUseCase: LikeTrackUseCase,
    val dislikeTrackUseCase: DislikeTrackUseCase
) : ViewModel() {
  lateinit var playlistID: String
  var special = mutableStateOf(false)
  var playlistName = mutableStateOf("")
  var playlistCount: MutableState<Int> = mutableStateOf(0)
  /**
   * Null means no track has been picked through onMoreClicked yet.
   */
  var clickedTrackInfo = mutableStateOf<ClickedTrackInfo?>(null)
  val isLoading = mutableStateOf(false)

  private val _updatedTrack = MutableLiveData<ClickedTrackInfo?>(null)
  val updatedTrack: LiveData<ClickedTrackInfo?>
    get() = _updatedTrack

  lateinit var cachedTrackList: Flow<PagingData<PlayerStatus.TrackItemModel>>

  /**
   * Yields SPECIAL when then produces a value for the flag, and falls back to BG when it yields
   * null.
   */
  fun getDisplayItem(): ExpandableCardData = ExpandableCardData.Any(
      playlistID, special.value.then(ExpandableCardData.Type.SPECIAL) ?: ExpandableCardData.Type.BG
  )

  fun init(id: String, special: Boolean, playlistName: String, playlistCount: Int) {
    this.playlistID = id
    this.special.value = special
    this.playlistName.value = playlistName
    this.playlistCount.value = playlistCount
    // Later init calls still overwrite playlistID and the other fields, but they keep the first
    // paged flow, so its list stays tied to the first id.
    if (!::cachedTrackList.isInitialized) {
      cachedTrackList = repository.getTrackListCached(context, playlistID).cachedIn(viewModelScope)
    }
  }

  data class ClickedTrackInfo(
      val track: PlayerStatus.TrackItemModel, val position: Int
  )

  fun onMoreClicked(it: PlayerStatus.TrackItemModel, i: Int) {
    clickedTrackInfo.value = ClickedTrackInfo(it, i)
  }

  fun onLikeClicked(clickedTrackInfo: ClickedTrackInfo?) {
    clickedTrackInfo ?: return
    // Takes a shallow copy so the launched coroutine works on its own track instance rather than
    // the stored one.
    val track = clickedTrackInfo.track.copy()
    AmplitudeEvent.OnPlaylistTrackLiked(special.value).logEvent()
    isLoading.value = true
    viewModelScope.launch {
      likeTrackUseCase.invoke(track)
      isLoading.value = false
    }
  }

  fun onBanClicked(clickedTrackInfo: ClickedTrackInfo?) {
    clickedTrackInfo ?: return
    val track = clickedTrackInfo.track.copy()
    AmplitudeEvent.OnPlaylistTrackBanned(special.value).logEvent()
    isLoading.value = true
    viewModelScope.launch {
      dislikeTrackUseCase.invoke(track)
      isLoading.value = false
    }
  }

  fun onTrackUpdated() {
    _updatedTrack.value = null
  }
}
