/*
 * Yields ApiInterface by asking contextProvider for a Context and passing it to
 * NetworkModule.provideApiInterface on every get. The factory keeps nothing between calls. A null
 * result from the module makes checkNotNullFromProvides throw.
 */
package no.peldero.ticketco.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.peldero.ticketco.network.ApiInterface;

public final class NetworkModule_ProvideApiInterfaceFactory implements Factory<ApiInterface> {
  private final NetworkModule module;

  /**
   * The Provider is read lazily, at each get and not at construction, so the Context comes from
   * whatever the graph binds when the value is requested.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideApiInterfaceFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiInterface get() {
    return provideApiInterface(module, contextProvider.get());
  }

  public static NetworkModule_ProvideApiInterfaceFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideApiInterfaceFactory(module, contextProvider);
  }

  public static ApiInterface provideApiInterface(NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiInterface(context));
  }
}
