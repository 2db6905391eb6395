/*
 * Writes three fields of an existing App: its dispatching Android injector, its PrefsHelper and
 * its ZalsaVelHelper. injectMembers takes one value from each provider per call. The static inject
 * methods assign a value they are given directly, and App_Factory uses them right after it
 * constructs an App. Because the fields are assigned directly, they must stay reachable from this
 * package.
 */
package no.peldero.ticketco.core;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.ZalsaVelHelper;
import no.peldero.ticketco.helpers.PrefsHelper;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<PrefsHelper> prefsHelperProvider;

  private final Provider<ZalsaVelHelper> zalsaVelHelperProvider;

  public App_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<PrefsHelper> prefsHelperProvider,
      Provider<ZalsaVelHelper> zalsaVelHelperProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.prefsHelperProvider = prefsHelperProvider;
    this.zalsaVelHelperProvider = zalsaVelHelperProvider;
  }

  /**
   * The providers are kept, not queried, so each later injection gets whatever its provider
   * returns at that time.
   */
  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<PrefsHelper> prefsHelperProvider,
      Provider<ZalsaVelHelper> zalsaVelHelperProvider) {
    return new App_MembersInjector(
        dispatchingAndroidInjectorProvider, prefsHelperProvider, zalsaVelHelperProvider);
  }

  /**
   * Fills the injector first, then prefs, then the zalsaVel helper; a provider that throws leaves
   * later fields null.
   */
  @Override
  public void injectMembers(App instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectPrefsHelper(instance, prefsHelperProvider.get());
    injectZalsaVelHelper(instance, zalsaVelHelperProvider.get());
  }

  public static void injectDispatchingAndroidInjector(
      App instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    // This is a plain assignment with no check, so passing null clears the field and any earlier
    // value is replaced.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectPrefsHelper(App instance, PrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }

  public static void injectZalsaVelHelper(App instance, ZalsaVelHelper zalsaVelHelper) {
    instance.zalsaVelHelper = zalsaVelHelper;
  }
}
