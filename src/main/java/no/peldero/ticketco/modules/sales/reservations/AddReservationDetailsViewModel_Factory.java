/*
 * Supplies AddReservationDetailsViewModel instances through Dagger's Factory interface, built
 * around one INetworkApi provider.
 */
package no.peldero.ticketco.modules.sales.reservations;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

public final class AddReservationDetailsViewModel_Factory implements Factory<AddReservationDetailsViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public AddReservationDetailsViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public AddReservationDetailsViewModel get() {
    // The provider is asked again on each call rather than cached, and newInstance always calls
    // the constructor, so get() returns a new view model every time; newInstance does the same
    // construction without a provider.
    return newInstance(networkApiProvider.get());
  }

  public static AddReservationDetailsViewModel_Factory create(Provider<INetworkApi> networkApiProvider) {
    return new AddReservationDetailsViewModel_Factory(networkApiProvider);
  }

  public static AddReservationDetailsViewModel newInstance(INetworkApi networkApi) {
    return new AddReservationDetailsViewModel(networkApi);
  }
}
