/*
 * Holds providers for the network API and the database. get() reads both on each call and hands
 * them to newInstance, which calls the SeatingArrangementsMapViewModel constructor. create()
 * builds the factory.
 */
package no.peldero.ticketco.modules.sales.events;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

/**
 * Network API first, then database, matching the SeatingArrangementsMapViewModel constructor.
 */
public final class SeatingArrangementsMapViewModel_Factory implements Factory<SeatingArrangementsMapViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public SeatingArrangementsMapViewModel_Factory(Provider<INetworkApi> networkApiProvider, Provider<AppDatabase> appDatabaseProvider) {
    this.networkApiProvider = networkApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SeatingArrangementsMapViewModel get() {
    // The argument order is the reverse of SaleItemTypesViewModel_Factory in this package. Keep it
    // in step with this view model's constructor if either one changes.
    return newInstance(networkApiProvider.get(), appDatabaseProvider.get());
  }

  public static SeatingArrangementsMapViewModel_Factory create(Provider<INetworkApi> networkApiProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new SeatingArrangementsMapViewModel_Factory(networkApiProvider, appDatabaseProvider);
  }

  public static SeatingArrangementsMapViewModel newInstance(INetworkApi networkApi, AppDatabase appDatabase) {
    return new SeatingArrangementsMapViewModel(networkApi, appDatabase);
  }
}
