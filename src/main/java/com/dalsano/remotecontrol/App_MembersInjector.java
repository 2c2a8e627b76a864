/*
 * Sets the sharedPreferenceSource field of an App instance. The provider is kept at construction
 * but queried only inside injectMembers, while the static setter assigns a given value directly,
 * bypassing the provider.
 */
package com.dalsano.remotecontrol;

import com.dalsano.remotecontrol.domain.local.SharedPreferenceSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<SharedPreferenceSource> sharedPreferenceSourceProvider;

  public App_MembersInjector(Provider<SharedPreferenceSource> sharedPreferenceSourceProvider) {
    this.sharedPreferenceSourceProvider = sharedPreferenceSourceProvider;
  }

  public static MembersInjector<App> create(
      Provider<SharedPreferenceSource> sharedPreferenceSourceProvider) {
    return new App_MembersInjector(sharedPreferenceSourceProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // A null provider passed to the constructor fails here, not at construction.
    injectSharedPreferenceSource(instance, sharedPreferenceSourceProvider.get());
  }

  public static void injectSharedPreferenceSource(App instance,
      SharedPreferenceSource sharedPreferenceSource) {
    instance.sharedPreferenceSource = sharedPreferenceSource;
  }
}
