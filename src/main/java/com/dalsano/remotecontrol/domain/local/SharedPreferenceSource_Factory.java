/*
 * Builds SharedPreferenceSource by calling its constructor directly rather than going through
 * LocalModule. Each get pulls a Context, plain SharedPreferences and EncryptedSharedPreferences
 * from their providers and passes them to newInstance. Unlike the module factories there is no
 * null check, since a constructor cannot return null.
 */
package com.dalsano.remotecontrol.domain.local;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferenceSource_Factory implements Factory<SharedPreferenceSource> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<EncryptedSharedPreferences> encryptedSharedPrefsProvider;

  public SharedPreferenceSource_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<EncryptedSharedPreferences> encryptedSharedPrefsProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.encryptedSharedPrefsProvider = encryptedSharedPrefsProvider;
  }

  @Override
  public SharedPreferenceSource get() {
    // Providers are resolved in constructor-argument order on every call, so each get yields a new
    // SharedPreferenceSource.
    return newInstance(contextProvider.get(), sharedPrefsProvider.get(), encryptedSharedPrefsProvider.get());
  }

  public static SharedPreferenceSource_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<EncryptedSharedPreferences> encryptedSharedPrefsProvider) {
    return new SharedPreferenceSource_Factory(contextProvider, sharedPrefsProvider, encryptedSharedPrefsProvider);
  }

  public static SharedPreferenceSource newInstance(Context context, SharedPreferences sharedPrefs,
      EncryptedSharedPreferences encryptedSharedPrefs) {
    // Arguments pass straight to the constructor unchanged.
    return new SharedPreferenceSource(context, sharedPrefs, encryptedSharedPrefs);
  }
}
