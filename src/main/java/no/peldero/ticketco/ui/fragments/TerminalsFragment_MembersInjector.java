/*
 * Fills the injectable fields of a TerminalsFragment from four providers held since construction.
 * Each injectMembers call asks every provider with get() at that moment, so whether the fragment
 * shares an object with other classes depends on the provider, not on this class. The static
 * inject methods write one field each and can be called on their own with a value already in hand.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.ZalsaVelHelper;
import no.peldero.ticketco.pos.adyen.network.AdyenApi;

/**
 * Injects TerminalsFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class TerminalsFragment_MembersInjector implements MembersInjector<TerminalsFragment> {
  /**
   * Used only for the field inherited from AppNavFragment, which injectMembers sets through that
   * class's static method.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefsHelper> prefsHelperProvider;

  private final Provider<AdyenApi> adyenApiProvider;

  private final Provider<ZalsaVelHelper> zalsaVelHelperProvider;

  public TerminalsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider,
      Provider<AdyenApi> adyenApiProvider,
      Provider<ZalsaVelHelper> zalsaVelHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsHelperProvider = prefsHelperProvider;
    this.adyenApiProvider = adyenApiProvider;
    this.zalsaVelHelperProvider = zalsaVelHelperProvider;
  }

  /**
   * Same as calling the constructor; no provider is touched until injectMembers runs.
   */
  public static MembersInjector<TerminalsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefsHelper> prefsHelperProvider,
      Provider<AdyenApi> adyenApiProvider,
      Provider<ZalsaVelHelper> zalsaVelHelperProvider) {
    return new TerminalsFragment_MembersInjector(viewModelFactoryProvider, prefsHelperProvider, adyenApiProvider, zalsaVelHelperProvider);
  }

  @Override
  public void injectMembers(TerminalsFragment instance) {
    // If any get() throws here or below, the fields after it stay unset, since nothing earlier is
    // rolled back.
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefsHelper(instance, prefsHelperProvider.get());
    injectAdyenApi(instance, adyenApiProvider.get());
    injectZalsaVelHelper(instance, zalsaVelHelperProvider.get());
  }

  /**
   * Plain field assignment with no null check; a second call overwrites the earlier value.
   */
  public static void injectPrefsHelper(TerminalsFragment instance, PrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }

  public static void injectAdyenApi(TerminalsFragment instance, AdyenApi adyenApi) {
    instance.adyenApi = adyenApi;
  }

  public static void injectZalsaVelHelper(TerminalsFragment instance, ZalsaVelHelper zalsaVelHelper) {
    instance.zalsaVelHelper = zalsaVelHelper;
  }
}
