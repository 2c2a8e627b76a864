/*
 * Supplies the String key from ActivityViewModel_HiltModules.KeyModule.provide. The factory has no
 * state, so create always returns the same instance.
 */
package com.dalsano.remotecontrol.presentation.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized only when first touched, so the shared instance is created
    // lazily and without a lock.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ActivityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
