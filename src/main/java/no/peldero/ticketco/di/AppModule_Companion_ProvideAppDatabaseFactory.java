package no.peldero.ticketco.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;

/**
 * Builds the Room AppDatabase from the application Context; the Context is fetched from its
 * provider only when get() runs.
 */
public final class AppModule_Companion_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  /**
   * Kept as a Provider, so no Context is resolved when the factory is built.
   */
  private final Provider<Context> appContextProvider;

  public AppModule_Companion_ProvideAppDatabaseFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppDatabase get() {
    // No caching here: each get() calls provideAppDatabase again. A single shared instance can
    // only come from scoping around this factory.
    return provideAppDatabase(appContextProvider.get());
  }

  public static AppModule_Companion_ProvideAppDatabaseFactory create(
      Provider<Context> appContextProvider) {
    return new AppModule_Companion_ProvideAppDatabaseFactory(appContextProvider);
  }

  /**
   * Rejects a null database from the companion so injection never receives null.
   */
  public static AppDatabase provideAppDatabase(Context appContext) {
    // Throws NullPointerException if the companion returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAppDatabase(appContext));
  }
}
