package no.peldero.ticketco.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import java.util.Map;

import javax.inject.Provider;
import no.peldero.ticketco.bus.SyncEventBus;
import no.peldero.ticketco.core.App;
import no.peldero.ticketco.core.App_MembersInjector;
import no.peldero.ticketco.helpers.CashFreeItemProcessor;
import no.peldero.ticketco.helpers.CashFreeItemProcessor_Factory;
import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.helpers.ZalsaVelHelper;
import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.helpers.ItemProcessor_Factory;
import no.peldero.ticketco.helpers.OrderProcessor;
import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.ProfileHelper;
import no.peldero.ticketco.helpers.SyncProcessor;
import no.peldero.ticketco.helpers.TransactionsAuditHelper;
import no.peldero.ticketco.helpers.TransactionsAuditHelper_Factory;
import no.peldero.ticketco.models.builders.ItemBuilder;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.modules.balance.BalanceHistoryViewModel;
import no.peldero.ticketco.modules.balance.BalanceHistoryViewModel_Factory;
import no.peldero.ticketco.modules.reports.PosReportsHistoryViewModel;
import no.peldero.ticketco.modules.reports.PosReportsHistoryViewModel_Factory;
import no.peldero.ticketco.modules.sales.BalanceCardViewModel;
import no.peldero.ticketco.modules.sales.OrderViewModel;
import no.peldero.ticketco.modules.sales.SalesHistoryViewModel;
import no.peldero.ticketco.modules.sales.SalesHistoryViewModel_Factory;
import no.peldero.ticketco.modules.sales.ShoppingCardViewModel;
import no.peldero.ticketco.modules.sales.clickCards.ClickCardInfoViewModel;
import no.peldero.ticketco.modules.sales.events.CouponsListViewModel;
import no.peldero.ticketco.modules.sales.events.SaleItemTypesViewModel;
import no.peldero.ticketco.modules.sales.events.SeasonPassPrintViewModel;
import no.peldero.ticketco.modules.sales.events.SeasonPassPrintViewModel_Factory;
import no.peldero.ticketco.modules.sales.events.SeatingArrangementsMapViewModel;
import no.peldero.ticketco.modules.sales.events.SeatingArrangementsMapViewModel_Factory;
import no.peldero.ticketco.modules.sales.events.SeatsSelectionViewModel;
import no.peldero.ticketco.modules.sales.events.SeatsSelectionViewModel_Factory;
import no.peldero.ticketco.modules.sales.events.SectionMapViewModel;
import no.peldero.ticketco.modules.sales.events.SectionMapViewModel_Factory;
import no.peldero.ticketco.modules.sales.payment.ClickCardViewModel;
import no.peldero.ticketco.modules.sales.payment.MixedPaymentViewModel;
import no.peldero.ticketco.modules.sales.payment.OrderSummarizedViewModel;
import no.peldero.ticketco.modules.sales.payment.PrintingItemViewModel;
import no.peldero.ticketco.modules.sales.payment.transaction.AdyenTransactionVieModel;
import no.peldero.ticketco.modules.sales.payment.transaction.AdyenTransactionVieModel_Factory;
import no.peldero.ticketco.modules.sales.payment.transaction.CashlessViewModel;
import no.peldero.ticketco.modules.sales.payment.transaction.CashlessViewModel_Factory;
import no.peldero.ticketco.modules.sales.personalization.PersonalizationViewModel;
import no.peldero.ticketco.modules.sales.personalization.PersonalizationViewModel_Factory;
import no.peldero.ticketco.modules.sales.reservations.AddReservationDetailsViewModel;
import no.peldero.ticketco.modules.sales.reservations.ReservationDistributeViewModel;
import no.peldero.ticketco.modules.sales.reservations.ReservationViewModel;
import no.peldero.ticketco.modules.sales.reservations.ReservationViewModel_Factory;
import no.peldero.ticketco.modules.sales.reservations.ReservationsViewModel;
import no.peldero.ticketco.modules.sales.reservations.ReservationsViewModel_Factory;
import no.peldero.ticketco.modules.sales.reservations.SplitReservationViewModel;
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotSchedulesViewModel;
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotSchedulesViewModel_Factory;
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotsDatesViewModel;
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotsDatesViewModel_Factory;
import no.peldero.ticketco.network.INetworkApi;
import no.peldero.ticketco.network.NetworkApi;
import no.peldero.ticketco.network.NetworkSyncApi;
import no.peldero.ticketco.pos.ShiftEntriesViewModel;
import no.peldero.ticketco.pos.adyen.network.AdyenApi;
import no.peldero.ticketco.ui.activity.ImageViewerViewModel;
import no.peldero.ticketco.utils.nfc.NfcViewModel;
import no.peldero.ticketco.utils.nfc.NfcViewModel_Factory;
import no.peldero.ticketco.viewModels.AppViewModelFactory;
import no.peldero.ticketco.viewModels.AppViewModelFactory_Factory;
import no.peldero.ticketco.viewModels.EventsViewModel;
import no.peldero.ticketco.viewModels.GroupItemsViewModel;
import no.peldero.ticketco.viewModels.GroupItemsViewModel_Factory;
import no.peldero.ticketco.viewModels.LoginViewModel;
import no.peldero.ticketco.viewModels.LoginViewModel_Factory;
import no.peldero.ticketco.viewModels.MerchandiseItemsViewModel;
import no.peldero.ticketco.viewModels.MerchandiseItemsViewModel_Factory;
import no.peldero.ticketco.viewModels.PosViewModel;
import no.peldero.ticketco.viewModels.SeasonPassListViewModel;
import no.peldero.ticketco.viewModels.SeasonPassListViewModel_Factory;
import no.peldero.ticketco.viewModels.TicketsViewModel;
import no.peldero.ticketco.viewModels.TicketsViewModel_Factory;
import no.peldero.ticketco.viewModels.WalletMerchandiseItemsViewModel;
import no.peldero.ticketco.viewModels.WalletMerchandiseItemsViewModel_Factory;

