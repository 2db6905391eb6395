/*
 * Sets the six dependency fields of a SyncProcessor that already exists. injectMembers pulls a
 * value from each stored provider and passes it to the matching static setter, which assigns the
 * field directly. SyncProcessor_Factory calls those same static setters after it constructs an
 * instance, so both paths fill the fields the same way and in the same order. Calling this on an
 * already filled instance overwrites every field with fresh provider values.
 */
package no.peldero.ticketco.helpers;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.NetworkSyncApi;

public final class SyncProcessor_MembersInjector implements MembersInjector<SyncProcessor> {
  /**
   * Only the providers are kept; no value is read until injectMembers runs.
   */
  private final Provider<NetworkSyncApi> networkSyncApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ProgressMessageBridge> progressMessageBridgeProvider;

  private final Provider<ProfileHelper> profileHelperProvider;

  public SyncProcessor_MembersInjector(Provider<NetworkSyncApi> networkSyncApiProvider,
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

  /**
   * Equivalent to the constructor, but returns the object as the MembersInjector interface type.
   */
  public static MembersInjector<SyncProcessor> create(
      Provider<NetworkSyncApi> networkSyncApiProvider, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<ProgressMessageBridge> progressMessageBridgeProvider,
      Provider<ProfileHelper> profileHelperProvider) {
    return new SyncProcessor_MembersInjector(networkSyncApiProvider, contextProvider, gsonProvider, appDatabaseProvider, progressMessageBridgeProvider, profileHelperProvider);
  }

  /**
   * Fields are set in order from the network sync API to the profile helper. If one provider's get
   * throws, the earlier fields keep their new values and the later ones stay as they were.
   */
  @Override
  public void injectMembers(SyncProcessor instance) {
    injectNetworkSyncApi(instance, networkSyncApiProvider.get());
    injectContext(instance, contextProvider.get());
    injectGson(instance, gsonProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectProgressMessageBridge(instance, progressMessageBridgeProvider.get());
    injectProfileHelper(instance, profileHelperProvider.get());
  }

  /**
   * There is no null check, so a null from the provider is stored unchanged. The direct write
   * needs the field to be reachable from this package.
   */
  public static void injectNetworkSyncApi(SyncProcessor instance,
      NetworkSyncApi networkSyncApi) {
    instance.networkSyncApi = networkSyncApi;
  }

  public static void injectContext(SyncProcessor instance, Context context) {
    instance.context = context;
  }

  public static void injectGson(SyncProcessor instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectAppDatabase(SyncProcessor instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectProgressMessageBridge(SyncProcessor instance,
      ProgressMessageBridge progressMessageBridge) {
    instance.progressMessageBridge = progressMessageBridge;
  }

  public static void injectProfileHelper(SyncProcessor instance, ProfileHelper profileHelper) {
    instance.profileHelper = profileHelper;
  }
}
