/*
 * Stores the last Settings object through SharedPreferenceHolder, converted by the kotlinx
 * serializer for Settings.
 */
package com.dalsano.remotecontrol.domain.paging.holder

import android.content.Context

import com.dalsano.remotecontrol.domain.paging.base.SharedPreferenceHolder
import com.dalsano.remotecontrol.domain.paging.base.ValueHolder
import com.dalsano.remotecontrol.domain.sockets.models.api.Settings

import kotlinx.serialization.serializer

class SettingsValueHolder(
    context: Context,
    name: String
) : SharedPreferenceHolder(
    context, name
), ValueHolder<Settings> {
    /**
     * Unlike the list holders, a null from loadValue falls back to a newly built default
     * Settings() on every read.
     */
    override var lastValue: Settings
        get() = loadValue(serializer<Settings>()) ?: Settings()
        set(value) = saveValue(serializer<Settings>(), value)
}
