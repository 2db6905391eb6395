/*
 * Supplies SalesHistoryViewModel instances to Dagger. The constructor keeps three providers. get()
 * pulls one value from each and passes them to newInstance, which calls the view-model
 * constructor. create() is the static way to build the factory, and newInstance can be called
 * directly when the three values are already at hand.
 */
package no.peldero.ticketco.modules.sales;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

/**
 * Builds a SalesHistoryViewModel from the database, network API and application context, in
 * that constructor order.
 */
public final class SalesHistoryViewModel_Factory implements Factory<SalesHistoryViewModel> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<INetworkApi> networkApiProvider;

  private final Provider<Context> appContextProvider;

  public SalesHistoryViewModel_Factory(Provider<AppDatabase> appDatabaseProvider, Provider<INetworkApi> networkApiProvider, Provider<Context> appContextProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.networkApiProvider = networkApiProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SalesHistoryViewModel get() {
    // The providers are asked in database, network, context order on each call. Whether the same
    // objects come back each time depends on how each provider is scoped, not on this factory.
    return newInstance(appDatabaseProvider.get(), networkApiProvider.get(), appContextProvider.get());
  }

  public static SalesHistoryViewModel_Factory create(Provider<AppDatabase> appDatabaseProvider, Provider<INetworkApi> networkApiProvider, Provider<Context> appContextProvider) {
    return new SalesHistoryViewModel_Factory(appDatabaseProvider, networkApiProvider, appContextProvider);
  }

  public static SalesHistoryViewModel newInstance(AppDatabase appDatabase, INetworkApi networkApi, Context appContext) {
    return new SalesHistoryViewModel(appDatabase, networkApi, appContext);
  }
}
