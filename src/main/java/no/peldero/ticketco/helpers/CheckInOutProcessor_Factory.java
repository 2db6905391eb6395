/*
 * Dagger factory for CheckInOutProcessor: get() calls the no-argument constructor, then sets four
 * fields through CheckInOutProcessor_MembersInjector's static setters, asking each stored provider
 * once per call. Sharing of dependencies between instances is decided by each provider's scoping.
 */
package no.peldero.ticketco.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

public final class CheckInOutProcessor_Factory implements Factory<CheckInOutProcessor> {
  private final Provider<INetworkApi> mNetworkApiProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  public CheckInOutProcessor_Factory(
      Provider<INetworkApi> mNetworkApiProvider,
      Provider<Context> mContextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    this.mNetworkApiProvider = mNetworkApiProvider;
    this.mContextProvider = mContextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.itemAuditHelperProvider = itemAuditHelperProvider;
  }

  @Override
  public CheckInOutProcessor get() {
    // The instance is incomplete until all four setters have run; if a provider throws, get()
    // returns nothing.
    CheckInOutProcessor instance = newInstance();
    // Order is network API, context, database, audit helper, matching injectMembers in the
    // injector.
    CheckInOutProcessor_MembersInjector.injectMNetworkApi(instance, mNetworkApiProvider.get());
    CheckInOutProcessor_MembersInjector.injectMContext(instance, mContextProvider.get());
    CheckInOutProcessor_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    CheckInOutProcessor_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
    return instance;
  }

  public static CheckInOutProcessor_Factory create(Provider<INetworkApi> mNetworkApiProvider,
      Provider<Context> mContextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    return new CheckInOutProcessor_Factory(mNetworkApiProvider, mContextProvider, appDatabaseProvider, itemAuditHelperProvider);
  }

  /**
   * Gives an instance with its network API, context, database and audit helper fields all unset.
   */
  public static CheckInOutProcessor newInstance() {
    return new CheckInOutProcessor();
  }
}
