/*
 * Supplies WebSocketClient to Dagger, the first link in the RemoteModule chain, by giving an
 * OkHttpClient from clientProvider to RemoteModule.provideWebSocketClient. Each get resolves the
 * OkHttpClient again and calls the module again.
 */
package com.dalsano.remotecontrol.domain.di;

import com.dalsano.remotecontrol.domain.sockets.client.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RemoteModule_ProvideWebSocketClientFactory implements Factory<WebSocketClient> {
  private final RemoteModule module;

  private final Provider<OkHttpClient> clientProvider;

  public RemoteModule_ProvideWebSocketClientFactory(RemoteModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public WebSocketClient get() {
    return provideWebSocketClient(module, clientProvider.get());
  }

  public static RemoteModule_ProvideWebSocketClientFactory create(RemoteModule module,
      Provider<OkHttpClient> clientProvider) {
    return new RemoteModule_ProvideWebSocketClientFactory(module, clientProvider);
  }

  public static WebSocketClient provideWebSocketClient(RemoteModule instance,
      OkHttpClient okHttpClient) {
    // A null client from the module throws here, so SocketAPI never receives a null
    // WebSocketClient.
    return Preconditions.checkNotNullFromProvides(instance.provideWebSocketClient(okHttpClient));
  }
}
