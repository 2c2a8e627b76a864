/*
 * Builds DislikeTrackUseCase objects for Dagger: get asks the stored Provider for a
 * WebSocketClient and hands it to newInstance, which calls the constructor.
 */
package com.dalsano.remotecontrol.domain.sockets.use_cases;

import com.dalsano.remotecontrol.domain.sockets.client.WebSocketClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DislikeTrackUseCase_Factory implements Factory<DislikeTrackUseCase> {
  private final Provider<WebSocketClient> clientProvider;

  public DislikeTrackUseCase_Factory(Provider<WebSocketClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public DislikeTrackUseCase get() {
    // The provider is queried on every call, so each get returns a new use case, and the client is
    // shared only if the provider itself reuses one.
    return newInstance(clientProvider.get());
  }

  public static DislikeTrackUseCase_Factory create(Provider<WebSocketClient> clientProvider) {
    return new DislikeTrackUseCase_Factory(clientProvider);
  }

  public static DislikeTrackUseCase newInstance(WebSocketClient client) {
    return new DislikeTrackUseCase(client);
  }
}
