/*
 * Builds EmptyViewModel objects, which need no dependencies; create returns one shared factory,
 * while get still makes a new view model on each call.
 */
package com.dalsano.remotecontrol.presentation.base;

import dagger.internal.Factory;

public final class EmptyViewModel_Factory implements Factory<EmptyViewModel> {
  @Override
  public EmptyViewModel get() {
    return newInstance();
  }

  public static EmptyViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyViewModel newInstance() {
    return new EmptyViewModel();
  }

  /**
   * Lazy holder: INSTANCE is built once, on the first create call, through Java class
   * initialisation.
   */
  private static final class InstanceHolder {
    private static final EmptyViewModel_Factory INSTANCE = new EmptyViewModel_Factory();
  }
}
