package com.dalsano.remotecontrol.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Yields param when the receiver is true, otherwise null; param is evaluated either way.
 */
inline infix fun <T> Boolean.then(param: T): T? = if (this) param else null

/**
 * One observer while the calling screen is shown, however often it recomposes; it is removed when
 * the screen leaves the composition.
 */
@Composable
fun <T> LiveData<T>.ObserveWhileShown(onChanged: (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { onChanged(it) }
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
}
