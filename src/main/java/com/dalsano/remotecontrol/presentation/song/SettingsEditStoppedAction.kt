/*
 * Wraps SettingsViewModel.onEditStopped as a plain no-argument function so it can be passed as a
 * callback.
 */
package com.dalsano.remotecontrol.presentation.song

import com.dalsano.remotecontrol.presentation.settings.SettingsViewModel

internal class SettingsEditStoppedAction(private val settingsViewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        settingsViewModel.onEditStopped()
    }
}
