/*
 * Dagger factory that returns a new MerchandiseItemsViewModel on each get call. It builds it from
 * the AppDatabase the provider yields at that moment. create wraps the provider, and newInstance
 * builds from a database passed in directly.
 */
package no.peldero.ticketco.viewModels;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;

public final class MerchandiseItemsViewModel_Factory implements Factory<MerchandiseItemsViewModel> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public MerchandiseItemsViewModel_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MerchandiseItemsViewModel get() {
    return newInstance(appDatabaseProvider.get());
  }

  public static MerchandiseItemsViewModel_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new MerchandiseItemsViewModel_Factory(appDatabaseProvider);
  }

  public static MerchandiseItemsViewModel newInstance(AppDatabase appDatabase) {
    return new MerchandiseItemsViewModel(appDatabase);
  }
}
