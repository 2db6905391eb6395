/*
 * Sets the two injected fields of a BLEPrintersFragment from providers held since construction;
 * create and the constructor build the same injector. Each injectMembers call draws one value from
 * each provider. The view-model factory is set through AppNavFragment_MembersInjector before
 * prefsHelper.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.PrefsHelper;

/**
 * Injects BLEPrintersFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class BLEPrintersFragment_MembersInjector implements MembersInjector<BLEPrintersFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> prefsHelperProvider;

  public BLEPrintersFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  public static MembersInjector<BLEPrintersFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider) {
    return new BLEPrintersFragment_MembersInjector(viewModelFactoryProvider, prefsHelperProvider);
  }

  @Override
  public void injectMembers(BLEPrintersFragment instance) {
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefsHelper(instance, prefsHelperProvider.get());
  }

  /**
   * Once this runs, the fragment's lateinit prefsHelper is usable. checkPrinter needs it to save
   * the chosen printer, so injection has to come before any row is tapped.
   */
  public static void injectPrefsHelper(BLEPrintersFragment instance, PrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }
}
