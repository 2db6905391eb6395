/*
 * Dagger factory that builds a new PosViewModel on each get call from the INetworkApi the provider
 * yields at that time. newInstance builds one from a value that is passed in directly.
 */
package no.peldero.ticketco.viewModels;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

public final class PosViewModel_Factory implements Factory<PosViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public PosViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public PosViewModel get() {
    return newInstance(networkApiProvider.get());
  }

  public static PosViewModel_Factory create(Provider<INetworkApi> networkApiProvider) {
    return new PosViewModel_Factory(networkApiProvider);
  }

  public static PosViewModel newInstance(INetworkApi networkApi) {
    return new PosViewModel(networkApi);
  }
}
