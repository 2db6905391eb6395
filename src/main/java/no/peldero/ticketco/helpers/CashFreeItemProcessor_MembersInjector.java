/*
 * Dagger members injector for CashFreeItemProcessor. It writes six dependencies straight into
 * fields of an instance that already exists, so those fields must be visible within this package.
 * injectMembers reads each stored provider once per call and assigns the fields in a fixed order.
 * The static per-field setters are also what CashFreeItemProcessor_Factory calls, so both ways of
 * building the object assign its fields identically.
 */
package no.peldero.ticketco.helpers;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.models.builders.ItemBuilder;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

public final class CashFreeItemProcessor_MembersInjector implements MembersInjector<CashFreeItemProcessor> {
  private final Provider<INetworkApi> mNetworkApiProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<CheckInOutProcessor> mCheckInOutProcessorProvider;

  private final Provider<ItemBuilder> mItemBuilderProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  public CashFreeItemProcessor_MembersInjector(
      Provider<INetworkApi> mNetworkApiProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Context> mContextProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<ItemBuilder> mItemBuilderProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    this.mNetworkApiProvider = mNetworkApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.mContextProvider = mContextProvider;
    this.mCheckInOutProcessorProvider = mCheckInOutProcessorProvider;
    this.mItemBuilderProvider = mItemBuilderProvider;
    this.itemAuditHelperProvider = itemAuditHelperProvider;
  }

  /**
   * Static equivalent of the constructor; the provider order must match the constructor's.
   */
  public static MembersInjector<CashFreeItemProcessor> create(
      Provider<INetworkApi> mNetworkApiProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Context> mContextProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<ItemBuilder> mItemBuilderProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    return new CashFreeItemProcessor_MembersInjector(mNetworkApiProvider, appDatabaseProvider, mContextProvider, mCheckInOutProcessorProvider, mItemBuilderProvider, itemAuditHelperProvider);
  }

  @Override
  public void injectMembers(CashFreeItemProcessor instance) {
    // Order matters only on failure: if a provider throws, the fields before it are already
    // assigned and the ones after it keep their old values.
    injectMNetworkApi(instance, mNetworkApiProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectMCheckInOutProcessor(instance, mCheckInOutProcessorProvider.get());
    injectMItemBuilder(instance, mItemBuilderProvider.get());
    injectItemAuditHelper(instance, itemAuditHelperProvider.get());
  }

  /**
   * Static so that the factory can set the field without an injector instance; the setter
   * overwrites any existing value and passes null straight through.
   */
  public static void injectMNetworkApi(CashFreeItemProcessor instance, INetworkApi mNetworkApi) {
    instance.mNetworkApi = mNetworkApi;
  }

  public static void injectAppDatabase(CashFreeItemProcessor instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectMContext(CashFreeItemProcessor instance, Context mContext) {
    instance.mContext = mContext;
  }

  /**
   * The processor dependency arrives ready-made from its provider; this setter only stores the
   * reference and does not inject it.
   */
  public static void injectMCheckInOutProcessor(CashFreeItemProcessor instance,
      CheckInOutProcessor mCheckInOutProcessor) {
    instance.mCheckInOutProcessor = mCheckInOutProcessor;
  }

  public static void injectMItemBuilder(CashFreeItemProcessor instance,
      ItemBuilder mItemBuilder) {
    instance.mItemBuilder = mItemBuilder;
  }

  public static void injectItemAuditHelper(CashFreeItemProcessor instance,
      ItemAuditHelper itemAuditHelper) {
    instance.itemAuditHelper = itemAuditHelper;
  }
}
