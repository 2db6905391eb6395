/*
 * Builds ProfileHelper objects for Dagger by field injection. get makes an empty ProfileHelper
 * with the no-argument constructor, then sets its six dependencies through static setters on
 * ProfileHelper_MembersInjector, drawing one value from each provider per call. The factory holds
 * only providers, so each get call produces a separate ProfileHelper object. The injected
 * dependencies may still be shared if their providers return the same objects.
 */
package no.peldero.ticketco.helpers;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.core.KeyStoreManager;
import no.peldero.ticketco.network.INetworkApi;

public final class ProfileHelper_Factory implements Factory<ProfileHelper> {
  private final Provider<KeyStoreManager> keyStoreManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PrefsHelper> prefsHelperProvider;

  private final Provider<INetworkApi> networkApiProvider;

  private final Provider<ZalsaVelHelper> zalsaVelHelperProvider;

  public ProfileHelper_Factory(Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider,
      Provider<PrefsHelper> prefsHelperProvider, Provider<INetworkApi> networkApiProvider,
      Provider<ZalsaVelHelper> zalsaVelHelperProvider) {
    this.keyStoreManagerProvider = keyStoreManagerProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.prefsHelperProvider = prefsHelperProvider;
    this.networkApiProvider = networkApiProvider;
    this.zalsaVelHelperProvider = zalsaVelHelperProvider;
  }

  @Override
  public ProfileHelper get() {
    // Injection order: key store manager, Gson, Context, prefs helper, network API, ZalsaVelHelper;
    // a provider that throws leaves the later fields null.
    ProfileHelper instance = newInstance();
    ProfileHelper_MembersInjector.injectKeyStoreManager(instance, keyStoreManagerProvider.get());
    ProfileHelper_MembersInjector.injectGson(instance, gsonProvider.get());
    ProfileHelper_MembersInjector.injectContext(instance, contextProvider.get());
    ProfileHelper_MembersInjector.injectPrefsHelper(instance, prefsHelperProvider.get());
    ProfileHelper_MembersInjector.injectNetworkApi(instance, networkApiProvider.get());
    ProfileHelper_MembersInjector.injectZalsaVelHelper(instance, zalsaVelHelperProvider.get());
    return instance;
  }

  /**
   * create only wraps the six providers in a new factory and calls none of them, so no dependency
   * is resolved until get.
   */
  public static ProfileHelper_Factory create(Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider,
      Provider<PrefsHelper> prefsHelperProvider, Provider<INetworkApi> networkApiProvider,
      Provider<ZalsaVelHelper> zalsaVelHelperProvider) {
    return new ProfileHelper_Factory(keyStoreManagerProvider, gsonProvider, contextProvider, prefsHelperProvider, networkApiProvider, zalsaVelHelperProvider);
  }

  /**
   * On its own, newInstance gives a ProfileHelper with the key store manager, Gson, context, prefs
   * helper, network API and ZalsaVelHelper all unset, so callers must inject them before use.
   */
  public static ProfileHelper newInstance() {
    return new ProfileHelper();
  }
}
