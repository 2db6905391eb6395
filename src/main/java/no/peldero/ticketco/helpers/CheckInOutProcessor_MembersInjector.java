/*
 * Dagger members injector for an existing CheckInOutProcessor: it assigns four package-visible
 * fields directly from stored providers. injectMembers and CheckInOutProcessor_Factory both go
 * through the same static setters, so the fields are assigned the same way whichever path builds
 * the object.
 */
package no.peldero.ticketco.helpers;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

public final class CheckInOutProcessor_MembersInjector implements MembersInjector<CheckInOutProcessor> {
  private final Provider<INetworkApi> mNetworkApiProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  public CheckInOutProcessor_MembersInjector(
      Provider<INetworkApi> mNetworkApiProvider,
      Provider<Context> mContextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    this.mNetworkApiProvider = mNetworkApiProvider;
    this.mContextProvider = mContextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.itemAuditHelperProvider = itemAuditHelperProvider;
  }

  public static MembersInjector<CheckInOutProcessor> create(
      Provider<INetworkApi> mNetworkApiProvider,
      Provider<Context> mContextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    // Static equivalent of the constructor; arguments are in the same order.
    return new CheckInOutProcessor_MembersInjector(mNetworkApiProvider, mContextProvider, appDatabaseProvider, itemAuditHelperProvider);
  }

  @Override
  public void injectMembers(CheckInOutProcessor instance) {
    // Each provider is read once per call; a throwing provider leaves the earlier fields set and
    // the later ones unchanged.
    injectMNetworkApi(instance, mNetworkApiProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectItemAuditHelper(instance, itemAuditHelperProvider.get());
  }

  /**
   * Plain field assignment with no null check; calling it again overwrites the earlier value.
   */
  public static void injectMNetworkApi(CheckInOutProcessor instance, INetworkApi mNetworkApi) {
    instance.mNetworkApi = mNetworkApi;
  }

  public static void injectMContext(CheckInOutProcessor instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectAppDatabase(CheckInOutProcessor instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectItemAuditHelper(CheckInOutProcessor instance,
      ItemAuditHelper itemAuditHelper) {
    instance.itemAuditHelper = itemAuditHelper;
  }
}
