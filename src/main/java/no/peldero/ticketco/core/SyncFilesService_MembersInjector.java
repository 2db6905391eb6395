/*
 * Supplies a SyncFilesService with its AppDatabase and INetworkApi by writing the two fields
 * directly. injectMembers asks each provider once per call, database first, so a database provider
 * that throws leaves the network API unset. The static inject methods let callers set either field
 * with a value they already hold.
 */
package no.peldero.ticketco.core;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

public final class SyncFilesService_MembersInjector implements MembersInjector<SyncFilesService> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<INetworkApi> networkApiProvider;

  public SyncFilesService_MembersInjector(
      Provider<AppDatabase> appDatabaseProvider, Provider<INetworkApi> networkApiProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.networkApiProvider = networkApiProvider;
  }

  public static MembersInjector<SyncFilesService> create(
      Provider<AppDatabase> appDatabaseProvider, Provider<INetworkApi> networkApiProvider) {
    return new SyncFilesService_MembersInjector(appDatabaseProvider, networkApiProvider);
  }

  @Override
  public void injectMembers(SyncFilesService instance) {
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectNetworkApi(instance, networkApiProvider.get());
  }

  /**
   * Overwrites any earlier value, so injecting the same service twice replaces both fields.
   */
  public static void injectAppDatabase(SyncFilesService instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectNetworkApi(SyncFilesService instance, INetworkApi networkApi) {
    instance.networkApi = networkApi;
  }
}
