/*
 * Builds the application's object graph. Builder requires a ContextModule and defaults the
 * NetworkModule. The private constructor then runs initialize and initialize2 to assign the
 * component's Provider fields, and later calls only read those fields. Bindings wrapped in
 * DoubleCheck hand out one instance per component, while the view model providers, except those
 * for OrderViewModel and ClickCardViewModel, build a new object on each get. Two class-keyed maps
 * connect the parts: one maps 38 ViewModel classes to providers for AppViewModelFactory, and the
 * other maps 64 activity and fragment classes to subcomponent factories for a
 * DispatchingAndroidInjector. The subcomponents and ActivityComponentImpl hold no bindings of
 * their own apart from MainActivity's permission helper; they copy the parent's shared instances
 * into the objects passed to inject.
 */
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
import no.peldero.ticketco.modules.sales.payment.transaction.AdyenTransactionViewModel;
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
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import no.peldero.ticketco.modules.balance.BalanceHistoryFragment;
import no.peldero.ticketco.modules.balance.MerchandiseListFragment;
import no.peldero.ticketco.modules.balance.WalletMerchandiseListFragment;
import no.peldero.ticketco.modules.reports.PosReportsHistoryFragment;
import no.peldero.ticketco.modules.reports.PosReportsListFragment;
import no.peldero.ticketco.modules.reports.ReportsListFragment;
import no.peldero.ticketco.modules.sales.SalesHistoryFragment;
import no.peldero.ticketco.modules.sales.ShoppingCardFragment;
import no.peldero.ticketco.modules.sales.clickCards.ClickCardInfoFragment;
import no.peldero.ticketco.modules.sales.clickCards.ClickCardMappingFragment;
import no.peldero.ticketco.modules.sales.events.CouponsListFragment;
import no.peldero.ticketco.modules.sales.events.ItemsSelectionFragment;
import no.peldero.ticketco.modules.sales.events.SaleEventsFragment;
import no.peldero.ticketco.modules.sales.events.SaleItemTypesFragment;
import no.peldero.ticketco.modules.sales.events.SeasonPassPrintFragment;
import no.peldero.ticketco.modules.sales.events.SeatingArrangementsMapFragment;
import no.peldero.ticketco.modules.sales.events.SeatsSelectionFragment;
import no.peldero.ticketco.modules.sales.events.SectionMapFragment;
import no.peldero.ticketco.modules.sales.events.SectionViewFragment;
import no.peldero.ticketco.modules.sales.events.SplitReservationFragment;
import no.peldero.ticketco.modules.sales.payment.MixedPaymentFragment;
import no.peldero.ticketco.modules.sales.payment.OpenShiftFragment;
import no.peldero.ticketco.modules.sales.payment.OrderSummarizedFragment;
import no.peldero.ticketco.modules.sales.payment.transaction.AdyenTransactionFragment;
import no.peldero.ticketco.modules.sales.payment.transaction.CashlessTransactionFragment;
import no.peldero.ticketco.modules.sales.personalization.PersonalizationFragment;
import no.peldero.ticketco.modules.sales.reservations.AddReservationDetailsFragment;
import no.peldero.ticketco.modules.sales.reservations.ReservationDistributeFragment;
import no.peldero.ticketco.modules.sales.reservations.ReservationFragment;
import no.peldero.ticketco.modules.sales.reservations.ReservationsFragment;
import no.peldero.ticketco.modules.sales.reservations.SplitSectionMapFragment;
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotItemTypesFragment;
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotScheduleFragment;
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotsDatesFragment;
import no.peldero.ticketco.modules.timeslots.TicketTimeSlotDetailsFragment;
import no.peldero.ticketco.modules.validation.ValidationEventsFragment;
import no.peldero.ticketco.pos.ShiftEntriesFragment;
import no.peldero.ticketco.pos.posnet.PosnetServiceFragment;
import no.peldero.ticketco.ui.activity.ImageViewerActivity;
import no.peldero.ticketco.ui.activity.LoginActivity;
import no.peldero.ticketco.ui.activity.MainActivity;
import no.peldero.ticketco.ui.activity.ServersActivity;
import no.peldero.ticketco.ui.fragments.BLEPrintersFragment;
import no.peldero.ticketco.ui.fragments.BLEPrintersFragment2;
import no.peldero.ticketco.ui.fragments.CashFreeScannerFragment;
import no.peldero.ticketco.ui.fragments.ChooseEventFragment;
import no.peldero.ticketco.ui.fragments.ConScanFragment;
import no.peldero.ticketco.ui.fragments.DashboardFragment;
import no.peldero.ticketco.ui.fragments.DistributeTicketsFragment;
import no.peldero.ticketco.ui.fragments.FiscalPrinterSetupFragment;
import no.peldero.ticketco.ui.fragments.FiscalPrintersListFragment;
import no.peldero.ticketco.ui.fragments.GroupItemsFragment;
import no.peldero.ticketco.ui.fragments.MultiTicketDetailsFragment;
import no.peldero.ticketco.ui.fragments.ProfileFragment;
import no.peldero.ticketco.ui.fragments.ScannerFragment;
import no.peldero.ticketco.ui.fragments.SeasonPassListFragment;
import no.peldero.ticketco.ui.fragments.ServersFragment;
import no.peldero.ticketco.ui.fragments.SettingsFragment;
import no.peldero.ticketco.ui.fragments.SimpleScannerFragment;
import no.peldero.ticketco.ui.fragments.TerminalsFragment;
import no.peldero.ticketco.ui.fragments.TicketDetailsFragment;
import no.peldero.ticketco.ui.fragments.TicketPrintersFragment;
import no.peldero.ticketco.ui.fragments.TicketQuickDetailsFragment;
import no.peldero.ticketco.ui.fragments.TicketsFragment;
import no.peldero.ticketco.viewModels.WalletMerchandiseItemsViewModel;
import dagger.internal.DoubleCheck;
import no.peldero.ticketco.core.KeyStoreManager_Factory;
import no.peldero.ticketco.helpers.CheckInOutProcessor_Factory;
import no.peldero.ticketco.helpers.ItemAuditHelper_Factory;
import no.peldero.ticketco.helpers.PrefsHelper_Factory;
import no.peldero.ticketco.helpers.ProfileHelper_Factory;
import no.peldero.ticketco.helpers.ProgressMessageEventBus_Factory;
import no.peldero.ticketco.helpers.SyncProcessor_Factory;
import no.peldero.ticketco.models.builders.ItemBuilder_Factory;
import no.peldero.ticketco.modules.sales.BalanceCardViewModel_Factory;
import no.peldero.ticketco.modules.sales.OrderViewModel_Factory;
import no.peldero.ticketco.modules.sales.ShoppingCardViewModel_Factory;
import no.peldero.ticketco.modules.sales.clickCards.ClickCardInfoViewModel_Factory;
import no.peldero.ticketco.modules.sales.events.CouponsListViewModel_Factory;
import no.peldero.ticketco.modules.sales.events.SaleItemTypesViewModel_Factory;
import no.peldero.ticketco.modules.sales.payment.ClickCardViewModel_Factory;
import no.peldero.ticketco.modules.sales.payment.MixedPaymentViewModel_Factory;
import no.peldero.ticketco.modules.sales.payment.OrderSummarizedViewModel_Factory;
import no.peldero.ticketco.modules.sales.payment.PrintingItemViewModel_Factory;
import no.peldero.ticketco.modules.sales.reservations.AddReservationDetailsViewModel_Factory;
import no.peldero.ticketco.modules.sales.reservations.ReservationDistributeViewModel_Factory;
import no.peldero.ticketco.modules.sales.reservations.SplitReservationViewModel_Factory;
import no.peldero.ticketco.pos.ShiftEntriesViewModel_Factory;
import no.peldero.ticketco.ui.activity.ImageViewerViewModel_Factory;
import no.peldero.ticketco.viewModels.EventsViewModel_Factory;
import no.peldero.ticketco.viewModels.PosViewModel_Factory;
import dagger.internal.MapProviderFactory;
import no.peldero.ticketco.bus.SyncEventBus;
import no.peldero.ticketco.core.App;
import no.peldero.ticketco.core.App_MembersInjector;
import no.peldero.ticketco.helpers.CashFreeItemProcessor_Factory;
import no.peldero.ticketco.helpers.ItemProcessor_Factory;
import no.peldero.ticketco.helpers.OrderProcessor;
import no.peldero.ticketco.helpers.TransactionsAuditHelper_Factory;
import no.peldero.ticketco.modules.balance.BalanceHistoryViewModel_Factory;
import no.peldero.ticketco.modules.reports.PosReportsHistoryViewModel_Factory;
import no.peldero.ticketco.modules.sales.SalesHistoryViewModel_Factory;
import no.peldero.ticketco.modules.sales.events.SeasonPassPrintViewModel_Factory;
import no.peldero.ticketco.modules.sales.events.SeatingArrangementsMapViewModel_Factory;
import no.peldero.ticketco.modules.sales.events.SeatsSelectionViewModel_Factory;
import no.peldero.ticketco.modules.sales.events.SectionMapViewModel_Factory;
import no.peldero.ticketco.modules.sales.payment.transaction.AdyenTransactionViewModel_Factory;
import no.peldero.ticketco.modules.sales.payment.transaction.CashlessViewModel_Factory;
import no.peldero.ticketco.modules.sales.personalization.PersonalizationViewModel_Factory;
import no.peldero.ticketco.modules.sales.reservations.ReservationViewModel_Factory;
import no.peldero.ticketco.modules.sales.reservations.ReservationsViewModel_Factory;
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotSchedulesViewModel_Factory;
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotsDatesViewModel_Factory;
import no.peldero.ticketco.network.NetworkApi;
import no.peldero.ticketco.utils.nfc.NfcViewModel_Factory;
import no.peldero.ticketco.viewModels.AppViewModelFactory_Factory;
import no.peldero.ticketco.viewModels.GroupItemsViewModel_Factory;
import no.peldero.ticketco.viewModels.LoginViewModel_Factory;
import no.peldero.ticketco.viewModels.MerchandiseItemsViewModel_Factory;
import no.peldero.ticketco.viewModels.SeasonPassListViewModel_Factory;
import no.peldero.ticketco.viewModels.TicketsViewModel_Factory;
import no.peldero.ticketco.viewModels.WalletMerchandiseItemsViewModel_Factory;
import no.peldero.ticketco.adapters.ChooseEventAdapter;
import no.peldero.ticketco.adapters.GroupItemsAdapter;
import no.peldero.ticketco.adapters.MerchandiseGroupsAndItemsAdapter;
import no.peldero.ticketco.adapters.TerminalsAdapter;
import no.peldero.ticketco.adapters.TicketsAdapter;
import no.peldero.ticketco.adapters.TicketsPagedAdapter;
import no.peldero.ticketco.adapters.expandable.ItemTypeViewHolder;
import no.peldero.ticketco.bus.SyncEventBus_SyncEvent_MembersInjector;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.core.SyncFilesService;
import no.peldero.ticketco.core.SyncFilesService_MembersInjector;
import no.peldero.ticketco.helpers.CashFreeItemProcessor_MembersInjector;
import no.peldero.ticketco.helpers.CheckInOutProcessor_MembersInjector;
import no.peldero.ticketco.helpers.ZalsaVelHelper_MembersInjector;
import no.peldero.ticketco.helpers.ItemProcessor_MembersInjector;
import no.peldero.ticketco.helpers.OrderProcessor_MembersInjector;
import no.peldero.ticketco.helpers.ProfileHelper_MembersInjector;
import no.peldero.ticketco.helpers.SyncProcessor_MembersInjector;
import no.peldero.ticketco.models.builders.ItemBuilder_MembersInjector;
import no.peldero.ticketco.modules.sales.SalesPanelHandler;
import no.peldero.ticketco.modules.sales.SalesPanelHandler_MembersInjector;
import no.peldero.ticketco.modules.sales.events.ItemTypeListDialogFragment;
import no.peldero.ticketco.modules.sales.events.ItemTypeListDialogFragment_MembersInjector;
import no.peldero.ticketco.modules.sales.payment.transaction.CashlessTransactionFragment_MembersInjector;
import no.peldero.ticketco.modules.timeslots.TimeSlotTicketDetailsAdapter;
import no.peldero.ticketco.modules.timeslots.TimeSlotTicketDetailsAdapter_MembersInjector;
import no.peldero.ticketco.network.ApiProvider;
import no.peldero.ticketco.network.BaseNetworkApi_MembersInjector;
import no.peldero.ticketco.network.NetworkApi_MembersInjector;
import no.peldero.ticketco.network.NetworkSyncApi_MembersInjector;
import no.peldero.ticketco.pos.adyen.network.AdyenApi_MembersInjector;
import no.peldero.ticketco.ui.fragments.AppNavFragment_MembersInjector;
import no.peldero.ticketco.ui.helpers.CommonItemHandler;
import no.peldero.ticketco.ui.helpers.CommonItemHandler_MembersInjector;
import no.peldero.ticketco.ui.helpers.FastPanelFacade;
import no.peldero.ticketco.ui.helpers.FastPanelFacade_MembersInjector;
import no.peldero.ticketco.ui.helpers.FastScanItemHandler;
import no.peldero.ticketco.ui.helpers.OrdinaryItemHandler;
import no.peldero.ticketco.ui.helpers.OrdinaryItemHandler_MembersInjector;
import no.peldero.ticketco.ui.widgets.SafeSpotManager;
import no.peldero.ticketco.ui.widgets.SafeSpotManager_MembersInjector;
import no.peldero.ticketco.ui.fragments.ProfileFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.SeasonPassListFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.ServersFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.SettingsFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.TerminalsFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.TicketDetailsFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.TicketPrintersFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.TicketQuickDetailsFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.TicketsFragment_MembersInjector;
import no.peldero.ticketco.modules.reports.ReportsListFragment_MembersInjector;
import no.peldero.ticketco.modules.sales.payment.OpenShiftFragment_MembersInjector;
import no.peldero.ticketco.modules.timeslots.TicketTimeSlotDetailsFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.BLEPrintersFragment2_MembersInjector;
import no.peldero.ticketco.ui.fragments.BLEPrintersFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.DistributeTicketsFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.FiscalPrinterSetupFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.FiscalPrintersListFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.GroupItemsFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.MultiTicketDetailsFragment_MembersInjector;
import no.peldero.ticketco.modules.balance.MerchandiseListFragment_MembersInjector;
import no.peldero.ticketco.ui.activity.AppBaseActivity_MembersInjector;
import no.peldero.ticketco.ui.activity.LoginActivity_MembersInjector;
import no.peldero.ticketco.ui.fragments.ItemScannerFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.ScannerFragment_MembersInjector;
import no.peldero.ticketco.modules.sales.events.SaleItemTypesFragment_MembersInjector;
import no.peldero.ticketco.modules.sales.payment.MixedPaymentFragment_MembersInjector;
import no.peldero.ticketco.ui.activity.ImageViewerActivity_MembersInjector;
import no.peldero.ticketco.ui.activity.MainActivity_MembersInjector;
import no.peldero.ticketco.ui.activity.ServersActivity_MembersInjector;
import no.peldero.ticketco.ui.fragments.CashFreeScannerFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.ChooseEventFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.ConScanFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.DashboardFragment_MembersInjector;
import no.peldero.ticketco.utils.PermissionsHelper;

/**
 * Dependency injection component of the app. It keeps the providers for its
 * view models, subcomponent factories, helpers and network APIs.
 */
/**
 * Root component that builds every binding once in initialize and then hands out Provider
 * instances. Bindings wrapped in DoubleCheck yield one shared instance for the life of this
 * component. The rest yield a fresh object on every get().
 */
// Dagger component that wires the app's dependencies.
// Generated component holding the provider fields and the subcomponent implementations and
// factories that inject the fragments of the app.
/**
 * Holds subcomponent implementations and factories for a group of fragments;
 * each inject step fills that fragment's dependencies from the parent component's providers.
 */
