/*
 * Fills the database and network API fields of an existing ItemBuilder from two stored providers.
 * The static setters it uses are also called by ItemBuilder_Factory after construction.
 */
package no.peldero.ticketco.models.builders;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

public final class ItemBuilder_MembersInjector implements MembersInjector<ItemBuilder> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<INetworkApi> networkApiProvider;

  public ItemBuilder_MembersInjector(Provider<AppDatabase> appDatabaseProvider,
      Provider<INetworkApi> networkApiProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.networkApiProvider = networkApiProvider;
  }

  public static MembersInjector<ItemBuilder> create(Provider<AppDatabase> appDatabaseProvider,
      Provider<INetworkApi> networkApiProvider) {
    return new ItemBuilder_MembersInjector(appDatabaseProvider, networkApiProvider);
  }

  /**
   * Asks each provider at every call, so repeated calls overwrite both fields; the database field
   * is set first.
   */
  @Override
  public void injectMembers(ItemBuilder instance) {
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectNetworkApi(instance, networkApiProvider.get());
  }

  /**
   * Assigns the value without a null check.
   */
  public static void injectAppDatabase(ItemBuilder instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectNetworkApi(ItemBuilder instance, INetworkApi networkApi) {
    instance.networkApi = networkApi;
  }
}
