/*
 * Builds PosReportsHistoryViewModel instances for Dagger by passing an INetworkApi to the
 * constructor. create wraps a provider in a factory. newInstance skips the provider and takes an
 * api that has already been obtained.
 */
package no.peldero.ticketco.modules.reports;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PosReportsHistoryViewModel_Factory implements Factory<PosReportsHistoryViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public PosReportsHistoryViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public PosReportsHistoryViewModel get() {
    // A fresh provider lookup happens on every get(). Sharing of the api between view models
    // follows the provider's scope.
    return newInstance(networkApiProvider.get());
  }

  public static PosReportsHistoryViewModel_Factory create(
      Provider<INetworkApi> networkApiProvider) {
    return new PosReportsHistoryViewModel_Factory(networkApiProvider);
  }

  public static PosReportsHistoryViewModel newInstance(INetworkApi networkApi) {
    return new PosReportsHistoryViewModel(networkApi);
  }
}
