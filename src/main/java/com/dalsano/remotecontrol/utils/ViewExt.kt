/*
 * Activity, Fragment and Context helpers for immersive full-screen mode and the soft keyboard,
 * plus a loading check over Paging load states.
 */
package com.dalsano.remotecontrol.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

fun Activity.hideSystemUI() {
    val decorView = window.decorView
    // Reapplies the flags on every visibility change, so the bars hide again after the user
    // reveals them.
    decorView.setOnSystemUiVisibilityChangeListener { _ -> this.hideSystemUI() }
    decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}

fun Activity.hideKeyboard() {
    // Falls back to a new, unattached View for the window token when nothing has focus.
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        view.windowToken,
        0
    )
}

/**
 * Requires an attached fragment whose view exists, because otherwise the !! throws.
 */
fun Fragment.showKeyboard() {
    (context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view!!.rootView, 0)
}

/**
 * True while appending or refreshing; the prepend state is ignored.
 */
fun CombinedLoadStates.isLoading(): Boolean = append == LoadState.Loading || refresh == LoadState.Loading