// Dagger component that wires the app's dependencies.
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // Each field is a lazy source of one dependency. It is assigned once during initialization and
  // is read only through get().
  private Provider<Context> provideContextProvider;

  private Provider<SalesHistoryViewModel> salesHistoryViewModelProvider;

  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<INetworkApi> provideNetworkApiProvider;

  private Provider<CheckInOutProcessor> checkInOutProcessorProvider;

  private Provider<ItemBuilder> itemBuilderProvider;

  private Provider<ItemAuditHelper> itemAuditHelperProvider;

  private Provider<ItemProcessor> itemProcessorProvider;

  private Provider<SeasonPassListViewModel> seasonPassListViewModelProvider;

  private Provider<SeasonPassPrintViewModel> seasonPassPrintViewModelProvider;

  private Provider<SeatingArrangementsMapViewModel> seatingArrangementsMapViewModelProvider;

  private Provider<SeatsSelectionViewModel> seatsSelectionViewModelProvider;

  private Provider<SectionMapViewModel> sectionMapViewModelProvider;

  private Provider<AdyenApi> provideAdyenApiProvider;

  private Provider<AdyenTransactionVieModel> adyenTransactionVieModelProvider;

  private Provider<TransactionsAuditHelper> transactionsAuditHelperProvider;

  private Provider<CashlessViewModel> cashlessViewModelProvider;

  private Provider<ReservationViewModel> reservationViewModelProvider;

  private Provider<ReservationsViewModel> reservationsViewModelProvider;

  private Provider<TimeSlotSchedulesViewModel> timeSlotSchedulesViewModelProvider;

  private Provider<TimeSlotsDatesViewModel> timeSlotsDatesViewModelProvider;

  private Provider<GroupItemsViewModel> groupItemsViewModelProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<MerchandiseItemsViewModel> merchandiseItemsViewModelProvider;

  private Provider<TicketsViewModel> ticketsViewModelProvider;

  private Provider<WalletMerchandiseItemsViewModel> walletMerchandiseItemsViewModelProvider;

  private Provider<AddReservationDetailsViewModel> addReservationDetailsViewModelProvider;

  private Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private Provider<BalanceCardViewModel> balanceCardViewModelProvider;

  private Provider<BalanceHistoryViewModel> balanceHistoryViewModelProvider;

  private Provider<CashFreeItemProcessor> cashFreeItemProcessorProvider;

  private Provider<ClickCardInfoViewModel> clickCardInfoViewModelProvider;

  private Provider<ClickCardViewModel> clickCardViewModelProvider;

  private Provider<CouponsListViewModel> couponsListViewModelProvider;

  private Provider<EventsViewModel> eventsViewModelProvider;

  private Provider<ImageViewerViewModel> imageViewerViewModelProvider;

  // Keyed by the concrete ViewModel class. Values are widened to Provider<ViewModel>, so each
  // lookup yields the base type and the caller casts it back.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<MixedPaymentViewModel> mixedPaymentViewModelProvider;

  private Provider<NfcViewModel> nfcViewModelProvider;

  private Provider<OrderSummarizedViewModel> orderSummarizedViewModelProvider;

  private Provider<OrderViewModel> orderViewModelProvider;

  private Provider<PersonalizationViewModel> personalizationViewModelProvider;

  private Provider<PosReportsHistoryViewModel> posReportsHistoryViewModelProvider;

  private Provider<PosViewModel> posViewModelProvider;

  private Provider<PrefsHelper> prefsHelperProvider;

  private Provider<PrintingItemViewModel> printingItemViewModelProvider;

  private Provider<ProfileHelper> profileHelperProvider;

  private Provider<ZalsaVelHelper> provideZalsaVelHelperProvider;

  private Provider<ReservationDistributeViewModel> reservationDistributeViewModelProvider;

  private Provider<SaleItemTypesViewModel> saleItemTypesViewModelProvider;

  private Provider<ShiftEntriesViewModel> shiftEntriesViewModelProvider;

  private Provider<ShoppingCardViewModel> shoppingCardViewModelProvider;

  private Provider<SplitReservationViewModel> splitReservationViewModelProvider;

  // Order matters here. Each factory's create() captures the provider objects it is given at that
  // moment. Every field read in this method must already be assigned before its first use. If a
  // field is still null when passed in, the factory keeps that null and fails on its first get().
  // For example, itemProcessorProvider is assigned before seasonPassListViewModelProvider and
  // groupItemsViewModelProvider, which both take it. The map near the end reads every ViewModel
  // provider, so it must stay after all of them.
  private void initialize2(final ContextModule contextModule, final NetworkModule networkModule) {
    // ViewModel providers without DoubleCheck build a new instance on every get(). Each screen
    // that asks gets its own ViewModel, and its lifetime is left to the ViewModel store.
    this.posReportsHistoryViewModelProvider =
        PosReportsHistoryViewModel_Factory.create(provideNetworkApiProvider);
    this.salesHistoryViewModelProvider =
        SalesHistoryViewModel_Factory.create(
            provideAppDatabaseProvider, provideNetworkApiProvider, provideContextProvider);
    // Wrapped in DoubleCheck, so the first get() builds one ItemProcessor and every later get()
    // returns that same instance for the life of this component. Several ViewModels below share it
    // through this wrapper. Dropping the wrapper would give each consumer its own processor.
    this.itemProcessorProvider =
        DoubleCheck.provider(
            ItemProcessor_Factory.create(
                provideNetworkApiProvider,
                provideContextProvider,
                checkInOutProcessorProvider,
                itemBuilderProvider,
                provideAppDatabaseProvider,
                itemAuditHelperProvider));
    // Takes the memoized itemProcessorProvider, so every SeasonPassListViewModel shares the single
    // ItemProcessor.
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
    // The Adyen API is memoized here, so every AdyenTransactionVieModel built below shares one
    // instance.
    this.provideAdyenApiProvider =
        DoubleCheck.provider(NetworkModule_ProvideAdyenApiFactory.create(networkModule));
    this.adyenTransactionVieModelProvider =
        AdyenTransactionVieModel_Factory.create(provideAdyenApiProvider);
    // Memoized, so CashlessViewModel instances share one audit helper and its state rather than
    // each creating its own.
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
    // Shares the same memoized ItemProcessor as the season pass list above.
    this.groupItemsViewModelProvider =
        GroupItemsViewModel_Factory.create(itemProcessorProvider, itemBuilderProvider);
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
    // Receives itemAuditHelperProvider, the same provider that ItemProcessor and
    // CashFreeItemProcessor receive. All of them therefore get whatever instances that provider
    // hands out.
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
    .put(AdyenTransactionVieModel.class, (Provider) adyenTransactionVieModelProvider)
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
    // Memoized, so the whole component uses one AppViewModelFactory built over this map. It must
    // be assigned after the map, because create() captures the map provider as it stands at this
    // point.
    this.appViewModelFactoryProvider =
        DoubleCheck.provider(AppViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Memoized like ItemProcessor and built from the same shared providers, so both processors see
    // the same database, network API and item builder sources.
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

  // Fills the fields of an App that was created outside this component. Nothing is constructed for
  // the App itself.
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  // Each inject overload below performs member injection on an object created elsewhere. The
  // overload is chosen by static type, so a subclass instance passed through one of these gets
  // only the fields of the declared type.
  @Override
  public void inject(NetworkApi networkApi) {
    injectNetworkApi(networkApi);
  }

  @Override
  public void inject(NetworkSyncApi networkSyncApi) {
    injectNetworkSyncApi(networkSyncApi);
  }

  @Override
  public void inject(SyncProcessor syncProcessor) {
    injectSyncProcessor(syncProcessor);
  }

  @Override
  public void inject(CheckInOutProcessor checkInOutProcessor) {
    injectCheckInOutProcessor(checkInOutProcessor);
  }

  @Override
  public void inject(SyncEventBus.SyncEvent syncEvent) {
    injectSyncEvent(syncEvent);
  }

  @Override
  public void inject(ItemProcessor itemProcessor) {
    injectItemProcessor(itemProcessor);
  }

  @Override
  public void inject(ItemBuilder itemBuilder) {
    injectItemBuilder(itemBuilder);
  }

  @Override
  public void inject(CashFreeItemProcessor cashFreeItemProcessor) {
    injectCashFreeItemProcessor(cashFreeItemProcessor);
  }

  @Override
  public void inject(ProfileHelper profileHelper) {
    injectProfileHelper(profileHelper);
  }

  @Override
  public void inject(OrderProcessor orderProcessor) {
    injectOrderProcessor(orderProcessor);
  }

  @Override
  public void inject(AdyenApi adyenApi) {
    injectAdyenApi(adyenApi);
  }

  @Override
  public void inject(ZalsaVelHelper zalsaVelHelper) {
    injectZalsaVelHelper(zalsaVelHelper);
  }

  // Returns a new subcomponent on every call. Callers that need one shared subcomponent must keep
  // the returned instance themselves.
  @Override
  public ActivityComponent activityComponent() {
    return new ActivityComponentImpl();
  }

  // Values are pulled with get() at injection time. Memoized providers therefore return their
  // shared instance, and unscoped ones build a fresh object on each injection.
  private App injectApp(App instance) {
    // The dispatching injector is assigned first, before the helper fields are set.
    App_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorOfObject());
    App_MembersInjector.injectPrefsHelper(instance, prefsHelperProvider.get());
    App_MembersInjector.injectZalsaVelHelper(instance, provideZalsaVelHelperProvider.get());
    // Returns the same instance it was given, so the caller can chain on it.
    return instance;
  }
}
