/*
 * Builds ActivityViewModel objects for Dagger from three providers: WebSocketClient, Repository
 * and SharedPreferenceSource. The constructor and create only store the providers; get resolves
 * all three, in that order, each time it runs and passes them to newInstance. newInstance calls
 * the ActivityViewModel constructor and can also be called directly with ready-made dependencies.
 */
package com.dalsano.remotecontrol.presentation.main;

import com.dalsano.remotecontrol.domain.local.SharedPreferenceSource;
import com.dalsano.remotecontrol.domain.sockets.Repository;
import com.dalsano.remotecontrol.domain.sockets.client.WebSocketClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityViewModel_Factory implements Factory<ActivityViewModel> {
  private final Provider<WebSocketClient> webSocketClientProvider;

  private final Provider<Repository> repositoryProvider;

  private final Provider<SharedPreferenceSource> sharedPreferenceSourceProvider;

  public ActivityViewModel_Factory(Provider<WebSocketClient> webSocketClientProvider,
      Provider<Repository> repositoryProvider,
      Provider<SharedPreferenceSource> sharedPreferenceSourceProvider) {
    this.webSocketClientProvider = webSocketClientProvider;
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferenceSourceProvider = sharedPreferenceSourceProvider;
  }

  @Override
  public ActivityViewModel get() {
    // The providers are queried left to right on every call, so whether this view model shares a
    // client, repository or preference source with other objects depends on how each provider was
    // bound, not on this factory.
    return newInstance(webSocketClientProvider.get(), repositoryProvider.get(), sharedPreferenceSourceProvider.get());
  }

  public static ActivityViewModel_Factory create(
      Provider<WebSocketClient> webSocketClientProvider,
      Provider<Repository> repositoryProvider,
      Provider<SharedPreferenceSource> sharedPreferenceSourceProvider) {
    return new ActivityViewModel_Factory(webSocketClientProvider, repositoryProvider, sharedPreferenceSourceProvider);
  }

  public static ActivityViewModel newInstance(WebSocketClient webSocketClient,
      Repository repository, SharedPreferenceSource sharedPreferenceSource) {
    return new ActivityViewModel(webSocketClient, repository, sharedPreferenceSource);
  }
}