// Subcomponent implementations and factories for the fragment injectors, which
// inject the view model factory and, for one fragment, the item audit helper.
// The fields below are the providers these injectors read from.
/**
 * Dagger component that injects fragments and activities through per-type
 * subcomponents, wiring their view model factory and helper dependencies.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field holds a Provider rather than an instance, so nothing is built until get() is
   * called. The fields are not final and have no initializer, so each stays null until this
   * component assigns it. Any code that reads one must run after that assignment.
   */
  // Each field is a lazy source of one dependency. It is assigned once during initialization and
  // is read only through get().
  private Provider<Context> provideContextProvider;

  // Memoized in initialize from the shared context, so the processors, view models and screens
  // that take an AppDatabase all work on one database object. provideContextProvider is assigned
  // before it because the AppModule companion factory captures that Provider when it is created.
  private Provider<AppDatabase> provideAppDatabaseProvider;

  // One PrefsHelper per component, made from the shared Context and Gson; both inputs are assigned
  // earlier in initialize for the same capture reason. App, ProfileHelper, MainActivity and the
  // printer, scanner, settings, server, dashboard and terminal screens read this instance.
  private Provider<PrefsHelper> prefsHelperProvider;

  // Built by KeyStoreManager_Factory with no inputs and memoized. The ProfileHelper created
  // through profileHelperProvider and any ProfileHelper filled by injectProfileHelper therefore
  // hold the same KeyStoreManager.
  private Provider<KeyStoreManager> keyStoreManagerProvider;

  // Shared ProgressMessageEventBus made from the context. SyncProcessor receives it on both paths:
  // as a raw Provider argument to SyncProcessor_Factory, and as the progress message bridge set in
  // injectSyncProcessor.
  private Provider<ProgressMessageEventBus> progressMessageEventBusProvider;

  // Assigned in initialize2 just before cashlessViewModelProvider, which captures it.
  // CashlessTransactionFragment injection reads the same memoized TransactionsAuditHelper, so that
  // screen and any CashlessViewModel share one audit helper.
  private Provider<TransactionsAuditHelper> transactionsAuditHelperProvider;

  // IO Scheduler from NetworkModule, memoized and set into NetworkApi by injectNetworkApi. Three
  // fields here have the type Scheduler, so swapping one for another would still compile; they
  // differ only in which NetworkModule factory fills them.
  private Provider<Scheduler> provideSchedulerIOProvider;

  // Set as the UI scheduler on both NetworkApi and NetworkSyncApi through BaseNetworkApi's members
  // injector, so both receive the same Scheduler object.
  private Provider<Scheduler> provideSchedulerUIProvider;

  // Gson from the AppModule companion factory, which takes no module instance. It is assigned
  // second in the service section because PrefsHelper, created right after it, captures it.
  // ProfileHelper, SyncProcessor, ZalsaVelHelper injection and MainActivity take the same
  // instance.
  private Provider<Gson> provideGsonProvider;

  // ApiInterface built from the NetworkModule and the shared context. In this component only
  // injectNetworkApi reads it, storing it in NetworkApi's api interface field.
  private Provider<ApiInterface> provideApiInterfaceProvider;

  // Typed as INetworkApi, built from the NetworkModule alone and then memoized. It is the binding
  // read most often here: processors, ItemBuilder, 28 of the 38 view models, many screens and
  // ActivityComponentImpl's handlers all get this one object.
  private Provider<INetworkApi> provideNetworkApiProvider;

  // Assigned in initialize2, after the view models that need only initialize's bindings.
  // TerminalsFragment injection also reads it, so the terminal screen and the
  // AdyenTransactionViewModel instances hold the same AdyenApi.
  private Provider<AdyenApi> provideAdyenApiProvider;

  // ZalsaVelHelper made from the context and memoized. App, ProfileHelper, SalesPanelHandler,
  // TerminalsFragment and MixedPaymentFragment receive this instance. inject(ZalsaVelHelper) is a
  // separate path that only sets Gson on an instance the caller passes in.
  private Provider<ZalsaVelHelper> provideZalsaVelHelperProvider;

  // Memoized ItemProcessor whose factory captures six providers, including
  // checkInOutProcessorProvider, itemBuilderProvider and itemAuditHelperProvider from initialize.
  // It sits at the top of initialize2 so that seasonPassListViewModelProvider and
  // groupItemsViewModelProvider, which capture it, come after it.
  private Provider<ItemProcessor> itemProcessorProvider;

  // ItemAuditHelper from the context alone, memoized. CheckInOutProcessor, ItemProcessor,
  // CashFreeItemProcessor, NfcViewModel, the handlers and the ticket, scanner and merchandise
  // screens all record through this one helper.
  private Provider<ItemAuditHelper> itemAuditHelperProvider;

  // The last binding assigned in initialize2. Only CashFreeScannerFragment injection reads it,
  // filling the fragment's item processor field; ScannerFragment gets the plain ItemProcessor in
  // that role instead.
  private Provider<CashFreeItemProcessor> cashFreeItemProcessorProvider;

  // One CheckInOutProcessor per component, from the network API, context, database and item audit
  // helper. ItemProcessor and CashFreeItemProcessor both capture this provider, so they and the
  // ticket screens that inject it directly share one processor.
  private Provider<CheckInOutProcessor> checkInOutProcessorProvider;

  // Shared ProfileHelper. syncProcessorProvider and loginViewModelProvider capture it, so it must
  // be assigned before both. The first SyncProcessor request therefore also builds ProfileHelper
  // and, through it, KeyStoreManager and ZalsaVelHelper if they do not exist yet.
  private Provider<ProfileHelper> profileHelperProvider;

  // Sync API interface from the NetworkModule and context. Only injectNetworkSyncApi reads it; the
  // factory behind provideNetworkSyncApiProvider takes the module alone.
  private Provider<ApiSyncInterface> provideApiSyncInterfaceProvider;

  // Stored as NetworkSyncApi's sync scheduler during members injection. It is memoized separately
  // from the IO and UI schedulers; whether the three are distinct objects is decided by
  // NetworkModule.
  private Provider<Scheduler> provideSchedulerSyncProvider;

  // NetworkSyncApi from the NetworkModule, memoized. SyncProcessor receives it through its factory
  // when syncProcessorProvider builds one, and through injectSyncProcessor when an instance is
  // filled in place.
  private Provider<NetworkSyncApi> provideNetworkSyncApiProvider;

  // One SyncProcessor per component, built from six providers set earlier in initialize. Settings,
  // servers, profile and dashboard screens, both scanner screens, MainActivity and OrderProcessor
  // injection all take this instance, so they act on the same object.
  private Provider<SyncProcessor> syncProcessorProvider;

  // Shared ItemBuilder from the database and network API. ItemProcessor, CashFreeItemProcessor,
  // OrderProcessor and the split reservation, season pass list, group items and tickets view
  // models build items through this instance.
  private Provider<ItemBuilder> itemBuilderProvider;

  // Memoized AppViewModelFactory, assigned next to last in initialize2 because its factory
  // captures the view model map provider, which is built from all the view model providers. Every
  // fragment and activity subcomponent sets this one object as its view model factory before
  // anything else.
  private Provider<AppViewModelFactory> appViewModelFactoryProvider;

  // Each get() of the anonymous Provider assigned in initialize returns a new, stateless
  // LoginActivitySubcomponentFactory. The subcomponent reads the parent's fields only when inject
  // runs, which is why these factory providers can be assigned before the services they end up
  // needing.
  private Provider<AppModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory>
      loginActivitySubcomponentFactoryProvider;

  // Key ChooseEventFragment.class in the injector map; its subcomponent sets the view model
  // factory and PrefsHelper.
  private Provider<AppModule_ContributeChooseEventFragment.ChooseEventFragmentSubcomponent.Factory> chooseEventFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeFiscalPrinterSetupFragment.FiscalPrinterSetupFragmentSubcomponent.Factory> fiscalPrinterSetupFragmentSubcomponentFactoryProvider;

  // DashboardFragment's subcomponent takes PrefsHelper, ProfileHelper, SyncProcessor and the
  // database, so a dashboard injection can be the call that first builds the shared SyncProcessor.
  private Provider<AppModule_ContributeDashboardFragmentInjector.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTicketPrintersFragment.TicketPrintersFragmentSubcomponent.Factory> ticketPrintersFragmentSubcomponentFactoryProvider;

  // BLEPrintersFragment and BLEPrintersFragment2 have separate factory providers and separate map
  // keys, yet their subcomponents set the same two things: the view model factory and PrefsHelper.
  private Provider<AppModule_ContributeBLEPrintersFragment.BLEPrintersFragmentSubcomponent.Factory> bLEPrintersFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeBLEPrintersFragment2.BLEPrintersFragment2Subcomponent.Factory> bLEPrintersFragment2SubcomponentFactoryProvider;

  // ScannerFragment's subcomponent fills three base scanner fields through ItemScannerFragment's
  // members injector, then its own ItemProcessor and CheckInOutProcessor fields.
  private Provider<AppModule_ContributeScannerFragmentInjector.ScannerFragmentSubcomponent.Factory> scannerFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeReportsListFragment.ReportsListFragmentSubcomponent.Factory> reportsListFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTerminalsFragment.TerminalsFragmentSubcomponent.Factory> terminalsFragmentSubcomponentFactoryProvider;

  // CashlessTransactionFragment's subcomponent is the only subcomponent that reads
  // transactionsAuditHelperProvider.
  private Provider<AppModule_ContributeCashlessTransactionFragment.CashlessTransactionFragmentSubcomponent.Factory> cashlessTransactionFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeDistributeTicketsFragment.DistributeTicketsFragmentSubcomponent.Factory> distributeTicketsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributePersonalizationFragmentInjector.PersonalizationFragmentSubcomponent.Factory> personalizationFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeSimpleScannerFragmentInjector.SimpleScannerFragmentSubcomponent.Factory> simpleScannerFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeShiftEntriesFragmentInjector.ShiftEntriesFragmentSubcomponent.Factory> shiftEntriesFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTicketQuickDetailsFragment.TicketQuickDetailsFragmentSubcomponent.Factory> ticketQuickDetailsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributePosReportsHistoryFragment.PosReportsHistoryFragmentSubcomponent.Factory> posReportsHistoryFragmentSubcomponentFactoryProvider;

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

  // Not memoized: each get() runs EventsViewModel_Factory with the shared database and yields a
  // new EventsViewModel.
  private Provider<EventsViewModel> eventsViewModelProvider;

  // Plain factory over the database, network API and ItemBuilder. Each get() gives a new
  // TicketsViewModel, and all of them are wired to the same three shared services.
  private Provider<TicketsViewModel> ticketsViewModelProvider;

  // Captures the network API and ProfileHelper, so it is assigned in initialize2 after both exist;
  // each get() gives a new LoginViewModel.
  private Provider<LoginViewModel> loginViewModelProvider;

  /**
   * This map is keyed by ViewModel class and holds a Provider per class. A lookup by a class with
   * no entry returns null from the Map, so every view model type that is requested needs an entry.
   * The Provider values let each lookup create through the provider instead of sharing one stored
   * instance.
   */
  // Keyed by the concrete ViewModel class. Values are widened to Provider<ViewModel>, so each
  // lookup yields the base type and the caller casts it back.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // New PosViewModel per get() from the shared network API.
  private Provider<PosViewModel> posViewModelProvider;

  // New SeatsSelectionViewModel per get(); it takes the network API only.
  private Provider<SeatsSelectionViewModel> seatsSelectionViewModelProvider;

  // New SectionMapViewModel per get(); it takes the database only.
  private Provider<SectionMapViewModel> sectionMapViewModelProvider;

  // New SaleItemTypesViewModel per get(), built from the database and the network API.
  private Provider<SaleItemTypesViewModel> saleItemTypesViewModelProvider;

  // MerchandiseListFragment's subcomponent adds the item audit helper to the view model factory;
  // the wallet variant sets nothing beyond the factory.
  private Provider<AppModule_ContributeMerchandiseListFragment.MerchandiseListFragmentSubcomponent.Factory> merchandiseListFragmentSubcomponentFactoryProvider;

  // New MerchandiseItemsViewModel per get() from the database only, while
  // WalletMerchandiseItemsViewModel also takes the network API.
  private Provider<MerchandiseItemsViewModel> merchandiseItemsViewModelProvider;

  private Provider<AppModule_ContributeSeasonPassListFragment.SeasonPassListFragmentSubcomponent.Factory> seasonPassListFragmentSubcomponentFactoryProvider;

  // Captures itemBuilderProvider, itemProcessorProvider and the network API, and follows
  // itemProcessorProvider in initialize2 because of that capture.
  private Provider<SeasonPassListViewModel> seasonPassListViewModelProvider;

  // Built from the network API and the database; each get() gives a new
  // SeatingArrangementsMapViewModel.
  private Provider<SeatingArrangementsMapViewModel> seatingArrangementsMapViewModelProvider;

  // Built from the database and network API; each get() gives a new OrderSummarizedViewModel.
  private Provider<OrderSummarizedViewModel> orderSummarizedViewModelProvider;

  // Memoized, unlike nearly all other view model providers. Every request for OrderViewModel
  // through the map returns the single instance created on the first get(), so all screens that
  // obtain it share that object.
  private Provider<OrderViewModel> orderViewModelProvider;

  // New CouponsListViewModel per get() from the network API.
  private Provider<CouponsListViewModel> couponsListViewModelProvider;

  // New MixedPaymentViewModel per get(); it takes the database only.
  private Provider<MixedPaymentViewModel> mixedPaymentViewModelProvider;

  private Provider<TimeSlotSchedulesViewModel> timeSlotSchedulesViewModelProvider;

  // New ShoppingCardViewModel per get() from the database only. OrderViewModel, built from the
  // same database, is shared instead.
  private Provider<ShoppingCardViewModel> shoppingCardViewModelProvider;

  // Built from the database and network API; each get() gives a new ReservationsViewModel.
  private Provider<ReservationsViewModel> reservationsViewModelProvider;

  private Provider<AddReservationDetailsViewModel> addReservationDetailsViewModelProvider;

  private Provider<ReservationViewModel> reservationViewModelProvider;

  private Provider<ReservationDistributeViewModel> reservationDistributeViewModelProvider;

  // Captures the network API and itemBuilderProvider, so it sits after the ItemBuilder assignment
  // in initialize.
  private Provider<SplitReservationViewModel> splitReservationViewModelProvider;

  private Provider<BalanceCardViewModel> balanceCardViewModelProvider;

  // New ClickCardInfoViewModel per get(); it takes the database only.
  private Provider<ClickCardInfoViewModel> clickCardInfoViewModelProvider;

  private Provider<TimeSlotsDatesViewModel> timeSlotsDatesViewModelProvider;

  private Provider<PersonalizationViewModel> personalizationViewModelProvider;

  // The only view model here that takes the Context, alongside the database and network API; each
  // get() gives a new instance.
  private Provider<SalesHistoryViewModel> salesHistoryViewModelProvider;

  // Built from the network API plus the shared item audit helper; each get() gives a new
  // NfcViewModel.
  private Provider<NfcViewModel> nfcViewModelProvider;

  private Provider<BalanceHistoryViewModel> balanceHistoryViewModelProvider;

  private Provider<AppModule_ContributeGroupItemsFragment.GroupItemsFragmentSubcomponent.Factory> groupItemsFragmentSubcomponentFactoryProvider;

  // Captures itemProcessorProvider and itemBuilderProvider and takes no network API directly.
  private Provider<GroupItemsViewModel> groupItemsViewModelProvider;

  // ImageViewerActivity's subcomponent sets the view model factory and a new dispatching injector
  // on the activity.
  private Provider<AppModule_ContributeImageViewerActivity.ImageViewerActivitySubcomponent.Factory> imageViewerActivitySubcomponentFactoryProvider;

  private Provider<ImageViewerViewModel> imageViewerViewModelProvider;

  private Provider<PosReportsHistoryViewModel> posReportsHistoryViewModelProvider;

  private Provider<ShiftEntriesViewModel> shiftEntriesViewModelProvider;

  private Provider<AppModule_ContributeAdyenTransactionFragment.AdyenTransactionFragmentSubcomponent.Factory> adyenTransactionFragmentSubcomponentFactoryProvider;

  // Takes only the Adyen API; each get() gives a new AdyenTransactionViewModel.
  private Provider<AdyenTransactionViewModel> adyenTransactionViewModelProvider;

  // Memoized and built from no inputs, so every ClickCardViewModel lookup through the map returns
  // the same instance.
  private Provider<ClickCardViewModel> clickCardViewModelProvider;

  // Built from the network API plus the shared transactions audit helper; each get() gives a new
  // CashlessViewModel.
  private Provider<CashlessViewModel> cashlessViewModelProvider;

  private Provider<PrintingItemViewModel> printingItemViewModelProvider;

  private Provider<SeasonPassPrintViewModel> seasonPassPrintViewModelProvider;

  // SeasonPassPrintFragment's subcomponent sets only the view model factory.
  private Provider<AppModule_ContributeSeasonPassPrintFragmentInjector.SeasonPassPrintFragmentSubcomponent.Factory> seasonPassPrintFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeSectionViewFragmentInjector.SectionViewFragmentSubcomponent.Factory> sectionViewFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeOpenShiftFragment.OpenShiftFragmentSubcomponent.Factory> openShiftFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeMultiTicketDetailsFragment.MultiTicketDetailsFragmentSubcomponent.Factory> multiTicketDetailsFragmentSubcomponentFactoryProvider;

  // SplitSectionMapFragment, like most sales and reservation screens, receives only the view model
  // factory from its subcomponent.
  private Provider<AppModule_ContributeSplitSectionMapFragmentInjector.SplitSectionMapFragmentSubcomponent.Factory> splitSectionMapFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeItemsSelectionFragmentInjector.ItemsSelectionFragmentSubcomponent.Factory> itemsSelectionFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTicketDetailsFragment.TicketDetailsFragmentSubcomponent.Factory> ticketDetailsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeServersFragment.ServersFragmentSubcomponent.Factory> serversFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTimeSlotsDatesFragmentInjector.TimeSlotsDatesFragmentSubcomponent.Factory> timeSlotsDatesFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTimeSlotScheduleFragmentInjector.TimeSlotScheduleFragmentSubcomponent.Factory> timeSlotScheduleFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeClickCardMappingFragmentInjector.ClickCardMappingFragmentSubcomponent.Factory> clickCardMappingFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeBalanceHistoryFragment.BalanceHistoryFragmentSubcomponent.Factory> balanceHistoryFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeSalesHistoryFragmentInjector.SalesHistoryFragmentSubcomponent.Factory> salesHistoryFragmentSubcomponentFactoryProvider;

  // The MainActivity factory builds a new ActivityModule for each create call. Each MainActivity
  // subcomponent therefore holds its own memoized PermissionsHelper rather than one shared across
  // the component.
  private Provider<AppModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  // ServersActivity's subcomponent sets the view model factory and a dispatching injector built
  // fresh from the 64-entry map.
  private Provider<AppModule_ContributeServersActivity.ServersActivitySubcomponent.Factory> serversActivitySubcomponentFactoryProvider;

  private Provider<AppModule_ContributeCashFreeScannerFragment.CashFreeScannerFragmentSubcomponent.Factory> cashFreeScannerFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeTicketsFragment.TicketsFragmentSubcomponent.Factory> ticketsFragmentSubcomponentFactoryProvider;

  // ValidationEventsFragment's subcomponent sets only the view model factory.
  private Provider<AppModule_ContributeValidationEventsFragmentInjector.ValidationEventsFragmentSubcomponent.Factory> validationEventsFragmentSubcomponentFactoryProvider;

  // Built from the network API and the database; each get() gives a new
  // WalletMerchandiseItemsViewModel.
  private Provider<WalletMerchandiseItemsViewModel> walletMerchandiseItemsViewModelProvider;

  // WalletMerchandiseListFragment's subcomponent sets only the view model factory.
  private Provider<AppModule_ContributeWalletMerchandiseListFragment.WalletMerchandiseListFragmentSubcomponent.Factory> walletMerchandiseListFragmentSubcomponentFactoryProvider;

  // Private, so construction goes through Builder.build, which has already checked the context
  // module and defaulted the network module.
  private DaggerAppComponent(ContextModule contextModuleParam, NetworkModule networkModuleParam) {

      // initialize must run first. initialize2 hands fields such as provideNetworkApiProvider,
      // itemBuilderProvider and checkInOutProcessorProvider to factories, and only initialize
      // assigns them; with the calls swapped, those factories would capture null.
      initialize(contextModuleParam, networkModuleParam);
      // Completes the graph: the remaining view models, the 38-entry view model map,
      // AppViewModelFactory and CashFreeItemProcessor. When it returns, every field that the
      // inject methods read is set.
      initialize2(contextModuleParam, networkModuleParam);
  }

  // Returns a new Builder with no modules set; contextModule(...) must be called on it before
  // build().
  public static Builder builder() {
    return new Builder();
  }

  // Collects the two modules. ContextModule is required, and NetworkModule falls back to a default
  // instance.
  public static final class Builder {
    /**
     * Stays null until contextModule(...) is called, and build() rejects it while it is null.
     */
    private ContextModule contextModule;

    /**
     * May stay null; build() then fills it with a new NetworkModule.
     */
    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException for a null module right here, while never calling
     * this method is caught later by build(). Returning this lets the calls chain.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Follows the same null rule as contextModule; calling it again replaces the earlier module.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Each call creates a separate component. Two calls yield two sets of memoized instances, even
     * when they share the module objects.
     */
    public AppComponent build() {
      // Throws IllegalStateException naming ContextModule when contextModule(...) was never
      // called.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      // The default NetworkModule is stored back in the Builder, so a second build() on the same
      // Builder reuses that module object instead of making another.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(contextModule, networkModule);
    }
  }

  // Rebuilds the class-to-factory map on each call with capacity 64, matching its 64 entries.
  // Values are cast to raw Provider because a Provider of a specific subcomponent Factory is not a
  // Provider<AndroidInjector.Factory<?>> under Java generics; the class-level suppression covers
  // the unchecked cast. An activity or fragment class absent from this map has no factory for the
  // dispatching injector to find.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // Worked path: when a ServersFragment is injected, the dispatching injector finds
    // ServersFragment.class here and calls get() on serversFragmentSubcomponentFactoryProvider for
    // a fresh factory. It then runs create(fragment) and inject(fragment), which set the view
    // model factory, PrefsHelper, ProfileHelper and SyncProcessor.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(64).put(ConScanFragment.class, (Provider) conScanFragmentSubcomponentFactoryProvider).put(ServersActivity.class, (Provider) serversActivitySubcomponentFactoryProvider).put(ImageViewerActivity.class, (Provider) imageViewerActivitySubcomponentFactoryProvider).put(ChooseEventFragment.class, (Provider) chooseEventFragmentSubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(DashboardFragment.class, (Provider) dashboardFragmentSubcomponentFactoryProvider).put(CashFreeScannerFragment.class, (Provider) cashFreeScannerFragmentSubcomponentFactoryProvider).put(SaleEventsFragment.class, (Provider) saleEventsFragmentSubcomponentFactoryProvider).put(SaleItemTypesFragment.class, (Provider) saleItemTypesFragmentSubcomponentFactoryProvider).put(OrderSummarizedFragment.class, (Provider) orderSummarizedFragmentSubcomponentFactoryProvider).put(MixedPaymentFragment.class, (Provider) mixedPaymentFragmentSubcomponentFactoryProvider).put(ClickCardMappingFragment.class, (Provider) clickCardMappingFragmentSubcomponentFactoryProvider).put(ClickCardInfoFragment.class, (Provider) clickCardInfoFragmentSubcomponentFactoryProvider).put(SimpleScannerFragment.class, (Provider) simpleScannerFragmentSubcomponentFactoryProvider).put(ScannerFragment.class, (Provider) scannerFragmentSubcomponentFactoryProvider).put(ValidationEventsFragment.class, (Provider) validationEventsFragmentSubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(SalesHistoryFragment.class, (Provider) salesHistoryFragmentSubcomponentFactoryProvider).put(ShiftEntriesFragment.class, (Provider) shiftEntriesFragmentSubcomponentFactoryProvider).put(ShoppingCardFragment.class, (Provider) shoppingCardFragmentSubcomponentFactoryProvider).put(CouponsListFragment.class, (Provider) couponsListFragmentSubcomponentFactoryProvider).put(ItemsSelectionFragment.class, (Provider) itemsSelectionFragmentSubcomponentFactoryProvider).put(SeasonPassPrintFragment.class, (Provider) seasonPassPrintFragmentSubcomponentFactoryProvider).put(SeatingArrangementsMapFragment.class, (Provider) seatingArrangementsMapFragmentSubcomponentFactoryProvider).put(SeatsSelectionFragment.class, (Provider) seatsSelectionFragmentSubcomponentFactoryProvider).put(SectionMapFragment.class, (Provider) sectionMapFragmentSubcomponentFactoryProvider).put(AddReservationDetailsFragment.class, (Provider) addReservationDetailsFragmentSubcomponentFactoryProvider).put(SectionViewFragment.class, (Provider) sectionViewFragmentSubcomponentFactoryProvider).put(PersonalizationFragment.class, (Provider) personalizationFragmentSubcomponentFactoryProvider).put(ReservationDistributeFragment.class, (Provider) reservationDistributeFragmentSubcomponentFactoryProvider).put(ReservationFragment.class, (Provider) reservationFragmentSubcomponentFactoryProvider).put(ReservationsFragment.class, (Provider) reservationsFragmentSubcomponentFactoryProvider).put(SplitReservationFragment.class, (Provider) splitReservationFragmentSubcomponentFactoryProvider).put(TimeSlotItemTypesFragment.class, (Provider) timeSlotItemTypesFragmentSubcomponentFactoryProvider).put(TimeSlotScheduleFragment.class, (Provider) timeSlotScheduleFragmentSubcomponentFactoryProvider).put(SplitSectionMapFragment.class, (Provider) splitSectionMapFragmentSubcomponentFactoryProvider).put(TimeSlotsDatesFragment.class, (Provider) timeSlotsDatesFragmentSubcomponentFactoryProvider).put(BalanceHistoryFragment.class, (Provider) balanceHistoryFragmentSubcomponentFactoryProvider).put(MerchandiseListFragment.class, (Provider) merchandiseListFragmentSubcomponentFactoryProvider).put(WalletMerchandiseListFragment.class, (Provider) walletMerchandiseListFragmentSubcomponentFactoryProvider).put(PosReportsHistoryFragment.class, (Provider) posReportsHistoryFragmentSubcomponentFactoryProvider).put(PosReportsListFragment.class, (Provider) posReportsListFragmentSubcomponentFactoryProvider).put(ReportsListFragment.class, (Provider) reportsListFragmentSubcomponentFactoryProvider).put(OpenShiftFragment.class, (Provider) openShiftFragmentSubcomponentFactoryProvider).put(TicketTimeSlotDetailsFragment.class, (Provider) ticketTimeSlotDetailsFragmentSubcomponentFactoryProvider).put(PosnetServiceFragment.class, (Provider) posnetServiceFragmentSubcomponentFactoryProvider).put(BLEPrintersFragment.class, (Provider) bLEPrintersFragmentSubcomponentFactoryProvider).put(BLEPrintersFragment2.class, (Provider) bLEPrintersFragment2SubcomponentFactoryProvider).put(DistributeTicketsFragment.class, (Provider) distributeTicketsFragmentSubcomponentFactoryProvider).put(FiscalPrinterSetupFragment.class, (Provider) fiscalPrinterSetupFragmentSubcomponentFactoryProvider).put(FiscalPrintersListFragment.class, (Provider) fiscalPrintersListFragmentSubcomponentFactoryProvider).put(GroupItemsFragment.class, (Provider) groupItemsFragmentSubcomponentFactoryProvider).put(MultiTicketDetailsFragment.class, (Provider) multiTicketDetailsFragmentSubcomponentFactoryProvider).put(ProfileFragment.class, (Provider) profileFragmentSubcomponentFactoryProvider).put(SeasonPassListFragment.class, (Provider) seasonPassListFragmentSubcomponentFactoryProvider).put(ServersFragment.class, (Provider) serversFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(TerminalsFragment.class, (Provider) terminalsFragmentSubcomponentFactoryProvider).put(TicketDetailsFragment.class, (Provider) ticketDetailsFragmentSubcomponentFactoryProvider).put(TicketPrintersFragment.class, (Provider) ticketPrintersFragmentSubcomponentFactoryProvider).put(TicketQuickDetailsFragment.class, (Provider) ticketQuickDetailsFragmentSubcomponentFactoryProvider).put(TicketsFragment.class, (Provider) ticketsFragmentSubcomponentFactoryProvider).put(AdyenTransactionFragment.class, (Provider) adyenTransactionFragmentSubcomponentFactoryProvider).put(CashlessTransactionFragment.class, (Provider) cashlessTransactionFragmentSubcomponentFactoryProvider).build();
  }

  // Makes a new DispatchingAndroidInjector on each call. App, LoginActivity, ImageViewerActivity,
  // ServersActivity and MainActivity each receive their own injector object, all resolving through
  // the same factory providers.
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // The second map, keyed by class-name strings, is passed empty, so the class-keyed map is the
    // only source of factories.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

    // Assigns the 64 subcomponent factory providers first, then the shared services in dependency
    // order, then the first view model providers. Among the services, every provider handed to a
    // factory is assigned above it; moving a line above one of its inputs would give that factory
    // a null field.
    @SuppressWarnings("unchecked")
    private void initialize(final ContextModule contextModuleParam,
            final NetworkModule networkModuleParam) {
        // This Provider does no caching: each get() constructs a new
        // ConScanFragmentSubcomponentFactory. The factory and its subcomponent read
        // appViewModelFactoryProvider and prefsHelperProvider only during inject, so it does not
        // matter that those fields are still null at this point.
        this.conScanFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeConScanFragment
                        .ConScanFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeConScanFragment.ConScanFragmentSubcomponent
                            .Factory
                            get() {
                        return new ConScanFragmentSubcomponentFactory();
                    }
                };
        // Like its neighbours, this returns a new ServersActivitySubcomponentFactory per get().
        // The activity's later injection builds a whole new dispatching injector from these same
        // 64 providers.
        this.serversActivitySubcomponentFactoryProvider =
                new Provider<AppModule_ContributeServersActivity.ServersActivitySubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeServersActivity.ServersActivitySubcomponent
                            .Factory
                            get() {
                        return new ServersActivitySubcomponentFactory();
                    }
                };
        this.imageViewerActivitySubcomponentFactoryProvider =
                new Provider<AppModule_ContributeImageViewerActivity
                        .ImageViewerActivitySubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeImageViewerActivity
                            .ImageViewerActivitySubcomponent
                            .Factory
                            get() {
                        return new ImageViewerActivitySubcomponentFactory();
                    }
                };
        this.chooseEventFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeChooseEventFragment
                        .ChooseEventFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeChooseEventFragment
                            .ChooseEventFragmentSubcomponent
                            .Factory
                            get() {
                        return new ChooseEventFragmentSubcomponentFactory();
                    }
                };
        // The MainActivity factory returned here is the one factory that hands a module to its
        // subcomponent: its create passes a new ActivityModule, from which the activity's
        // PermissionsHelper is built.
        this.mainActivitySubcomponentFactoryProvider =
                new Provider<AppModule_ContributeMainActivityInjector.MainActivitySubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeMainActivityInjector.MainActivitySubcomponent
                            .Factory
                            get() {
                        return new MainActivitySubcomponentFactory();
                    }
                };
        this
                .dashboardFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeDashboardFragmentInjector
                        .DashboardFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeDashboardFragmentInjector
                            .DashboardFragmentSubcomponent
                            .Factory
                            get() {
                        return new DashboardFragmentSubcomponentFactory();
                    }
                };
        // CashFreeScannerFragment's subcomponent reads cashFreeItemProcessorProvider, which is
        // assigned last in initialize2. That works because the read happens only when inject runs,
        // long after this assignment.
        this
                .cashFreeScannerFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeCashFreeScannerFragment
                        .CashFreeScannerFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeCashFreeScannerFragment
                            .CashFreeScannerFragmentSubcomponent
                            .Factory
                            get() {
                        return new CashFreeScannerFragmentSubcomponentFactory();
                    }
                };
        this
                .saleEventsFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeSaleEventsFragmentInjector
                        .SaleEventsFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeSaleEventsFragmentInjector
                            .SaleEventsFragmentSubcomponent
                            .Factory
                            get() {
                        return new SaleEventsFragmentSubcomponentFactory();
                    }
                };
        this
                .saleItemTypesFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeSaleItemTypesFragmentInjector
                        .SaleItemTypesFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeSaleItemTypesFragmentInjector
                            .SaleItemTypesFragmentSubcomponent
                            .Factory
                            get() {
                        return new SaleItemTypesFragmentSubcomponentFactory();
                    }
                };
        this
                .orderSummarizedFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeOrderSummarizedFragmentInjector
                        .OrderSummarizedFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeOrderSummarizedFragmentInjector
                            .OrderSummarizedFragmentSubcomponent
                            .Factory
                            get() {
                        return new OrderSummarizedFragmentSubcomponentFactory();
                    }
                };
        this
                .mixedPaymentFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeMixedPaymentFragmentInjector
                        .MixedPaymentFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeMixedPaymentFragmentInjector
                            .MixedPaymentFragmentSubcomponent
                            .Factory
                            get() {
                        return new MixedPaymentFragmentSubcomponentFactory();
                    }
                };
        this
                .clickCardMappingFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeClickCardMappingFragmentInjector
                        .ClickCardMappingFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeClickCardMappingFragmentInjector
                            .ClickCardMappingFragmentSubcomponent
                            .Factory
                            get() {
                        return new ClickCardMappingFragmentSubcomponentFactory();
                    }
                };
        this
                .clickCardInfoFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeClickCardInfoFragmentInjector
                        .ClickCardInfoFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeClickCardInfoFragmentInjector
                            .ClickCardInfoFragmentSubcomponent
                            .Factory
                            get() {
                        return new ClickCardInfoFragmentSubcomponentFactory();
                    }
                };
        this
                .simpleScannerFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeSimpleScannerFragmentInjector
                        .SimpleScannerFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeSimpleScannerFragmentInjector
                            .SimpleScannerFragmentSubcomponent
                            .Factory
                            get() {
                        return new SimpleScannerFragmentSubcomponentFactory();
                    }
                };
        // ScannerFragment's factory. Its subcomponent pulls ItemProcessor and SyncProcessor, so
        // the first scanner injection may trigger creation of both shared processors and
        // everything they depend on.
        this
                .scannerFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeScannerFragmentInjector
                        .ScannerFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeScannerFragmentInjector
                            .ScannerFragmentSubcomponent
                            .Factory
                            get() {
                        return new ScannerFragmentSubcomponentFactory();
                    }
                };
        this
                .validationEventsFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeValidationEventsFragmentInjector
                        .ValidationEventsFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeValidationEventsFragmentInjector
                            .ValidationEventsFragmentSubcomponent
                            .Factory
                            get() {
                        return new ValidationEventsFragmentSubcomponentFactory();
                    }
                };
        // LoginActivity's factory. Its subcomponent sets the view model factory on the activity
        // and also a new dispatching injector.
        this
                .loginActivitySubcomponentFactoryProvider =
                new Provider<AppModule_ContributeLoginActivityInjector
                        .LoginActivitySubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeLoginActivityInjector
                            .LoginActivitySubcomponent
                            .Factory
                            get() {
                        return new LoginActivitySubcomponentFactory();
                    }
                };
        this
                .salesHistoryFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeSalesHistoryFragmentInjector
                        .SalesHistoryFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeSalesHistoryFragmentInjector
                            .SalesHistoryFragmentSubcomponent
                            .Factory
                            get() {
                        return new SalesHistoryFragmentSubcomponentFactory();
                    }
                };
        this
                .shiftEntriesFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeShiftEntriesFragmentInjector
                        .ShiftEntriesFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeShiftEntriesFragmentInjector
                            .ShiftEntriesFragmentSubcomponent
                            .Factory
                            get() {
                        return new ShiftEntriesFragmentSubcomponentFactory();
                    }
                };
        this
                .shoppingCardFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeShoppingCardFragmentInjector
                        .ShoppingCardFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeShoppingCardFragmentInjector
                            .ShoppingCardFragmentSubcomponent
                            .Factory
                            get() {
                        return new ShoppingCardFragmentSubcomponentFactory();
                    }
                };
        this
                .couponsListFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeCouponsListFragmentInjector
                        .CouponsListFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeCouponsListFragmentInjector
                            .CouponsListFragmentSubcomponent
                            .Factory
                            get() {
                        return new CouponsListFragmentSubcomponentFactory();
                    }
                };
        this
                .itemsSelectionFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeItemsSelectionFragmentInjector
                        .ItemsSelectionFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeItemsSelectionFragmentInjector
                            .ItemsSelectionFragmentSubcomponent
                            .Factory
                            get() {
                        return new ItemsSelectionFragmentSubcomponentFactory();
                    }
                };
        this
                .seasonPassPrintFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeSeasonPassPrintFragmentInjector
                        .SeasonPassPrintFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeSeasonPassPrintFragmentInjector
                            .SeasonPassPrintFragmentSubcomponent
                            .Factory
                            get() {
                        return new SeasonPassPrintFragmentSubcomponentFactory();
                    }
                };
        this
                .seatingArrangementsMapFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeSeatingArrangementsMapFragmentInjector
                        .SeatingArrangementsMapFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeSeatingArrangementsMapFragmentInjector
                            .SeatingArrangementsMapFragmentSubcomponent
                            .Factory
                            get() {
                        return new SeatingArrangementsMapFragmentSubcomponentFactory();
                    }
                };
        this
                .seatsSelectionFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeSeatsSelectionFragmentInjector
                        .SeatsSelectionFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeSeatsSelectionFragmentInjector
                            .SeatsSelectionFragmentSubcomponent
                            .Factory
                            get() {
                        return new SeatsSelectionFragmentSubcomponentFactory();
                    }
                };
        this
                .sectionMapFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeSectionMapFragmentInjector
                        .SectionMapFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeSectionMapFragmentInjector
                            .SectionMapFragmentSubcomponent
                            .Factory
                            get() {
                        return new SectionMapFragmentSubcomponentFactory();
                    }
                };
        this
                .addReservationDetailsFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeAddReservationDetailsFragmentInjector
                        .AddReservationDetailsFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeAddReservationDetailsFragmentInjector
                            .AddReservationDetailsFragmentSubcomponent
                            .Factory
                            get() {
                        return new AddReservationDetailsFragmentSubcomponentFactory();
                    }
                };
        this
                .sectionViewFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeSectionViewFragmentInjector
                        .SectionViewFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeSectionViewFragmentInjector
                            .SectionViewFragmentSubcomponent
                            .Factory
                            get() {
                        return new SectionViewFragmentSubcomponentFactory();
                    }
                };
        this
                .personalizationFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributePersonalizationFragmentInjector
                        .PersonalizationFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributePersonalizationFragmentInjector
                            .PersonalizationFragmentSubcomponent
                            .Factory
                            get() {
                        return new PersonalizationFragmentSubcomponentFactory();
                    }
                };
        this
                .reservationDistributeFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeReservationDistributeFragmentInjector
                        .ReservationDistributeFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeReservationDistributeFragmentInjector
                            .ReservationDistributeFragmentSubcomponent
                            .Factory
                            get() {
                        return new ReservationDistributeFragmentSubcomponentFactory();
                    }
                };
        this
                .reservationFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeReservationFragmentInjector
                        .ReservationFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeReservationFragmentInjector
                            .ReservationFragmentSubcomponent
                            .Factory
                            get() {
                        return new ReservationFragmentSubcomponentFactory();
                    }
                };
        this
                .reservationsFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeReservationsFragmentInjector
                        .ReservationsFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeReservationsFragmentInjector
                            .ReservationsFragmentSubcomponent
                            .Factory
                            get() {
                        return new ReservationsFragmentSubcomponentFactory();
                    }
                };
        this
                .splitReservationFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeSplitReservationFragmentInjector
                        .SplitReservationFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeSplitReservationFragmentInjector
                            .SplitReservationFragmentSubcomponent
                            .Factory
                            get() {
                        return new SplitReservationFragmentSubcomponentFactory();
                    }
                };
        this
                .timeSlotItemTypesFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeTimeSlotItemTypesFragmentInjector
                        .TimeSlotItemTypesFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeTimeSlotItemTypesFragmentInjector
                            .TimeSlotItemTypesFragmentSubcomponent
                            .Factory
                            get() {
                        return new TimeSlotItemTypesFragmentSubcomponentFactory();
                    }
                };
        this
                .timeSlotScheduleFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeTimeSlotScheduleFragmentInjector
                        .TimeSlotScheduleFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeTimeSlotScheduleFragmentInjector
                            .TimeSlotScheduleFragmentSubcomponent
                            .Factory
                            get() {
                        return new TimeSlotScheduleFragmentSubcomponentFactory();
                    }
                };
        this
                .splitSectionMapFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeSplitSectionMapFragmentInjector
                        .SplitSectionMapFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeSplitSectionMapFragmentInjector
                            .SplitSectionMapFragmentSubcomponent
                            .Factory
                            get() {
                        return new SplitSectionMapFragmentSubcomponentFactory();
                    }
                };
        this
                .timeSlotsDatesFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeTimeSlotsDatesFragmentInjector
                        .TimeSlotsDatesFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeTimeSlotsDatesFragmentInjector
                            .TimeSlotsDatesFragmentSubcomponent
                            .Factory
                            get() {
                        return new TimeSlotsDatesFragmentSubcomponentFactory();
                    }
                };
        this
                .balanceHistoryFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeBalanceHistoryFragment
                        .BalanceHistoryFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeBalanceHistoryFragment
                            .BalanceHistoryFragmentSubcomponent
                            .Factory
                            get() {
                        return new BalanceHistoryFragmentSubcomponentFactory();
                    }
                };
        this
                .merchandiseListFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeMerchandiseListFragment
                        .MerchandiseListFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeMerchandiseListFragment
                            .MerchandiseListFragmentSubcomponent
                            .Factory
                            get() {
                        return new MerchandiseListFragmentSubcomponentFactory();
                    }
                };
        this
                .walletMerchandiseListFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeWalletMerchandiseListFragment
                        .WalletMerchandiseListFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeWalletMerchandiseListFragment
                            .WalletMerchandiseListFragmentSubcomponent
                            .Factory
                            get() {
                        return new WalletMerchandiseListFragmentSubcomponentFactory();
                    }
                };
        this
                .posReportsHistoryFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributePosReportsHistoryFragment
                        .PosReportsHistoryFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributePosReportsHistoryFragment
                            .PosReportsHistoryFragmentSubcomponent
                            .Factory
                            get() {
                        return new PosReportsHistoryFragmentSubcomponentFactory();
                    }
                };
        this
                .posReportsListFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributePosReportsListFragment
                        .PosReportsListFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributePosReportsListFragment
                            .PosReportsListFragmentSubcomponent
                            .Factory
                            get() {
                        return new PosReportsListFragmentSubcomponentFactory();
                    }
                };
        this
                .reportsListFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeReportsListFragment
                        .ReportsListFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeReportsListFragment
                            .ReportsListFragmentSubcomponent
                            .Factory
                            get() {
                        return new ReportsListFragmentSubcomponentFactory();
                    }
                };
        this
                .openShiftFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeOpenShiftFragment
                        .OpenShiftFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeOpenShiftFragment
                            .OpenShiftFragmentSubcomponent
                            .Factory
                            get() {
                        return new OpenShiftFragmentSubcomponentFactory();
                    }
                };
        this
                .ticketTimeSlotDetailsFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeTicketTimeSlotDetailsFragment
                        .TicketTimeSlotDetailsFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeTicketTimeSlotDetailsFragment
                            .TicketTimeSlotDetailsFragmentSubcomponent
                            .Factory
                            get() {
                        return new TicketTimeSlotDetailsFragmentSubcomponentFactory();
                    }
                };
        this
                .posnetServiceFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributePosnetServiceFragment
                        .PosnetServiceFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributePosnetServiceFragment
                            .PosnetServiceFragmentSubcomponent
                            .Factory
                            get() {
                        return new PosnetServiceFragmentSubcomponentFactory();
                    }
                };
        this
                .bLEPrintersFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeBLEPrintersFragment
                        .BLEPrintersFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeBLEPrintersFragment
                            .BLEPrintersFragmentSubcomponent
                            .Factory
                            get() {
                        return new BLEPrintersFragmentSubcomponentFactory();
                    }
                };
        this
                .bLEPrintersFragment2SubcomponentFactoryProvider =
                new Provider<AppModule_ContributeBLEPrintersFragment2
                        .BLEPrintersFragment2Subcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeBLEPrintersFragment2
                            .BLEPrintersFragment2Subcomponent
                            .Factory
                            get() {
                        return new BLEPrintersFragment2SubcomponentFactory();
                    }
                };
        this
                .distributeTicketsFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeDistributeTicketsFragment
                        .DistributeTicketsFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeDistributeTicketsFragment
                            .DistributeTicketsFragmentSubcomponent
                            .Factory
                            get() {
                        return new DistributeTicketsFragmentSubcomponentFactory();
                    }
                };
        this
                .fiscalPrinterSetupFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeFiscalPrinterSetupFragment
                        .FiscalPrinterSetupFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeFiscalPrinterSetupFragment
                            .FiscalPrinterSetupFragmentSubcomponent
                            .Factory
                            get() {
                        return new FiscalPrinterSetupFragmentSubcomponentFactory();
                    }
                };
        this
                .fiscalPrintersListFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeFiscalPrintersListFragment
                        .FiscalPrintersListFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeFiscalPrintersListFragment
                            .FiscalPrintersListFragmentSubcomponent
                            .Factory
                            get() {
                        return new FiscalPrintersListFragmentSubcomponentFactory();
                    }
                };
        this
                .groupItemsFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeGroupItemsFragment
                        .GroupItemsFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeGroupItemsFragment
                            .GroupItemsFragmentSubcomponent
                            .Factory
                            get() {
                        return new GroupItemsFragmentSubcomponentFactory();
                    }
                };
        this
                .multiTicketDetailsFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeMultiTicketDetailsFragment
                        .MultiTicketDetailsFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeMultiTicketDetailsFragment
                            .MultiTicketDetailsFragmentSubcomponent
                            .Factory
                            get() {
                        return new MultiTicketDetailsFragmentSubcomponentFactory();
                    }
                };
        this
                .profileFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeProfileFragment
                        .ProfileFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeProfileFragment
                            .ProfileFragmentSubcomponent
                            .Factory
                            get() {
                        return new ProfileFragmentSubcomponentFactory();
                    }
                };
        this
                .seasonPassListFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeSeasonPassListFragment
                        .SeasonPassListFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeSeasonPassListFragment
                            .SeasonPassListFragmentSubcomponent
                            .Factory
                            get() {
                        return new SeasonPassListFragmentSubcomponentFactory();
                    }
                };
        this
                .serversFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeServersFragment
                        .ServersFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeServersFragment
                            .ServersFragmentSubcomponent
                            .Factory
                            get() {
                        return new ServersFragmentSubcomponentFactory();
                    }
                };
        this
                .settingsFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeSettingsFragment
                        .SettingsFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeSettingsFragment
                            .SettingsFragmentSubcomponent
                            .Factory
                            get() {
                        return new SettingsFragmentSubcomponentFactory();
                    }
                };
        this
                .terminalsFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeTerminalsFragment
                        .TerminalsFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeTerminalsFragment
                            .TerminalsFragmentSubcomponent
                            .Factory
                            get() {
                        return new TerminalsFragmentSubcomponentFactory();
                    }
                };
        this
                .ticketDetailsFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeTicketDetailsFragment
                        .TicketDetailsFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeTicketDetailsFragment
                            .TicketDetailsFragmentSubcomponent
                            .Factory
                            get() {
                        return new TicketDetailsFragmentSubcomponentFactory();
                    }
                };
        this
                .ticketPrintersFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeTicketPrintersFragment
                        .TicketPrintersFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeTicketPrintersFragment
                            .TicketPrintersFragmentSubcomponent
                            .Factory
                            get() {
                        return new TicketPrintersFragmentSubcomponentFactory();
                    }
                };
        this
                .ticketQuickDetailsFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeTicketQuickDetailsFragment
                        .TicketQuickDetailsFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeTicketQuickDetailsFragment
                            .TicketQuickDetailsFragmentSubcomponent
                            .Factory
                            get() {
                        return new TicketQuickDetailsFragmentSubcomponentFactory();
                    }
                };
        this
                .ticketsFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeTicketsFragment
                        .TicketsFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeTicketsFragment
                            .TicketsFragmentSubcomponent
                            .Factory
                            get() {
                        return new TicketsFragmentSubcomponentFactory();
                    }
                };
        this
                .adyenTransactionFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeAdyenTransactionFragment
                        .AdyenTransactionFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeAdyenTransactionFragment
                            .AdyenTransactionFragmentSubcomponent
                            .Factory
                            get() {
                        return new AdyenTransactionFragmentSubcomponentFactory();
                    }
                };
        // Last of the 64 factory providers; the shared service bindings start on the next
        // assignment.
        this
                .cashlessTransactionFragmentSubcomponentFactoryProvider =
                new Provider<AppModule_ContributeCashlessTransactionFragment
                        .CashlessTransactionFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeCashlessTransactionFragment
                            .CashlessTransactionFragmentSubcomponent
                            .Factory
                            get() {
                        return new CashlessTransactionFragmentSubcomponentFactory();
                    }
                };
        // First shared service. Nearly every later factory captures provideContextProvider, so it
        // has to stay ahead of them; DoubleCheck keeps the Context from the ContextModule as one
        // cached value.
        this
                .provideContextProvider =
                DoubleCheck.provider(ContextModule_ProvideContextFactory.create(contextModuleParam));
        // Gson has no inputs and is needed by PrefsHelper on the next assignment.
        this
                .provideGsonProvider =
                DoubleCheck.provider(AppModule_Companion_ProvideGsonFactory.create());
        // Captures the context and Gson providers assigned just above.
        this
                .prefsHelperProvider =
                DoubleCheck.provider(PrefsHelper_Factory.create(provideContextProvider,
                        provideGsonProvider));
        // ZalsaVelHelper from the context, placed before profileHelperProvider, which captures it.
        this
                .provideZalsaVelHelperProvider =
                DoubleCheck.provider(AppModule_Companion_ProvideZalsaVelHelperFactory
                        .create(provideContextProvider));
        // The UI, IO and sync schedulers and the two API interfaces come from the NetworkModule
        // passed to the constructor, which is the default NetworkModule when the Builder was given
        // none.
        this
                .provideSchedulerUIProvider =
                DoubleCheck.provider(NetworkModule_ProvideSchedulerUIFactory
                        .create(networkModuleParam));
        this
                .provideApiInterfaceProvider =
                DoubleCheck.provider(NetworkModule_ProvideApiInterfaceFactory
                        .create(networkModuleParam, provideContextProvider));
        this
                .provideSchedulerIOProvider =
                DoubleCheck.provider(NetworkModule_ProvideSchedulerIOFactory
                        .create(networkModuleParam));
        this
                .provideApiSyncInterfaceProvider =
                DoubleCheck.provider(NetworkModule_ProvideApiSyncInterfaceFactory
                        .create(networkModuleParam, provideContextProvider));
        this
                .provideSchedulerSyncProvider =
                DoubleCheck.provider(NetworkModule_ProvideSchedulerSyncFactory
                        .create(networkModuleParam));
        // Built from the module alone; SyncProcessor_Factory further down captures it.
        this
                .provideNetworkSyncApiProvider =
                DoubleCheck.provider(NetworkModule_ProvideNetworkSyncApiFactory
                        .create(networkModuleParam));
        // Database from the context. It must precede the syncProcessor, checkInOut and itemBuilder
        // providers and the view models that capture it.
        this
                .provideAppDatabaseProvider =
                DoubleCheck.provider(AppModule_Companion_ProvideAppDatabaseFactory
                        .create(provideContextProvider));
        // Progress bus from the context, captured by syncProcessorProvider below.
        this
                .progressMessageEventBusProvider =
                DoubleCheck.provider(ProgressMessageEventBus_Factory.create(provideContextProvider));
        // Takes no inputs and is placed before profileHelperProvider, which captures it.
        this
                .keyStoreManagerProvider =
                DoubleCheck.provider(KeyStoreManager_Factory.create());
        // Network API from the module alone. The ProfileHelper, CheckInOutProcessor and
        // ItemBuilder providers and most view model providers after it capture this one.
        this
                .provideNetworkApiProvider =
                DoubleCheck.provider(NetworkModule_ProvideNetworkApiFactory
                        .create(networkModuleParam));
        // Needs six providers, all assigned above this line: key store, Gson, context, prefs,
        // network API and the zalsaVel helper. The argument order must match
        // ProfileHelper_Factory.create's parameter order.
        this
                .profileHelperProvider =
                DoubleCheck.provider(ProfileHelper_Factory.create(keyStoreManagerProvider,
                        provideGsonProvider,
                        provideContextProvider,
                        prefsHelperProvider,
                        provideNetworkApiProvider,
                        provideZalsaVelHelperProvider));
        // Follows profileHelperProvider because it captures it. The progress bus is passed as a
        // raw Provider, which turns off the compiler's generic check for that one argument.
        this
                .syncProcessorProvider =
                DoubleCheck.provider(SyncProcessor_Factory.create(provideNetworkSyncApiProvider,
                        provideContextProvider,
                        provideGsonProvider,
                        provideAppDatabaseProvider,
                        (Provider) progressMessageEventBusProvider, profileHelperProvider));
        // Assigned before checkInOutProcessorProvider, the first provider to capture it.
        this
                .itemAuditHelperProvider =
                DoubleCheck.provider(ItemAuditHelper_Factory.create(provideContextProvider));
        // All four inputs are assigned above. ItemProcessor and CashFreeItemProcessor in
        // initialize2 capture this provider.
        this
                .checkInOutProcessorProvider =
                DoubleCheck.provider(CheckInOutProcessor_Factory.create(provideNetworkApiProvider,
                        provideContextProvider,
                        provideAppDatabaseProvider, itemAuditHelperProvider));
        // Built from the database and network API, and placed before
        // splitReservationViewModelProvider, which captures it in this method.
        this
                .itemBuilderProvider =
                DoubleCheck.provider(ItemBuilder_Factory.create(provideAppDatabaseProvider,
                        provideNetworkApiProvider));
        // From here on the view model providers are plain factories with no DoubleCheck, so each
        // get() builds a new view model on top of the shared services.
        this
                .couponsListViewModelProvider =
                CouponsListViewModel_Factory.create(provideNetworkApiProvider);
        this.imageViewerViewModelProvider =
                ImageViewerViewModel_Factory.create(provideNetworkApiProvider);
        this.reservationDistributeViewModelProvider =
                ReservationDistributeViewModel_Factory.create(provideNetworkApiProvider);
        this.posViewModelProvider = PosViewModel_Factory.create(provideNetworkApiProvider);
        this.shiftEntriesViewModelProvider =
                ShiftEntriesViewModel_Factory.create(provideNetworkApiProvider);
        // OrderViewModel is memoized, so all lookups of OrderViewModel.class share the first
        // instance. ShoppingCardViewModel on the next assignment, built from the same database, is
        // not memoized.
        this.orderViewModelProvider =
                DoubleCheck.provider(OrderViewModel_Factory.create(provideAppDatabaseProvider));
        this.shoppingCardViewModelProvider =
                ShoppingCardViewModel_Factory.create(provideAppDatabaseProvider);
        this.eventsViewModelProvider = EventsViewModel_Factory.create(provideAppDatabaseProvider);
        this.saleItemTypesViewModelProvider =
                SaleItemTypesViewModel_Factory.create(provideAppDatabaseProvider,
                        provideNetworkApiProvider);
        this.orderSummarizedViewModelProvider =
                OrderSummarizedViewModel_Factory.create(provideAppDatabaseProvider,
                        provideNetworkApiProvider);
        this.clickCardInfoViewModelProvider =
                ClickCardInfoViewModel_Factory.create(provideAppDatabaseProvider);
        // Captures itemBuilderProvider, which makes it the one view model in this method that must
        // follow the ItemBuilder assignment.
        this.splitReservationViewModelProvider =
                SplitReservationViewModel_Factory.create(provideNetworkApiProvider,
                        itemBuilderProvider);
        this.addReservationDetailsViewModelProvider =
                AddReservationDetailsViewModel_Factory.create(provideNetworkApiProvider);
        this.printingItemViewModelProvider =
                PrintingItemViewModel_Factory.create(provideNetworkApiProvider);
        this.balanceCardViewModelProvider =
                BalanceCardViewModel_Factory.create(provideNetworkApiProvider);
        this.mixedPaymentViewModelProvider =
                MixedPaymentViewModel_Factory.create(provideAppDatabaseProvider);
        // Takes no inputs and is memoized; it is the last assignment of initialize.
        this.clickCardViewModelProvider =
                DoubleCheck.provider(ClickCardViewModel_Factory.create());
    }

  // Continues from initialize and relies on the fields that method set. itemProcessorProvider,
  // provideAdyenApiProvider and transactionsAuditHelperProvider are each assigned just before the
  // first view model that captures them. The view model map is built only after all 38 view model
  // providers exist.
  private void initialize2(final ContextModule contextModule, final NetworkModule networkModule) {
    this.posReportsHistoryViewModelProvider =
        PosReportsHistoryViewModel_Factory.create(provideNetworkApiProvider);
    // Takes three inputs, the context among them; each get() gives a new SalesHistoryViewModel.
    this.salesHistoryViewModelProvider =
        SalesHistoryViewModel_Factory.create(
            provideAppDatabaseProvider, provideNetworkApiProvider, provideContextProvider);
    // Memoized. It captures checkInOutProcessorProvider, itemBuilderProvider and
    // itemAuditHelperProvider, all assigned in initialize, so it must not move ahead of them.
    this.itemProcessorProvider =
        DoubleCheck.provider(
            ItemProcessor_Factory.create(
                provideNetworkApiProvider,
                provideContextProvider,
                checkInOutProcessorProvider,
                itemBuilderProvider,
                provideAppDatabaseProvider,
                itemAuditHelperProvider));
    // Captures itemProcessorProvider from the assignment just above.
    this.seasonPassListViewModelProvider =
        SeasonPassListViewModel_Factory.create(
            itemBuilderProvider, itemProcessorProvider, provideNetworkApiProvider);
    this.seasonPassPrintViewModelProvider =
        SeasonPassPrintViewModel_Factory.create(provideNetworkApiProvider);
    this.seatingArrangementsMapViewModelProvider =
        SeatingArrangementsMapViewModel_Factory.create(
            provideNetworkApiProvider, provideAppDatabaseProvider);
    this.seatsSelectionViewModelProvider =
        SeatsSelectionViewModel_Factory.create(provideNetworkApiProvider);
    this.sectionMapViewModelProvider =
        SectionMapViewModel_Factory.create(provideAppDatabaseProvider);
    // The Adyen API is memoized here, so every AdyenTransactionViewModel built below shares one
    // instance.
    this.provideAdyenApiProvider =
        DoubleCheck.provider(NetworkModule_ProvideAdyenApiFactory.create(networkModule));
    this.adyenTransactionViewModelProvider =
        AdyenTransactionViewModel_Factory.create(provideAdyenApiProvider);
    // Memoized audit helper from the context, assigned right before the CashlessViewModel provider
    // that captures it.
    this.transactionsAuditHelperProvider =
        DoubleCheck.provider(TransactionsAuditHelper_Factory.create(provideContextProvider));
    this.cashlessViewModelProvider =
        CashlessViewModel_Factory.create(
            provideNetworkApiProvider, transactionsAuditHelperProvider);
    this.reservationViewModelProvider =
        ReservationViewModel_Factory.create(provideNetworkApiProvider);
    this.reservationsViewModelProvider =
        ReservationsViewModel_Factory.create(
            provideAppDatabaseProvider, provideNetworkApiProvider);
    this.timeSlotSchedulesViewModelProvider =
        TimeSlotSchedulesViewModel_Factory.create(provideNetworkApiProvider);
    this.timeSlotsDatesViewModelProvider =
        TimeSlotsDatesViewModel_Factory.create(provideNetworkApiProvider);
    // The second view model provider to capture itemProcessorProvider.
    this.groupItemsViewModelProvider =
        GroupItemsViewModel_Factory.create(itemProcessorProvider, itemBuilderProvider);
    // Captures profileHelperProvider from initialize.
    this.loginViewModelProvider =
        LoginViewModel_Factory.create(provideNetworkApiProvider, profileHelperProvider);
    this.merchandiseItemsViewModelProvider =
        MerchandiseItemsViewModel_Factory.create(provideAppDatabaseProvider);
    this.ticketsViewModelProvider =
        TicketsViewModel_Factory.create(
            provideAppDatabaseProvider, provideNetworkApiProvider, itemBuilderProvider);
    this.walletMerchandiseItemsViewModelProvider =
        WalletMerchandiseItemsViewModel_Factory.create(
            provideNetworkApiProvider, provideAppDatabaseProvider);
    this.balanceHistoryViewModelProvider =
        BalanceHistoryViewModel_Factory.create(provideNetworkApiProvider);
    // Takes the shared item audit helper.
    this.nfcViewModelProvider =
        NfcViewModel_Factory.create(provideNetworkApiProvider, itemAuditHelperProvider);
    this.personalizationViewModelProvider =
        PersonalizationViewModel_Factory.create(provideNetworkApiProvider);
    // Maps each ViewModel class to its provider for the app's ViewModel factory
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(38)
    .put(CouponsListViewModel.class, (Provider) couponsListViewModelProvider)
    .put(ImageViewerViewModel.class, (Provider) imageViewerViewModelProvider)
    .put(ReservationDistributeViewModel.class, (Provider) reservationDistributeViewModelProvider)
    .put(PosViewModel.class, (Provider) posViewModelProvider)
    .put(ShiftEntriesViewModel.class, (Provider) shiftEntriesViewModelProvider)
    .put(OrderViewModel.class, (Provider) orderViewModelProvider)
    .put(ShoppingCardViewModel.class, (Provider) shoppingCardViewModelProvider)
    .put(EventsViewModel.class, (Provider) eventsViewModelProvider)
    .put(SaleItemTypesViewModel.class, (Provider) saleItemTypesViewModelProvider)
    .put(OrderSummarizedViewModel.class, (Provider) orderSummarizedViewModelProvider)
    .put(ClickCardInfoViewModel.class, (Provider) clickCardInfoViewModelProvider)
    .put(SplitReservationViewModel.class, (Provider) splitReservationViewModelProvider)
    .put(AddReservationDetailsViewModel.class, (Provider) addReservationDetailsViewModelProvider)
    .put(PrintingItemViewModel.class, (Provider) printingItemViewModelProvider)
    .put(BalanceCardViewModel.class, (Provider) balanceCardViewModelProvider)
    .put(MixedPaymentViewModel.class, (Provider) mixedPaymentViewModelProvider)
    .put(ClickCardViewModel.class, (Provider) clickCardViewModelProvider)
    .put(PosReportsHistoryViewModel.class, (Provider) posReportsHistoryViewModelProvider)
    .put(SalesHistoryViewModel.class, (Provider) salesHistoryViewModelProvider)
    .put(SeasonPassListViewModel.class, (Provider) seasonPassListViewModelProvider)
    .put(SeasonPassPrintViewModel.class, (Provider) seasonPassPrintViewModelProvider)
    .put(SeatingArrangementsMapViewModel.class, (Provider) seatingArrangementsMapViewModelProvider)
    .put(SeatsSelectionViewModel.class, (Provider) seatsSelectionViewModelProvider)
    .put(SectionMapViewModel.class, (Provider) sectionMapViewModelProvider)
    .put(AdyenTransactionViewModel.class, (Provider) adyenTransactionViewModelProvider)
    .put(CashlessViewModel.class, (Provider) cashlessViewModelProvider)
    .put(ReservationViewModel.class, (Provider) reservationViewModelProvider)
    .put(ReservationsViewModel.class, (Provider) reservationsViewModelProvider)
    .put(TimeSlotSchedulesViewModel.class, (Provider) timeSlotSchedulesViewModelProvider)
    .put(TimeSlotsDatesViewModel.class, (Provider) timeSlotsDatesViewModelProvider)
    .put(GroupItemsViewModel.class, (Provider) groupItemsViewModelProvider)
    .put(LoginViewModel.class, (Provider) loginViewModelProvider)
    .put(MerchandiseItemsViewModel.class, (Provider) merchandiseItemsViewModelProvider)
    .put(TicketsViewModel.class, (Provider) ticketsViewModelProvider)
    .put(WalletMerchandiseItemsViewModel.class, (Provider) walletMerchandiseItemsViewModelProvider)
    .put(BalanceHistoryViewModel.class, (Provider) balanceHistoryViewModelProvider)
    .put(NfcViewModel.class, (Provider) nfcViewModelProvider)
    .put(PersonalizationViewModel.class, (Provider) personalizationViewModelProvider)
    .build();
    // The factory captures the map provider, not a map. A ViewModel class reaches it only through
    // one of the 38 entries built above. For example, TicketsViewModel.class maps to
    // ticketsViewModelProvider, whose get() builds a new TicketsViewModel from the shared
    // database, network API and ItemBuilder.
    this.appViewModelFactoryProvider =
        DoubleCheck.provider(AppViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Last assignment, with the same six inputs as ItemProcessor in a different order. Only
    // CashFreeScannerFragment's subcomponent reads it.
    this.cashFreeItemProcessorProvider =
        DoubleCheck.provider(
            CashFreeItemProcessor_Factory.create(
                provideNetworkApiProvider,
                provideAppDatabaseProvider,
                provideContextProvider,
                checkInOutProcessorProvider,
                itemBuilderProvider,
                itemAuditHelperProvider));
  }

  // Members injection for an App instance created outside this component. It receives a new
  // dispatching injector plus the shared PrefsHelper and ZalsaVelHelper.
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  // Fills a NetworkApi passed in by the caller; provideNetworkApiProvider is not involved.
  @Override
  public void inject(NetworkApi networkApi) {
    injectNetworkApi(networkApi);
  }

  // Follows the same pattern for NetworkSyncApi: base network fields plus the sync interface and
  // sync scheduler.
  @Override
  public void inject(NetworkSyncApi networkSyncApi) {
    injectNetworkSyncApi(networkSyncApi);
  }

  // Fills an existing SyncProcessor in place. The shared instance held by syncProcessorProvider is
  // a separate path.
  @Override
  public void inject(SyncProcessor syncProcessor) {
    injectSyncProcessor(syncProcessor);
  }

  // Sets the four CheckInOutProcessor fields on the given instance.
  @Override
  public void inject(CheckInOutProcessor checkInOutProcessor) {
    injectCheckInOutProcessor(checkInOutProcessor);
  }

  // A SyncEvent gets only the context.
  @Override
  public void inject(SyncEventBus.SyncEvent syncEvent) {
    injectSyncEvent(syncEvent);
  }

  // Sets the six ItemProcessor fields on the given instance.
  @Override
  public void inject(ItemProcessor itemProcessor) {
    injectItemProcessor(itemProcessor);
  }

  // Sets the database and network API on the given ItemBuilder.
  @Override
  public void inject(ItemBuilder itemBuilder) {
    injectItemBuilder(itemBuilder);
  }

  // Sets the six CashFreeItemProcessor fields on the given instance.
  @Override
  public void inject(CashFreeItemProcessor cashFreeItemProcessor) {
    injectCashFreeItemProcessor(cashFreeItemProcessor);
  }

  // Sets the six ProfileHelper fields on the given instance.
  @Override
  public void inject(ProfileHelper profileHelper) {
    injectProfileHelper(profileHelper);
  }

  // OrderProcessor has no provider in this component; this method is the only way it receives its
  // dependencies.
  @Override
  public void inject(OrderProcessor orderProcessor) {
    injectOrderProcessor(orderProcessor);
  }

  // Sets only the context on the given AdyenApi.
  @Override
  public void inject(AdyenApi adyenApi) {
    injectAdyenApi(adyenApi);
  }

  // Sets only Gson on the given ZalsaVelHelper.
  @Override
  public void inject(ZalsaVelHelper zalsaVelHelper) {
    injectZalsaVelHelper(zalsaVelHelper);
  }

  // Returns a new ActivityComponentImpl per call. It has no fields, so every instance hands out
  // the parent's memoized objects.
  @Override
  public ActivityComponent activityComponent() {
    return new ActivityComponentImpl();
  }

  // The dispatching injector is built fresh per call, while PrefsHelper and ZalsaVelHelper come
  // from memoized providers. Calling this twice on one App replaces the injector with a new one
  // and sets the same two helpers again.
  private App injectApp(App instance) {
    App_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorOfObject());
    App_MembersInjector.injectPrefsHelper(instance, prefsHelperProvider.get());
    App_MembersInjector.injectZalsaVelHelper(instance, provideZalsaVelHelperProvider.get());
    return instance;
  }

  // Empty body: AppState gets nothing from this component, so the call leaves it unchanged.
  @Override
  public void inject(AppState appState) {
  }

  // Empty body: the adapter receives no fields here.
  @Override
  public void inject(ChooseEventAdapter adapter) {
  }

  @Override
  public void inject(TerminalsAdapter adapter) {
  }

  // PrefsHelper is built through prefsHelperProvider; this inject method sets nothing on an
  // instance passed to it.
  @Override
  public void inject(PrefsHelper prefsHelper) {
  }

  // Empty body: ApiProvider receives no fields here.
  @Override
  public void inject(ApiProvider apiProvider) {
  }

  // TicketsPagedAdapter also has an empty inject on ActivityComponentImpl; neither method sets
  // anything.
  @Override
  public void inject(TicketsPagedAdapter ticketsPagedAdapter) {
  }

  @Override
  public void inject(ItemTypeViewHolder itemTypeViewHolder) {
  }

  // Sets the three base fields through BaseNetworkApi's members injector first, then the two
  // NetworkApi fields. Each get() here reads a memoized binding, so two NetworkApi instances
  // injected this way share the Gson, Context, schedulers and ApiInterface.
  private NetworkApi injectNetworkApi(NetworkApi instance) {
    BaseNetworkApi_MembersInjector.injectGson(instance, provideGsonProvider.get());
    BaseNetworkApi_MembersInjector.injectContext(instance, provideContextProvider.get());
    BaseNetworkApi_MembersInjector.injectUiScheduler(instance, provideSchedulerUIProvider.get());
    NetworkApi_MembersInjector.injectMApiInterface(instance, provideApiInterfaceProvider.get());
    NetworkApi_MembersInjector.injectIoScheduler(instance, provideSchedulerIOProvider.get());
    return instance;
  }

  // Sets the same three base fields as injectNetworkApi, then the sync interface and sync
  // scheduler in place of the ApiInterface and IO scheduler.
  private NetworkSyncApi injectNetworkSyncApi(NetworkSyncApi instance) {
    BaseNetworkApi_MembersInjector.injectGson(instance, provideGsonProvider.get());
    BaseNetworkApi_MembersInjector.injectContext(instance, provideContextProvider.get());
    BaseNetworkApi_MembersInjector.injectUiScheduler(instance, provideSchedulerUIProvider.get());
    NetworkSyncApi_MembersInjector.injectApiSyncInterface(instance, provideApiSyncInterfaceProvider.get());
    NetworkSyncApi_MembersInjector.injectSyncScheduler(instance, provideSchedulerSyncProvider.get());
    return instance;
  }

  // Uses the same six bindings that syncProcessorProvider's factory captures, so an instance
  // filled here and the shared one work against the same services.
  private SyncProcessor injectSyncProcessor(SyncProcessor instance) {
    SyncProcessor_MembersInjector.injectNetworkSyncApi(instance, provideNetworkSyncApiProvider.get());
    SyncProcessor_MembersInjector.injectContext(instance, provideContextProvider.get());
    SyncProcessor_MembersInjector.injectGson(instance, provideGsonProvider.get());
    SyncProcessor_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    // The field named progress message bridge receives the shared ProgressMessageEventBus.
    SyncProcessor_MembersInjector.injectProgressMessageBridge(instance, progressMessageEventBusProvider.get());
    SyncProcessor_MembersInjector.injectProfileHelper(instance, profileHelperProvider.get());
    return instance;
  }

  // Sets four shared services, the same set that checkInOutProcessorProvider's factory captures.
  private CheckInOutProcessor injectCheckInOutProcessor(CheckInOutProcessor instance) {
    CheckInOutProcessor_MembersInjector.injectMNetworkApi(instance, provideNetworkApiProvider.get());
    CheckInOutProcessor_MembersInjector.injectMContext(instance, provideContextProvider.get());
    CheckInOutProcessor_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    CheckInOutProcessor_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
    return instance;
  }

  // The context is the single field set here.
  private SyncEventBus.SyncEvent injectSyncEvent(SyncEventBus.SyncEvent instance) {
    SyncEventBus_SyncEvent_MembersInjector.injectMContext(instance, provideContextProvider.get());
    return instance;
  }

  // The check-in/out processor and item builder set here are the shared ones. An ItemProcessor
  // filled this way and the one from itemProcessorProvider therefore operate on the same
  // CheckInOutProcessor and ItemBuilder.
  private ItemProcessor injectItemProcessor(ItemProcessor instance) {
    ItemProcessor_MembersInjector.injectMNetworkApi(instance, provideNetworkApiProvider.get());
    ItemProcessor_MembersInjector.injectMContext(instance, provideContextProvider.get());
    ItemProcessor_MembersInjector.injectMCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
    ItemProcessor_MembersInjector.injectMItemBuilder(instance, itemBuilderProvider.get());
    ItemProcessor_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    ItemProcessor_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
    return instance;
  }

  private ItemBuilder injectItemBuilder(ItemBuilder instance) {
    ItemBuilder_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    ItemBuilder_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
    return instance;
  }

  // Sets the same six services as injectItemProcessor in a different order, each through
  // CashFreeItemProcessor's own members injector.
  private CashFreeItemProcessor injectCashFreeItemProcessor(CashFreeItemProcessor instance) {
    CashFreeItemProcessor_MembersInjector.injectMNetworkApi(instance, provideNetworkApiProvider.get());
    CashFreeItemProcessor_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    CashFreeItemProcessor_MembersInjector.injectMContext(instance, provideContextProvider.get());
    CashFreeItemProcessor_MembersInjector.injectMCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
    CashFreeItemProcessor_MembersInjector.injectMItemBuilder(instance, itemBuilderProvider.get());
    CashFreeItemProcessor_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
    return instance;
  }

  // Sets only Gson; ActivityComponentImpl has its own method of the same name with the same body.
  private ZalsaVelHelper injectZalsaVelHelper(ZalsaVelHelper instance) {
    ZalsaVelHelper_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * ProfileHelper pulls in the network API and the ZalsaVel helper. Because SyncProcessor depends
   * on ProfileHelper, anything added here is also resolved whenever a SyncProcessor is injected.
   */
  private ProfileHelper injectProfileHelper(ProfileHelper instance) {
    // The key store manager comes from a provider with no inputs, so the first ProfileHelper
    // injection creates it if nothing else has yet.
    ProfileHelper_MembersInjector.injectKeyStoreManager(instance, keyStoreManagerProvider.get());
    ProfileHelper_MembersInjector.injectGson(instance, provideGsonProvider.get());
    ProfileHelper_MembersInjector.injectContext(instance, provideContextProvider.get());
    ProfileHelper_MembersInjector.injectPrefsHelper(instance, prefsHelperProvider.get());
    ProfileHelper_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
    ProfileHelper_MembersInjector.injectZalsaVelHelper(instance, provideZalsaVelHelperProvider.get());
    return instance;
  }

  // OrderProcessor is filled only here. Its get() on syncProcessorProvider may be the call that
  // first builds the shared SyncProcessor and, with it, ProfileHelper.
  private OrderProcessor injectOrderProcessor(OrderProcessor instance) {
    OrderProcessor_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
    OrderProcessor_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    // The SyncProcessor set here is the memoized one that settings, dashboard and scanner screens
    // also receive.
    OrderProcessor_MembersInjector.injectSyncProcessor(instance, syncProcessorProvider.get());
    OrderProcessor_MembersInjector.injectItemBuilder(instance, itemBuilderProvider.get());
    return instance;
  }

  // Fills the AdyenApi passed in with the context; the instance from provideAdyenApiProvider is
  // not touched.
  private AdyenApi injectAdyenApi(AdyenApi instance) {
    AdyenApi_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  // Inner class without state: each inject method reads DaggerAppComponent's provider fields, so
  // it shares every memoized object with the root. It serves helpers, handlers, an adapter, a
  // dialog fragment and a service, none of which are keys of the android injector map.
  private final class ActivityComponentImpl implements ActivityComponent {
    @Override
    public void inject(ZalsaVelHelper zalsaVelHelper) {
      // Resolves to this class's own injectZalsaVelHelper, which shadows the root method of the
      // same name and sets the same single Gson field.
      injectZalsaVelHelper(zalsaVelHelper);
    }

    @Override
    public void inject(FastPanelFacade fastPanelFacade) {
      // FastPanelFacade gets the check-in/out processor, network API, item processor and item
      // audit helper.
      injectFastPanelFacade(fastPanelFacade);
    }

    @Override
    public void inject(TimeSlotTicketDetailsAdapter timeSlotTicketDetailsAdapter) {
      // The adapter gets only the network API.
      injectTimeSlotTicketDetailsAdapter(timeSlotTicketDetailsAdapter);
    }

    @Override
    public void inject(OrdinaryItemHandler ordinaryItemHandler) {
      // Sets just the item audit helper.
      injectOrdinaryItemHandler(ordinaryItemHandler);
    }

    @Override
    public void inject(FastScanItemHandler fastScanItemHandler) {
      // FastScanItemHandler is filled through OrdinaryItemHandler's members injector, so it
      // receives the same single item audit helper.
      injectFastScanItemHandler(fastScanItemHandler);
    }

    @Override
    public void inject(CommonItemHandler commonItemHandler) {
      // Sets only the shared ItemProcessor.
      injectCommonItemHandler(commonItemHandler);
    }

    @Override
    public void inject(SalesPanelHandler salesPanelHandler) {
      // SalesPanelHandler is the one object outside the fragments and activities that receives the
      // view model factory.
      injectSalesPanelHandler(salesPanelHandler);
    }

    @Override
    public void inject(ItemTypeListDialogFragment itemTypeListDialogFragment) {
      // The dialog fragment gets the database only.
      injectItemTypeListDialogFragment(itemTypeListDialogFragment);
    }

    @Override
    public void inject(SyncFilesService syncFilesService) {
      // SyncFilesService gets the database and the network API.
      injectSyncFilesService(syncFilesService);
    }

    @Override
    public void inject(SafeSpotManager safeSpotManager) {
      // SafeSpotManager gets the network API only.
      injectSafeSpotManager(safeSpotManager);
    }

    /**
     * Empty body: GroupItemsAdapter gets nothing from this component.
     */
    @Override
    public void inject(GroupItemsAdapter adapter) {
    }

    /**
     * Empty body: the adapter receives no fields here.
     */
    @Override
    public void inject(MerchandiseGroupsAndItemsAdapter adapter) {
    }

    /**
     * Empty body: TicketsAdapter receives no fields here.
     */
    @Override
    public void inject(TicketsAdapter adapter) {
    }

    /**
     * Empty, like the root component's inject for the same adapter type.
     */
    @Override
    public void inject(TicketsPagedAdapter adapter) {
    }

    private ZalsaVelHelper injectZalsaVelHelper(ZalsaVelHelper instance) {
      ZalsaVelHelper_MembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }

    /**
     * Sets four fields. The item processor and check-in/out processor set here are the same
     * objects the ticket screens receive.
     */
    private FastPanelFacade injectFastPanelFacade(FastPanelFacade instance) {
      FastPanelFacade_MembersInjector.injectCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
      FastPanelFacade_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
      FastPanelFacade_MembersInjector.injectItemProcessor(instance, itemProcessorProvider.get());
      FastPanelFacade_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
      return instance;
    }

    private TimeSlotTicketDetailsAdapter injectTimeSlotTicketDetailsAdapter(TimeSlotTicketDetailsAdapter instance) {
      TimeSlotTicketDetailsAdapter_MembersInjector.injectMNetworkApi(instance, provideNetworkApiProvider.get());
      return instance;
    }

    private OrdinaryItemHandler injectOrdinaryItemHandler(OrdinaryItemHandler instance) {
      OrdinaryItemHandler_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
      return instance;
    }

    private FastScanItemHandler injectFastScanItemHandler(FastScanItemHandler instance) {
      // The members injector of OrdinaryItemHandler is used here, not one named after
      // FastScanItemHandler.
      OrdinaryItemHandler_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
      return instance;
    }

    private CommonItemHandler injectCommonItemHandler(CommonItemHandler instance) {
      CommonItemHandler_MembersInjector.injectItemProcessor(instance, itemProcessorProvider.get());
      return instance;
    }

    private SalesPanelHandler injectSalesPanelHandler(SalesPanelHandler instance) {
      SalesPanelHandler_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
      SalesPanelHandler_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      // SalesPanelHandler receives the memoized AppViewModelFactory, the same one the fragments
      // get.
      SalesPanelHandler_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      SalesPanelHandler_MembersInjector.injectZalsaVelHelper(instance, provideZalsaVelHelperProvider.get());
      return instance;
    }

    private ItemTypeListDialogFragment injectItemTypeListDialogFragment(ItemTypeListDialogFragment instance) {
      ItemTypeListDialogFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      return instance;
    }

    private SyncFilesService injectSyncFilesService(SyncFilesService instance) {
      // Uses the shared database, the same one the sync and item processors use.
      SyncFilesService_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      SyncFilesService_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
      return instance;
    }

    private SafeSpotManager injectSafeSpotManager(SafeSpotManager instance) {
      SafeSpotManager_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
      return instance;
    }
  }

  // Factory for the cashless transaction screen's subcomponent. Like the other factories here, it
  // keeps no state, and create builds a new subcomponent per call after rejecting null.
  private final class CashlessTransactionFragmentSubcomponentFactory implements AppModule_ContributeCashlessTransactionFragment.CashlessTransactionFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeCashlessTransactionFragment.CashlessTransactionFragmentSubcomponent create(
        CashlessTransactionFragment arg0) {
      // checkNotNull throws NullPointerException for a null fragment, so no subcomponent is made
      // for null.
      Preconditions.checkNotNull(arg0);
      // The fragment passed to create is not stored; the dispatching injector hands the same
      // fragment again to inject.
      return new CashlessTransactionFragmentSubcomponentImpl(arg0);
    }
  }

  // Rejects null, then builds a subcomponent that sets only the view model factory on
  // AdyenTransactionFragment.
  private final class AdyenTransactionFragmentSubcomponentFactory implements AppModule_ContributeAdyenTransactionFragment.AdyenTransactionFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeAdyenTransactionFragment.AdyenTransactionFragmentSubcomponent create(
        AdyenTransactionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AdyenTransactionFragmentSubcomponentImpl(arg0);
    }
  }

  // The new subcomponent sets three fields on TicketsFragment: the view model factory, the
  // check-in/out processor and the item audit helper.
  private final class TicketsFragmentSubcomponentFactory implements AppModule_ContributeTicketsFragment.TicketsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTicketsFragment.TicketsFragmentSubcomponent create(TicketsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TicketsFragmentSubcomponentImpl(arg0);
    }
  }

  // Builds the subcomponent that sets six fields on TicketQuickDetailsFragment.
  private final class TicketQuickDetailsFragmentSubcomponentFactory implements AppModule_ContributeTicketQuickDetailsFragment.TicketQuickDetailsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTicketQuickDetailsFragment.TicketQuickDetailsFragmentSubcomponent create(TicketQuickDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TicketQuickDetailsFragmentSubcomponentImpl(arg0);
    }
  }

  // Builds the subcomponent that sets the view model factory, PrefsHelper and network API on
  // TicketPrintersFragment.
  private final class TicketPrintersFragmentSubcomponentFactory implements AppModule_ContributeTicketPrintersFragment.TicketPrintersFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTicketPrintersFragment.TicketPrintersFragmentSubcomponent create(TicketPrintersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TicketPrintersFragmentSubcomponentImpl(arg0);
    }
  }

  // Builds the subcomponent that sets four fields on TicketDetailsFragment.
  private final class TicketDetailsFragmentSubcomponentFactory implements AppModule_ContributeTicketDetailsFragment.TicketDetailsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTicketDetailsFragment.TicketDetailsFragmentSubcomponent create(TicketDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TicketDetailsFragmentSubcomponentImpl(arg0);
    }
  }

  // Builds the subcomponent that sets preferences, the Adyen API and the ZalsaVelHelper on
  // TerminalsFragment.
  private final class TerminalsFragmentSubcomponentFactory implements AppModule_ContributeTerminalsFragment.TerminalsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTerminalsFragment.TerminalsFragmentSubcomponent create(TerminalsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TerminalsFragmentSubcomponentImpl(arg0);
    }
  }

  // Builds the subcomponent for SettingsFragment, which receives the shared SyncProcessor among
  // its five fields.
  private final class SettingsFragmentSubcomponentFactory implements AppModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSettingsFragment.SettingsFragmentSubcomponent create(SettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsFragmentSubcomponentImpl(arg0);
    }
  }

  // Builds the subcomponent for ServersFragment.
  private final class ServersFragmentSubcomponentFactory implements AppModule_ContributeServersFragment.ServersFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeServersFragment.ServersFragmentSubcomponent create(ServersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ServersFragmentSubcomponentImpl(arg0);
    }
  }

  // Builds the subcomponent for SeasonPassListFragment.
  private final class SeasonPassListFragmentSubcomponentFactory implements AppModule_ContributeSeasonPassListFragment.SeasonPassListFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSeasonPassListFragment.SeasonPassListFragmentSubcomponent create(SeasonPassListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SeasonPassListFragmentSubcomponentImpl(arg0);
    }
  }

  // Builds the subcomponent for ProfileFragment.
  private final class ProfileFragmentSubcomponentFactory implements AppModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeProfileFragment.ProfileFragmentSubcomponent create(ProfileFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileFragmentSubcomponentImpl(arg0);
    }
  }

  // Injects the shared view model factory and the transactions audit helper; the subcomponent
  // holds nothing else.
  private final class CashlessTransactionFragmentSubcomponentImpl implements AppModule_ContributeCashlessTransactionFragment.CashlessTransactionFragmentSubcomponent {
    /**
     * The constructor ignores its argument, so the subcomponent object carries no reference to the
     * fragment.
     */
    private CashlessTransactionFragmentSubcomponentImpl(CashlessTransactionFragment arg0) {
    }

    @Override
    public void inject(CashlessTransactionFragment arg0) {
      injectCashlessTransactionFragment(arg0);
    }

    private CashlessTransactionFragment injectCashlessTransactionFragment(
        CashlessTransactionFragment instance) {
      // Sets the base-class field first, through AppNavFragment's members injector, then the
      // fragment's own audit helper field. That field holds the same TransactionsAuditHelper that
      // CashlessViewModel instances capture.
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      CashlessTransactionFragment_MembersInjector.injectAuditHelper(instance, transactionsAuditHelperProvider.get());
      return instance;
    }
  }

  // Sets a single field, the view model factory.
  private final class AdyenTransactionFragmentSubcomponentImpl implements AppModule_ContributeAdyenTransactionFragment.AdyenTransactionFragmentSubcomponent {
    private AdyenTransactionFragmentSubcomponentImpl(AdyenTransactionFragment arg0) {
    }

    @Override
    public void inject(AdyenTransactionFragment arg0) {
      injectAdyenTransactionFragment(arg0);
    }

    private AdyenTransactionFragment injectAdyenTransactionFragment(
        AdyenTransactionFragment instance) {
      // The fragment gets no Adyen API from this injector; in this component,
      // AdyenTransactionViewModel, built through the view model factory, is the binding that
      // carries it.
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Sets three fields on the tickets screen, two of them shared processors' collaborators.
  private final class TicketsFragmentSubcomponentImpl implements AppModule_ContributeTicketsFragment.TicketsFragmentSubcomponent {
    private TicketsFragmentSubcomponentImpl(TicketsFragment arg0) {
    }

    @Override
    public void inject(TicketsFragment arg0) {
      injectTicketsFragment(arg0);
    }

    private TicketsFragment injectTicketsFragment(TicketsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      // The check-in/out processor and item audit helper set here are the same instances
      // ItemProcessor was built with.
      TicketsFragment_MembersInjector.injectMCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
      TicketsFragment_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
      return instance;
    }
  }

  // Sets six fields, as TicketTimeSlotDetailsFragment and ScannerFragment also get.
  private final class TicketQuickDetailsFragmentSubcomponentImpl implements AppModule_ContributeTicketQuickDetailsFragment.TicketQuickDetailsFragmentSubcomponent {
    private TicketQuickDetailsFragmentSubcomponentImpl(TicketQuickDetailsFragment arg0) {
    }

    @Override
    public void inject(TicketQuickDetailsFragment arg0) {
      injectTicketQuickDetailsFragment(arg0);
    }

    private TicketQuickDetailsFragment injectTicketQuickDetailsFragment(
        TicketQuickDetailsFragment instance) {
      // The view model factory goes first through the base-class injector, then five fragment
      // fields: check-in/out processor, network API, database, item processor and item audit
      // helper.
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      TicketQuickDetailsFragment_MembersInjector.injectMCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
      TicketQuickDetailsFragment_MembersInjector.injectMNetworkApi(instance, provideNetworkApiProvider.get());
      TicketQuickDetailsFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      TicketQuickDetailsFragment_MembersInjector.injectMItemProcessor(instance, itemProcessorProvider.get());
      TicketQuickDetailsFragment_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
      return instance;
    }
  }

  // Sets the view model factory, PrefsHelper and network API.
  private final class TicketPrintersFragmentSubcomponentImpl implements AppModule_ContributeTicketPrintersFragment.TicketPrintersFragmentSubcomponent {
    private TicketPrintersFragmentSubcomponentImpl(TicketPrintersFragment arg0) {
    }

    @Override
    public void inject(TicketPrintersFragment arg0) {
      injectTicketPrintersFragment(arg0);
    }

    private TicketPrintersFragment injectTicketPrintersFragment(TicketPrintersFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      TicketPrintersFragment_MembersInjector.injectPrefsHelper(instance, prefsHelperProvider.get());
      TicketPrintersFragment_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
      return instance;
    }
  }

  // Sets four fields; unlike the quick-details variant, no database or audit helper.
  private final class TicketDetailsFragmentSubcomponentImpl implements AppModule_ContributeTicketDetailsFragment.TicketDetailsFragmentSubcomponent {
    private TicketDetailsFragmentSubcomponentImpl(TicketDetailsFragment arg0) {
    }

    @Override
    public void inject(TicketDetailsFragment arg0) {
      injectTicketDetailsFragment(arg0);
    }

    private TicketDetailsFragment injectTicketDetailsFragment(TicketDetailsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      TicketDetailsFragment_MembersInjector.injectMCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
      TicketDetailsFragment_MembersInjector.injectMNetworkApi(instance, provideNetworkApiProvider.get());
      TicketDetailsFragment_MembersInjector.injectMItemProcessor(instance, itemProcessorProvider.get());
      return instance;
    }
  }

  // Sets four fields on the terminal screen.
  private final class TerminalsFragmentSubcomponentImpl implements AppModule_ContributeTerminalsFragment.TerminalsFragmentSubcomponent {
    private TerminalsFragmentSubcomponentImpl(TerminalsFragment arg0) {
    }

    @Override
    public void inject(TerminalsFragment arg0) {
      injectTerminalsFragment(arg0);
    }

    /**
     * The terminal screen gets both payment helpers, the Adyen API and the zalsaVel helper, next to
     * preferences.
     */
    private TerminalsFragment injectTerminalsFragment(TerminalsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      TerminalsFragment_MembersInjector.injectPrefsHelper(instance, prefsHelperProvider.get());
      // Reading provideAdyenApiProvider here creates the shared AdyenApi if no
      // AdyenTransactionViewModel has done so yet.
      TerminalsFragment_MembersInjector.injectAdyenApi(instance, provideAdyenApiProvider.get());
      TerminalsFragment_MembersInjector.injectZalsaVelHelper(instance, provideZalsaVelHelperProvider.get());
      return instance;
    }
  }

  // Sets five fields on the settings screen.
  private final class SettingsFragmentSubcomponentImpl implements AppModule_ContributeSettingsFragment.SettingsFragmentSubcomponent {
    private SettingsFragmentSubcomponentImpl(SettingsFragment arg0) {
    }

    @Override
    public void inject(SettingsFragment arg0) {
      injectSettingsFragment(arg0);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      SettingsFragment_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());
      SettingsFragment_MembersInjector.injectMSyncProcessor(instance, syncProcessorProvider.get());
      // The same memoized database that SyncProcessor was built with.
      SettingsFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      SettingsFragment_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
      return instance;
    }
  }

  // Sets four fields on the servers screen.
  private final class ServersFragmentSubcomponentImpl implements AppModule_ContributeServersFragment.ServersFragmentSubcomponent {
    private ServersFragmentSubcomponentImpl(ServersFragment arg0) {
    }

    @Override
    public void inject(ServersFragment arg0) {
      injectServersFragment(arg0);
    }

    private ServersFragment injectServersFragment(ServersFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      ServersFragment_MembersInjector.injectPrefsHelper(instance, prefsHelperProvider.get());
      // ProfileHelper is set before SyncProcessor; it is the same memoized ProfileHelper that
      // syncProcessorProvider's factory was given.
      ServersFragment_MembersInjector.injectProfileHelper(instance, profileHelperProvider.get());
      ServersFragment_MembersInjector.injectSyncProcessor(instance, syncProcessorProvider.get());
      return instance;
    }
  }

  // Sets two fields on the season pass list screen.
  private final class SeasonPassListFragmentSubcomponentImpl implements AppModule_ContributeSeasonPassListFragment.SeasonPassListFragmentSubcomponent {
    private SeasonPassListFragmentSubcomponentImpl(SeasonPassListFragment arg0) {
    }

    @Override
    public void inject(SeasonPassListFragment arg0) {
      injectSeasonPassListFragment(arg0);
    }

    private SeasonPassListFragment injectSeasonPassListFragment(SeasonPassListFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      // Only the CheckInOutProcessor is set directly, although SeasonPassListViewModel captures
      // the ItemProcessor.
      SeasonPassListFragment_MembersInjector.injectMCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
      return instance;
    }
  }

  // Sets three fields on the profile screen.
  private final class ProfileFragmentSubcomponentImpl implements AppModule_ContributeProfileFragment.ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragment arg0) {
    }

    @Override
    public void inject(ProfileFragment arg0) {
      injectProfileFragment(arg0);
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      ProfileFragment_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());
      // The shared SyncProcessor; getting it may also create ProfileHelper.
      ProfileFragment_MembersInjector.injectMSyncProcessor(instance, syncProcessorProvider.get());
      return instance;
    }
  }

  // The parameter here is named instance rather than arg0; create still rejects null and builds a
  // new subcomponent.
  private final class MultiTicketDetailsFragmentSubcomponentFactory implements AppModule_ContributeMultiTicketDetailsFragment.MultiTicketDetailsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeMultiTicketDetailsFragment.MultiTicketDetailsFragmentSubcomponent create(
        MultiTicketDetailsFragment instance) {
      // Throws NullPointerException for null before any subcomponent exists.
      Preconditions.checkNotNull(instance);
      return new MultiTicketDetailsFragmentSubcomponentImpl(instance);
    }
  }

  // Sets four fields on the multi-ticket details screen.
  private final class MultiTicketDetailsFragmentSubcomponentImpl implements AppModule_ContributeMultiTicketDetailsFragment.MultiTicketDetailsFragmentSubcomponent {
    private MultiTicketDetailsFragmentSubcomponentImpl(MultiTicketDetailsFragment instance) {
    }

    @Override
    public void inject(MultiTicketDetailsFragment instance) {
      injectMultiTicketDetailsFragment(instance);
    }

    private MultiTicketDetailsFragment injectMultiTicketDetailsFragment(
        MultiTicketDetailsFragment instance) {
      // The fields are qualified with DaggerAppComponent.this, which reads the same outer fields
      // as the unqualified form used elsewhere.
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      MultiTicketDetailsFragment_MembersInjector.injectMCheckInOutProcessor(instance, DaggerAppComponent.this.checkInOutProcessorProvider.get());
      MultiTicketDetailsFragment_MembersInjector.injectMItemProcessor(instance, DaggerAppComponent.this.itemProcessorProvider.get());
      MultiTicketDetailsFragment_MembersInjector.injectMNetworkApi(instance, DaggerAppComponent.this.provideNetworkApiProvider.get());
      return instance;
    }
  }

  // Builds the subcomponent for GroupItemsFragment.
  private final class GroupItemsFragmentSubcomponentFactory implements AppModule_ContributeGroupItemsFragment.GroupItemsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeGroupItemsFragment.GroupItemsFragmentSubcomponent create(
        GroupItemsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GroupItemsFragmentSubcomponentImpl(instance);
    }
  }

  // Sets the view model factory, check-in/out processor and database.
  private final class GroupItemsFragmentSubcomponentImpl implements AppModule_ContributeGroupItemsFragment.GroupItemsFragmentSubcomponent {
    private GroupItemsFragmentSubcomponentImpl(GroupItemsFragment instance) {
    }

    @Override
    public void inject(GroupItemsFragment instance) {
      injectGroupItemsFragment(instance);
    }

    private GroupItemsFragment injectGroupItemsFragment(GroupItemsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      GroupItemsFragment_MembersInjector.injectMCheckInOutProcessor(instance, DaggerAppComponent.this.checkInOutProcessorProvider.get());
      // The database is the same memoized AppDatabase the item processors use.
      GroupItemsFragment_MembersInjector.injectAppDatabase(instance, DaggerAppComponent.this.provideAppDatabaseProvider.get());
      return instance;
    }
  }

  // Builds the subcomponent for FiscalPrintersListFragment.
  private final class FiscalPrintersListFragmentSubcomponentFactory implements AppModule_ContributeFiscalPrintersListFragment.FiscalPrintersListFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeFiscalPrintersListFragment.FiscalPrintersListFragmentSubcomponent create(
        FiscalPrintersListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FiscalPrintersListFragmentSubcomponentImpl(instance);
    }
  }

  // Sets the view model factory and PrefsHelper only.
  private final class FiscalPrintersListFragmentSubcomponentImpl implements AppModule_ContributeFiscalPrintersListFragment.FiscalPrintersListFragmentSubcomponent {
    private FiscalPrintersListFragmentSubcomponentImpl(FiscalPrintersListFragment instance) {
    }

    @Override
    public void inject(FiscalPrintersListFragment instance) {
      injectFiscalPrintersListFragment(instance);
    }

    private FiscalPrintersListFragment injectFiscalPrintersListFragment(
        FiscalPrintersListFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      FiscalPrintersListFragment_MembersInjector.injectPrefsHelper(instance, DaggerAppComponent.this.prefsHelperProvider.get());
      return instance;
    }
  }

  // Builds the subcomponent for FiscalPrinterSetupFragment.
  private final class FiscalPrinterSetupFragmentSubcomponentFactory implements AppModule_ContributeFiscalPrinterSetupFragment.FiscalPrinterSetupFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeFiscalPrinterSetupFragment.FiscalPrinterSetupFragmentSubcomponent create(
        FiscalPrinterSetupFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FiscalPrinterSetupFragmentSubcomponentImpl(instance);
    }
  }

  // Sets the same two fields as the fiscal printers list screen: the view model factory and
  // PrefsHelper.
  private final class FiscalPrinterSetupFragmentSubcomponentImpl implements AppModule_ContributeFiscalPrinterSetupFragment.FiscalPrinterSetupFragmentSubcomponent {
    private FiscalPrinterSetupFragmentSubcomponentImpl(FiscalPrinterSetupFragment instance) {
    }

    @Override
    public void inject(FiscalPrinterSetupFragment instance) {
      injectFiscalPrinterSetupFragment(instance);
    }

    private FiscalPrinterSetupFragment injectFiscalPrinterSetupFragment(
        FiscalPrinterSetupFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      FiscalPrinterSetupFragment_MembersInjector.injectPrefsHelper(instance, DaggerAppComponent.this.prefsHelperProvider.get());
      return instance;
    }
  }

  // Builds the subcomponent for DistributeTicketsFragment.
  private final class DistributeTicketsFragmentSubcomponentFactory implements AppModule_ContributeDistributeTicketsFragment.DistributeTicketsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeDistributeTicketsFragment.DistributeTicketsFragmentSubcomponent create(
        DistributeTicketsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DistributeTicketsFragmentSubcomponentImpl(instance);
    }
  }

  // Sets the view model factory and the shared network API.
  private final class DistributeTicketsFragmentSubcomponentImpl implements AppModule_ContributeDistributeTicketsFragment.DistributeTicketsFragmentSubcomponent {
    private DistributeTicketsFragmentSubcomponentImpl(DistributeTicketsFragment instance) {
    }

    @Override
    public void inject(DistributeTicketsFragment instance) {
      injectDistributeTicketsFragment(instance);
    }

    private DistributeTicketsFragment injectDistributeTicketsFragment(
        DistributeTicketsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      DistributeTicketsFragment_MembersInjector.injectMNetworkApi(instance, DaggerAppComponent.this.provideNetworkApiProvider.get());
      return instance;
    }
  }

  // Builds the subcomponent for BLEPrintersFragment2.
  private final class BLEPrintersFragment2SubcomponentFactory implements AppModule_ContributeBLEPrintersFragment2.BLEPrintersFragment2Subcomponent.Factory {
    @Override
    public AppModule_ContributeBLEPrintersFragment2.BLEPrintersFragment2Subcomponent create(
        BLEPrintersFragment2 instance) {
      Preconditions.checkNotNull(instance);
      return new BLEPrintersFragment2SubcomponentImpl(instance);
    }
  }

  // Sets the view model factory and PrefsHelper, the same pair as BLEPrintersFragment.
  private final class BLEPrintersFragment2SubcomponentImpl implements AppModule_ContributeBLEPrintersFragment2.BLEPrintersFragment2Subcomponent {
    private BLEPrintersFragment2SubcomponentImpl(BLEPrintersFragment2 instance) {
    }

    @Override
    public void inject(BLEPrintersFragment2 instance) {
      injectBLEPrintersFragment2(instance);
    }

    private BLEPrintersFragment2 injectBLEPrintersFragment2(BLEPrintersFragment2 instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      BLEPrintersFragment2_MembersInjector.injectPrefsHelper(instance, DaggerAppComponent.this.prefsHelperProvider.get());
      return instance;
    }
  }

  // Builds the subcomponent for BLEPrintersFragment.
  private final class BLEPrintersFragmentSubcomponentFactory implements AppModule_ContributeBLEPrintersFragment.BLEPrintersFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeBLEPrintersFragment.BLEPrintersFragmentSubcomponent create(
        BLEPrintersFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BLEPrintersFragmentSubcomponentImpl(instance);
    }
  }

  // Sets the view model factory and PrefsHelper.
  private final class BLEPrintersFragmentSubcomponentImpl implements AppModule_ContributeBLEPrintersFragment.BLEPrintersFragmentSubcomponent {
    private BLEPrintersFragmentSubcomponentImpl(BLEPrintersFragment instance) {
    }

    @Override
    public void inject(BLEPrintersFragment instance) {
      injectBLEPrintersFragment(instance);
    }

    private BLEPrintersFragment injectBLEPrintersFragment(BLEPrintersFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      BLEPrintersFragment_MembersInjector.injectPrefsHelper(instance, DaggerAppComponent.this.prefsHelperProvider.get());
      return instance;
    }
  }

  // Builds the subcomponent for PosnetServiceFragment.
  private final class PosnetServiceFragmentSubcomponentFactory implements AppModule_ContributePosnetServiceFragment.PosnetServiceFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributePosnetServiceFragment.PosnetServiceFragmentSubcomponent create(
        PosnetServiceFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PosnetServiceFragmentSubcomponentImpl(instance);
    }
  }

  // Sets only the view model factory.
  private final class PosnetServiceFragmentSubcomponentImpl implements AppModule_ContributePosnetServiceFragment.PosnetServiceFragmentSubcomponent {
    private PosnetServiceFragmentSubcomponentImpl(PosnetServiceFragment instance) {
    }

    @Override
    public void inject(PosnetServiceFragment instance) {
      injectPosnetServiceFragment(instance);
    }

    private PosnetServiceFragment injectPosnetServiceFragment(PosnetServiceFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Builds the subcomponent for TicketTimeSlotDetailsFragment.
  private final class TicketTimeSlotDetailsFragmentSubcomponentFactory implements AppModule_ContributeTicketTimeSlotDetailsFragment.TicketTimeSlotDetailsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTicketTimeSlotDetailsFragment.TicketTimeSlotDetailsFragmentSubcomponent create(
        TicketTimeSlotDetailsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TicketTimeSlotDetailsFragmentSubcomponentImpl(instance);
    }
  }

  // Sets six fields, the same five fragment-level services as the quick-details screen plus the
  // view model factory.
  private final class TicketTimeSlotDetailsFragmentSubcomponentImpl implements AppModule_ContributeTicketTimeSlotDetailsFragment.TicketTimeSlotDetailsFragmentSubcomponent {
    private TicketTimeSlotDetailsFragmentSubcomponentImpl(TicketTimeSlotDetailsFragment instance) {
    }

    @Override
    public void inject(TicketTimeSlotDetailsFragment instance) {
      injectTicketTimeSlotDetailsFragment(instance);
    }

    private TicketTimeSlotDetailsFragment injectTicketTimeSlotDetailsFragment(
        TicketTimeSlotDetailsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      TicketTimeSlotDetailsFragment_MembersInjector.injectMCheckInOutProcessor(instance, DaggerAppComponent.this.checkInOutProcessorProvider.get());
      TicketTimeSlotDetailsFragment_MembersInjector.injectMNetworkApi(instance, DaggerAppComponent.this.provideNetworkApiProvider.get());
      TicketTimeSlotDetailsFragment_MembersInjector.injectAppDatabase(instance, DaggerAppComponent.this.provideAppDatabaseProvider.get());
      TicketTimeSlotDetailsFragment_MembersInjector.injectMItemProcessor(instance, DaggerAppComponent.this.itemProcessorProvider.get());
      TicketTimeSlotDetailsFragment_MembersInjector.injectItemAuditHelper(instance, DaggerAppComponent.this.itemAuditHelperProvider.get());
      return instance;
    }
  }

  // Builds the subcomponent for OpenShiftFragment.
  private final class OpenShiftFragmentSubcomponentFactory implements AppModule_ContributeOpenShiftFragment.OpenShiftFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeOpenShiftFragment.OpenShiftFragmentSubcomponent create(
        OpenShiftFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OpenShiftFragmentSubcomponentImpl(instance);
    }
  }

  // Sets the view model factory and the network API.
  private final class OpenShiftFragmentSubcomponentImpl implements AppModule_ContributeOpenShiftFragment.OpenShiftFragmentSubcomponent {
    private OpenShiftFragmentSubcomponentImpl(OpenShiftFragment instance) {
    }

    @Override
    public void inject(OpenShiftFragment instance) {
      injectOpenShiftFragment(instance);
    }

    private OpenShiftFragment injectOpenShiftFragment(OpenShiftFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      OpenShiftFragment_MembersInjector.injectNetworkApi(instance, DaggerAppComponent.this.provideNetworkApiProvider.get());
      return instance;
    }
  }

  // Builds the subcomponent for ReportsListFragment.
  private final class ReportsListFragmentSubcomponentFactory implements AppModule_ContributeReportsListFragment.ReportsListFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeReportsListFragment.ReportsListFragmentSubcomponent create(
        ReportsListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReportsListFragmentSubcomponentImpl(instance);
    }
  }

  // Sets the view model factory and the network API.
  private final class ReportsListFragmentSubcomponentImpl implements AppModule_ContributeReportsListFragment.ReportsListFragmentSubcomponent {
    private ReportsListFragmentSubcomponentImpl(ReportsListFragment instance) {
    }

    @Override
    public void inject(ReportsListFragment instance) {
      injectReportsListFragment(instance);
    }

    private ReportsListFragment injectReportsListFragment(ReportsListFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      ReportsListFragment_MembersInjector.injectNetworkApi(instance, DaggerAppComponent.this.provideNetworkApiProvider.get());
      return instance;
    }
  }

  // Builds the subcomponent for PosReportsListFragment.
  private final class PosReportsListFragmentSubcomponentFactory implements AppModule_ContributePosReportsListFragment.PosReportsListFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributePosReportsListFragment.PosReportsListFragmentSubcomponent create(
        PosReportsListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PosReportsListFragmentSubcomponentImpl(instance);
    }
  }

  // Sets only the view model factory, unlike ReportsListFragment, which also gets the network API.
  private final class PosReportsListFragmentSubcomponentImpl implements AppModule_ContributePosReportsListFragment.PosReportsListFragmentSubcomponent {
    private PosReportsListFragmentSubcomponentImpl(PosReportsListFragment instance) {
    }

    @Override
    public void inject(PosReportsListFragment instance) {
      injectPosReportsListFragment(instance);
    }

    private PosReportsListFragment injectPosReportsListFragment(PosReportsListFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for the add reservation details screen.
  private final class AddReservationDetailsFragmentSubcomponentFactory implements AppModule_ContributeAddReservationDetailsFragmentInjector.AddReservationDetailsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeAddReservationDetailsFragmentInjector.AddReservationDetailsFragmentSubcomponent create(
        AddReservationDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddReservationDetailsFragmentSubcomponentImpl(arg0);
    }
  }

  // Rejects null, then builds the subcomponent for SectionViewFragment.
  private final class SectionViewFragmentSubcomponentFactory implements AppModule_ContributeSectionViewFragmentInjector.SectionViewFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSectionViewFragmentInjector.SectionViewFragmentSubcomponent create(
        SectionViewFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SectionViewFragmentSubcomponentImpl(arg0);
    }
  }

  private final class PersonalizationFragmentSubcomponentFactory implements AppModule_ContributePersonalizationFragmentInjector.PersonalizationFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributePersonalizationFragmentInjector.PersonalizationFragmentSubcomponent create(
        PersonalizationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PersonalizationFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ReservationDistributeFragmentSubcomponentFactory implements AppModule_ContributeReservationDistributeFragmentInjector.ReservationDistributeFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeReservationDistributeFragmentInjector.ReservationDistributeFragmentSubcomponent create(
        ReservationDistributeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReservationDistributeFragmentSubcomponentImpl(arg0);
    }
  }

  // Rejects null, then builds the subcomponent for ReservationFragment.
  private final class ReservationFragmentSubcomponentFactory implements AppModule_ContributeReservationFragmentInjector.ReservationFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeReservationFragmentInjector.ReservationFragmentSubcomponent create(
        ReservationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReservationFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ReservationsFragmentSubcomponentFactory implements AppModule_ContributeReservationsFragmentInjector.ReservationsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeReservationsFragmentInjector.ReservationsFragmentSubcomponent create(
        ReservationsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReservationsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SplitReservationFragmentSubcomponentFactory implements AppModule_ContributeSplitReservationFragmentInjector.SplitReservationFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSplitReservationFragmentInjector.SplitReservationFragmentSubcomponent create(
        SplitReservationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SplitReservationFragmentSubcomponentImpl(arg0);
    }
  }

  // Rejects null, then builds the subcomponent for TimeSlotItemTypesFragment.
  private final class TimeSlotItemTypesFragmentSubcomponentFactory implements AppModule_ContributeTimeSlotItemTypesFragmentInjector.TimeSlotItemTypesFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTimeSlotItemTypesFragmentInjector.TimeSlotItemTypesFragmentSubcomponent create(
        TimeSlotItemTypesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimeSlotItemTypesFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TimeSlotScheduleFragmentSubcomponentFactory implements AppModule_ContributeTimeSlotScheduleFragmentInjector.TimeSlotScheduleFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTimeSlotScheduleFragmentInjector.TimeSlotScheduleFragmentSubcomponent create(
        TimeSlotScheduleFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimeSlotScheduleFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SplitSectionMapFragmentSubcomponentFactory implements AppModule_ContributeSplitSectionMapFragmentInjector.SplitSectionMapFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSplitSectionMapFragmentInjector.SplitSectionMapFragmentSubcomponent create(
        SplitSectionMapFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SplitSectionMapFragmentSubcomponentImpl(arg0);
    }
  }

  // Rejects null, then builds the subcomponent for TimeSlotsDatesFragment.
  private final class TimeSlotsDatesFragmentSubcomponentFactory implements AppModule_ContributeTimeSlotsDatesFragmentInjector.TimeSlotsDatesFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTimeSlotsDatesFragmentInjector.TimeSlotsDatesFragmentSubcomponent create(
        TimeSlotsDatesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimeSlotsDatesFragmentSubcomponentImpl(arg0);
    }
  }

  private final class BalanceHistoryFragmentSubcomponentFactory implements AppModule_ContributeBalanceHistoryFragment.BalanceHistoryFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeBalanceHistoryFragment.BalanceHistoryFragmentSubcomponent create(
        BalanceHistoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BalanceHistoryFragmentSubcomponentImpl(arg0);
    }
  }

  // Rejects null, then builds the subcomponent for MerchandiseListFragment.
  private final class MerchandiseListFragmentSubcomponentFactory implements AppModule_ContributeMerchandiseListFragment.MerchandiseListFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeMerchandiseListFragment.MerchandiseListFragmentSubcomponent create(
        MerchandiseListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MerchandiseListFragmentSubcomponentImpl(arg0);
    }
  }

  private final class WalletMerchandiseListFragmentSubcomponentFactory implements AppModule_ContributeWalletMerchandiseListFragment.WalletMerchandiseListFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeWalletMerchandiseListFragment.WalletMerchandiseListFragmentSubcomponent create(
        WalletMerchandiseListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WalletMerchandiseListFragmentSubcomponentImpl(arg0);
    }
  }

  // Rejects null, then builds the subcomponent for PosReportsHistoryFragment.
  private final class PosReportsHistoryFragmentSubcomponentFactory implements AppModule_ContributePosReportsHistoryFragment.PosReportsHistoryFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributePosReportsHistoryFragment.PosReportsHistoryFragmentSubcomponent create(
        PosReportsHistoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PosReportsHistoryFragmentSubcomponentImpl(arg0);
    }
  }

  // Sets only the view model factory; the screen's view model is built with the network API
  // through that factory.
  private final class AddReservationDetailsFragmentSubcomponentImpl implements AppModule_ContributeAddReservationDetailsFragmentInjector.AddReservationDetailsFragmentSubcomponent {
    private AddReservationDetailsFragmentSubcomponentImpl(AddReservationDetailsFragment arg0) {
    }

    @Override
    public void inject(AddReservationDetailsFragment arg0) {
      injectAddReservationDetailsFragment(arg0);
    }

    private AddReservationDetailsFragment injectAddReservationDetailsFragment(
        AddReservationDetailsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Sets only the view model factory; PosReportsHistoryViewModel is reachable through it.
  private final class PosReportsHistoryFragmentSubcomponentImpl implements AppModule_ContributePosReportsHistoryFragment.PosReportsHistoryFragmentSubcomponent {
    private PosReportsHistoryFragmentSubcomponentImpl(PosReportsHistoryFragment arg0) {
    }

    @Override
    public void inject(PosReportsHistoryFragment arg0) {
      injectPosReportsHistoryFragment(arg0);
    }

    private PosReportsHistoryFragment injectPosReportsHistoryFragment(
        PosReportsHistoryFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Sets only the view model factory.
  private final class SectionViewFragmentSubcomponentImpl implements AppModule_ContributeSectionViewFragmentInjector.SectionViewFragmentSubcomponent {
    private SectionViewFragmentSubcomponentImpl(SectionViewFragment arg0) {
    }

    @Override
    public void inject(SectionViewFragment arg0) {
      injectSectionViewFragment(arg0);
    }

    private SectionViewFragment injectSectionViewFragment(SectionViewFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Sets only the view model factory; WalletMerchandiseItemsViewModel is reachable through it.
  private final class WalletMerchandiseListFragmentSubcomponentImpl implements AppModule_ContributeWalletMerchandiseListFragment.WalletMerchandiseListFragmentSubcomponent {
    private WalletMerchandiseListFragmentSubcomponentImpl(WalletMerchandiseListFragment arg0) {
    }

    @Override
    public void inject(WalletMerchandiseListFragment arg0) {
      injectWalletMerchandiseListFragment(arg0);
    }

    private WalletMerchandiseListFragment injectWalletMerchandiseListFragment(
        WalletMerchandiseListFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Sets only the view model factory.
  private final class BalanceHistoryFragmentSubcomponentImpl implements AppModule_ContributeBalanceHistoryFragment.BalanceHistoryFragmentSubcomponent {
    private BalanceHistoryFragmentSubcomponentImpl(BalanceHistoryFragment arg0) {
    }

    @Override
    public void inject(BalanceHistoryFragment arg0) {
      injectBalanceHistoryFragment(arg0);
    }

    private BalanceHistoryFragment injectBalanceHistoryFragment(BalanceHistoryFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Sets only the view model factory.
  private final class ReservationDistributeFragmentSubcomponentImpl implements AppModule_ContributeReservationDistributeFragmentInjector.ReservationDistributeFragmentSubcomponent {
    private ReservationDistributeFragmentSubcomponentImpl(ReservationDistributeFragment arg0) {
    }

    @Override
    public void inject(ReservationDistributeFragment arg0) {
      injectReservationDistributeFragment(arg0);
    }

    private ReservationDistributeFragment injectReservationDistributeFragment(
        ReservationDistributeFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Sets only the view model factory; SplitReservationViewModel is reachable through it.
  private final class SplitReservationFragmentSubcomponentImpl implements AppModule_ContributeSplitReservationFragmentInjector.SplitReservationFragmentSubcomponent {
    private SplitReservationFragmentSubcomponentImpl(SplitReservationFragment arg0) {
    }

    @Override
    public void inject(SplitReservationFragment arg0) {
      injectSplitReservationFragment(arg0);
    }

    private SplitReservationFragment injectSplitReservationFragment(
        SplitReservationFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Sets the view model factory and the shared item audit helper.
  private final class MerchandiseListFragmentSubcomponentImpl implements AppModule_ContributeMerchandiseListFragment.MerchandiseListFragmentSubcomponent {
    private MerchandiseListFragmentSubcomponentImpl(MerchandiseListFragment arg0) {
    }

    @Override
    public void inject(MerchandiseListFragment arg0) {
      injectMerchandiseListFragment(arg0);
    }

    private MerchandiseListFragment injectMerchandiseListFragment(MerchandiseListFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      // The same ItemAuditHelper the processors and scanner screens write to.
      MerchandiseListFragment_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
      return instance;
    }
  }

  // Sets only the view model factory.
  private final class TimeSlotsDatesFragmentSubcomponentImpl implements AppModule_ContributeTimeSlotsDatesFragmentInjector.TimeSlotsDatesFragmentSubcomponent {
    private TimeSlotsDatesFragmentSubcomponentImpl(TimeSlotsDatesFragment arg0) {
    }

    @Override
    public void inject(TimeSlotsDatesFragment arg0) {
      injectTimeSlotsDatesFragment(arg0);
    }

    private TimeSlotsDatesFragment injectTimeSlotsDatesFragment(TimeSlotsDatesFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Sets only the view model factory.
  private final class SplitSectionMapFragmentSubcomponentImpl implements AppModule_ContributeSplitSectionMapFragmentInjector.SplitSectionMapFragmentSubcomponent {
    private SplitSectionMapFragmentSubcomponentImpl(SplitSectionMapFragment arg0) {
    }

    @Override
    public void inject(SplitSectionMapFragment arg0) {
      injectSplitSectionMapFragment(arg0);
    }

    private SplitSectionMapFragment injectSplitSectionMapFragment(
        SplitSectionMapFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Sets only the view model factory.
  private final class TimeSlotScheduleFragmentSubcomponentImpl implements AppModule_ContributeTimeSlotScheduleFragmentInjector.TimeSlotScheduleFragmentSubcomponent {
    private TimeSlotScheduleFragmentSubcomponentImpl(TimeSlotScheduleFragment arg0) {
    }

    @Override
    public void inject(TimeSlotScheduleFragment arg0) {
      injectTimeSlotScheduleFragment(arg0);
    }

    private TimeSlotScheduleFragment injectTimeSlotScheduleFragment(
        TimeSlotScheduleFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Sets only the view model factory.
  private final class TimeSlotItemTypesFragmentSubcomponentImpl implements AppModule_ContributeTimeSlotItemTypesFragmentInjector.TimeSlotItemTypesFragmentSubcomponent {
    private TimeSlotItemTypesFragmentSubcomponentImpl(TimeSlotItemTypesFragment arg0) {
    }

    @Override
    public void inject(TimeSlotItemTypesFragment arg0) {
      injectTimeSlotItemTypesFragment(arg0);
    }

    private TimeSlotItemTypesFragment injectTimeSlotItemTypesFragment(
        TimeSlotItemTypesFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Sets only the view model factory.
  private final class ReservationsFragmentSubcomponentImpl implements AppModule_ContributeReservationsFragmentInjector.ReservationsFragmentSubcomponent {
    private ReservationsFragmentSubcomponentImpl(ReservationsFragment arg0) {
    }

    @Override
    public void inject(ReservationsFragment arg0) {
      injectReservationsFragment(arg0);
    }

    private ReservationsFragment injectReservationsFragment(ReservationsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Sets only the view model factory.
  private final class ReservationFragmentSubcomponentImpl implements AppModule_ContributeReservationFragmentInjector.ReservationFragmentSubcomponent {
    private ReservationFragmentSubcomponentImpl(ReservationFragment arg0) {
    }

    @Override
    public void inject(ReservationFragment arg0) {
      injectReservationFragment(arg0);
    }

    private ReservationFragment injectReservationFragment(ReservationFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Sets only the view model factory.
  private final class PersonalizationFragmentSubcomponentImpl implements AppModule_ContributePersonalizationFragmentInjector.PersonalizationFragmentSubcomponent {
    private PersonalizationFragmentSubcomponentImpl(PersonalizationFragment arg0) {
    }

    @Override
    public void inject(PersonalizationFragment arg0) {
      injectPersonalizationFragment(arg0);
    }

    private PersonalizationFragment injectPersonalizationFragment(
        PersonalizationFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for SimpleScannerFragment.
  private final class SimpleScannerFragmentSubcomponentFactory implements AppModule_ContributeSimpleScannerFragmentInjector.SimpleScannerFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSimpleScannerFragmentInjector.SimpleScannerFragmentSubcomponent create(SimpleScannerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SimpleScannerFragmentSubcomponentImpl(arg0);
    }
  }

  // Sets only the view model factory, unlike ScannerFragment, which gets six fields.
  private final class SimpleScannerFragmentSubcomponentImpl implements AppModule_ContributeSimpleScannerFragmentInjector.SimpleScannerFragmentSubcomponent {
    private SimpleScannerFragmentSubcomponentImpl(SimpleScannerFragment arg0) {
    }

    @Override
    public void inject(SimpleScannerFragment arg0) {
      injectSimpleScannerFragment(arg0);
    }

    private SimpleScannerFragment injectSimpleScannerFragment(SimpleScannerFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for ClickCardInfoFragment.
  private final class ClickCardInfoFragmentSubcomponentFactory implements AppModule_ContributeClickCardInfoFragmentInjector.ClickCardInfoFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeClickCardInfoFragmentInjector.ClickCardInfoFragmentSubcomponent create(ClickCardInfoFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ClickCardInfoFragmentSubcomponentImpl(arg0);
    }
  }

  // Sets only the view model factory.
  private final class ClickCardInfoFragmentSubcomponentImpl implements AppModule_ContributeClickCardInfoFragmentInjector.ClickCardInfoFragmentSubcomponent {
    private ClickCardInfoFragmentSubcomponentImpl(ClickCardInfoFragment arg0) {
    }

    @Override
    public void inject(ClickCardInfoFragment arg0) {
      injectClickCardInfoFragment(arg0);
    }

    private ClickCardInfoFragment injectClickCardInfoFragment(ClickCardInfoFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for SalesHistoryFragment.
  private final class SalesHistoryFragmentSubcomponentFactory implements AppModule_ContributeSalesHistoryFragmentInjector.SalesHistoryFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSalesHistoryFragmentInjector.SalesHistoryFragmentSubcomponent create(SalesHistoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SalesHistoryFragmentSubcomponentImpl(arg0);
    }
  }

  // Sets only the view model factory.
  private final class SalesHistoryFragmentSubcomponentImpl implements AppModule_ContributeSalesHistoryFragmentInjector.SalesHistoryFragmentSubcomponent {
    private SalesHistoryFragmentSubcomponentImpl(SalesHistoryFragment arg0) {
    }

    @Override
    public void inject(SalesHistoryFragment arg0) {
      injectSalesHistoryFragment(arg0);
    }

    private SalesHistoryFragment injectSalesHistoryFragment(SalesHistoryFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for ShiftEntriesFragment.
  private final class ShiftEntriesFragmentSubcomponentFactory implements AppModule_ContributeShiftEntriesFragmentInjector.ShiftEntriesFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeShiftEntriesFragmentInjector.ShiftEntriesFragmentSubcomponent create(ShiftEntriesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ShiftEntriesFragmentSubcomponentImpl(arg0);
    }
  }

  // Sets only the view model factory.
  private final class ShiftEntriesFragmentSubcomponentImpl implements AppModule_ContributeShiftEntriesFragmentInjector.ShiftEntriesFragmentSubcomponent {
    private ShiftEntriesFragmentSubcomponentImpl(ShiftEntriesFragment arg0) {
    }

    @Override
    public void inject(ShiftEntriesFragment arg0) {
      injectShiftEntriesFragment(arg0);
    }

    private ShiftEntriesFragment injectShiftEntriesFragment(ShiftEntriesFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for ShoppingCardFragment.
  private final class ShoppingCardFragmentSubcomponentFactory implements AppModule_ContributeShoppingCardFragmentInjector.ShoppingCardFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeShoppingCardFragmentInjector.ShoppingCardFragmentSubcomponent create(ShoppingCardFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ShoppingCardFragmentSubcomponentImpl(arg0);
    }
  }

  // Sets only the view model factory.
  private final class ShoppingCardFragmentSubcomponentImpl implements AppModule_ContributeShoppingCardFragmentInjector.ShoppingCardFragmentSubcomponent {
    private ShoppingCardFragmentSubcomponentImpl(ShoppingCardFragment arg0) {
    }

    @Override
    public void inject(ShoppingCardFragment arg0) {
      injectShoppingCardFragment(arg0);
    }

    private ShoppingCardFragment injectShoppingCardFragment(ShoppingCardFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for CouponsListFragment.
  private final class CouponsListFragmentSubcomponentFactory implements AppModule_ContributeCouponsListFragmentInjector.CouponsListFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeCouponsListFragmentInjector.CouponsListFragmentSubcomponent create(CouponsListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CouponsListFragmentSubcomponentImpl(arg0);
    }
  }

  // Sets only the view model factory.
  private final class CouponsListFragmentSubcomponentImpl implements AppModule_ContributeCouponsListFragmentInjector.CouponsListFragmentSubcomponent {
    private CouponsListFragmentSubcomponentImpl(CouponsListFragment arg0) {
    }

    @Override
    public void inject(CouponsListFragment arg0) {
      injectCouponsListFragment(arg0);
    }

    private CouponsListFragment injectCouponsListFragment(CouponsListFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for ItemsSelectionFragment.
  private final class ItemsSelectionFragmentSubcomponentFactory implements AppModule_ContributeItemsSelectionFragmentInjector.ItemsSelectionFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeItemsSelectionFragmentInjector.ItemsSelectionFragmentSubcomponent create(ItemsSelectionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ItemsSelectionFragmentSubcomponentImpl(arg0);
    }
  }

  // Sets only the view model factory.
  private final class ItemsSelectionFragmentSubcomponentImpl implements AppModule_ContributeItemsSelectionFragmentInjector.ItemsSelectionFragmentSubcomponent {
    private ItemsSelectionFragmentSubcomponentImpl(ItemsSelectionFragment arg0) {
    }

    @Override
    public void inject(ItemsSelectionFragment arg0) {
      injectItemsSelectionFragment(arg0);
    }

    private ItemsSelectionFragment injectItemsSelectionFragment(ItemsSelectionFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for SeasonPassPrintFragment.
  private final class SeasonPassPrintFragmentSubcomponentFactory implements AppModule_ContributeSeasonPassPrintFragmentInjector.SeasonPassPrintFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSeasonPassPrintFragmentInjector.SeasonPassPrintFragmentSubcomponent create(SeasonPassPrintFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SeasonPassPrintFragmentSubcomponentImpl(arg0);
    }
  }

  // Sets only the view model factory.
  private final class SeasonPassPrintFragmentSubcomponentImpl implements AppModule_ContributeSeasonPassPrintFragmentInjector.SeasonPassPrintFragmentSubcomponent {
    private SeasonPassPrintFragmentSubcomponentImpl(SeasonPassPrintFragment arg0) {
    }

    @Override
    public void inject(SeasonPassPrintFragment arg0) {
      injectSeasonPassPrintFragment(arg0);
    }

    private SeasonPassPrintFragment injectSeasonPassPrintFragment(SeasonPassPrintFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for SeatingArrangementsMapFragment.
  private final class SeatingArrangementsMapFragmentSubcomponentFactory implements AppModule_ContributeSeatingArrangementsMapFragmentInjector.SeatingArrangementsMapFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSeatingArrangementsMapFragmentInjector.SeatingArrangementsMapFragmentSubcomponent create(SeatingArrangementsMapFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SeatingArrangementsMapFragmentSubcomponentImpl(arg0);
    }
  }

  // Sets only the view model factory.
  private final class SeatingArrangementsMapFragmentSubcomponentImpl implements AppModule_ContributeSeatingArrangementsMapFragmentInjector.SeatingArrangementsMapFragmentSubcomponent {
    private SeatingArrangementsMapFragmentSubcomponentImpl(SeatingArrangementsMapFragment arg0) {
    }

    @Override
    public void inject(SeatingArrangementsMapFragment arg0) {
      injectSeatingArrangementsMapFragment(arg0);
    }

    private SeatingArrangementsMapFragment injectSeatingArrangementsMapFragment(SeatingArrangementsMapFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for SeatsSelectionFragment.
  private final class SeatsSelectionFragmentSubcomponentFactory implements AppModule_ContributeSeatsSelectionFragmentInjector.SeatsSelectionFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSeatsSelectionFragmentInjector.SeatsSelectionFragmentSubcomponent create(SeatsSelectionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SeatsSelectionFragmentSubcomponentImpl(arg0);
    }
  }

  // Sets only the view model factory.
  private final class SeatsSelectionFragmentSubcomponentImpl implements AppModule_ContributeSeatsSelectionFragmentInjector.SeatsSelectionFragmentSubcomponent {
    private SeatsSelectionFragmentSubcomponentImpl(SeatsSelectionFragment arg0) {
    }

    @Override
    public void inject(SeatsSelectionFragment arg0) {
      injectSeatsSelectionFragment(arg0);
    }

    private SeatsSelectionFragment injectSeatsSelectionFragment(SeatsSelectionFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for SectionMapFragment.
  private final class SectionMapFragmentSubcomponentFactory implements AppModule_ContributeSectionMapFragmentInjector.SectionMapFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSectionMapFragmentInjector.SectionMapFragmentSubcomponent create(SectionMapFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SectionMapFragmentSubcomponentImpl(arg0);
    }
  }

  // Sets only the view model factory.
  private final class SectionMapFragmentSubcomponentImpl implements AppModule_ContributeSectionMapFragmentInjector.SectionMapFragmentSubcomponent {
    private SectionMapFragmentSubcomponentImpl(SectionMapFragment arg0) {
    }

    @Override
    public void inject(SectionMapFragment arg0) {
      injectSectionMapFragment(arg0);
    }

    private SectionMapFragment injectSectionMapFragment(SectionMapFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for LoginActivity.
  private final class LoginActivitySubcomponentFactory implements AppModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory {
    @Override
    public AppModule_ContributeLoginActivityInjector.LoginActivitySubcomponent create(LoginActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LoginActivitySubcomponentImpl(arg0);
    }
  }

  // Sets the view model factory and a new dispatching injector on LoginActivity.
  private final class LoginActivitySubcomponentImpl implements AppModule_ContributeLoginActivityInjector.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity arg0) {
    }

    @Override
    public void inject(LoginActivity arg0) {
      injectLoginActivity(arg0);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // Activities get the view model factory through AppBaseActivity's members injector, not
      // AppNavFragment's.
      AppBaseActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      // A fresh DispatchingAndroidInjector built from the 64 factory providers, separate from the
      // one App holds.
      LoginActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for ValidationEventsFragment.
  private final class ValidationEventsFragmentSubcomponentFactory implements AppModule_ContributeValidationEventsFragmentInjector.ValidationEventsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeValidationEventsFragmentInjector.ValidationEventsFragmentSubcomponent create(ValidationEventsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ValidationEventsFragmentSubcomponentImpl(arg0);
    }
  }

  // Sets only the view model factory.
  private final class ValidationEventsFragmentSubcomponentImpl implements AppModule_ContributeValidationEventsFragmentInjector.ValidationEventsFragmentSubcomponent {
    private ValidationEventsFragmentSubcomponentImpl(ValidationEventsFragment arg0) {
    }

    @Override
    public void inject(ValidationEventsFragment arg0) {
      injectValidationEventsFragment(arg0);
    }

    private ValidationEventsFragment injectValidationEventsFragment(ValidationEventsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Rejects null, then builds the subcomponent for ScannerFragment.
  private final class ScannerFragmentSubcomponentFactory implements AppModule_ContributeScannerFragmentInjector.ScannerFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeScannerFragmentInjector.ScannerFragmentSubcomponent create(ScannerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ScannerFragmentSubcomponentImpl(arg0);
    }
  }

  // Sets six fields, three of them through the shared ItemScannerFragment base injector.
  private final class ScannerFragmentSubcomponentImpl implements AppModule_ContributeScannerFragmentInjector.ScannerFragmentSubcomponent {
    private ScannerFragmentSubcomponentImpl(ScannerFragment arg0) {
    }

    @Override
    public void inject(ScannerFragment arg0) {
      injectScannerFragment(arg0);
    }

    private ScannerFragment injectScannerFragment(ScannerFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      // These three base-class fields (PrefsHelper, item audit helper, SyncProcessor) are set the
      // same way for CashFreeScannerFragment.
      ItemScannerFragment_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());
      ItemScannerFragment_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
      ItemScannerFragment_MembersInjector.injectMSyncProcessor(instance, syncProcessorProvider.get());
      // Fragment-level fields come after the base ones; the item processor here is the shared
      // ItemProcessor.
      ScannerFragment_MembersInjector.injectMItemProcessor(instance, itemProcessorProvider.get());
      ScannerFragment_MembersInjector.injectCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
      return instance;
    }
  }

    // Sets the view model factory and PrefsHelper on SaleItemTypesFragment.
    private final class SaleItemTypesFragmentSubcomponentImpl
            implements AppModule_ContributeSaleItemTypesFragmentInjector.SaleItemTypesFragmentSubcomponent {
        private SaleItemTypesFragmentSubcomponentImpl(SaleItemTypesFragment arg0) {}

        private SaleItemTypesFragment injectSaleItemTypesFragment(SaleItemTypesFragment instance) {
            AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            // The same memoized PrefsHelper App and MainActivity receive.
            SaleItemTypesFragment_MembersInjector.injectPrefsHelper(instance, prefsHelperProvider.get());

            return instance;
        }

        @Override
        public void inject(SaleItemTypesFragment arg0) {
            injectSaleItemTypesFragment(arg0);
        }
    }

    // Sets only the view model factory.
    private final class ClickCardMappingFragmentSubcomponentImpl
            implements AppModule_ContributeClickCardMappingFragmentInjector.ClickCardMappingFragmentSubcomponent {
        private ClickCardMappingFragmentSubcomponentImpl(ClickCardMappingFragment arg0) {}

        private ClickCardMappingFragment injectClickCardMappingFragment(
                ClickCardMappingFragment instance) {
            AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            return instance;
        }

        @Override
        public void inject(ClickCardMappingFragment arg0) {
            injectClickCardMappingFragment(arg0);
        }
    }

    // Sets only the view model factory.
    private final class SaleEventsFragmentSubcomponentImpl
            implements AppModule_ContributeSaleEventsFragmentInjector.SaleEventsFragmentSubcomponent {
        private SaleEventsFragmentSubcomponentImpl(SaleEventsFragment arg0) {}

        private SaleEventsFragment injectSaleEventsFragment(SaleEventsFragment instance) {
            AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            return instance;
        }

        @Override
        public void inject(SaleEventsFragment arg0) {
            injectSaleEventsFragment(arg0);
        }
    }

    // Sets only the view model factory; OrderSummarizedViewModel, reachable through it, is not
    // memoized.
    private final class OrderSummarizedFragmentSubcomponentImpl
            implements AppModule_ContributeOrderSummarizedFragmentInjector.OrderSummarizedFragmentSubcomponent {
        private OrderSummarizedFragmentSubcomponentImpl(OrderSummarizedFragment arg0) {}

        private OrderSummarizedFragment injectOrderSummarizedFragment(OrderSummarizedFragment instance) {
            AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            return instance;
        }

        @Override
        public void inject(OrderSummarizedFragment arg0) {
            injectOrderSummarizedFragment(arg0);
        }
    }

    // Sets the view model factory and the ZalsaVelHelper.
    private final class MixedPaymentFragmentSubcomponentImpl
            implements AppModule_ContributeMixedPaymentFragmentInjector.MixedPaymentFragmentSubcomponent {
        private MixedPaymentFragmentSubcomponentImpl(MixedPaymentFragment arg0) {}

        /**
         * Besides the shared view model factory, the only extra dependency is the ZalsaVelHelper.
         * It comes from a module-provided binding rather than a constructor-injected one, as the
         * "provide" prefix on the provider field indicates.
         */
        private MixedPaymentFragment injectMixedPaymentFragment(MixedPaymentFragment instance) {
            AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            MixedPaymentFragment_MembersInjector.injectZalsaVelHelper(instance, provideZalsaVelHelperProvider.get());

            return instance;
        }

        @Override
        public void inject(MixedPaymentFragment arg0) {
            injectMixedPaymentFragment(arg0);
        }
    }

    // Rejects null, then builds the subcomponent for SaleItemTypesFragment.
    private final class SaleItemTypesFragmentSubcomponentFactory
            implements AppModule_ContributeSaleItemTypesFragmentInjector.SaleItemTypesFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeSaleItemTypesFragmentInjector.SaleItemTypesFragmentSubcomponent create(
                SaleItemTypesFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new SaleItemTypesFragmentSubcomponentImpl(arg0);
        }
    }

    // Rejects null, then builds the subcomponent for ClickCardMappingFragment.
    private final class ClickCardMappingFragmentSubcomponentFactory
            implements AppModule_ContributeClickCardMappingFragmentInjector.ClickCardMappingFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeClickCardMappingFragmentInjector.ClickCardMappingFragmentSubcomponent create(
                ClickCardMappingFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new ClickCardMappingFragmentSubcomponentImpl(arg0);
        }
    }

    // Rejects null, then builds the subcomponent for SaleEventsFragment.
    private final class SaleEventsFragmentSubcomponentFactory
            implements AppModule_ContributeSaleEventsFragmentInjector.SaleEventsFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeSaleEventsFragmentInjector.SaleEventsFragmentSubcomponent create(
                SaleEventsFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new SaleEventsFragmentSubcomponentImpl(arg0);
        }
    }

    // Rejects null, then builds the subcomponent for OrderSummarizedFragment.
    private final class OrderSummarizedFragmentSubcomponentFactory
            implements AppModule_ContributeOrderSummarizedFragmentInjector.OrderSummarizedFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeOrderSummarizedFragmentInjector.OrderSummarizedFragmentSubcomponent create(
                OrderSummarizedFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new OrderSummarizedFragmentSubcomponentImpl(arg0);
        }
    }

    // Rejects null, then builds the subcomponent for MixedPaymentFragment.
    private final class MixedPaymentFragmentSubcomponentFactory
            implements AppModule_ContributeMixedPaymentFragmentInjector.MixedPaymentFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeMixedPaymentFragmentInjector.MixedPaymentFragmentSubcomponent create(
                MixedPaymentFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new MixedPaymentFragmentSubcomponentImpl(arg0);
        }
    }

    // Sets five fields; the item processor role is filled by CashFreeItemProcessor.
    private final class CashFreeScannerFragmentSubcomponentImpl
            implements AppModule_ContributeCashFreeScannerFragment.CashFreeScannerFragmentSubcomponent {
        private CashFreeScannerFragmentSubcomponentImpl(CashFreeScannerFragment arg0) {}

        private CashFreeScannerFragment injectCashFreeScannerFragment(
                CashFreeScannerFragment instance) {
            AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            // The base scanner fields, set in the same order as for ScannerFragment.
            ItemScannerFragment_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());
            ItemScannerFragment_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
            ItemScannerFragment_MembersInjector.injectMSyncProcessor(instance, syncProcessorProvider.get());

            // The fragment's item processor field receives the CashFreeItemProcessor, the only
            // place that binding is read. No CheckInOutProcessor is set directly, though
            // CashFreeItemProcessor was built with the shared one.
            CashFreeScannerFragment_MembersInjector.injectMItemProcessor(instance, cashFreeItemProcessorProvider.get());

            return instance;
        }

        @Override
        public void inject(CashFreeScannerFragment arg0) {
            injectCashFreeScannerFragment(arg0);
        }
    }

    // Rejects null, then builds the subcomponent for CashFreeScannerFragment.
    private final class CashFreeScannerFragmentSubcomponentFactory
            implements AppModule_ContributeCashFreeScannerFragment.CashFreeScannerFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeCashFreeScannerFragment.CashFreeScannerFragmentSubcomponent create(
                CashFreeScannerFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new CashFreeScannerFragmentSubcomponentImpl(arg0);
        }
    }

    // Sets five fields on the dashboard.
    private final class DashboardFragmentSubcomponentImpl
            implements AppModule_ContributeDashboardFragmentInjector.DashboardFragmentSubcomponent {
        private DashboardFragmentSubcomponentImpl(DashboardFragment arg0) {}

        private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
            AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            // PrefsHelper, ProfileHelper and SyncProcessor are all memoized, and the last two are
            // linked, since SyncProcessor's factory captured the ProfileHelper provider.
            DashboardFragment_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());
            DashboardFragment_MembersInjector.injectProfileHelper(instance, profileHelperProvider.get());
            DashboardFragment_MembersInjector.injectMSyncProcessor(instance, syncProcessorProvider.get());

            // The database is set after the other services, matching the members injector's order.
            DashboardFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());

            return instance;
        }

        @Override
        public void inject(DashboardFragment arg0) {
            injectDashboardFragment(arg0);
        }
    }

    // Rejects null, then builds the subcomponent for DashboardFragment.
    private final class DashboardFragmentSubcomponentFactory
            implements AppModule_ContributeDashboardFragmentInjector.DashboardFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeDashboardFragmentInjector.DashboardFragmentSubcomponent create(
                DashboardFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new DashboardFragmentSubcomponentImpl(arg0);
        }
    }

    // Sets the view model factory and PrefsHelper.
    private final class ConScanFragmentSubcomponentImpl
            implements AppModule_ContributeConScanFragment.ConScanFragmentSubcomponent {
        private ConScanFragmentSubcomponentImpl(ConScanFragment arg0) {}

        private ConScanFragment injectConScanFragment(ConScanFragment instance) {
            AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            // The same memoized PrefsHelper the other scanner screens get.
            ConScanFragment_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());

            return instance;
        }

        @Override
        public void inject(ConScanFragment arg0) {
            injectConScanFragment(arg0);
        }
    }

    // Rejects null, then builds the subcomponent for ConScanFragment.
    private final class ConScanFragmentSubcomponentFactory
            implements AppModule_ContributeConScanFragment.ConScanFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeConScanFragment.ConScanFragmentSubcomponent create(
                ConScanFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new ConScanFragmentSubcomponentImpl(arg0);
        }
    }

    // Sets the view model factory and PrefsHelper.
    private final class ChooseEventFragmentSubcomponentImpl
            implements AppModule_ContributeChooseEventFragment.ChooseEventFragmentSubcomponent {
        private ChooseEventFragmentSubcomponentImpl(ChooseEventFragment arg0) {}

        private ChooseEventFragment injectChooseEventFragment(ChooseEventFragment instance) {
            AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            ChooseEventFragment_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());

            return instance;
        }

        @Override
        public void inject(ChooseEventFragment arg0) {
            injectChooseEventFragment(arg0);
        }
    }

    // Rejects null, then builds the subcomponent for ChooseEventFragment.
    private final class ChooseEventFragmentSubcomponentFactory
            implements AppModule_ContributeChooseEventFragment.ChooseEventFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeChooseEventFragment.ChooseEventFragmentSubcomponent create(
                ChooseEventFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new ChooseEventFragmentSubcomponentImpl(arg0);
        }
    }

    // Sets the view model factory and a new dispatching injector on ImageViewerActivity.
    private final class ImageViewerActivitySubcomponentImpl
            implements AppModule_ContributeImageViewerActivity.ImageViewerActivitySubcomponent {
        private ImageViewerActivitySubcomponentImpl(ImageViewerActivity arg0) {}

        private ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
            AppBaseActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            // A fresh DispatchingAndroidInjector per injection, built from the same 64 providers.
            ImageViewerActivity_MembersInjector.injectAndroidInjector(
                    instance, dispatchingAndroidInjectorOfObject());

            return instance;
        }

        @Override
        public void inject(ImageViewerActivity arg0) {
            injectImageViewerActivity(arg0);
        }
    }

    // Rejects null, then builds the subcomponent for ImageViewerActivity.
    private final class ImageViewerActivitySubcomponentFactory
            implements AppModule_ContributeImageViewerActivity.ImageViewerActivitySubcomponent.Factory {
        @Override
        public AppModule_ContributeImageViewerActivity.ImageViewerActivitySubcomponent create(
                ImageViewerActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new ImageViewerActivitySubcomponentImpl(arg0);
        }
    }

    // The one subcomponent here with a binding of its own, the PermissionsHelper; all other fields
    // come from the parent.
    private final class MainActivitySubcomponentImpl
            implements AppModule_ContributeMainActivityInjector.MainActivitySubcomponent {
        /**
         * Holds the PermissionsHelper binding for this subcomponent only; other injectors cannot
         * reach it.
         */
        private Provider<PermissionsHelper> providePermissionHelper$ticketco_1063_prodReleaseProvider;

        /**
         * Unlike the other subcomponent constructors, this one does work: it builds the permission
         * helper binding from the ActivityModule passed by the factory.
         */
        private MainActivitySubcomponentImpl(ActivityModule activityModuleParam, MainActivity arg1) {
            // Must run in the constructor so that the provider is set before inject reads it.
            initialize(activityModuleParam, arg1);
        }

        /**
         * Only the module is used; the activity argument is not stored.
         */
        private void initialize(final ActivityModule activityModuleParam, final MainActivity arg1) {
            // DoubleCheck memoizes per subcomponent. Each MainActivity injection goes through a
            // new subcomponent and so gets its own PermissionsHelper, while repeated get() calls
            // within one subcomponent return the same one.
            this.providePermissionHelper$ticketco_1063_prodReleaseProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvidePermissionHelper$ticketco_1063_prodReleaseFactory.create(
                                    activityModuleParam));
        }

        /**
         * Sets seven fields: the view model factory through AppBaseActivity's members injector,
         * then PrefsHelper, PermissionsHelper, Gson, SyncProcessor, ProfileHelper and a new
         * dispatching injector.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            AppBaseActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            MainActivity_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());
            // This is the sole field here drawn from the subcomponent's own provider rather than
            // the parent's.
            MainActivity_MembersInjector.injectPermissionsHelper(
                    instance, providePermissionHelper$ticketco_1063_prodReleaseProvider.get());
            MainActivity_MembersInjector.injectMGson(instance, provideGsonProvider.get());
            MainActivity_MembersInjector.injectMSyncProcessor(instance, syncProcessorProvider.get());
            MainActivity_MembersInjector.injectProfileHelper(instance, profileHelperProvider.get());
            // A new DispatchingAndroidInjector, separate from the one App received.
            MainActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());

            return instance;
        }

        @Override
        public void inject(MainActivity arg0) {
            injectMainActivity(arg0);
        }
    }

    // Rejects null, then builds the MainActivity subcomponent with a module.
    private final class MainActivitySubcomponentFactory
            implements AppModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory {
        @Override
        public AppModule_ContributeMainActivityInjector.MainActivitySubcomponent create(
                MainActivity arg0) {
            Preconditions.checkNotNull(arg0);
            // The only factory that supplies a module. A new ActivityModule per create means no
            // PermissionsHelper is shared between MainActivity instances.
            return new MainActivitySubcomponentImpl(new ActivityModule(), arg0);
        }
    }

    // Sets the view model factory and a new dispatching injector on ServersActivity.
    private final class ServersActivitySubcomponentImpl
            implements AppModule_ContributeServersActivity.ServersActivitySubcomponent {
        private ServersActivitySubcomponentImpl(ServersActivity arg0) {}

        private ServersActivity injectServersActivity(ServersActivity instance) {
            AppBaseActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            // A fresh injector built from the 64-entry map on each injection.
            ServersActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());

            return instance;
        }

        @Override
        public void inject(ServersActivity arg0) {
            injectServersActivity(arg0);
        }
    }

    // Rejects null, then builds the subcomponent for ServersActivity.
    private final class ServersActivitySubcomponentFactory
            implements AppModule_ContributeServersActivity.ServersActivitySubcomponent.Factory {
        @Override
        public AppModule_ContributeServersActivity.ServersActivitySubcomponent create(
                ServersActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new ServersActivitySubcomponentImpl(arg0);
        }
    }
}
