/*
 * Wraps values so that each one is consumed on its first read, and shows them as Compose Material
 * snackbars. Helpers wrap values in a SingleLiveEvent or a MutableLiveData. The display functions
 * read the value, which clears it, resolve string resources, substitute placeholders and launch
 * showSnackbar in the given scope. A second display call with the same event therefore shows
 * nothing.
 */
package com.dalsano.remotecontrol.utils

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds a value (and optional replacements) that can be read only once;
 * each getter clears its field after returning it.
 */
class SingleLiveEvent<T> {
    private var _value : T? = null
    private var _replace : Map<String,String>? = null

    val value : T?
        get() {
            val tempHolder = _value
            _value = null
            return tempHolder
        }

    val replace : Map<String,String>?
        get() {
            val temp = _replace
            _replace = null
            return temp
        }

    /**
     * Both fields stay null, so the first read already returns null.
     */
    constructor() { }

    constructor(event : T, vararg replace: Pair<String,String>) : this() {
        _value = event
        // An empty vararg gives an empty map, not null, and for a duplicate key the last pair
        // wins.
        _replace = replace.associate { it.first to it.second }
    }

}

fun <T> T.singleLiveEvent() = SingleLiveEvent(this)
fun <T> mutableSingleLiveEventOf(event: T) = MutableLiveData(SingleLiveEvent(event))
fun String?.asSingleLiveEvent() = SingleLiveEvent(this)
fun Int?.asSingleLiveEvent() = SingleLiveEvent(this)

fun <T> SingleLiveEvent<T>?.displaySnackBar(
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState,
    duration: SnackbarDuration = SnackbarDuration.Short
) {
    // Any type is shown through toString, so an Int 5 appears as "5".
    val message = this?.value
    if (message != null) {
        message.toString().displaySnackBar(
            coroutineScope,
            scaffoldState,
            duration
        )
    }
}

@Composable
fun DisplayStringResourceSnackBar(
    event: SingleLiveEvent<Int>?,
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState,
    duration: SnackbarDuration = SnackbarDuration.Short
) {
    val message = event?.value
    // replace is read even when message is null, so both fields are cleared together.
    val replace = event?.replace

    if (message != null) {
        var str = stringResource(id = message)

        // Each key is replaced literally, so the pair "{n}" to "3" turns "Got {n} items" into "Got
        // 3 items".
        replace?.forEach { str = str.replace(it.key, it.value) }

        str.displaySnackBar(coroutineScope, scaffoldState, duration)
    }
}

fun String?.displaySnackBar(
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState,
    duration: SnackbarDuration = SnackbarDuration.Short
) {
    // showSnackbar suspends until the snackbar is dismissed, so it runs in a launched coroutine,
    // and a null string shows nothing.
    this?.let {
        coroutineScope.launch {
            scaffoldState.snackbarHostState.showSnackbar(
                message = it,
                duration = duration,
            )
        }
    }
}
