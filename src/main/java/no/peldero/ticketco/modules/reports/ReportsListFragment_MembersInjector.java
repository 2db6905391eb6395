/*
 * Fills in the injected fields of a ReportsListFragment. injectMembers first sets the inherited
 * view model factory through the shared AppNavFragment injector and then sets networkApi, taking
 * one value from each provider per call. The static inject method lets networkApi be set on its
 * own.
 */
package no.peldero.ticketco.modules.reports;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.network.INetworkApi;
import no.peldero.ticketco.ui.fragments.AppNavFragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportsListFragment_MembersInjector implements MembersInjector<ReportsListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<INetworkApi> networkApiProvider;

  public ReportsListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<INetworkApi> networkApiProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.networkApiProvider = networkApiProvider;
  }

  public static MembersInjector<ReportsListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<INetworkApi> networkApiProvider) {
    return new ReportsListFragment_MembersInjector(viewModelFactoryProvider, networkApiProvider);
  }

  @Override
  public void injectMembers(ReportsListFragment instance) {
    // The base-class factory field is set through AppNavFragment's injector, the same call the
    // merchandise fragment's injector makes.
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNetworkApi(instance, networkApiProvider.get());
  }

  public static void injectNetworkApi(ReportsListFragment instance, INetworkApi networkApi) {
    // The field is written directly, so networkApi must remain non-private and visible to this
    // package.
    instance.networkApi = networkApi;
  }
}
