/*
 * Holds the app's fixed ARGB colour palette as shared constants for Compose.
 */
package com.dalsano.remotecontrol.theme

import androidx.compose.ui.graphics.Color

object Colors {
    val colorPrimary = Color(0xFF292929)
    val colorPrimaryVariant = Color(0xFF141414)
    val colorPrimaryLight = Color(0xFF444444)
    val colorHint = Color(0xFF999999)
    val colorOnPrimary = Color(0xFFFFFFFF)
    val colorSecondary = Color(0xFFFFC100)
    val colorSecondaryVariant = Color(0xFF4C3FDC)
    /**
     * These two are getters, so each read builds a fresh Color value.
     */
    val colorNegative get() = Color(0xFFFF3A3F)
    val transparent get() = Color(0x00000000)
}
