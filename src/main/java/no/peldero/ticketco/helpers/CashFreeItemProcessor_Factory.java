/*
 * Dagger factory for CashFreeItemProcessor that builds it with the no-argument constructor and
 * then fills six fields through CashFreeItemProcessor_MembersInjector's static setters. The six
 * providers are fixed at construction. Each get() call asks every provider once, so whether
 * dependencies are shared between instances depends only on how each provider is scoped.
 */
package no.peldero.ticketco.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.builders.ItemBuilder;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

public final class CashFreeItemProcessor_Factory implements Factory<CashFreeItemProcessor> {
  private final Provider<INetworkApi> mNetworkApiProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<CheckInOutProcessor> mCheckInOutProcessorProvider;

  private final Provider<ItemBuilder> mItemBuilderProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  public CashFreeItemProcessor_Factory(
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

  @Override
  public CashFreeItemProcessor get() {
    // Construction comes first and field injection after, so the object is incomplete until all
    // six setters below have run.
    CashFreeItemProcessor instance = newInstance();
    // Fields are set in a fixed order (network API, database, context, check-in processor,
    // builder, audit helper); if a provider throws, the partly injected instance is discarded
    // rather than returned.
    CashFreeItemProcessor_MembersInjector.injectMNetworkApi(instance, mNetworkApiProvider.get());
    CashFreeItemProcessor_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    CashFreeItemProcessor_MembersInjector.injectMContext(instance, mContextProvider.get());
    CashFreeItemProcessor_MembersInjector.injectMCheckInOutProcessor(instance, mCheckInOutProcessorProvider.get());
    CashFreeItemProcessor_MembersInjector.injectMItemBuilder(instance, mItemBuilderProvider.get());
    CashFreeItemProcessor_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, keeping the same provider order.
   */
  public static CashFreeItemProcessor_Factory create(
      Provider<INetworkApi> mNetworkApiProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Context> mContextProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<ItemBuilder> mItemBuilderProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    return new CashFreeItemProcessor_Factory(mNetworkApiProvider, appDatabaseProvider, mContextProvider, mCheckInOutProcessorProvider, mItemBuilderProvider, itemAuditHelperProvider);
  }

  /**
   * Returns a bare instance with every injected field unset; it is usable only after injection.
   */
  public static CashFreeItemProcessor newInstance() {
    return new CashFreeItemProcessor();
  }
}
