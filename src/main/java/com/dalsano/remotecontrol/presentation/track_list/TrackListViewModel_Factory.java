/*
 * Builds TrackListViewModel objects for Dagger from four providers, one per constructor argument:
 * Context, Repository, LikeTrackUseCase and DislikeTrackUseCase, the same set the song view model
 * factory takes. create stores them in a new factory. Each get() call reads the four providers in
 * constructor order and passes the values to newInstance, which calls the constructor. No state is
 * kept besides the final provider references.
 */
package com.dalsano.remotecontrol.presentation.track_list;

import android.content.Context;

import com.dalsano.remotecontrol.domain.sockets.Repository;
import com.dalsano.remotecontrol.domain.sockets.use_cases.DislikeTrackUseCase;
import com.dalsano.remotecontrol.domain.sockets.use_cases.LikeTrackUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackListViewModel_Factory implements Factory<TrackListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  private final Provider<LikeTrackUseCase> likeTrackUseCaseProvider;

  private final Provider<DislikeTrackUseCase> dislikeTrackUseCaseProvider;

  public TrackListViewModel_Factory(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider, Provider<LikeTrackUseCase> likeTrackUseCaseProvider,
      Provider<DislikeTrackUseCase> dislikeTrackUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.likeTrackUseCaseProvider = likeTrackUseCaseProvider;
    this.dislikeTrackUseCaseProvider = dislikeTrackUseCaseProvider;
  }

  @Override
  public TrackListViewModel get() {
    // A new TrackListViewModel is built on every call; any reuse of its dependencies comes from
    // their providers, not from this factory.
    return newInstance(contextProvider.get(), repositoryProvider.get(), likeTrackUseCaseProvider.get(), dislikeTrackUseCaseProvider.get());
  }

  public static TrackListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider, Provider<LikeTrackUseCase> likeTrackUseCaseProvider,
      Provider<DislikeTrackUseCase> dislikeTrackUseCaseProvider) {
    return new TrackListViewModel_Factory(contextProvider, repositoryProvider, likeTrackUseCaseProvider, dislikeTrackUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds all four values can build the view model directly.
   */
  public static TrackListViewModel newInstance(Context context, Repository repository,
      LikeTrackUseCase likeTrackUseCase, DislikeTrackUseCase dislikeTrackUseCase) {
    return new TrackListViewModel(context, repository, likeTrackUseCase, dislikeTrackUseCase);
  }
}
