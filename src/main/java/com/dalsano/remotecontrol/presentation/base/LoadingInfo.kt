/*
 * Loading state for BaseViewModel; the loading and loaded getters build fresh instances, both with
 * showPlayIcon false.
 */
package com.dalsano.remotecontrol.presentation.base

data class LoadingInfo(val isLoading: Boolean, val showPlayIcon: Boolean = false) {
    companion object {
        val loading: LoadingInfo
            get() = LoadingInfo(true, false)
        val loaded: LoadingInfo
            get() = LoadingInfo(false, false)
    }
}
