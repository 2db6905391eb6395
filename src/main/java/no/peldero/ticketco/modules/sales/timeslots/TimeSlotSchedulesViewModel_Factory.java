/*
 * Supplies TimeSlotSchedulesViewModel instances to Dagger, each built around an INetworkApi
 * fetched from the stored provider.
 */
package no.peldero.ticketco.modules.sales.timeslots;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

public final class TimeSlotSchedulesViewModel_Factory implements Factory<TimeSlotSchedulesViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public TimeSlotSchedulesViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public TimeSlotSchedulesViewModel get() {
    // The provider is consulted on every call and nothing is kept here, so each get() returns a
    // separate view model.
    return newInstance(networkApiProvider.get());
  }

  public static TimeSlotSchedulesViewModel_Factory create(
      Provider<INetworkApi> networkApiProvider) {
    return new TimeSlotSchedulesViewModel_Factory(networkApiProvider);
  }

  public static TimeSlotSchedulesViewModel newInstance(INetworkApi networkApi) {
    return new TimeSlotSchedulesViewModel(networkApi);
  }
}
