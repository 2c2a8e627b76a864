/*
 * Sets up analytics when the application starts. Only when the stored launched-before flag is
 * false, it logs a first-launch event and then stores true, so later launches skip it.
 */
package com.dalsano.remotecontrol

import com.dalsano.remotecontrol.amplitude.AmplitudeController
import com.dalsano.remotecontrol.amplitude.AmplitudeEvent
import com.dalsano.remotecontrol.domain.local.SharedPreferenceSource
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltAndroidApp
class App : Hilt_App() {
    @Inject
    lateinit var sharedPreferenceSource: SharedPreferenceSource

    companion object {
        /**
         * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var isFirstLaunch: StateFlow<Boolean?>
    }

    override fun onCreate() {
        super.onCreate()

        isFirstLaunch = sharedPreferenceSource.isFirstLaunch.stateFlow

        AmplitudeController.initialize(this, this)

        if (!sharedPreferenceSource.isLaunchedBefore.loadValue()) {
            AmplitudeEvent.LaunchFirstTime.logEvent()
            sharedPreferenceSource.isLaunchedBefore.setValue(true)
        }
    }
}
