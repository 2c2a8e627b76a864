/*
 * Supplies Repository to Dagger by asking RemoteModule.provideRepository to wrap a SocketAPI taken
 * from clientProvider. The SocketAPI is resolved on each get and nothing is cached here.
 */
package com.dalsano.remotecontrol.domain.di;

import com.dalsano.remotecontrol.domain.sockets.Repository;
import com.dalsano.remotecontrol.domain.sockets.SocketAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final RemoteModule module;

  private final Provider<SocketAPI> clientProvider;

  public RemoteModule_ProvideRepositoryFactory(RemoteModule module,
      Provider<SocketAPI> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Repository get() {
    return provideRepository(module, clientProvider.get());
  }

  public static RemoteModule_ProvideRepositoryFactory create(RemoteModule module,
      Provider<SocketAPI> clientProvider) {
    return new RemoteModule_ProvideRepositoryFactory(module, clientProvider);
  }

  public static Repository provideRepository(RemoteModule instance, SocketAPI service) {
    // A null return from the module method throws here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(service));
  }
}
