/*
 * Hands out INetworkApi by delegating each get to NetworkModule.provideNetworkApi on the stored
 * module. checkNotNullFromProvides turns a null return into an exception. Whether results are
 * shared depends on the module, not this factory.
 */
package no.peldero.ticketco.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.peldero.ticketco.network.INetworkApi;

public final class NetworkModule_ProvideNetworkApiFactory implements Factory<INetworkApi> {
  private final NetworkModule module;

  public NetworkModule_ProvideNetworkApiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public INetworkApi get() {
    return provideNetworkApi(module);
  }

  public static NetworkModule_ProvideNetworkApiFactory create(NetworkModule module) {
    return new NetworkModule_ProvideNetworkApiFactory(module);
  }

  /**
   * Also callable directly when a module instance is at hand.
   */
  public static INetworkApi provideNetworkApi(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkApi());
  }
}
