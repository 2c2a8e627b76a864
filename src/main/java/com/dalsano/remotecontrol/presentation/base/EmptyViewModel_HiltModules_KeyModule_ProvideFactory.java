/*
 * Supplies the EmptyViewModel key string to Dagger: get and provide both read KeyModule.provide
 * and pass its result through a not-null check, and create returns one shared instance built
 * lazily by InstanceHolder.
 */
package com.dalsano.remotecontrol.presentation.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EmptyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null; here that method
    // returns a constant literal, so the check passes.
    return Preconditions.checkNotNullFromProvides(EmptyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EmptyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmptyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
