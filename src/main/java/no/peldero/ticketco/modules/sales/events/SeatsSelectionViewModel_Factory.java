/*
 * Stores a network API provider. get() reads it and passes the value to newInstance, which calls
 * the SeatsSelectionViewModel constructor. create() builds the factory from the provider.
 */
package no.peldero.ticketco.modules.sales.events;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

/**
 * Builds a SeatsSelectionViewModel over the network API; each get() gives a new instance.
 */
public final class SeatsSelectionViewModel_Factory implements Factory<SeatsSelectionViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public SeatsSelectionViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public SeatsSelectionViewModel get() {
    // The provider is read on each call rather than once in the constructor, so the factory holds
    // no API object of its own.
    return newInstance(networkApiProvider.get());
  }

  public static SeatsSelectionViewModel_Factory create(Provider<INetworkApi> networkApiProvider) {
    return new SeatsSelectionViewModel_Factory(networkApiProvider);
  }

  public static SeatsSelectionViewModel newInstance(INetworkApi networkApi) {
    return new SeatsSelectionViewModel(networkApi);
  }
}
