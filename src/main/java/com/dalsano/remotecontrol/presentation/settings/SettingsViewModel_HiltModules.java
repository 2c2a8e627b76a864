/*
 * Makes SettingsViewModel available to Hilt's ViewModel lookup using two Dagger modules. KeyModule
 * adds the class's fully qualified name to the key set. BindsModule binds a SettingsViewModel as a
 * ViewModel in a map keyed by that same name.
 */
package com.dalsano.remotecontrol.presentation.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalsano.remotecontrol.presentation.settings.SettingsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule.provide returns, so the set and the map
     * refer to one class.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.dalsano.remotecontrol.presentation.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }
}
