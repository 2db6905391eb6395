/*
 * Dagger factory that builds a new LoginViewModel on each get call. It takes an INetworkApi and a
 * ProfileHelper from their providers each time, not once when the factory is made. create wraps
 * the providers, and newInstance builds the view model from values the caller already holds.
 */
package no.peldero.ticketco.viewModels;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.ProfileHelper;
import no.peldero.ticketco.network.INetworkApi;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<INetworkApi> mNetworkApiProvider;

  private final Provider<ProfileHelper> mProfileHelperProvider;

  public LoginViewModel_Factory(Provider<INetworkApi> mNetworkApiProvider,
      Provider<ProfileHelper> mProfileHelperProvider) {
    this.mNetworkApiProvider = mNetworkApiProvider;
    this.mProfileHelperProvider = mProfileHelperProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(mNetworkApiProvider.get(), mProfileHelperProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<INetworkApi> mNetworkApiProvider,
      Provider<ProfileHelper> mProfileHelperProvider) {
    return new LoginViewModel_Factory(mNetworkApiProvider, mProfileHelperProvider);
  }

  public static LoginViewModel newInstance(INetworkApi mNetworkApi, ProfileHelper mProfileHelper) {
    return new LoginViewModel(mNetworkApi, mProfileHelper);
  }
}
