/*
 * Builds LikeTrackUseCase objects for Dagger by fetching a WebSocketClient from the stored
 * Provider inside get and passing it through newInstance to the constructor.
 */
package com.dalsano.remotecontrol.domain.sockets.use_cases;

import com.dalsano.remotecontrol.domain.sockets.client.WebSocketClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeTrackUseCase_Factory implements Factory<LikeTrackUseCase> {
  private final Provider<WebSocketClient> clientProvider;

  public LikeTrackUseCase_Factory(Provider<WebSocketClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public LikeTrackUseCase get() {
    return newInstance(clientProvider.get());
  }

  public static LikeTrackUseCase_Factory create(Provider<WebSocketClient> clientProvider) {
    return new LikeTrackUseCase_Factory(clientProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold a client; get
   * delegates here so both paths build the object the same way.
   */
  public static LikeTrackUseCase newInstance(WebSocketClient client) {
    return new LikeTrackUseCase(client);
  }
}
