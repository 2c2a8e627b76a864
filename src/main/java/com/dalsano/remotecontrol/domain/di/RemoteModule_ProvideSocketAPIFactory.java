/*
 * Supplies SocketAPI to Dagger by passing a WebSocketClient from clientProvider to
 * RemoteModule.provideSocketAPI. Together with the other RemoteModule factories it forms the chain
 * OkHttpClient to WebSocketClient to SocketAPI to Repository.
 */
package com.dalsano.remotecontrol.domain.di;

import com.dalsano.remotecontrol.domain.sockets.SocketAPI;
import com.dalsano.remotecontrol.domain.sockets.client.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteModule_ProvideSocketAPIFactory implements Factory<SocketAPI> {
  private final RemoteModule module;

  private final Provider<WebSocketClient> clientProvider;

  public RemoteModule_ProvideSocketAPIFactory(RemoteModule module,
      Provider<WebSocketClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public SocketAPI get() {
    return provideSocketAPI(module, clientProvider.get());
  }

  public static RemoteModule_ProvideSocketAPIFactory create(RemoteModule module,
      Provider<WebSocketClient> clientProvider) {
    return new RemoteModule_ProvideSocketAPIFactory(module, clientProvider);
  }

  public static SocketAPI provideSocketAPI(RemoteModule instance, WebSocketClient client) {
    // checkNotNullFromProvides rejects a null SocketAPI from the module.
    return Preconditions.checkNotNullFromProvides(instance.provideSocketAPI(client));
  }
}
