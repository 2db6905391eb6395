/*
 * Builds BalanceHistoryViewModel instances for Dagger by passing an INetworkApi to its
 * constructor. create wraps a provider in a new factory. newInstance builds directly from an api
 * that has already been obtained.
 */
package no.peldero.ticketco.modules.balance;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BalanceHistoryViewModel_Factory implements Factory<BalanceHistoryViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public BalanceHistoryViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public BalanceHistoryViewModel get() {
    // Each get() asks the provider again. Whether two view models share one api depends on how
    // that provider is scoped.
    return newInstance(networkApiProvider.get());
  }

  public static BalanceHistoryViewModel_Factory create(
      Provider<INetworkApi> networkApiProvider) {
    return new BalanceHistoryViewModel_Factory(networkApiProvider);
  }

  public static BalanceHistoryViewModel newInstance(INetworkApi networkApi) {
    return new BalanceHistoryViewModel(networkApi);
  }
}
