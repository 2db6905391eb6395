/*
 * Sets the injectable fields of an existing ItemProcessor from six providers. injectMembers pulls
 * one value from each provider and hands it to a static setter that writes the matching field
 * directly, so those fields must be visible to this package rather than private.
 * ItemProcessor_Factory reuses the same static setters, which is why they take the target instance
 * as a parameter and use no state of the injector. Calling injectMembers again on the same
 * instance replaces every field with whatever the providers return at that time.
 */
package no.peldero.ticketco.helpers;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.models.builders.ItemBuilder;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

public final class ItemProcessor_MembersInjector implements MembersInjector<ItemProcessor> {
  private final Provider<INetworkApi> mNetworkApiProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<CheckInOutProcessor> mCheckInOutProcessorProvider;

  private final Provider<ItemBuilder> mItemBuilderProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  public ItemProcessor_MembersInjector(Provider<INetworkApi> mNetworkApiProvider,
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

  /**
   * create returns the injector typed as MembersInjector, so callers depend only on the interface.
   */
  public static MembersInjector<ItemProcessor> create(
      Provider<INetworkApi> mNetworkApiProvider, Provider<Context> mContextProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<ItemBuilder> mItemBuilderProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    return new ItemProcessor_MembersInjector(mNetworkApiProvider, mContextProvider, mCheckInOutProcessorProvider, mItemBuilderProvider, appDatabaseProvider, itemAuditHelperProvider);
  }

  /**
   * Order matters only on failure. If a provider throws partway, the fields earlier in this list
   * are set and the later ones keep their previous values.
   */
  @Override
  public void injectMembers(ItemProcessor instance) {
    injectMNetworkApi(instance, mNetworkApiProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectMCheckInOutProcessor(instance, mCheckInOutProcessorProvider.get());
    injectMItemBuilder(instance, mItemBuilderProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectItemAuditHelper(instance, itemAuditHelperProvider.get());
  }

  /**
   * Each setter is a plain assignment with no null check, so passing null clears that dependency
   * on the instance.
   */
  public static void injectMNetworkApi(ItemProcessor instance, INetworkApi mNetworkApi) {
    instance.mNetworkApi = mNetworkApi;
  }

  public static void injectMContext(ItemProcessor instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMCheckInOutProcessor(ItemProcessor instance,
      CheckInOutProcessor mCheckInOutProcessor) {
    instance.mCheckInOutProcessor = mCheckInOutProcessor;
  }

  public static void injectMItemBuilder(ItemProcessor instance, ItemBuilder mItemBuilder) {
    instance.mItemBuilder = mItemBuilder;
  }

  public static void injectAppDatabase(ItemProcessor instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectItemAuditHelper(ItemProcessor instance,
      ItemAuditHelper itemAuditHelper) {
    instance.itemAuditHelper = itemAuditHelper;
  }
}
