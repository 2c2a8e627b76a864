/*
 * Provides the local storage objects as singletons: a private plain preferences file, an encrypted
 * preferences file, and a SharedPreferenceSource built from both. Dagger creates the two
 * preference stores first and passes them into provideSharedPreferenceSource.
 */
package com.dalsano.remotecontrol.domain.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.dalsano.remotecontrol.domain.local.SharedPreferenceSource
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class LocalModule {

    @Singleton
    @Provides
    fun provideSharedPrefs(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Keys are encrypted with AES256-SIV, which always gives the same output for the same key so
     * lookups work, and values with AES256-GCM. The cast narrows the result to the concrete type
     * that SharedPreferenceSource requires.
     */
    @Singleton
    @Provides
    fun encryptedSharedPrefs(@ApplicationContext context: Context) = EncryptedSharedPreferences.create(
        ENCRYPTED_APP_PREFERENCES,
        getMasterKeyAlias(),
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    ) as EncryptedSharedPreferences

    @Singleton
    @Provides
    fun provideSharedPreferenceSource(
        @ApplicationContext context: Context,
        sharedPreferences: SharedPreferences,
        encryptedSharedPreferences: EncryptedSharedPreferences
    ) = SharedPreferenceSource(context, sharedPreferences, encryptedSharedPreferences)

}

private const val APP_PREFERENCES = "APP_PREFERENCES"
private const val ENCRYPTED_APP_PREFERENCES = "ENCRYPTED_APP_PREFERENCES"

/**
 * Returns the alias of an AES-256-GCM key in the Android keystore. The key is created on the first
 * call and reused afterwards, so encrypted values stay readable across launches.
 */
private fun getMasterKeyAlias(): String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
