/*
 * Fills a NetworkSyncApi object's fields: the gson, context and UI scheduler it shares with
 * BaseNetworkApi, then an ApiSyncInterface and a sync scheduler. The five providers are fixed at
 * construction. Every injectMembers call asks each provider for one value and assigns it directly.
 * Because it reuses BaseNetworkApi_MembersInjector's static setters, the inherited fields are
 * filled the same way as for NetworkApi, and only the last two dependencies differ.
 */
package no.peldero.ticketco.network;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class NetworkSyncApi_MembersInjector implements MembersInjector<NetworkSyncApi> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<ApiSyncInterface> apiSyncInterfaceProvider;

  private final Provider<Scheduler> syncSchedulerProvider;

  public NetworkSyncApi_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<ApiSyncInterface> apiSyncInterfaceProvider,
      Provider<Scheduler> syncSchedulerProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.apiSyncInterfaceProvider = apiSyncInterfaceProvider;
    this.syncSchedulerProvider = syncSchedulerProvider;
  }

  public static MembersInjector<NetworkSyncApi> create(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<ApiSyncInterface> apiSyncInterfaceProvider,
      Provider<Scheduler> syncSchedulerProvider) {
    return new NetworkSyncApi_MembersInjector(gsonProvider, contextProvider, uiSchedulerProvider, apiSyncInterfaceProvider, syncSchedulerProvider);
  }

  /**
   * Order matters only if a provider fails: fields assigned before the failing get keep their new
   * values, and the rest stay unchanged.
   */
  @Override
  public void injectMembers(NetworkSyncApi instance) {
    BaseNetworkApi_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseNetworkApi_MembersInjector.injectContext(instance, contextProvider.get());
    BaseNetworkApi_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider.get());
    injectApiSyncInterface(instance, apiSyncInterfaceProvider.get());
    injectSyncScheduler(instance, syncSchedulerProvider.get());
  }

  public static void injectApiSyncInterface(NetworkSyncApi instance,
      ApiSyncInterface apiSyncInterface) {
    instance.apiSyncInterface = apiSyncInterface;
  }

  /**
   * SYNC_THREAD qualifies this Scheduler so that it resolves to a binding distinct from both
   * UI_THREAD and IO_THREAD.
   */
  @Named("SYNC_THREAD")
  public static void injectSyncScheduler(NetworkSyncApi instance, Scheduler syncScheduler) {
    instance.syncScheduler = syncScheduler;
  }
}
