/*
 * Produces SyncProcessor objects in two steps: newInstance calls the no-argument constructor, then
 * get fills six fields one by one through the static setters of SyncProcessor_MembersInjector.
 * Because of this order, SyncProcessor's constructor runs while all six fields are still unset, so
 * code in it cannot use them. Each get call asks every provider again and returns a new object.
 */
package no.peldero.ticketco.helpers;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.NetworkSyncApi;

public final class SyncProcessor_Factory implements Factory<SyncProcessor> {
  /**
   * Held as providers so that values are fetched at each get, not when the factory is created.
   */
  private final Provider<NetworkSyncApi> networkSyncApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ProgressMessageBridge> progressMessageBridgeProvider;

  private final Provider<ProfileHelper> profileHelperProvider;

  public SyncProcessor_Factory(Provider<NetworkSyncApi> networkSyncApiProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ProgressMessageBridge> progressMessageBridgeProvider,
      Provider<ProfileHelper> profileHelperProvider) {
    this.networkSyncApiProvider = networkSyncApiProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.progressMessageBridgeProvider = progressMessageBridgeProvider;
    this.profileHelperProvider = profileHelperProvider;
  }

  @Override
  public SyncProcessor get() {
    // If a provider throws partway, the half-filled instance is dropped and never returned.
    SyncProcessor instance = newInstance();
    SyncProcessor_MembersInjector.injectNetworkSyncApi(instance, networkSyncApiProvider.get());
    SyncProcessor_MembersInjector.injectContext(instance, contextProvider.get());
    SyncProcessor_MembersInjector.injectGson(instance, gsonProvider.get());
    SyncProcessor_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    SyncProcessor_MembersInjector.injectProgressMessageBridge(instance, progressMessageBridgeProvider.get());
    SyncProcessor_MembersInjector.injectProfileHelper(instance, profileHelperProvider.get());
    return instance;
  }

  /**
   * Equivalent to the public constructor: it only stores the six providers and calls none of them.
   */
  public static SyncProcessor_Factory create(Provider<NetworkSyncApi> networkSyncApiProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ProgressMessageBridge> progressMessageBridgeProvider,
      Provider<ProfileHelper> profileHelperProvider) {
    return new SyncProcessor_Factory(networkSyncApiProvider, contextProvider, gsonProvider, appDatabaseProvider, progressMessageBridgeProvider, profileHelperProvider);
  }

  /**
   * Builds a bare object, so a caller using this directly gets none of the six fields set.
   */
  public static SyncProcessor newInstance() {
    return new SyncProcessor();
  }
}
