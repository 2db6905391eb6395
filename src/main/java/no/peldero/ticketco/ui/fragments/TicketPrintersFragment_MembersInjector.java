/*
 * Sets the three injectable fields of a TicketPrintersFragment, pulling one value from each
 * provider per injectMembers call. The inherited factory goes in first through the parent's static
 * setter, then the fragment's own two fields; the static setters can also be used directly with
 * values in hand.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.network.INetworkApi;

/**
 * Injects TicketPrintersFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class TicketPrintersFragment_MembersInjector implements MembersInjector<TicketPrintersFragment> {
  /**
   * Held only to pass its value to AppNavFragment_MembersInjector.injectViewModelFactory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> prefsHelperProvider;

  private final Provider<INetworkApi> networkApiProvider;

  public TicketPrintersFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider,
      Provider<INetworkApi> networkApiProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsHelperProvider = prefsHelperProvider;
    this.networkApiProvider = networkApiProvider;
  }

  /**
   * Stores the providers without calling them.
   */
  public static MembersInjector<TicketPrintersFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider,
      Provider<INetworkApi> networkApiProvider) {
    return new TicketPrintersFragment_MembersInjector(viewModelFactoryProvider, prefsHelperProvider, networkApiProvider);
  }

  @Override
  public void injectMembers(TicketPrintersFragment instance) {
    // Providers are queried in this order on each call; one that throws stops injection and leaves
    // the remaining fields unchanged.
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefsHelper(instance, prefsHelperProvider.get());
    injectNetworkApi(instance, networkApiProvider.get());
  }

  /**
   * Direct field write with no null check; a later call overwrites it.
   */
  public static void injectPrefsHelper(TicketPrintersFragment instance, PrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }

  public static void injectNetworkApi(TicketPrintersFragment instance, INetworkApi networkApi) {
    instance.networkApi = networkApi;
  }
}
