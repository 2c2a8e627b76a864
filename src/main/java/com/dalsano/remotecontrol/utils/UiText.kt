/*
 * Holds user-facing text, either as a literal string or as a string resource with placeholder
 * substitutions, along with how it should be displayed. The text resolves through a Context or
 * inside a composable.
 */
package com.dalsano.remotecontrol.utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalsano.remotecontrol.R

sealed class UiText(val displayType: DisplayType = DisplayType.Toast) {
    fun asString(context: Context): String =
        when (this) {
            is DynamicString -> value
            is StringResource -> context.getString(resId).withArgs(*args)
        }

    @Composable
    fun asString(): String = when (this) {
        is DynamicString -> value
        is StringResource -> stringResource(resId).withArgs(*args)
    }

    /**
     * Replaces each placeholder key with its value in order, so later pairs see earlier results,
     * e.g. "Hi {n}" with ("{n}", "Bo") gives "Hi Bo".
     */
    private fun String.withArgs(vararg args: Pair<String, String>): String =
        args.fold(this) { line, arg ->
            line.replace(arg.first, arg.second)
        }

    companion object {
        operator fun invoke(resId: Int, displayType: DisplayType = DisplayType.Toast, vararg args: Pair<String, String>): UiText =
            StringResource(resId, displayType, *args)

        /**
         * Dialog text built this way starts from the app_name resource.
         */
        operator fun invoke(displayType: DisplayType.Dialog, vararg args: Pair<String, String>): UiText =
            StringResource(R.string.app_name, displayType, *args)
    }

    class StringResource(@StringRes val resId: Int, val _displayType: DisplayType = DisplayType.Toast, vararg val args: Pair<String, String>) :
        UiText(_displayType)

    data class DynamicString(val value: String, private val _displayType: DisplayType = DisplayType.Toast) : UiText(_displayType)
}
