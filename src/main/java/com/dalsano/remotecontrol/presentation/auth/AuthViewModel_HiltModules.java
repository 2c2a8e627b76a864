/*
 * Registers AuthViewModel with Hilt by its fully qualified class name. BindsModule places the view
 * model into the map of ViewModel bindings under that name, and KeyModule adds the same name to
 * the Hilt key set.
 */
package com.dalsano.remotecontrol.presentation.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.dalsano.remotecontrol.presentation.auth.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This is the same string as the map key in BindsModule above, so the key set and the map
      // name the same view model.
      return "com.dalsano.remotecontrol.presentation.auth.AuthViewModel";
    }
  }
}
