/*
 * Provides a themed, stateless Compose text field that reports edits and an Enter or Done action
 * back to its caller. The caller owns the text: the field shows `value` as given and sends each
 * edit out only through `onValueChange`, so the shown text changes only when the caller passes the
 * new string back in. A hardware Enter key press and the keyboard's Done action both call
 * `onEnterClicked` and then hide the soft keyboard. A sample composable renders the field with a
 * fixed hint and value.
 */
package com.dalsano.remotecontrol.utils.components

import android.view.KeyEvent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.dalsano.remotecontrol.theme.Colors
import com.google.accompanist.insets.navigationBarsWithImePadding

/**
 * Sample call with the default no-op `onValueChange`, so typing into it leaves "MyValue"
 * unchanged.
 */
@Composable
fun _CubicInputText() {
    CubicInputText(hint = "My hint", value = "MyValue")
}

@ExperimentalComposeUiApi
@Composable
fun CubicInputText(
    modifier: Modifier = Modifier,
    hint: String="",
    value: String="",
    singleLine: Boolean = true,
    onValueChange: (String) -> Unit = {},
    onEnterClicked: () -> Unit = {},
    enabled: Boolean = true,
    showText: Boolean = true
){
    val keyboardController = LocalSoftwareKeyboardController.current
    // `remember` keeps one FocusRequester across recompositions, so the `focusRequester` modifier
    // stays bound to the same object.
    val focusRequester = remember { FocusRequester() }

    // Selection handles use the secondary color, and selected text gets the same color at 40%
    // alpha as its background.
    CompositionLocalProvider (LocalTextSelectionColors provides TextSelectionColors(
        handleColor = Colors.colorSecondary,
        backgroundColor = Colors.colorSecondary.copy(alpha = 0.4f),
    )){
        // The hint is passed as both label and placeholder, and `showText = false` masks the
        // characters with password dots.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier
                .navigationBarsWithImePadding()
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onKeyEvent {
                    // Checking for ACTION_DOWN runs the callback once per press rather than again
                    // on the key-up event.
                    if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                        onEnterClicked()
                        // `keyboardController` is nullable, so with no software keyboard
                        // controller the hide step is skipped.
                        keyboardController?.hide()
                    }
                    // The key event is never consumed here
                    false
                },
            enabled = enabled,
            textStyle = TextStyle(color = Colors.colorOnPrimary),
            label = { Text(text = hint, color = Colors.colorSecondary) },
            placeholder = { Text(text = hint, color = Colors.colorHint)  },
            visualTransformation = if(showText) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    onEnterClicked()
                    keyboardController?.hide()
                }
            ),
            singleLine = singleLine,
            colors = TextFieldDefaults.textFieldColors(
                textColor = Colors.colorOnPrimary,
                backgroundColor = Color.Transparent,
                cursorColor = Colors.colorSecondary,
                focusedIndicatorColor = Colors.colorSecondary,
                unfocusedIndicatorColor = Colors.colorHint,
            )
        )
    }
}
