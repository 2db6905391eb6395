/*
 * Builds ShiftEntriesViewModel objects for Dagger. Each get call asks the stored provider for an
 * INetworkApi and passes it to newInstance, which constructs a new view model every time. The
 * static create and newInstance let callers build the factory or the view model without going
 * through get.
 */
package no.peldero.ticketco.pos;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

@SuppressWarnings("WeakerAccess")
public final class ShiftEntriesViewModel_Factory implements Factory<ShiftEntriesViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public ShiftEntriesViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public ShiftEntriesViewModel get() {
    return newInstance(networkApiProvider.get());
  }

  public static ShiftEntriesViewModel_Factory create(
      Provider<INetworkApi> networkApiProvider) {
    return new ShiftEntriesViewModel_Factory(networkApiProvider);
  }

  public static ShiftEntriesViewModel newInstance(INetworkApi networkApi) {
    return new ShiftEntriesViewModel(networkApi);
  }
}
