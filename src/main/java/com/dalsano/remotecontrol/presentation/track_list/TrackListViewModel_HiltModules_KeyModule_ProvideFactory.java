/*
 * Supplies the TrackListViewModel key string to Dagger. create hands back one shared instance held
 * in a nested holder class, which the JVM initializes on first use. get() and provide() call
 * KeyModule.provide and pass the result through Preconditions.checkNotNullFromProvides, so a null
 * string fails at once.
 */
package com.dalsano.remotecontrol.presentation.track_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TrackListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TrackListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TrackListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrackListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
