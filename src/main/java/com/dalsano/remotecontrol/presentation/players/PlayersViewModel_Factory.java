/*
 * Builds PlayersViewModel objects for Dagger from providers of an Android Context, a Repository
 * and a SharedPreferenceSource. get fetches all three on each call and passes them to newInstance,
 * while create wraps the providers in a new factory without resolving them.
 */
package com.dalsano.remotecontrol.presentation.players;

import android.content.Context;

import com.dalsano.remotecontrol.domain.local.SharedPreferenceSource;
import com.dalsano.remotecontrol.domain.sockets.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayersViewModel_Factory implements Factory<PlayersViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  private final Provider<SharedPreferenceSource> preferenceSourceProvider;

  public PlayersViewModel_Factory(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider,
      Provider<SharedPreferenceSource> preferenceSourceProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public PlayersViewModel get() {
    // The three dependencies are fetched in constructor order at the moment get runs, not when the
    // factory is created.
    return newInstance(contextProvider.get(), repositoryProvider.get(), preferenceSourceProvider.get());
  }

  public static PlayersViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider,
      Provider<SharedPreferenceSource> preferenceSourceProvider) {
    return new PlayersViewModel_Factory(contextProvider, repositoryProvider, preferenceSourceProvider);
  }

  public static PlayersViewModel newInstance(Context context, Repository repository,
      SharedPreferenceSource preferenceSource) {
    // The Context is handed to the view model unchanged; which Context it is depends on how the
    // Context provider is bound, which this factory does not control.
    return new PlayersViewModel(context, repository, preferenceSource);
  }
}
