/*
 * Fills six dependency fields of an existing ProfileHelper from the providers held at
 * construction. injectMembers asks each provider for a value and hands it to the matching static
 * setter, which writes the field directly. The static setters can also be called on their own, for
 * example by code that has already built the object. Nothing is cached here, so every
 * injectMembers call asks every provider again.
 */
package no.peldero.ticketco.helpers;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.core.KeyStoreManager;
import no.peldero.ticketco.network.INetworkApi;

public final class ProfileHelper_MembersInjector implements MembersInjector<ProfileHelper> {
  /**
   * Providers are stored rather than their values, so a value is only obtained when injectMembers
   * runs, not when this injector is built.
   */
  private final Provider<KeyStoreManager> keyStoreManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PrefsHelper> prefsHelperProvider;

  private final Provider<INetworkApi> networkApiProvider;

  private final Provider<ZalsaVelHelper> zalsaVelHelperProvider;

  public ProfileHelper_MembersInjector(Provider<KeyStoreManager> keyStoreManagerProvider,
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

  public static MembersInjector<ProfileHelper> create(
      Provider<KeyStoreManager> keyStoreManagerProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<PrefsHelper> prefsHelperProvider,
      Provider<INetworkApi> networkApiProvider, Provider<ZalsaVelHelper> zalsaVelHelperProvider) {
    return new ProfileHelper_MembersInjector(keyStoreManagerProvider, gsonProvider, contextProvider, prefsHelperProvider, networkApiProvider, zalsaVelHelperProvider);
  }

  /**
   * Fields are set in a fixed order, from the key store manager to the zalsaVelHelper field. If a
   * provider's get throws partway, the fields before it stay set and the rest keep their old
   * values.
   */
  @Override
  public void injectMembers(ProfileHelper instance) {
    injectKeyStoreManager(instance, keyStoreManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectContext(instance, contextProvider.get());
    injectPrefsHelper(instance, prefsHelperProvider.get());
    injectNetworkApi(instance, networkApiProvider.get());
    injectZalsaVelHelper(instance, zalsaVelHelperProvider.get());
  }

  /**
   * Writes the field with no null check, so a null from a provider is stored as is. The direct
   * write needs the field to be visible from this package.
   */
  public static void injectKeyStoreManager(ProfileHelper instance,
      KeyStoreManager keyStoreManager) {
    instance.keyStoreManager = keyStoreManager;
  }

  public static void injectGson(ProfileHelper instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectContext(ProfileHelper instance, Context context) {
    instance.context = context;
  }

  public static void injectPrefsHelper(ProfileHelper instance, PrefsHelper prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }

  public static void injectNetworkApi(ProfileHelper instance, INetworkApi networkApi) {
    instance.networkApi = networkApi;
  }

  public static void injectZalsaVelHelper(ProfileHelper instance, ZalsaVelHelper zalsaVelHelper) {
    instance.zalsaVelHelper = zalsaVelHelper;
  }
}
