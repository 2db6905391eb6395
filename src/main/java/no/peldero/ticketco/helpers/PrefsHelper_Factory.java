/*
 * Supplies PrefsHelper instances for Dagger through constructor injection. Each get call takes a
 * Context and a Gson from the two providers and passes them to the PrefsHelper constructor via
 * newInstance.
 */
package no.peldero.ticketco.helpers;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsHelper_Factory implements Factory<PrefsHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public PrefsHelper_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PrefsHelper get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static PrefsHelper_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new PrefsHelper_Factory(contextProvider, gsonProvider);
  }

  /**
   * newInstance skips the providers, so callers supply the Context and Gson themselves.
   */
  public static PrefsHelper newInstance(Context context, Gson gson) {
    return new PrefsHelper(context, gson);
  }
}
