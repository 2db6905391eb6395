/*
 * Delegates each get to NetworkModule.provideNetworkSyncApi on the module passed in at
 * construction. This returns a NetworkSyncApi or throws if the module gave null. Repeated calls
 * reach the module again, because this factory keeps no instance.
 */
package no.peldero.ticketco.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.peldero.ticketco.network.NetworkSyncApi;

public final class NetworkModule_ProvideNetworkSyncApiFactory implements Factory<NetworkSyncApi> {
  private final NetworkModule module;

  public NetworkModule_ProvideNetworkSyncApiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public NetworkSyncApi get() {
    return provideNetworkSyncApi(module);
  }

  /**
   * create is equivalent to the constructor and exists so that callers can build the factory
   * statically.
   */
  public static NetworkModule_ProvideNetworkSyncApiFactory create(NetworkModule module) {
    return new NetworkModule_ProvideNetworkSyncApiFactory(module);
  }

  public static NetworkSyncApi provideNetworkSyncApi(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkSyncApi());
  }
}
