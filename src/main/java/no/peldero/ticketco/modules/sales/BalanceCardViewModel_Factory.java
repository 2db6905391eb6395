/*
 * Dagger factory for BalanceCardViewModel: get() asks the provider for an INetworkApi on each call
 * and passes it to newInstance, which calls the constructor; create only wraps a provider.
 */
package no.peldero.ticketco.modules.sales;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

/**
 * Builds a BalanceCardViewModel over the network API; a new instance comes from each get().
 */
public final class BalanceCardViewModel_Factory implements Factory<BalanceCardViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public BalanceCardViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public BalanceCardViewModel get() {
    return newInstance(networkApiProvider.get());
  }

  public static BalanceCardViewModel_Factory create(Provider<INetworkApi> networkApiProvider) {
    return new BalanceCardViewModel_Factory(networkApiProvider);
  }

  /**
   * Builds the view model from an API instance already at hand, without going through a provider.
   */
  public static BalanceCardViewModel newInstance(INetworkApi networkApi) {
    return new BalanceCardViewModel(networkApi);
  }
}
