/*
 * Stores a network API provider. get() reads it and passes the value to newInstance, which calls
 * the SeasonPassPrintViewModel constructor. create() builds the factory from the provider.
 */
package no.peldero.ticketco.modules.sales.events;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

/**
 * Builds a SeasonPassPrintViewModel over the network API; each get() gives a new instance.
 */
public final class SeasonPassPrintViewModel_Factory implements Factory<SeasonPassPrintViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public SeasonPassPrintViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public SeasonPassPrintViewModel get() {
    // The provider is read on each call rather than once in the constructor, so the factory itself
    // holds no API object.
    return newInstance(networkApiProvider.get());
  }

  public static SeasonPassPrintViewModel_Factory create(Provider<INetworkApi> networkApiProvider) {
    return new SeasonPassPrintViewModel_Factory(networkApiProvider);
  }

  public static SeasonPassPrintViewModel newInstance(INetworkApi networkApi) {
    return new SeasonPassPrintViewModel(networkApi);
  }
}
