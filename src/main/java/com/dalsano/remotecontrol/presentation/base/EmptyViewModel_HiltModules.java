/*
 * Registers EmptyViewModel with Hilt by name: BindsModule binds the view model into the ViewModel
 * map under its fully qualified class name, and KeyModule adds that same name to the Hilt key set.
 */
package com.dalsano.remotecontrol.presentation.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmptyViewModel_HiltModules {
  private EmptyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * A Binds method has no body, so no code runs here; Dagger takes the existing EmptyViewModel
     * binding as the map value for this key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.dalsano.remotecontrol.presentation.base.EmptyViewModel")
    public abstract ViewModel binds(EmptyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalsano.remotecontrol.presentation.base.EmptyViewModel";
    }
  }
}
