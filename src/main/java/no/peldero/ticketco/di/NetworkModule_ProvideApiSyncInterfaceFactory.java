/*
 * Produces ApiSyncInterface on each get by fetching a Context from contextProvider and handing it
 * to NetworkModule.provideApiSyncInterface. Nothing is cached in this factory. A null result from
 * the module makes checkNotNullFromProvides throw instead of returning null.
 */
package no.peldero.ticketco.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.peldero.ticketco.network.ApiSyncInterface;

public final class NetworkModule_ProvideApiSyncInterfaceFactory implements Factory<ApiSyncInterface> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideApiSyncInterfaceFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiSyncInterface get() {
    return provideApiSyncInterface(module, contextProvider.get());
  }

  public static NetworkModule_ProvideApiSyncInterfaceFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideApiSyncInterfaceFactory(module, contextProvider);
  }

  /**
   * The Context is passed in already resolved, so direct callers skip the Provider entirely.
   */
  public static ApiSyncInterface provideApiSyncInterface(NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiSyncInterface(context));
  }
}
