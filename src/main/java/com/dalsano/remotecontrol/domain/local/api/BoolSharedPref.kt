/*
 * A Boolean preference mirrored in a state flow: the flow starts from the stored value or the
 * default, and setValue writes the new value with apply, which does not block, before passing it
 * to the base class.
 */
package com.dalsano.remotecontrol.domain.local.api

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

class BoolSharedPref(
    override val sharedPreferences: SharedPreferences,
    override val key: String,
    override val default: Boolean,
) : ISharedPref<Boolean>() {
    override val _mutableStateFlow = MutableStateFlow<Boolean?>(loadValue())

    override fun loadValue(): Boolean = sharedPreferences.getBoolean(key, default)

    override fun setValue(it: Boolean) {
        sharedPreferences.edit().putBoolean(key, it).apply()
        super.setValue(it)
    }
}
