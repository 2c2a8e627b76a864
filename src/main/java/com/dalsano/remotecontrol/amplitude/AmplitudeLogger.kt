package com.dalsano.remotecontrol.amplitude

import com.google.gson.Gson
import com.google.gson.JsonParser
import org.json.JSONObject

/**
 * Each call builds a fresh Gson, and events go to the instance resolved from instanceName on every
 * call.
 */
object AmplitudeLogger {

    /** serializes the object with Gson and converts the result to an org.json JSONObject */
    fun <T> toJSONObject(obj: T): JSONObject = JsonParser.parseString(Gson().toJson(obj)).asJsonObject
        .toString()
        .let(::JSONObject)

    /** logs the amplitude event based on the provided AmplitudeEvent */
    fun <T : AmplitudeEvent> T.logAmplitudeEvent(instanceName: String?) {
        AmplitudeController.getInstance(instanceName).logEvent(name)
    }

    /**
     * logs the amplitude event based on the provided AmplitudeEvent of type T, with the object
     * converted to its corresponding JSON object form as event properties
     */
    fun <T : AmplitudeEvent> T.logEvent(
        instanceName: String?,
        obj: T
    ) {
        // The name comes from the receiver but the properties come from obj, so the two may
        // differ.
        AmplitudeController.getInstance(instanceName)
            .logEvent(
                name,
                toJSONObject(obj)
            )
    }

    /** logs the provided AmplitudeEvent by its name */
    fun logEvent(event: AmplitudeEvent, instanceName: String? = null) {
        // Sends only the name, with no properties; a null instanceName is passed straight to
        // getInstance.
        AmplitudeController.getInstance(instanceName).logEvent(event.name)
    }
}
