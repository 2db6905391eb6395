/*
 * Holds providers for a view-model factory and a prefs helper. create() and the constructor only
 * store them, and injectMembers reads each one once per call.
 */
package no.peldero.ticketco.modules.sales.events;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.ui.fragments.AppNavFragment_MembersInjector;

/**
 * Injects SaleItemTypesFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class SaleItemTypesFragment_MembersInjector implements MembersInjector<SaleItemTypesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> prefsHelperProvider;

  public SaleItemTypesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  public static MembersInjector<SaleItemTypesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider) {
    return new SaleItemTypesFragment_MembersInjector(viewModelFactoryProvider, prefsHelperProvider);
  }

  @Override
  public void injectMembers(SaleItemTypesFragment instance) {
    // Only this one base-class field is set here. Any other injected field of AppNavFragment would
    // not be set by this injector.
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefsHelper(instance, prefsHelperProvider.get());
  }

  public static void injectPrefsHelper(SaleItemTypesFragment instance, PrefsHelper prefsHelper) {
    // This is a direct write, so prefsHelper must be visible from this package.
    instance.prefsHelper = prefsHelper;
  }
}
