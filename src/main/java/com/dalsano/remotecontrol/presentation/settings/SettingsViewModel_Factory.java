/*
 * Builds SettingsViewModel objects for Dagger from three providers, one per constructor argument:
 * a Context, a Repository and a SharedPreferenceSource. create stores the providers in a new
 * factory. Each get() call pulls one value from each provider and passes them to newInstance in
 * constructor order.
 */
package com.dalsano.remotecontrol.presentation.settings;

import android.content.Context;

import com.dalsano.remotecontrol.domain.local.SharedPreferenceSource;
import com.dalsano.remotecontrol.domain.sockets.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  private final Provider<SharedPreferenceSource> preferenceSourceProvider;

  public SettingsViewModel_Factory(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider,
      Provider<SharedPreferenceSource> preferenceSourceProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Arguments are fetched in constructor order, and each provider decides whether it returns a
    // shared or a new instance on this call.
    return newInstance(contextProvider.get(), repositoryProvider.get(), preferenceSourceProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Repository> repositoryProvider,
      Provider<SharedPreferenceSource> preferenceSourceProvider) {
    return new SettingsViewModel_Factory(contextProvider, repositoryProvider, preferenceSourceProvider);
  }

  /**
   * newInstance lets callers that already hold the three values build the view model without going
   * through providers.
   */
  public static SettingsViewModel newInstance(Context context, Repository repository,
      SharedPreferenceSource preferenceSource) {
    return new SettingsViewModel(context, repository, preferenceSource);
  }
}
