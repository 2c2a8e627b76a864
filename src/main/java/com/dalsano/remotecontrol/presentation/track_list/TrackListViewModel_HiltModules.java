/*
 * Registers TrackListViewModel for Hilt's ViewModel lookup with two Dagger modules. KeyModule
 * contributes the fully qualified class name to the key set. BindsModule binds a
 * TrackListViewModel as a ViewModel into a map keyed by that name.
 */
package com.dalsano.remotecontrol.presentation.track_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TrackListViewModel_HiltModules {
  private TrackListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalsano.remotecontrol.presentation.track_list.TrackListViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the KeyModule string, which the KeyModule provide factory class beside
     * it also returns.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.dalsano.remotecontrol.presentation.track_list.TrackListViewModel")
    public abstract ViewModel binds(TrackListViewModel vm);
  }
}
