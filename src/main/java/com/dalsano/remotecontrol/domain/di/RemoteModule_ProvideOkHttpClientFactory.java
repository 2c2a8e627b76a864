/*
 * Hands out the OkHttpClient from RemoteModule.provideOkHttpClient. Each get call asks the module
 * again, and a null result throws through checkNotNullFromProvides.
 */
package com.dalsano.remotecontrol.domain.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class RemoteModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RemoteModule module;

  public RemoteModule_ProvideOkHttpClientFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static RemoteModule_ProvideOkHttpClientFactory create(RemoteModule module) {
    return new RemoteModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(RemoteModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
