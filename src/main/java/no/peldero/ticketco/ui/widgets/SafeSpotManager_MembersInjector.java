/*
 * Dagger members injector that sets the networkApi field of an already created SafeSpotManager.
 * Each injectMembers call takes a new value from the provider. The static injectNetworkApi assigns
 * a given value directly, without a provider.
 */
package no.peldero.ticketco.ui.widgets;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

public final class SafeSpotManager_MembersInjector implements MembersInjector<SafeSpotManager> {
  private final Provider<INetworkApi> networkApiProvider;

  public SafeSpotManager_MembersInjector(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  public static MembersInjector<SafeSpotManager> create(Provider<INetworkApi> networkApiProvider) {
    return new SafeSpotManager_MembersInjector(networkApiProvider);
  }

  @Override
  public void injectMembers(SafeSpotManager instance) {
    injectNetworkApi(instance, networkApiProvider.get());
  }

  public static void injectNetworkApi(SafeSpotManager instance, INetworkApi networkApi) {
    // A plain field write, so the field must be visible within this package.
    instance.networkApi = networkApi;
  }
}
