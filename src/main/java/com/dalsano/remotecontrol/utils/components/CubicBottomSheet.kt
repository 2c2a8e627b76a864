package com.dalsano.remotecontrol.utils.components

import androidx.compose.runtime.Composable

// Sheet content is empty unless the caller supplies it.
@Composable
fun CubicBottomSheet(
    content: @Composable () -> Unit = {}
) {
    // Invoked once with no wrapping layout, so the enclosing parent places it.
    content()
}
