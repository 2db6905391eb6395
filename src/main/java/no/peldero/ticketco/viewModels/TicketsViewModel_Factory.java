/*
 * Dagger factory that builds a new TicketsViewModel on each get call. It takes an AppDatabase, an
 * INetworkApi and an ItemBuilder from their providers at that moment. create wraps the three
 * providers. newInstance builds from resolved values, and get delegates to it.
 */
package no.peldero.ticketco.viewModels;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.builders.ItemBuilder;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

public final class TicketsViewModel_Factory implements Factory<TicketsViewModel> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<INetworkApi> mNetworkApiProvider;

  private final Provider<ItemBuilder> itemBuilderProvider;

  public TicketsViewModel_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<INetworkApi> mNetworkApiProvider, Provider<ItemBuilder> itemBuilderProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.mNetworkApiProvider = mNetworkApiProvider;
    this.itemBuilderProvider = itemBuilderProvider;
  }

  @Override
  public TicketsViewModel get() {
    // Values are read in the order database, network, builder, matching the constructor's
    // parameters.
    return newInstance(appDatabaseProvider.get(), mNetworkApiProvider.get(), itemBuilderProvider.get());
  }

  public static TicketsViewModel_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<INetworkApi> mNetworkApiProvider, Provider<ItemBuilder> itemBuilderProvider) {
    return new TicketsViewModel_Factory(appDatabaseProvider, mNetworkApiProvider, itemBuilderProvider);
  }

  /**
   * Builds directly from ready values, bypassing providers.
   */
  public static TicketsViewModel newInstance(AppDatabase appDatabase, INetworkApi mNetworkApi,
      ItemBuilder itemBuilder) {
    return new TicketsViewModel(appDatabase, mNetworkApi, itemBuilder);
  }
}
