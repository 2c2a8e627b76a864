package com.dalsano.remotecontrol.presentation.song

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.dalsano.remotecontrol.domain.sockets.models.api.Settings
import com.dalsano.remotecontrol.presentation.settings.SettingsViewModel

/**
 * The volume is read at click time, so each click steps from the current value, e.g. 50 becomes
 * 60.
 */
@Composable
fun IncreaseMusicVolumeAction(
    settingsViewModel: SettingsViewModel,
    sound: State<Settings>,
): () -> Unit = { settingsViewModel.setMusicSound(sound.value.volume.music + 10) }
