/*
 * Hands out the SharedPreferences that LocalModule.provideSharedPrefs builds. Each get call pulls
 * a Context from the provider and passes it, with the module, to the static provideSharedPrefs.
 */
package com.dalsano.remotecontrol.domain.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final LocalModule module;

  private final Provider<Context> contextProvider;

  public LocalModule_ProvideSharedPrefsFactory(LocalModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(module, contextProvider.get());
  }

  public static LocalModule_ProvideSharedPrefsFactory create(LocalModule module,
      Provider<Context> contextProvider) {
    return new LocalModule_ProvideSharedPrefsFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPrefs(LocalModule instance, Context context) {
    // checkNotNullFromProvides throws instead of returning null, so a null from the module fails
    // at injection time rather than later, where the preferences are used.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPrefs(context));
  }
}
