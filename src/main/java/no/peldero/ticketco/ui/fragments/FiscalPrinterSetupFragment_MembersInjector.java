/*
 * Sets the two injected fields of FiscalPrinterSetupFragment, the parent-class view model factory
 * and prefsHelper, from providers kept in this object.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.PrefsHelper;

/**
 * Injects FiscalPrinterSetupFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class FiscalPrinterSetupFragment_MembersInjector implements MembersInjector<FiscalPrinterSetupFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> prefsHelperProvider;

  public FiscalPrinterSetupFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  /**
   * A static factory equivalent to the constructor. It returns the MembersInjector interface type,
   * so callers do not depend on this class.
   */
  public static MembersInjector<FiscalPrinterSetupFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider) {
    return new FiscalPrinterSetupFragment_MembersInjector(viewModelFactoryProvider, prefsHelperProvider);
  }

  /**
   * The factory is set before prefsHelper, so a failing factory provider leaves prefsHelper
   * untouched.
   */
  @Override
  public void injectMembers(FiscalPrinterSetupFragment instance) {
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefsHelper(instance, prefsHelperProvider.get());
  }

  /**
   * Plain assignment with no null check; the field must be reachable from this package.
   */
  public static void injectPrefsHelper(FiscalPrinterSetupFragment instance, PrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }
}
