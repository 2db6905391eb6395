/*
 * Builds ReservationsViewModel instances for Dagger from two providers, one for the AppDatabase
 * and one for INetworkApi. get() resolves both and passes them to newInstance in the constructor's
 * order.
 */
package no.peldero.ticketco.modules.sales.reservations;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

public final class ReservationsViewModel_Factory implements Factory<ReservationsViewModel> {
  private final Provider<AppDatabase> appDatabaseProvider;
  private final Provider<INetworkApi> networkApiProvider;

  public ReservationsViewModel_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<INetworkApi> networkApiProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public ReservationsViewModel get() {
    // The database is requested before the network API, and if either provider throws, no view
    // model is created. The argument order of newInstance must stay in step with the
    // ReservationsViewModel constructor, database first.
    return newInstance(appDatabaseProvider.get(), networkApiProvider.get());
  }

  public static ReservationsViewModel_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<INetworkApi> networkApiProvider) {
    return new ReservationsViewModel_Factory(appDatabaseProvider, networkApiProvider);
  }

  public static ReservationsViewModel newInstance(AppDatabase appDatabase, INetworkApi networkApi) {
    return new ReservationsViewModel(appDatabase, networkApi);
  }
}
