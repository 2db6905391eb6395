/*
 * Creates SectionMapViewModel instances for Dagger from an AppDatabase provider alone; no network
 * API is involved.
 */
package no.peldero.ticketco.modules.sales.reservations;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;

public final class SectionMapViewModel_Factory implements Factory<SectionMapViewModel> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public SectionMapViewModel_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SectionMapViewModel get() {
    // Each call asks the provider for the database and builds a new view model around it through
    // newInstance.
    return newInstance(appDatabaseProvider.get());
  }

  public static SectionMapViewModel_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new SectionMapViewModel_Factory(appDatabaseProvider);
  }

  public static SectionMapViewModel newInstance(AppDatabase appDatabase) {
    return new SectionMapViewModel(appDatabase);
  }
}
