/*
 * Supplies a ZalsaVelHelper that AppModule.Companion builds from a Context, and fails fast if that
 * method returns null.
 */
package no.peldero.ticketco.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.ZalsaVelHelper;

/**
 * Builds an ZalsaVelHelper from a Context; the Context is fetched from its provider only when get()
 * runs, not at construction.
 */
public final class AppModule_Companion_ProvideZalsaVelHelperFactory implements Factory<ZalsaVelHelper> {
  private final Provider<Context> contextProvider;

  public AppModule_Companion_ProvideZalsaVelHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ZalsaVelHelper get() {
    // Nothing is cached here, so each get() calls the companion method anew with the provider's
    // current Context.
    return provideZalsaVelHelper(contextProvider.get());
  }

  public static AppModule_Companion_ProvideZalsaVelHelperFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_Companion_ProvideZalsaVelHelperFactory(contextProvider);
  }

  /**
   * This static entry point takes a Context directly, for callers that already hold one. A null
   * result from the companion method makes checkNotNullFromProvides throw.
   */
  public static ZalsaVelHelper provideZalsaVelHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideZalsaVelHelper(context));
  }
}
