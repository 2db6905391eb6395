/*
 * Creates ReservationDistributeViewModel objects for Dagger from a single INetworkApi provider
 * passed in at construction.
 */
package no.peldero.ticketco.modules.sales.reservations;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

public final class ReservationDistributeViewModel_Factory implements Factory<ReservationDistributeViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public ReservationDistributeViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public ReservationDistributeViewModel get() {
    // The API is fetched from the provider only when get() runs, not when the factory is built, so
    // a provider that fails shows up here and never in create or the constructor.
    return newInstance(networkApiProvider.get());
  }

  public static ReservationDistributeViewModel_Factory create(Provider<INetworkApi> networkApiProvider) {
    return new ReservationDistributeViewModel_Factory(networkApiProvider);
  }

  public static ReservationDistributeViewModel newInstance(INetworkApi networkApi) {
    return new ReservationDistributeViewModel(networkApi);
  }
}
