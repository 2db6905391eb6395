/*
 * Builds an App with its plain constructor and then fills its three injected fields through
 * App_MembersInjector's static setters. It uses the same order as injectMembers: dispatching
 * injector, prefs helper, ZalsaVelHelper. Each get() call creates a new App and asks every
 * provider again.
 */
package no.peldero.ticketco.core;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.ZalsaVelHelper;
import no.peldero.ticketco.helpers.PrefsHelper;

public final class App_Factory implements Factory<App> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<PrefsHelper> prefsHelperProvider;

  private final Provider<ZalsaVelHelper> zalsaVelHelperProvider;

  public App_Factory(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<PrefsHelper> prefsHelperProvider,
      Provider<ZalsaVelHelper> zalsaVelHelperProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.prefsHelperProvider = prefsHelperProvider;
    this.zalsaVelHelperProvider = zalsaVelHelperProvider;
  }

  @Override
  public App get() {
    App instance = newInstance();
    App_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorProvider.get());
    App_MembersInjector.injectPrefsHelper(instance, prefsHelperProvider.get());
    App_MembersInjector.injectZalsaVelHelper(instance, zalsaVelHelperProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is fetched until get() runs.
   */
  public static App_Factory create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<PrefsHelper> prefsHelperProvider,
      Provider<ZalsaVelHelper> zalsaVelHelperProvider) {
    return new App_Factory(
        dispatchingAndroidInjectorProvider, prefsHelperProvider, zalsaVelHelperProvider);
  }

  /**
   * Returns an App with no fields injected; callers must fill them as get() does.
   */
  public static App newInstance() {
    return new App();
  }
}
