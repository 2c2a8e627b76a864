/*
 * Builds SongViewModel objects for Dagger from four providers, one per constructor argument:
 * Context, Repository, LikeTrackUseCase and DislikeTrackUseCase. create wraps the providers in a
 * new factory. get() asks each provider for a value in that order and forwards all four to
 * newInstance, which calls the constructor. The factory keeps no state beyond the four final
 * provider references.
 */
package com.dalsano.remotecontrol.presentation.song;

import android.content.Context;

import com.dalsano.remotecontrol.domain.sockets.Repository;
import com.dalsano.remotecontrol.domain.sockets.use_cases.DislikeTrackUseCase;
import com.dalsano.remotecontrol.domain.sockets.use_cases.LikeTrackUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SongViewModel_Factory implements Factory<SongViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  private final Provider<LikeTrackUseCase> likeTrackUseCaseProvider;

  private final Provider<DislikeTrackUseCase> dislikeTrackUseCaseProvider;

  public SongViewModel_Factory(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider, Provider<LikeTrackUseCase> likeTrackUseCaseProvider,
      Provider<DislikeTrackUseCase> dislikeTrackUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.likeTrackUseCaseProvider = likeTrackUseCaseProvider;
    this.dislikeTrackUseCaseProvider = dislikeTrackUseCaseProvider;
  }

  @Override
  public SongViewModel get() {
    // The like and dislike use cases come from separate providers, so the view model gets whatever
    // instance each provider yields at this moment.
    return newInstance(contextProvider.get(), repositoryProvider.get(), likeTrackUseCaseProvider.get(), dislikeTrackUseCaseProvider.get());
  }

  public static SongViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider, Provider<LikeTrackUseCase> likeTrackUseCaseProvider,
      Provider<DislikeTrackUseCase> dislikeTrackUseCaseProvider) {
    return new SongViewModel_Factory(contextProvider, repositoryProvider, likeTrackUseCaseProvider, dislikeTrackUseCaseProvider);
  }

  /**
   * Static, so a caller holding all four values can build the view model without any providers.
   */
  public static SongViewModel newInstance(Context context, Repository repository,
      LikeTrackUseCase likeTrackUseCase, DislikeTrackUseCase dislikeTrackUseCase) {
    return new SongViewModel(context, repository, likeTrackUseCase, dislikeTrackUseCase);
  }
}
