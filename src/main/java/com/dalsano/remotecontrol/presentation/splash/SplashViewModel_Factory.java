/*
 * Builds SplashViewModel objects for Dagger from two providers, a Repository and a
 * SharedPreferenceSource; unlike the other view model factories here, it takes no Context. create
 * stores the providers, and each get() call reads both and passes them to newInstance.
 */
package com.dalsano.remotecontrol.presentation.splash;

import com.dalsano.remotecontrol.domain.local.SharedPreferenceSource;
import com.dalsano.remotecontrol.domain.sockets.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<SharedPreferenceSource> preferenceSourceProvider;

  public SplashViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<SharedPreferenceSource> preferenceSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each call reads both providers again, so reuse of the Repository or the preference source
    // across calls depends on how those providers were bound.
    return newInstance(repositoryProvider.get(), preferenceSourceProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<SharedPreferenceSource> preferenceSourceProvider) {
    return new SplashViewModel_Factory(repositoryProvider, preferenceSourceProvider);
  }

  public static SplashViewModel newInstance(Repository repository,
      SharedPreferenceSource preferenceSource) {
    return new SplashViewModel(repository, preferenceSource);
  }
}
