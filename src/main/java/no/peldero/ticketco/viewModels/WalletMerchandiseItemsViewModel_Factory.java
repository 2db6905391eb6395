/*
 * Dagger factory that builds a new WalletMerchandiseItemsViewModel on each get call. It pulls an
 * INetworkApi and an AppDatabase from their providers at that moment. create wraps both providers,
 * and newInstance builds from values that are already resolved.
 */
package no.peldero.ticketco.viewModels;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

public final class WalletMerchandiseItemsViewModel_Factory implements Factory<WalletMerchandiseItemsViewModel> {
  private final Provider<INetworkApi> networkApiProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public WalletMerchandiseItemsViewModel_Factory(Provider<INetworkApi> networkApiProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.networkApiProvider = networkApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public WalletMerchandiseItemsViewModel get() {
    // Network comes before database here, which is the constructor's parameter order.
    return newInstance(networkApiProvider.get(), appDatabaseProvider.get());
  }

  public static WalletMerchandiseItemsViewModel_Factory create(
      Provider<INetworkApi> networkApiProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new WalletMerchandiseItemsViewModel_Factory(networkApiProvider, appDatabaseProvider);
  }

  public static WalletMerchandiseItemsViewModel newInstance(INetworkApi networkApi,
      AppDatabase appDatabase) {
    return new WalletMerchandiseItemsViewModel(networkApi, appDatabase);
  }
}
