/*
 * Registers ActivityViewModel with Hilt: BindsModule maps its fully qualified class name to the
 * view model in the ViewModel map, and KeyModule contributes the same name to the key set. The
 * private constructors keep both modules from being instantiated, so only their abstract and
 * static methods matter.
 */
package com.dalsano.remotecontrol.presentation.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActivityViewModel_HiltModules {
  private ActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.dalsano.remotecontrol.presentation.main.ActivityViewModel")
    public abstract ViewModel binds(ActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This is the same literal as the StringKey in BindsModule, so both entries name this view
      // model.
      return "com.dalsano.remotecontrol.presentation.main.ActivityViewModel";
    }
  }
}
