/*
 * Declares the single method that takes a MainActivity to be injected.
 */
package com.dalsano.remotecontrol.presentation.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
