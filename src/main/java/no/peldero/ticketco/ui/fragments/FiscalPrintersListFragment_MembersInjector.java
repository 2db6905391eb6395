/*
 * Gives FiscalPrintersListFragment its view model factory, through the parent-class setter in
 * AppNavFragment_MembersInjector, and its prefsHelper, both taken from providers passed in at
 * construction.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.PrefsHelper;

/**
 * Injects FiscalPrintersListFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class FiscalPrintersListFragment_MembersInjector implements MembersInjector<FiscalPrintersListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> prefsHelperProvider;

  /**
   * Stores the providers without calling them; no value is fetched until injectMembers runs.
   */
  public FiscalPrintersListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  public static MembersInjector<FiscalPrintersListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider) {
    return new FiscalPrintersListFragment_MembersInjector(viewModelFactoryProvider, prefsHelperProvider);
  }

  /**
   * Calls get() once on each of the two providers per call, so repeated injection repeats both
   * lookups.
   */
  @Override
  public void injectMembers(FiscalPrintersListFragment instance) {
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefsHelper(instance, prefsHelperProvider.get());
  }

  /**
   * Overwrites any earlier value of prefsHelper, and null is accepted.
   */
  public static void injectPrefsHelper(FiscalPrintersListFragment instance, PrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }
}
