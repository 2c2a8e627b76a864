/*
 * Hooks SongViewModel into Hilt's ViewModel lookup with two Dagger modules. KeyModule's provide
 * method adds the fully qualified class name to the key set. BindsModule's abstract binds method
 * places the SongViewModel into a map of ViewModel under the same name.
 */
package com.dalsano.remotecontrol.presentation.song;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SongViewModel_HiltModules {
  private SongViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalsano.remotecontrol.presentation.song.SongViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the KeyModule string must stay the same text.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.dalsano.remotecontrol.presentation.song.SongViewModel")
    public abstract ViewModel binds(SongViewModel vm);
  }
}
