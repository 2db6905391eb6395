/*
 * Supplies AdyenApi to the Dagger graph by calling provideAdyenApi on the held NetworkModule each
 * time get runs, with no caching here. A null return is rejected by checkNotNullFromProvides
 * rather than passed on.
 */
package no.peldero.ticketco.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.peldero.ticketco.pos.adyen.network.AdyenApi;

public final class NetworkModule_ProvideAdyenApiFactory implements Factory<AdyenApi> {
  private final NetworkModule module;

  public NetworkModule_ProvideAdyenApiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AdyenApi get() {
    return provideAdyenApi(module);
  }

  public static NetworkModule_ProvideAdyenApiFactory create(NetworkModule module) {
    return new NetworkModule_ProvideAdyenApiFactory(module);
  }

  /**
   * Static entry point used by get. Callers can also invoke it directly with a module instance.
   */
  public static AdyenApi provideAdyenApi(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdyenApi());
  }
}
