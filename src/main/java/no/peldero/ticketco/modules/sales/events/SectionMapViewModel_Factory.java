package no.peldero.ticketco.modules.sales.events;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;

/**
 * Builds the sales-flow SectionMapViewModel (not the reservations one) over the local
 * database; each get() gives a new instance.
 */
public final class SectionMapViewModel_Factory implements Factory<SectionMapViewModel> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public SectionMapViewModel_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SectionMapViewModel get() {
    // The provider is resolved at each get(), never at construction, so each call gives a new view
    // model.
    return newInstance(appDatabaseProvider.get());
  }

  /**
   * Stores the provider only; nothing is built here.
   */
  public static SectionMapViewModel_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new SectionMapViewModel_Factory(appDatabaseProvider);
  }

  public static SectionMapViewModel newInstance(AppDatabase appDatabase) {
    return new SectionMapViewModel(appDatabase);
  }
}
