/*
 * Sets the injectable fields of an existing OrderProcessor: network API, app database, sync
 * processor and item builder. injectMembers asks each of the four providers for a value and passes
 * it to a static setter that assigns the field directly, so OrderProcessor has to expose these
 * fields at package level. The static setters work on any instance passed in and hold no injector
 * state, so other code can call them one at a time.
 */
package no.peldero.ticketco.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.models.builders.ItemBuilder;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

public final class OrderProcessor_MembersInjector implements MembersInjector<OrderProcessor> {
  private final Provider<INetworkApi> networkApiProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<SyncProcessor> syncProcessorProvider;

  private final Provider<ItemBuilder> itemBuilderProvider;

  public OrderProcessor_MembersInjector(Provider<INetworkApi> networkApiProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<SyncProcessor> syncProcessorProvider,
      Provider<ItemBuilder> itemBuilderProvider) {
    this.networkApiProvider = networkApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.syncProcessorProvider = syncProcessorProvider;
    this.itemBuilderProvider = itemBuilderProvider;
  }

  public static MembersInjector<OrderProcessor> create(Provider<INetworkApi> networkApiProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<SyncProcessor> syncProcessorProvider,
      Provider<ItemBuilder> itemBuilderProvider) {
    return new OrderProcessor_MembersInjector(networkApiProvider, appDatabaseProvider, syncProcessorProvider, itemBuilderProvider);
  }

  /**
   * The setters run in the order below. A provider that throws stops the sequence and leaves the
   * later fields as they were.
   */
  @Override
  public void injectMembers(OrderProcessor instance) {
    injectNetworkApi(instance, networkApiProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectSyncProcessor(instance, syncProcessorProvider.get());
    injectItemBuilder(instance, itemBuilderProvider.get());
  }

  /**
   * Plain assignment, so a null is stored as is.
   */
  public static void injectNetworkApi(OrderProcessor instance, INetworkApi networkApi) {
    instance.networkApi = networkApi;
  }

  public static void injectAppDatabase(OrderProcessor instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectSyncProcessor(OrderProcessor instance, SyncProcessor syncProcessor) {
    instance.syncProcessor = syncProcessor;
  }

  public static void injectItemBuilder(OrderProcessor instance, ItemBuilder itemBuilder) {
    instance.itemBuilder = itemBuilder;
  }
}
