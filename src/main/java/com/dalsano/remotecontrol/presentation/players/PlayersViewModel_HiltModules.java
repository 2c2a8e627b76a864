/*
 * Registers PlayersViewModel with Hilt under its fully qualified class name: BindsModule puts the
 * view model into the ViewModel map under that string, and KeyModule adds the same string to the
 * key set.
 */
package com.dalsano.remotecontrol.presentation.players;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlayersViewModel_HiltModules {
  private PlayersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.dalsano.remotecontrol.presentation.players.PlayersViewModel")
    public abstract ViewModel binds(PlayersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This matches the StringKey on BindsModule.binds; both literals are plain strings, so a
      // rename or package move of PlayersViewModel does not change them.
      return "com.dalsano.remotecontrol.presentation.players.PlayersViewModel";
    }
  }
}
