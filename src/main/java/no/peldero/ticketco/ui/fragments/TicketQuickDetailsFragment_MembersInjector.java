/*
 * Fills the six injectable fields of a TicketQuickDetailsFragment, one from each provider given at
 * construction. injectMembers first sets the view-model factory through the parent's static
 * setter, then the fragment's own five fields in the order the providers are declared. Each call
 * asks every provider for a value again, so whether objects such as the database are shared
 * between screens depends on how the providers are bound, not on this class. The public static
 * setters bypass the providers for code that already holds a value.
 */
package no.peldero.ticketco.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;

/**
 * Injects TicketQuickDetailsFragment: the inherited fields through their declaring class's injector first, then its
 * own fields.
 */
public final class TicketQuickDetailsFragment_MembersInjector implements MembersInjector<TicketQuickDetailsFragment> {
  /**
   * The only provider whose value lands in a field declared outside TicketQuickDetailsFragment.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CheckInOutProcessor> mCheckInOutProcessorProvider;

  private final Provider<INetworkApi> mNetworkApiProvider;

  /**
   * Together with itemAuditHelperProvider, this sets the injector apart from
   * TicketDetailsFragment's, which supplies only the other three of the fragment's own fields.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ItemProcessor> mItemProcessorProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  public TicketQuickDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<INetworkApi> mNetworkApiProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ItemProcessor> mItemProcessorProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mCheckInOutProcessorProvider = mCheckInOutProcessorProvider;
    this.mNetworkApiProvider = mNetworkApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.mItemProcessorProvider = mItemProcessorProvider;
    this.itemAuditHelperProvider = itemAuditHelperProvider;
  }

  /**
   * Static factory matching the constructor; the providers are only stored.
   */
  public static MembersInjector<TicketQuickDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<INetworkApi> mNetworkApiProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ItemProcessor> mItemProcessorProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    return new TicketQuickDetailsFragment_MembersInjector(viewModelFactoryProvider, mCheckInOutProcessorProvider, mNetworkApiProvider, appDatabaseProvider, mItemProcessorProvider, itemAuditHelperProvider);
  }

  @Override
  public void injectMembers(TicketQuickDetailsFragment instance) {
    // The order matters only on failure: if a get() throws, every field after that step keeps its
    // old value.
    AppNavFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMCheckInOutProcessor(instance, mCheckInOutProcessorProvider.get());
    injectMNetworkApi(instance, mNetworkApiProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectMItemProcessor(instance, mItemProcessorProvider.get());
    injectItemAuditHelper(instance, itemAuditHelperProvider.get());
  }

  /**
   * Each setter is a bare assignment: null is accepted and a later call replaces the value.
   */
  public static void injectMCheckInOutProcessor(TicketQuickDetailsFragment instance, CheckInOutProcessor mCheckInOutProcessor) {
    instance.mCheckInOutProcessor = mCheckInOutProcessor;
  }

  public static void injectMNetworkApi(TicketQuickDetailsFragment instance, INetworkApi mNetworkApi) {
    instance.mNetworkApi = mNetworkApi;
  }

  /**
   * Takes the value as given; the provider held by this class is not involved.
   */
  public static void injectAppDatabase(TicketQuickDetailsFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectMItemProcessor(TicketQuickDetailsFragment instance, ItemProcessor mItemProcessor) {
    instance.mItemProcessor = mItemProcessor;
  }

  public static void injectItemAuditHelper(TicketQuickDetailsFragment instance, ItemAuditHelper itemAuditHelper) {
    instance.itemAuditHelper = itemAuditHelper;
  }
}
