/*
 * Builds SplitReservationViewModel instances for Dagger from an INetworkApi provider and an
 * ItemBuilder provider. get() resolves both at call time and passes them to newInstance, API
 * first, and newInstance runs the constructor. create and the constructor only store the
 * providers.
 */
package no.peldero.ticketco.modules.sales.reservations;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.builders.ItemBuilder;
import no.peldero.ticketco.network.INetworkApi;

public final class SplitReservationViewModel_Factory implements Factory<SplitReservationViewModel> {
  private final Provider<INetworkApi> networkApiProvider;
  private final Provider<ItemBuilder> itemBuilderProvider;

  public SplitReservationViewModel_Factory(Provider<INetworkApi> networkApiProvider,
      Provider<ItemBuilder> itemBuilderProvider) {
    this.networkApiProvider = networkApiProvider;
    this.itemBuilderProvider = itemBuilderProvider;
  }

  @Override
  public SplitReservationViewModel get() {
    // The factory itself caches nothing, so whether successive view models share one ItemBuilder
    // or one API depends only on how those providers are scoped.
    return newInstance(networkApiProvider.get(), itemBuilderProvider.get());
  }

  public static SplitReservationViewModel_Factory create(Provider<INetworkApi> networkApiProvider,
      Provider<ItemBuilder> itemBuilderProvider) {
    return new SplitReservationViewModel_Factory(networkApiProvider, itemBuilderProvider);
  }

  public static SplitReservationViewModel newInstance(INetworkApi networkApi,
      ItemBuilder itemBuilder) {
    return new SplitReservationViewModel(networkApi, itemBuilder);
  }
}
