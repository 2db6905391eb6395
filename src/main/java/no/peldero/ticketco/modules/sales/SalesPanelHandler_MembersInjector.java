/*
 * Fills the four injectable fields of a SalesPanelHandler that already exists. The constructor and
 * create() keep one provider per field. injectMembers asks each provider once and hands the value
 * to the matching static inject method, which assigns the field directly. The inject methods are
 * public and static, so a single field can also be set without holding a provider.
 */
package no.peldero.ticketco.modules.sales;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.ZalsaVelHelper;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

/**
 * Injects the sales panel helper created by its fragment; it is not built by Dagger, so only
 * members are set.
 */
public final class SalesPanelHandler_MembersInjector implements MembersInjector<SalesPanelHandler> {
  private final Provider<INetworkApi> networkApiProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ZalsaVelHelper> zalsaVelHelperProvider;

  public SalesPanelHandler_MembersInjector(
      Provider<INetworkApi> networkApiProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ZalsaVelHelper> zalsaVelHelperProvider) {
    this.networkApiProvider = networkApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.zalsaVelHelperProvider = zalsaVelHelperProvider;
  }

  public static MembersInjector<SalesPanelHandler> create(
      Provider<INetworkApi> networkApiProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ZalsaVelHelper> zalsaVelHelperProvider) {
    return new SalesPanelHandler_MembersInjector(networkApiProvider, appDatabaseProvider, viewModelFactoryProvider, zalsaVelHelperProvider);
  }

  @Override
  public void injectMembers(SalesPanelHandler instance) {
    injectNetworkApi(instance, networkApiProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectZalsaVelHelper(instance, zalsaVelHelperProvider.get());
  }

  public static void injectNetworkApi(SalesPanelHandler instance, INetworkApi networkApi) {
    // These are direct field writes, so the target fields cannot be private in SalesPanelHandler.
    instance.networkApi = networkApi;
  }

  public static void injectAppDatabase(SalesPanelHandler instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectViewModelFactory(SalesPanelHandler instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectZalsaVelHelper(SalesPanelHandler instance, ZalsaVelHelper zalsaVelHelper) {
    instance.zalsaVelHelper = zalsaVelHelper;
  }
}
