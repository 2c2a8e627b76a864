/*
 * Keeps a local copy of the sound settings while the user edits volumes and fades, then sends it
 * to the repository in one write. Each setter passes through withEditSound, which opens an editing
 * session; setEditingSound polls on a background coroutine and, after five seconds or once editing
 * ends, calls onEditStopped on the main dispatcher to push the copy. The two flags keep incoming
 * settings from overwriting an edit in progress and block new edits while a push is running.
 */
package com.dalsano.remotecontrol.presentation.settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.domain.local.SharedPreferenceSource
import com.dalsano.remotecontrol.domain.sockets.Repository
import com.dalsano.remotecontrol.domain.sockets.models.api.Settings
import com.dalsano.remotecontrol.presentation.main.ActivityViewModel
import com.dalsano.remotecontrol.presentation.main.navigation.AppScreen
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
    @ApplicationContext context: Context,
    val repository: Repository,
    val preferenceSource: SharedPreferenceSource,
) : ViewModel() {

    /**
     * Starts from the settings ActivityViewModel last held, or from defaults if it has none, so
     * withEditSound's null check only fails if this value is later set to null.
     */
    private val _cachedSettings = MutableLiveData(
        ActivityViewModel.actualSettings.value ?: Settings()
    )
    val cachedSettings: LiveData<Settings> get() = _cachedSettings

    private val _isEditingSound = MutableLiveData(false)
    val isEditingSound: LiveData<Boolean> get() = _isEditingSound

    /**
     * Set only when a session opens, so later edits in the same session do not extend the
     * five-second window.
     */
    private var timeSinceLastEdit: Long = System.currentTimeMillis()
    /**
     * True from the moment a push starts until repository.setSettings returns.
     */
    private var isUpdatingSettings = false

    /**
     * Incoming settings are dropped while the user is editing or a push is running, so local
     * changes are not overwritten before they are sent.
     */
    fun onSettingsUpdated(it: Settings) {
        if (_isEditingSound.value != true && !isUpdatingSettings) {
            _cachedSettings.value = it
        }
    }

    /**
     * Pushes at once, without waiting for the timer; the default argument of onEditStopped reads
     * the freshly reset Settings().
     */
    fun reset() = withEditSound {
        _cachedSettings.value = Settings()
        onEditStopped()
        AmplitudeEvent.ResetVolume.logEvent()
    }

    fun setMusicSound(it: Float) = withEditSound { cached ->
        AmplitudeEvent.VolumeChanged(AppScreen.SoundSettingsScreen.route, AmplitudeEvent.VolumeType.BACKGROUND).logEvent()
        // Values are clamped to 0..100, so 150 becomes 100 and -3 becomes 0.
        _cachedSettings.value = cached.copy(
            volume = cached.volume.copy(
                music = it.coerceIn(0f..100f)
            )
        )
    }

    fun setAdvertSound(it: Float) = withEditSound { cached ->
        AmplitudeEvent.VolumeChanged(AppScreen.SoundSettingsScreen.route, AmplitudeEvent.VolumeType.CLIP).logEvent()
        _cachedSettings.value = cached.copy(
            volume = cached.volume.copy(
                adverts = it.coerceIn(0f..100f)
            )
        )
    }

    fun setSpecialSound(it: Float) = withEditSound { cached ->
        AmplitudeEvent.VolumeChanged(AppScreen.SoundSettingsScreen.route, AmplitudeEvent.VolumeType.SPECIAL).logEvent()
        _cachedSettings.value = cached.copy(
            volume = cached.volume.copy(
                special = it.coerceIn(0f..100f)
            )
        )
    }

    fun setMusicFade(it: Float) = withEditSound { cached ->
        AmplitudeEvent.VolumeChanged(AppScreen.SoundSettingsScreen.route, AmplitudeEvent.VolumeType.TRACK_FADE).logEvent()
        // Fades are clamped to 0..10 instead, so 12.5 becomes 10.
        _cachedSettings.value = cached.copy(
            fade = cached.fade.copy(
                music = it.coerceIn(0f..10f)
            )
        )
    }

    fun setAdvertsFade(it: Float) = withEditSound { cached ->
        AmplitudeEvent.VolumeChanged(AppScreen.SoundSettingsScreen.route, AmplitudeEvent.VolumeType.CLIP_FADE).logEvent()
        _cachedSettings.value = cached.copy(
            fade = cached.fade.copy(
                adverts = it.coerceIn(0f..10f)
            )
        )
    }

    fun onEditStopped(settings: Settings = _cachedSettings.value!!) {
        // A null or true editing flag passes this check; a second call after the session has
        // closed does nothing.
        if (!isUpdatingSettings && _isEditingSound.value != false) {
            isUpdatingSettings = true
            _isEditingSound.value = false
            viewModelScope.launch {
                repository.setSettings(settings)
                isUpdatingSettings = false
            }
        }
    }

    /**
     * Returns null when there is no cached value; otherwise the block runs only when no push is in
     * progress.
     */
    private fun withEditSound(block: (Settings) -> Unit): Unit? =
        _cachedSettings.value?.let {
            if (!isUpdatingSettings) {
                setEditingSound()
                block(it)
            }
        }

    fun setEditingSound() {
        if (_isEditingSound.value != true && !isUpdatingSettings) {
            _isEditingSound.value = true
            timeSinceLastEdit = System.currentTimeMillis()
            // Example: the first drag happens at t=0, and the loop exits near t=5000 even if the
            // user is still dragging.
            viewModelScope.launch(Dispatchers.IO) {
                // Wait until editing ends or 5 seconds have passed, then push the cached settings
                while (_isEditingSound.value == true) {
                    if (System.currentTimeMillis() - timeSinceLastEdit >= 5_000) {
                        break
                    }
                    delay(100)
                }
                // Switches back to Main before onEditStopped, which sets LiveData values directly;
                // if editing was already stopped, its guard makes this call a no-op.
                launch(Dispatchers.Main) {
                    _cachedSettings.value?.let {
                        onEditStopped(it)
                    }
                }
            }
        }
    }
}
