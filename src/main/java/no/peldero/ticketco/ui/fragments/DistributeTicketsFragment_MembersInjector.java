/*
 * Fills the two injected fields of DistributeTicketsFragment from stored providers: the
 * parent-class view model factory through AppNavFragment_MembersInjector, then mNetworkApi through
 * the setter here.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;

/**
 * Injects DistributeTicketsFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class DistributeTicketsFragment_MembersInjector implements MembersInjector<DistributeTicketsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<INetworkApi> mNetworkApiProvider;

  public DistributeTicketsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<INetworkApi> mNetworkApiProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mNetworkApiProvider = mNetworkApiProvider;
  }

  public static MembersInjector<DistributeTicketsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<INetworkApi> mNetworkApiProvider) {
    return new DistributeTicketsFragment_MembersInjector(viewModelFactoryProvider, mNetworkApiProvider);
  }

  /**
   * Asks both providers again on every call. If the factory provider throws, mNetworkApi is not
   * set.
   */
  @Override
  public void injectMembers(DistributeTicketsFragment instance) {
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMNetworkApi(instance, mNetworkApiProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector instance. The value is written
   * unchecked, null included.
   */
  public static void injectMNetworkApi(DistributeTicketsFragment instance, INetworkApi mNetworkApi) {
    instance.mNetworkApi = mNetworkApi;
  }
}
