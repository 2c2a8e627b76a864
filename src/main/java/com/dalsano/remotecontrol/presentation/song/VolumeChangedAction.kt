/*
 * Builds a callback that calls setEditingSound on the settings view model, then logs a
 * volume-changed analytics event tagged song and background.
 */
package com.dalsano.remotecontrol.presentation.song

import androidx.compose.runtime.Composable

import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.presentation.settings.SettingsViewModel

@Composable
fun VolumeChangedAction(settingsViewModel: SettingsViewModel): () -> Unit = {
    settingsViewModel.setEditingSound()
    AmplitudeEvent.VolumeChanged("song", AmplitudeEvent.VolumeType.BACKGROUND).logEvent()
}
