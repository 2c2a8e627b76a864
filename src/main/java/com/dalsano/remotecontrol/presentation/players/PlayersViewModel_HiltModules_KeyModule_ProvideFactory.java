/*
 * Supplies the PlayersViewModel key string: provide calls KeyModule.provide and checks that the
 * result is not null, get forwards to provide, and create returns a single shared factory.
 */
package com.dalsano.remotecontrol.presentation.players;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlayersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlayersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * It is created on first access to InstanceHolder, which happens in create, so the factory is
     * built at most once per class loader.
     */
    private static final PlayersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
