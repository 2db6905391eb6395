package no.peldero.ticketco.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import io.reactivex.Scheduler;
import java.util.Map;

import javax.inject.Provider;
import no.peldero.ticketco.core.KeyStoreManager;
import no.peldero.ticketco.helpers.CashFreeItemProcessor;
import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.helpers.ZalsaVelHelper;
import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.ProfileHelper;
import no.peldero.ticketco.helpers.ProgressMessageEventBus;
import no.peldero.ticketco.helpers.SyncProcessor;
import no.peldero.ticketco.helpers.TransactionsAuditHelper;
import no.peldero.ticketco.models.builders.ItemBuilder;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.modules.balance.BalanceHistoryViewModel;
import no.peldero.ticketco.modules.reports.PosReportsHistoryViewModel;
import no.peldero.ticketco.modules.sales.BalanceCardViewModel;
import no.peldero.ticketco.modules.sales.OrderViewModel;
import no.peldero.ticketco.modules.sales.SalesHistoryViewModel;
import no.peldero.ticketco.modules.sales.ShoppingCardViewModel;
import no.peldero.ticketco.modules.sales.clickCards.ClickCardInfoViewModel;
import no.peldero.ticketco.modules.sales.events.CouponsListViewModel;
import no.peldero.ticketco.modules.sales.events.SaleItemTypesViewModel;
import no.peldero.ticketco.modules.sales.events.SeasonPassPrintViewModel;
import no.peldero.ticketco.modules.sales.events.SeatingArrangementsMapViewModel;
import no.peldero.ticketco.modules.sales.events.SeatsSelectionViewModel;
import no.peldero.ticketco.modules.sales.events.SectionMapViewModel;
import no.peldero.ticketco.modules.sales.payment.ClickCardViewModel;
import no.peldero.ticketco.modules.sales.payment.MixedPaymentViewModel;
import no.peldero.ticketco.modules.sales.payment.OrderSummarizedViewModel;
import no.peldero.ticketco.modules.sales.payment.PrintingItemViewModel;
import no.peldero.ticketco.modules.sales.payment.transaction.AdyenTransactionVieModel;
import no.peldero.ticketco.modules.sales.payment.transaction.CashlessViewModel;
import no.peldero.ticketco.modules.sales.personalization.PersonalizationViewModel;
import no.peldero.ticketco.modules.sales.reservations.AddReservationDetailsViewModel;
import no.peldero.ticketco.modules.sales.reservations.ReservationDistributeViewModel;
import no.peldero.ticketco.modules.sales.reservations.ReservationViewModel;
import no.peldero.ticketco.modules.sales.reservations.ReservationsViewModel;
import no.peldero.ticketco.modules.sales.reservations.SplitReservationViewModel;
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotSchedulesViewModel;
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotsDatesViewModel;
import no.peldero.ticketco.network.ApiInterface;
import no.peldero.ticketco.network.ApiSyncInterface;
import no.peldero.ticketco.network.INetworkApi;
import no.peldero.ticketco.network.NetworkSyncApi;
import no.peldero.ticketco.pos.ShiftEntriesViewModel;
import no.peldero.ticketco.pos.adyen.network.AdyenApi;
import no.peldero.ticketco.ui.activity.ImageViewerViewModel;
import no.peldero.ticketco.utils.nfc.NfcViewModel;
import no.peldero.ticketco.viewModels.AppViewModelFactory;
import no.peldero.ticketco.viewModels.EventsViewModel;
import no.peldero.ticketco.viewModels.GroupItemsViewModel;
import no.peldero.ticketco.viewModels.LoginViewModel;
import no.peldero.ticketco.viewModels.MerchandiseItemsViewModel;
import no.peldero.ticketco.viewModels.PosViewModel;
import no.peldero.ticketco.viewModels.SeasonPassListViewModel;
import no.peldero.ticketco.viewModels.TicketsViewModel;

