/*
 * Supplies a SharedPreferenceSource to Dagger through LocalModule.provideSharedPreferenceSource,
 * feeding it a Context, plain SharedPreferences and EncryptedSharedPreferences. Each comes from
 * its own provider, so the encrypted store is built by whatever binding serves
 * EncryptedSharedPreferences, such as LocalModule_EncryptedSharedPrefsFactory. The static create
 * and provideSharedPreferenceSource methods let generated components wire or call this without an
 * instance.
 */
package com.dalsano.remotecontrol.domain.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;

import com.dalsano.remotecontrol.domain.local.SharedPreferenceSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvideSharedPreferenceSourceFactory implements Factory<SharedPreferenceSource> {
  private final LocalModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider;

  public LocalModule_ProvideSharedPreferenceSourceFactory(LocalModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public SharedPreferenceSource get() {
    // All three providers are resolved on every call, in argument order (context, then plain
    // preferences, then encrypted preferences), before the module method runs; a failure in any of
    // them aborts the whole get.
    return provideSharedPreferenceSource(module, contextProvider.get(), sharedPreferencesProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static LocalModule_ProvideSharedPreferenceSourceFactory create(LocalModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    return new LocalModule_ProvideSharedPreferenceSourceFactory(module, contextProvider, sharedPreferencesProvider, encryptedSharedPreferencesProvider);
  }

  public static SharedPreferenceSource provideSharedPreferenceSource(LocalModule instance,
      Context context, SharedPreferences sharedPreferences,
      EncryptedSharedPreferences encryptedSharedPreferences) {
    // The module's result is checked for null and rethrown as an error naming the provides method
    // rather than being injected as null.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferenceSource(context, sharedPreferences, encryptedSharedPreferences));
  }
}
