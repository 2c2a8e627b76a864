/*
 * Base for screen view models, exposing one-shot UI messages, dialog messages, a loading state and
 * one-shot navigation routes as StateFlows. withLoading launches work in viewModelScope and
 * switches the loading state around it.
 */
package com.dalsano.remotecontrol.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalsano.remotecontrol.utils.DisplayType
import com.dalsano.remotecontrol.utils.SingleLiveEvent
import com.dalsano.remotecontrol.utils.UiText
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BaseViewModel : ViewModel() {
    /**
     * Starts with an empty SingleLiveEvent so collectors always have an initial value, and
     * subclasses emit by assigning a new wrapper.
     */
    val _uiMessage = MutableStateFlow(SingleLiveEvent<UiText>())
    val uiMessage: StateFlow<SingleLiveEvent<UiText>> = _uiMessage

    internal val _uiTextDialogMessage = MutableStateFlow<DisplayType.Dialog?>(null)
    internal val uiTextDialogMessage: StateFlow<DisplayType.Dialog?> = _uiTextDialogMessage

    /**
     * Protected so that only subclasses change it; it starts as loaded.
     */
    protected val _loadingIndicator = MutableStateFlow<LoadingInfo>(LoadingInfo.loaded)
    val loadingIndicator: StateFlow<LoadingInfo> = _loadingIndicator

    val _nextRoute = MutableStateFlow(SingleLiveEvent<RouteInfo>())
    val nextRoute: StateFlow<SingleLiveEvent<RouteInfo>> = _nextRoute


    /**
     * The parameter named scope is a dispatcher that defaults to IO. The loading state returns to
     * loaded only after block finishes.
     */
    fun <T> withLoading(scope: CoroutineDispatcher = Dispatchers.IO, block: suspend CoroutineScope.() -> T) {
        viewModelScope.launch(scope) {
            _loadingIndicator.value = LoadingInfo.loading
            block()
            _loadingIndicator.value = LoadingInfo.loaded
        }
    }
}
