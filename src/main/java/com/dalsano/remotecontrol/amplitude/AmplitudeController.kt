/*
 * Gets an Amplitude client, by instance name when one is given and found, or the default one
 * otherwise, and configures it with foreground tracking, session events and verbose logging.
 */
package com.dalsano.remotecontrol.amplitude

import android.content.Context
import android.util.Log
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.dalsano.remotecontrol.App

object AmplitudeController {

    fun getInstance(instanceName: String?): AmplitudeClient {
        if (instanceName != null) {
            val instance = Amplitude.getInstance(instanceName)
            if (instance != null) {
                return instance
            }
        }
        // Reached when no name is passed or the named lookup returned null.
        return Amplitude.getInstance()
    }

    fun initialize(
        context: Context,
        application: App,
        instanceName: String? = null,
    ) {
        return getInstance(instanceName).run {
            initialize(context, "YOUR_AMPLITUDE_API_KEY")
                .enableForegroundTracking(application)
                .trackSessionEvents(true)
            setLogLevel(Log.VERBOSE)
        }
    }
}
