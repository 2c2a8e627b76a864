/*
 * Builds SocketAPI through its constructor from a WebSocketClient resolved from clientProvider on
 * each get.
 */
package com.dalsano.remotecontrol.domain.sockets;

import com.dalsano.remotecontrol.domain.sockets.client.WebSocketClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocketAPI_Factory implements Factory<SocketAPI> {
  private final Provider<WebSocketClient> clientProvider;

  public SocketAPI_Factory(Provider<WebSocketClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public SocketAPI get() {
    return newInstance(clientProvider.get());
  }

  public static SocketAPI_Factory create(Provider<WebSocketClient> clientProvider) {
    return new SocketAPI_Factory(clientProvider);
  }

  public static SocketAPI newInstance(WebSocketClient client) {
    // Each call creates a new SocketAPI, with no null check on client.
    return new SocketAPI(client);
  }
}
