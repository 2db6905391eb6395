/*
 * Wraps a single database provider. get() reads it on every call and hands the value to
 * newInstance, the one place here where the ClickCardInfoViewModel constructor is called. create()
 * is the static way to build the factory.
 */
package no.peldero.ticketco.modules.sales.clickCards;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;

/**
 * Builds a ClickCardInfoViewModel over the local database; each get() gives a new instance.
 */
public final class ClickCardInfoViewModel_Factory implements Factory<ClickCardInfoViewModel> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public ClickCardInfoViewModel_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ClickCardInfoViewModel get() {
    // Nothing is cached here: any sharing of the database between view models comes from how the
    // provider is scoped.
    return newInstance(appDatabaseProvider.get());
  }

  public static ClickCardInfoViewModel_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new ClickCardInfoViewModel_Factory(appDatabaseProvider);
  }

  public static ClickCardInfoViewModel newInstance(AppDatabase appDatabase) {
    return new ClickCardInfoViewModel(appDatabase);
  }
}
