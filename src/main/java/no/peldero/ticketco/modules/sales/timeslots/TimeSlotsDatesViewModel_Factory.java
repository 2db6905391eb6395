/*
 * Creates TimeSlotsDatesViewModel objects for Dagger; the factory keeps only an INetworkApi
 * provider and waits until get() to fetch the API.
 */
package no.peldero.ticketco.modules.sales.timeslots;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

public final class TimeSlotsDatesViewModel_Factory implements Factory<TimeSlotsDatesViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public TimeSlotsDatesViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public TimeSlotsDatesViewModel get() {
    return newInstance(networkApiProvider.get());
  }

  public static TimeSlotsDatesViewModel_Factory create(Provider<INetworkApi> networkApiProvider) {
    return new TimeSlotsDatesViewModel_Factory(networkApiProvider);
  }

  /**
   * Lets callers build the view model from an API object they already hold, without going through
   * a provider.
   */
  public static TimeSlotsDatesViewModel newInstance(INetworkApi networkApi) {
    return new TimeSlotsDatesViewModel(networkApi);
  }
}
