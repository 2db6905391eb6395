/*
 * Dagger factory that returns a new EventsViewModel on each get call. It builds it from whatever
 * AppDatabase the provider yields at that moment. create wraps a provider, and newInstance builds
 * directly from a database that is passed in.
 */
package no.peldero.ticketco.viewModels;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;

public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public EventsViewModel_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public EventsViewModel get() {
    return newInstance(appDatabaseProvider.get());
  }

  public static EventsViewModel_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new EventsViewModel_Factory(appDatabaseProvider);
  }

  public static EventsViewModel newInstance(AppDatabase appDatabase) {
    return new EventsViewModel(appDatabase);
  }
}
