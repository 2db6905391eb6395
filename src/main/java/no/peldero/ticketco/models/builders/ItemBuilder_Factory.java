/*
 * Creates an ItemBuilder with its no-argument constructor, then sets its database and network API
 * fields through ItemBuilder_MembersInjector's static setters. The constructor therefore runs
 * before either field is set.
 */
package no.peldero.ticketco.models.builders;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

public final class ItemBuilder_Factory implements Factory<ItemBuilder> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<INetworkApi> networkApiProvider;

  public ItemBuilder_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<INetworkApi> networkApiProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public ItemBuilder get() {
    // Each get builds a new object and asks both providers again. If the network provider throws,
    // the instance is discarded.
    ItemBuilder instance = newInstance();
    ItemBuilder_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    ItemBuilder_MembersInjector.injectNetworkApi(instance, networkApiProvider.get());
    return instance;
  }

  public static ItemBuilder_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<INetworkApi> networkApiProvider) {
    return new ItemBuilder_Factory(appDatabaseProvider, networkApiProvider);
  }

  public static ItemBuilder newInstance() {
    return new ItemBuilder();
  }
}
