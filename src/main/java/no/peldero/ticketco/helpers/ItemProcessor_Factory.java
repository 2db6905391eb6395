/*
 * Builds ItemProcessor objects for Dagger through field injection rather than constructor
 * arguments. The factory keeps one provider per dependency. get creates an empty ItemProcessor
 * with the no-argument constructor, then sets each field through the static setters on
 * ItemProcessor_MembersInjector, so the factory and the injector must agree on the same six
 * fields. newInstance returns an object with none of those fields set, so code that calls it
 * directly must inject them itself before use.
 */
package no.peldero.ticketco.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.builders.ItemBuilder;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

public final class ItemProcessor_Factory implements Factory<ItemProcessor> {
  private final Provider<INetworkApi> mNetworkApiProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<CheckInOutProcessor> mCheckInOutProcessorProvider;

  private final Provider<ItemBuilder> mItemBuilderProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  public ItemProcessor_Factory(Provider<INetworkApi> mNetworkApiProvider,
      Provider<Context> mContextProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<ItemBuilder> mItemBuilderProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    this.mNetworkApiProvider = mNetworkApiProvider;
    this.mContextProvider = mContextProvider;
    this.mCheckInOutProcessorProvider = mCheckInOutProcessorProvider;
    this.mItemBuilderProvider = mItemBuilderProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.itemAuditHelperProvider = itemAuditHelperProvider;
  }

  @Override
  public ItemProcessor get() {
    // Fields are filled one at a time in the order below, and each provider is queried on every
    // get call. If one provider throws, the partly filled instance is never returned.
    ItemProcessor instance = newInstance();
    ItemProcessor_MembersInjector.injectMNetworkApi(instance, mNetworkApiProvider.get());
    ItemProcessor_MembersInjector.injectMContext(instance, mContextProvider.get());
    ItemProcessor_MembersInjector.injectMCheckInOutProcessor(instance, mCheckInOutProcessorProvider.get());
    ItemProcessor_MembersInjector.injectMItemBuilder(instance, mItemBuilderProvider.get());
    ItemProcessor_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    ItemProcessor_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
    return instance;
  }

  public static ItemProcessor_Factory create(Provider<INetworkApi> mNetworkApiProvider,
      Provider<Context> mContextProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<ItemBuilder> mItemBuilderProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    return new ItemProcessor_Factory(mNetworkApiProvider, mContextProvider, mCheckInOutProcessorProvider, mItemBuilderProvider, appDatabaseProvider, itemAuditHelperProvider);
  }

  /**
   * The returned processor still has its network API, context, check-in processor, item builder,
   * database and audit helper unset.
   */
  public static ItemProcessor newInstance() {
    return new ItemProcessor();
  }
}
