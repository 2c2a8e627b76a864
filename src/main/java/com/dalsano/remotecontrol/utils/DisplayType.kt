/*
 * Lists the ways a message can be shown: a toast, a snackbar, or a dialog that carries its text,
 * button colours and optional callbacks.
 */
package com.dalsano.remotecontrol.utils

import androidx.compose.ui.graphics.Color
import com.dalsano.remotecontrol.theme.Colors

sealed interface DisplayType {
    object Toast : DisplayType
    object Snackbar : DisplayType
    class Dialog(
        val id : Any,
        val title : UiText,
        val description : UiText,
        val confirmColor : Color = Colors.colorSecondary,
        val cancelColor : Color = Colors.colorSecondary,
        val onCancel: (() -> Unit)? = null,
        val onConfirm: (() -> Unit)? = null,
    ) : DisplayType
}
