/*
 * Sets the INetworkApi field of a TimeSlotTicketDetailsAdapter after the adapter has been
 * constructed, using a provider stored when the injector is created.
 */
package no.peldero.ticketco.modules.timeslots;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

public final class TimeSlotTicketDetailsAdapter_MembersInjector implements MembersInjector<TimeSlotTicketDetailsAdapter> {
  private final Provider<INetworkApi> mNetworkApiProvider;

  public TimeSlotTicketDetailsAdapter_MembersInjector(
      Provider<INetworkApi> mNetworkApiProvider) {
    this.mNetworkApiProvider = mNetworkApiProvider;
  }

  public static MembersInjector<TimeSlotTicketDetailsAdapter> create(
      Provider<INetworkApi> mNetworkApiProvider) {
    return new TimeSlotTicketDetailsAdapter_MembersInjector(mNetworkApiProvider);
  }

  @Override
  public void injectMembers(TimeSlotTicketDetailsAdapter instance) {
    // The API is taken from the provider at injection time; injectMNetworkApi performs the same
    // single field write for a caller that already holds an API object.
    injectMNetworkApi(instance, mNetworkApiProvider.get());
  }

  public static void injectMNetworkApi(TimeSlotTicketDetailsAdapter instance,
      INetworkApi mNetworkApi) {
    instance.mNetworkApi = mNetworkApi;
  }
}
