/*
 * Font sizes in sp, rising from XXS (4) to XXL (24).
 */
package com.dalsano.remotecontrol.theme

import androidx.compose.ui.unit.sp

object TextSizes {
    val XXS = 4.sp
    val XS = 8.sp
    val S = 12.sp
    val M = 16.sp
    val L = 18.sp
    val XL = 20.sp
    val XXL = 24.sp
}
