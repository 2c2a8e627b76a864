/*
 * Supplies EncryptedSharedPreferences to Dagger by taking a Context from its provider on each get
 * and handing it to LocalModule.encryptedSharedPrefs. Nothing is cached here, so each get asks the
 * module again.
 */
package com.dalsano.remotecontrol.domain.di;

import android.content.Context;

import androidx.security.crypto.EncryptedSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_EncryptedSharedPrefsFactory implements Factory<EncryptedSharedPreferences> {
  private final LocalModule module;

  private final Provider<Context> contextProvider;

  public LocalModule_EncryptedSharedPrefsFactory(LocalModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedSharedPreferences get() {
    return encryptedSharedPrefs(module, contextProvider.get());
  }

  public static LocalModule_EncryptedSharedPrefsFactory create(LocalModule module,
      Provider<Context> contextProvider) {
    return new LocalModule_EncryptedSharedPrefsFactory(module, contextProvider);
  }

  public static EncryptedSharedPreferences encryptedSharedPrefs(LocalModule instance,
      Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.encryptedSharedPrefs(context));
  }
}
