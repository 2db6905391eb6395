/*
 * Dagger members injector that sets the networkApi field of a MainViewModel that already exists.
 * injectMembers asks the provider for a value on every call. The static injectNetworkApi writes a
 * given value straight into the field.
 */
package no.peldero.ticketco.viewModels;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public MainViewModel_MembersInjector(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  public static MembersInjector<MainViewModel> create(Provider<INetworkApi> networkApiProvider) {
    return new MainViewModel_MembersInjector(networkApiProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    injectNetworkApi(instance, networkApiProvider.get());
  }

  public static void injectNetworkApi(MainViewModel instance, INetworkApi networkApi) {
    // A direct field write, so the field must be visible within this package.
    instance.networkApi = networkApi;
  }
}
