/*
 * Builds AuthViewModel objects for Dagger from two providers, one for Repository and one for
 * SharedPreferenceSource. get resolves both on every call and passes them in that order to
 * newInstance; create only wraps the providers and resolves nothing until get runs.
 */
package com.dalsano.remotecontrol.presentation.auth;

import com.dalsano.remotecontrol.domain.local.SharedPreferenceSource;
import com.dalsano.remotecontrol.domain.sockets.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<SharedPreferenceSource> preferenceSourceProvider;

  public AuthViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<SharedPreferenceSource> preferenceSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public AuthViewModel get() {
    // The argument order follows the AuthViewModel constructor, repository first and then
    // preference source; the two types differ, so a swap would fail to compile.
    return newInstance(repositoryProvider.get(), preferenceSourceProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<SharedPreferenceSource> preferenceSourceProvider) {
    return new AuthViewModel_Factory(repositoryProvider, preferenceSourceProvider);
  }

  public static AuthViewModel newInstance(Repository repository,
      SharedPreferenceSource preferenceSource) {
    return new AuthViewModel(repository, preferenceSource);
  }
}
