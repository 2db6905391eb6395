/*
 * Keeps providers for the database and the network API. get() reads each once per call and passes
 * the pair to newInstance, the only place here where the view model is constructed. create() is
 * the static way to build the factory.
 */
package no.peldero.ticketco.modules.sales.events;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

/**
 * Database first, then network API, matching the SaleItemTypesViewModel constructor.
 */
public final class SaleItemTypesViewModel_Factory implements Factory<SaleItemTypesViewModel> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<INetworkApi> networkApiProvider;

  public SaleItemTypesViewModel_Factory(Provider<AppDatabase> appDatabaseProvider, Provider<INetworkApi> networkApiProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public SaleItemTypesViewModel get() {
    // Both values are fetched on every call, so whether view models share them depends only on how
    // the providers are scoped.
    return newInstance(appDatabaseProvider.get(), networkApiProvider.get());
  }

  public static SaleItemTypesViewModel_Factory create(Provider<AppDatabase> appDatabaseProvider, Provider<INetworkApi> networkApiProvider) {
    return new SaleItemTypesViewModel_Factory(appDatabaseProvider, networkApiProvider);
  }

  public static SaleItemTypesViewModel newInstance(AppDatabase appDatabase, INetworkApi networkApi) {
    return new SaleItemTypesViewModel(appDatabase, networkApi);
  }
}
