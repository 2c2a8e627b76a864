/*
 * Builds ProfileViewModel objects for Dagger from two providers, one per constructor argument.
 * create stores the providers in a new factory. Each get() call then asks them for a Context and a
 * Repository and passes both to newInstance, which just calls the constructor.
 */
package com.dalsano.remotecontrol.presentation.profile;

import android.content.Context;

import com.dalsano.remotecontrol.domain.sockets.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  public ProfileViewModel_Factory(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Both providers are queried on every call, so whether the same Repository is reused depends
    // only on the provider that was passed in.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider) {
    return new ProfileViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static ProfileViewModel newInstance(Context context, Repository repository) {
    return new ProfileViewModel(context, repository);
  }
}
