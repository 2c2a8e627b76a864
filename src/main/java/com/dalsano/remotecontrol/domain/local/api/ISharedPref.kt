/*
 * Base for a keyed preference with a default value that exposes its value as a StateFlow.
 */
package com.dalsano.remotecontrol.domain.local.api

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class ISharedPref<T> {
    abstract val key: String
    abstract val sharedPreferences: SharedPreferences
    abstract val default: T

    protected abstract val _mutableStateFlow: MutableStateFlow<T?>

    abstract fun loadValue(): T

    /**
     * Only updates the flow, not sharedPreferences.
     */
    open fun setValue(it: T) {
        _mutableStateFlow.value = it
    }

    val stateFlow: StateFlow<T?>
        get() = _mutableStateFlow
}