/**
 * Dependency injection component of the app. It keeps the providers for its
 * view models, subcomponent factories, helpers and network APIs.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field holds a Provider rather than an instance, so nothing is built until get() is
   * called. The fields are not final and have no initializer, so each stays null until this
   * component assigns it. Any code that reads one must run after that assignment.
   */
  private Provider<Context> provideContextProvider;

  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<PrefsHelper> prefsHelperProvider;

  private Provider<KeyStoreManager> keyStoreManagerProvider;

  private Provider<ProgressMessageEventBus> progressMessageEventBusProvider;

  private Provider<TransactionsAuditHelper> transactionsAuditHelperProvider;

  /**
   * Three fields share the Scheduler type. They differ only by field, so wiring must pick the
   * field by name. Swapping the IO, UI and sync providers would still compile but would run work
   * on the wrong scheduler.
   */
  private Provider<Scheduler> provideSchedulerIOProvider;

  /**
   * This UI scheduler is a separate provider from the IO one above. Passing one where the other is
   * expected is not caught by the type system.
   */
  private Provider<Scheduler> provideSchedulerUIProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ApiInterface> provideApiInterfaceProvider;

  private Provider<INetworkApi> provideNetworkApiProvider;

  private Provider<AdyenApi> provideAdyenApiProvider;

  private Provider<ZalsaVelHelper> provideZalsaVelHelperProvider;

  private Provider<ItemProcessor> itemProcessorProvider;

  private Provider<ItemAuditHelper> itemAuditHelperProvider;

  private Provider<CashFreeItemProcessor> cashFreeItemProcessorProvider;

  private Provider<CheckInOutProcessor> checkInOutProcessorProvider;

  private Provider<ProfileHelper> profileHelperProvider;

  private Provider<ApiSyncInterface> provideApiSyncInterfaceProvider;

  /**
   * This is the third Scheduler provider, used for sync. It is kept apart from the IO and UI
   * providers above and is exposed only through this field.
   */
  private Provider<Scheduler> provideSchedulerSyncProvider;

  private Provider<NetworkSyncApi> provideNetworkSyncApiProvider;

  private Provider<SyncProcessor> syncProcessorProvider;

  private Provider<ItemBuilder> itemBuilderProvider;

  /**
   * The factory is exposed as a Provider like the other dependencies. Each call to get() goes
   * through the provider, so whether instances are shared depends on how the provider was built.
   */
  private Provider<AppViewModelFactory> appViewModelFactoryProvider;

  /**
   * Each SubcomponentFactory provider below yields a Factory for one activity or fragment type.
   * Every such screen gets its own factory. Adding a screen that needs injection means adding a
   * matching field here.
   */
  private Provider<AppModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory>
      loginActivitySubcomponentFactoryProvider;

  private Provider<AppModule_ContributeChooseEventFragment.ChooseEventFragmentSubcomponent.Factory> chooseEventFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeFiscalPrinterSetupFragment.FiscalPrinterSetupFragmentSubcomponent.Factory> fiscalPrinterSetupFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeDashboardFragmentInjector.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTicketPrintersFragment.TicketPrintersFragmentSubcomponent.Factory> ticketPrintersFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeBLEPrintersFragment.BLEPrintersFragmentSubcomponent.Factory> bLEPrintersFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeBLEPrintersFragment2.BLEPrintersFragment2Subcomponent.Factory> bLEPrintersFragment2SubcomponentFactoryProvider;

  private Provider<AppModule_ContributeScannerFragmentInjector.ScannerFragmentSubcomponent.Factory> scannerFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeReportsListFragment.ReportsListFragmentSubcomponent.Factory> reportsListFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTerminalsFragment.TerminalsFragmentSubcomponent.Factory> terminalsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeCashlessTransactionFragment.CashlessTransactionFragmentSubcomponent.Factory> cashlessTransactionFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeDistributeTicketsFragment.DistributeTicketsFragmentSubcomponent.Factory> distributeTicketsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributePersonalizationFragmentInjector.PersonalizationFragmentSubcomponent.Factory> personalizationFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeSimpleScannerFragmentInjector.SimpleScannerFragmentSubcomponent.Factory> simpleScannerFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeReceiptListFragmentInjector.ShiftEntriesFragmentSubcomponent.Factory> shiftEntriesFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTicketQuickDetailsFragment.TicketQuickDetailsFragmentSubcomponent.Factory> ticketQuickDetailsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributePosReportsHistoryFragmentFragment.PosReportsHistoryFragmentSubcomponent.Factory> posReportsHistoryFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributePosReportsListFragment.PosReportsListFragmentSubcomponent.Factory> posReportsListFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeFiscalPrintersListFragment.FiscalPrintersListFragmentSubcomponent.Factory> fiscalPrintersListFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributePosnetServiceFragment.PosnetServiceFragmentSubcomponent.Factory> posnetServiceFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeSaleEventsFragmentInjector.SaleEventsFragmentSubcomponent.Factory> saleEventsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeSaleItemTypesFragmentInjector.SaleItemTypesFragmentSubcomponent.Factory> saleItemTypesFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTimeSlotItemTypesFragmentInjector.TimeSlotItemTypesFragmentSubcomponent.Factory> timeSlotItemTypesFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeSectionMapFragmentInjector.SectionMapFragmentSubcomponent.Factory> sectionMapFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeSeatsSelectionFragmentInjector.SeatsSelectionFragmentSubcomponent.Factory> seatsSelectionFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeSeatingArrangementsMapFragmentInjector.SeatingArrangementsMapFragmentSubcomponent.Factory> seatingArrangementsMapFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeOrderSummarizedFragmentInjector.OrderSummarizedFragmentSubcomponent.Factory> orderSummarizedFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeCouponsListFragmentInjector.CouponsListFragmentSubcomponent.Factory> couponsListFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeMixedPaymentFragmentInjector.MixedPaymentFragmentSubcomponent.Factory> mixedPaymentFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTicketTimeSlotDetailsFragment.TicketTimeSlotDetailsFragmentSubcomponent.Factory> ticketTimeSlotDetailsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeShoppingCardFragmentInjector.ShoppingCardFragmentSubcomponent.Factory> shoppingCardFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeReservationsFragmentInjector.ReservationsFragmentSubcomponent.Factory> reservationsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeAddReservationDetailsFragmentInjector.AddReservationDetailsFragmentSubcomponent.Factory> addReservationDetailsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeReservationFragmentInjector.ReservationFragmentSubcomponent.Factory> reservationFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeReservationDistributeFragmentInjector.ReservationDistributeFragmentSubcomponent.Factory> reservationDistributeFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeSplitReservationFragmentInjector.SplitReservationFragmentSubcomponent.Factory> splitReservationFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeClickCardInfoFragmentInjector.ClickCardInfoFragmentSubcomponent.Factory> clickCardInfoFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeConScanFragment.ConScanFragmentSubcomponent.Factory> conScanFragmentSubcomponentFactoryProvider;

  /**
   * The view model providers from here on are separate from the map above. A view model reachable
   * through the map needs both a provider field and a map entry pointing at it.
   */
  private Provider<EventsViewModel> eventsViewModelProvider;

  private Provider<TicketsViewModel> ticketsViewModelProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  /**
   * This map is keyed by ViewModel class and holds a Provider per class. A lookup by a class with
   * no entry returns null from the Map, so every view model type that is requested needs an entry.
   * The Provider values let each lookup create through the provider instead of sharing one stored
   * instance.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<PosViewModel> posViewModelProvider;

  private Provider<SeatsSelectionViewModel> seatsSelectionViewModelProvider;

  private Provider<SectionMapViewModel> sectionMapViewModelProvider;

  private Provider<SaleItemTypesViewModel> saleItemTypesViewModelProvider;

  /**
   * Subcomponent factory fields are interleaved with view model fields in this class. Order of
   * declaration carries no meaning, because each field is looked up by name.
   */
  private Provider<AppModule_ContributeMerchandiseListFragment.MerchandiseListFragmentSubcomponent.Factory> merchandiseListFragmentSubcomponentFactoryProvider;

  private Provider<MerchandiseItemsViewModel> merchandiseItemsViewModelProvider;

  private Provider<AppModule_ContributeSeasonPassListFragment.SeasonPassListFragmentSubcomponent.Factory> seasonPassListFragmentSubcomponentFactoryProvider;

  private Provider<SeasonPassListViewModel> seasonPassListViewModelProvider;

  private Provider<SeatingArrangementsMapViewModel> seatingArrangementsMapViewModelProvider;

  private Provider<OrderSummarizedViewModel> orderSummarizedViewModelProvider;

  private Provider<OrderViewModel> orderViewModelProvider;

  private Provider<CouponsListViewModel> couponsListViewModelProvider;

  private Provider<MixedPaymentViewModel> mixedPaymentViewModelProvider;

  private Provider<TimeSlotSchedulesViewModel> timeSlotSchedulesViewModelProvider;

  private Provider<ShoppingCardViewModel> shoppingCardViewModelProvider;

  private Provider<ReservationsViewModel> reservationsViewModelProvider;

  private Provider<AddReservationDetailsViewModel> addReservationDetailsViewModelProvider;

  private Provider<ReservationViewModel> reservationViewModelProvider;

  private Provider<ReservationDistributeViewModel> reservationDistributeViewModelProvider;

  private Provider<SplitReservationViewModel> splitReservationViewModelProvider;

  private Provider<BalanceCardViewModel> balanceCardViewModelProvider;

  private Provider<ClickCardInfoViewModel> clickCardInfoViewModelProvider;

  private Provider<TimeSlotsDatesViewModel> timeSlotsDatesViewModelProvider;

  private Provider<PersonalizationViewModel> personalizationViewModelProvider;

  private Provider<SalesHistoryViewModel> salesHistoryViewModelProvider;

  private Provider<NfcViewModel> nfcViewModelProvider;

  private Provider<BalanceHistoryViewModel> balanceHistoryViewModelProvider;

  private Provider<AppModule_ContributeGroupItemsFragment.GroupItemsFragmentSubcomponent.Factory> groupItemsFragmentSubcomponentFactoryProvider;

  private Provider<GroupItemsViewModel> groupItemsViewModelProvider;

  private Provider<AppModule_ContributeImageViewerActivity.ImageViewerActivitySubcomponent.Factory> imageViewerActivitySubcomponentFactoryProvider;

  private Provider<ImageViewerViewModel> imageViewerViewModelProvider;

  private Provider<PosReportsHistoryViewModel> posReportsHistoryViewModelProvider;

  private Provider<ShiftEntriesViewModel> shiftEntriesViewModelProvider;

  private Provider<AppModule_ContributeAdyenTransactionFragment.AdyenTransactionFragmentSubcomponent.Factory> adyenTransactionFragmentSubcomponentFactoryProvider;

  private Provider<AdyenTransactionVieModel> adyenTransactionVieModelProvider;

  private Provider<ClickCardViewModel> clickCardViewModelProvider;

  private Provider<CashlessViewModel> cashlessViewModelProvider;

  private Provider<PrintingItemViewModel> printingItemViewModelProvider;

  private Provider<SeasonPassPrintViewModel> seasonPassPrintViewModelProvider;

  private Provider<AppModule_ContributeSeasonPassPrintFragmentInjector.SeasonPassPrintFragmentSubcomponent.Factory> seasonPassPrintFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeSectionViewFragmentInjector.SectionViewFragmentSubcomponent.Factory> sectionViewFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeOpenShiftFragment.OpenShiftFragmentSubcomponent.Factory> openShiftFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeMultiTicketDetailsFragment.MultiTicketDetailsFragmentSubcomponent.Factory> multiTicketDetailsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeSplitSectionMapFragmentInjector.SplitSectionMapFragmentSubcomponent.Factory> splitSectionMapFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeItemsSelectionFragmentInjector.ItemsSelectionFragmentSubcomponent.Factory> itemsSelectionFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTicketDetailsFragment.TicketDetailsFragmentSubcomponent.Factory> ticketDetailsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeServersFragment.ServersFragmentSubcomponent.Factory> serversFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTimeSlotsDatesFragmentInjector.TimeSlotsDatesFragmentSubcomponent.Factory> timeSlotsDatesFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTimeSlotScheduleFragmentInjector.TimeSlotScheduleFragmentSubcomponent.Factory> timeSlotScheduleFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeClickCardMappingFragmentInjector.ClickCardMappingFragmentSubcomponent.Factory> clickCardMappingFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeBalanceHistoryFragment.BalanceHistoryFragmentSubcomponent.Factory> balanceHistoryFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeSalesHistoryFragmentInjector.SalesHistoryFragmentSubcomponent.Factory> salesHistoryFragmentSubcomponentFactoryProvider;

  /**
   * The two Activity subcomponent factories work like the Fragment ones. They are kept as separate
   * fields so each activity type resolves to its own factory.
   */
  private Provider<AppModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<AppModule_ContributeServersActivity.ServersActivitySubcomponent.Factory> serversActivitySubcomponentFactoryProvider;

  private Provider<AppModule_ContributeCashFreeScannerFragment.CashFreeScannerFragmentSubcomponent.Factory> cashFreeScannerFragmentSubcomponentFactoryProvider;
}
