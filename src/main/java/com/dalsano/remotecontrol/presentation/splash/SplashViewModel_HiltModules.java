/*
 * Lists SplashViewModel for Hilt's ViewModel lookup through two Dagger modules. KeyModule puts its
 * fully qualified class name into the key set. BindsModule binds a SplashViewModel as a ViewModel
 * into a map under that name.
 */
package com.dalsano.remotecontrol.presentation.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalsano.remotecontrol.presentation.splash.SplashViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key must equal what KeyModule.provide returns so the two entries line up.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.dalsano.remotecontrol.presentation.splash.SplashViewModel")
    public abstract ViewModel binds(SplashViewModel vm);
  }
}
