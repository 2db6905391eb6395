/*
 * Builds ReservationViewModel instances for Dagger: get() pulls an INetworkApi from the stored
 * provider and forwards it to newInstance, which calls the constructor.
 */
package no.peldero.ticketco.modules.sales.reservations;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

public final class ReservationViewModel_Factory implements Factory<ReservationViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public ReservationViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public ReservationViewModel get() {
    return newInstance(networkApiProvider.get());
  }

  /**
   * Static entry point that only wraps the provider; nothing is fetched until get() runs.
   */
  public static ReservationViewModel_Factory create(Provider<INetworkApi> networkApiProvider) {
    return new ReservationViewModel_Factory(networkApiProvider);
  }

  public static ReservationViewModel newInstance(INetworkApi networkApi) {
    return new ReservationViewModel(networkApi);
  }
}
