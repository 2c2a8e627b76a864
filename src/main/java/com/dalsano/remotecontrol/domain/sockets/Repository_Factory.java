/*
 * Builds Repository through its constructor, taking a SocketAPI from serviceProvider on each get.
 */
package com.dalsano.remotecontrol.domain.sockets;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Repository_Factory implements Factory<Repository> {
  private final Provider<SocketAPI> serviceProvider;

  public Repository_Factory(Provider<SocketAPI> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Repository get() {
    return newInstance(serviceProvider.get());
  }

  public static Repository_Factory create(Provider<SocketAPI> serviceProvider) {
    return new Repository_Factory(serviceProvider);
  }

  public static Repository newInstance(SocketAPI service) {
    // Each call creates a new Repository around the given service.
    return new Repository(service);
  }
}
