/*
 * Holds one database provider. get() reads it and passes the value to newInstance, which can also
 * be called directly with a database already in hand. create() builds the factory for Dagger's
 * graph.
 */
package no.peldero.ticketco.modules.sales;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;

/**
 * Builds a ShoppingCardViewModel over the local database; each get() gives a new instance.
 */
public final class ShoppingCardViewModel_Factory implements Factory<ShoppingCardViewModel> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public ShoppingCardViewModel_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ShoppingCardViewModel get() {
    // The database is fetched on each call, so its lifetime is set by the provider, not by this
    // factory.
    return newInstance(appDatabaseProvider.get());
  }

  public static ShoppingCardViewModel_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new ShoppingCardViewModel_Factory(appDatabaseProvider);
  }

  public static ShoppingCardViewModel newInstance(AppDatabase appDatabase) {
    return new ShoppingCardViewModel(appDatabase);
  }
}
