/*
 * Dagger members injector that fills the package-visible gson field of a ZalsaVelHelper that
 * already exists.
 */
package no.peldero.ticketco.helpers;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the Gson field of ZalsaVelHelper; other state is left as constructed.
 */
public final class ZalsaVelHelper_MembersInjector implements MembersInjector<ZalsaVelHelper> {
  private final Provider<Gson> gsonProvider;

  public ZalsaVelHelper_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ZalsaVelHelper> create(Provider<Gson> gsonProvider) {
    return new ZalsaVelHelper_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(ZalsaVelHelper instance) {
    // The provider is asked once per injectMembers call.
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectGson(ZalsaVelHelper instance, Gson gson) {
    instance.gson = gson;
  }
}
