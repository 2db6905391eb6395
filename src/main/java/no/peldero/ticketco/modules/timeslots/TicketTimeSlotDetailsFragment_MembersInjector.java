/*
 * Fills the dependency fields of a TicketTimeSlotDetailsFragment after the fragment has been
 * created, because the fragment receives them by field assignment rather than through a
 * constructor. The injector stores six providers. injectMembers takes one value from each and
 * writes it into the matching field, starting with the view model factory held at the
 * AppNavFragment level and then the fragment's own fields. Each static inject method writes a
 * single field and can be called on its own.
 */
package no.peldero.ticketco.modules.timeslots;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.network.INetworkApi;
import no.peldero.ticketco.ui.fragments.AppNavFragment_MembersInjector;

public final class TicketTimeSlotDetailsFragment_MembersInjector implements MembersInjector<TicketTimeSlotDetailsFragment> {
  /**
   * Provider for the view model factory field on the AppNavFragment side; that field is filled
   * through AppNavFragment_MembersInjector rather than through one of the setters below.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CheckInOutProcessor> mCheckInOutProcessorProvider;

  private final Provider<INetworkApi> mNetworkApiProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ItemProcessor> mItemProcessorProvider;

  private final Provider<ItemAuditHelper> itemAuditHelperProvider;

  public TicketTimeSlotDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<INetworkApi> mNetworkApiProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<ItemProcessor> mItemProcessorProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mCheckInOutProcessorProvider = mCheckInOutProcessorProvider;
    this.mNetworkApiProvider = mNetworkApiProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.mItemProcessorProvider = mItemProcessorProvider;
    this.itemAuditHelperProvider = itemAuditHelperProvider;
  }

  public static MembersInjector<TicketTimeSlotDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CheckInOutProcessor> mCheckInOutProcessorProvider,
      Provider<INetworkApi> mNetworkApiProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<ItemProcessor> mItemProcessorProvider,
      Provider<ItemAuditHelper> itemAuditHelperProvider) {
    return new TicketTimeSlotDetailsFragment_MembersInjector(viewModelFactoryProvider, mCheckInOutProcessorProvider, mNetworkApiProvider, appDatabaseProvider, mItemProcessorProvider, itemAuditHelperProvider);
  }

  /**
   * Fields are assigned one at a time in this order, so if a provider throws part-way, the earlier
   * fields are already set and the later ones are left untouched, leaving the fragment partly
   * filled.
   */
  @Override
  public void injectMembers(TicketTimeSlotDetailsFragment temp) {
    AppNavFragment_MembersInjector.injectViewModelFactory(temp, viewModelFactoryProvider.get());
    injectMCheckInOutProcessor(temp, mCheckInOutProcessorProvider.get());
    injectMNetworkApi(temp, mNetworkApiProvider.get());
    injectAppDatabase(temp, appDatabaseProvider.get());
    injectMItemProcessor(temp, mItemProcessorProvider.get());
    injectItemAuditHelper(temp, itemAuditHelperProvider.get());
  }

  /**
   * These static setters assign the fragment's fields directly, so those fields cannot be private;
   * making one private would stop this class from compiling.
   */
  public static void injectMCheckInOutProcessor(TicketTimeSlotDetailsFragment instance,
      CheckInOutProcessor mCheckInOutProcessor) {
    instance.mCheckInOutProcessor = mCheckInOutProcessor;
  }

  public static void injectMNetworkApi(TicketTimeSlotDetailsFragment instance,
      INetworkApi mNetworkApi) {
    instance.mNetworkApi = mNetworkApi;
  }

  public static void injectAppDatabase(TicketTimeSlotDetailsFragment instance,
      AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectMItemProcessor(TicketTimeSlotDetailsFragment instance,
      ItemProcessor mItemProcessor) {
    instance.mItemProcessor = mItemProcessor;
  }

  public static void injectItemAuditHelper(TicketTimeSlotDetailsFragment instance,
      ItemAuditHelper itemAuditHelper) {
    instance.itemAuditHelper = itemAuditHelper;
  }
}
