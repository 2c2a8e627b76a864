/*
 * Groups the stored settings as typed preference wrappers, each with its own key, default value
 * and store. Launch flags and player data go to the plain file, while the email and password go to
 * the encrypted one.
 */
package com.dalsano.remotecontrol.domain.local

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import com.dalsano.remotecontrol.domain.local.api.BoolSharedPref
import com.dalsano.remotecontrol.domain.local.api.StringSharedPref
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SharedPreferenceSource @Inject constructor(
    @ApplicationContext context: Context,
    private val sharedPrefs: SharedPreferences,
    private val encryptedSharedPrefs: EncryptedSharedPreferences,
) {

    /**
     * Its default is the opposite of isFirstLaunch's, so on a fresh install both flags report a
     * first launch.
     */
    val isLaunchedBefore: BoolSharedPref = BoolSharedPref(
        sharedPrefs,
        "isLaunchedBefore",
        false,
    )

    val isFirstLaunch: BoolSharedPref = BoolSharedPref(
        sharedPrefs,
        "isFirstLaunch",
        true,
    )

    /**
     * This is stored under the key "email". An empty string means no value has been saved.
     */
    val mail: StringSharedPref = StringSharedPref(
        encryptedSharedPrefs,
        "email",
        ""
    )

    val password: StringSharedPref = StringSharedPref(
        encryptedSharedPrefs,
        "password",
        ""
    )

    val playerID: StringSharedPref = StringSharedPref(
        sharedPrefs,
        "playerID",
        ""
    )

    val playerName: StringSharedPref = StringSharedPref(
        sharedPrefs,
        "playerName",
        ""
    )

}
