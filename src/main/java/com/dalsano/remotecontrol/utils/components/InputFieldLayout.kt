/*
 * Places a full-width label in the hint colour and small text size above a CubicInputText field,
 * passing the value and change callback straight through so the caller holds the text.
 */
package com.dalsano.remotecontrol.utils.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.dalsano.remotecontrol.theme.Colors
import com.dalsano.remotecontrol.theme.TextSizes

/**
 * The default onChange does nothing with edits, so a caller that needs the typed text must pass a
 * callback and feed the result back as value.
 */
@Composable
fun InputFieldLayout(
    text: String,
    value: String,
    showText: Boolean = true,

    onChange: (String) -> Unit = {}
) {


    // Top and Start stack the label and field from the upper-left edge.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label shows whatever showText is.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = Colors.colorHint,
            fontSize = TextSizes.S
        )
        // showText = false masks the input, as for a password.
        CubicInputText(
            modifier = Modifier.fillMaxWidth(),
            value = value,
            onValueChange = onChange,
            showText = showText
        )

    }




}
