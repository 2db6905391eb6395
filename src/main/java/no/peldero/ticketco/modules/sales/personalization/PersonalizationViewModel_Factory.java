/*
 * Supplies PersonalizationViewModel instances to Dagger. The factory holds a provider of
 * INetworkApi, and each get() call asks that provider for an API object and hands it to
 * newInstance, which runs the view model constructor. Whether separate view models share one API
 * depends on how the provider is scoped.
 */
package no.peldero.ticketco.modules.sales.personalization;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

public final class PersonalizationViewModel_Factory implements Factory<PersonalizationViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  public PersonalizationViewModel_Factory(Provider<INetworkApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public PersonalizationViewModel get() {
    return newInstance(networkApiProvider.get());
  }

  public static PersonalizationViewModel_Factory create(
      Provider<INetworkApi> networkApiProvider) {
    return new PersonalizationViewModel_Factory(networkApiProvider);
  }

  public static PersonalizationViewModel newInstance(INetworkApi networkApi) {
    return new PersonalizationViewModel(networkApi);
  }
}
