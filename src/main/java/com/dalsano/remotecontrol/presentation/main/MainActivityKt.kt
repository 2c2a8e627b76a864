
package com.dalsano.remotecontrol.presentation.main

import android.Manifest

/**
 * These are checked and requested together, and access counts as granted only when every entry is.
 */
internal val REQUIRED_PERMISSIONS = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)
internal const val REQUEST_CODE_PERMISSIONS = 10
