package no.peldero.ticketco.modules.sales;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;

/**
 * Builds an OrderViewModel over the local database; the component wraps this factory in
 * DoubleCheck, so the order state is shared.
 */
public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public OrderViewModel_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public OrderViewModel get() {
    // The provider is asked on every get(), so its scoping decides which database instance is
    // passed in.
    return newInstance(appDatabaseProvider.get());
  }

  public static OrderViewModel_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new OrderViewModel_Factory(appDatabaseProvider);
  }

  /**
   * Builds the view model from a given database without going through a provider.
   */
  public static OrderViewModel newInstance(AppDatabase appDatabase) {
    return new OrderViewModel(appDatabase);
  }
}
