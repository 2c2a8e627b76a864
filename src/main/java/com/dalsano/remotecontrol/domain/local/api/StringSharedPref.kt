/*
 * A String preference mirrored in a state flow: loadValue falls back to default both when the key
 * is missing and when getString yields null, so the flow's first value is never null; setValue
 * writes with apply before calling the base class.
 */
package com.dalsano.remotecontrol.domain.local.api

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

class StringSharedPref(
    override val sharedPreferences: SharedPreferences,
    override val key: String,
    override val default: String,
) : ISharedPref<String>() {
    override val _mutableStateFlow = MutableStateFlow<String?>(loadValue())

    override fun loadValue(): String = sharedPreferences.getString(key, default) ?: default

    override fun setValue(it: String) {
        sharedPreferences.edit().putString(key, it).apply()
        super.setValue(it)
    }
}
