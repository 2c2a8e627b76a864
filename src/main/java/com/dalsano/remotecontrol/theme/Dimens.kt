/*
 * Spacing steps in dp, rising from XXS (2) to XXXL (64).
 */
package com.dalsano.remotecontrol.theme

import androidx.compose.ui.unit.dp

object Dimens {
    val XXS = 2.dp
    val XS = 4.dp
    val S = 8.dp
    val M = 16.dp
    val L = 24.dp
    val XL = 32.dp
    val XXL = 48.dp
    val XXXL = 64.dp
}
