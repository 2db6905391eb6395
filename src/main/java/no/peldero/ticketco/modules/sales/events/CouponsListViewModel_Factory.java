/*
 * Keeps a provider for the network API. On each get() it reads the provider once and passes the
 * value to newInstance, which calls the CouponsListViewModel constructor. create() builds the
 * factory from the provider.
 */
package no.peldero.ticketco.modules.sales.events;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

/**
 * Builds a CouponsListViewModel over the network API; each get() gives a new instance.
 */
public final class CouponsListViewModel_Factory implements Factory<CouponsListViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public CouponsListViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public CouponsListViewModel get() {
    // The API object is not stored here, so every view model gets whatever the provider returns at
    // that moment.
    return newInstance(networkApiProvider.get());
  }

  public static CouponsListViewModel_Factory create(Provider<INetworkApi> networkApiProvider) {
    return new CouponsListViewModel_Factory(networkApiProvider);
  }

  public static CouponsListViewModel newInstance(INetworkApi networkApi) {
    return new CouponsListViewModel(networkApi);
  }
}
