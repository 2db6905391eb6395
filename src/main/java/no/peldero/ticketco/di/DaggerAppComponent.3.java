package no.peldero.ticketco.di;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import no.peldero.ticketco.core.KeyStoreManager;
import no.peldero.ticketco.core.KeyStoreManager_Factory;
import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.helpers.CheckInOutProcessor_Factory;
import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.helpers.ItemAuditHelper_Factory;
import no.peldero.ticketco.helpers.PrefsHelper_Factory;
import no.peldero.ticketco.helpers.ProfileHelper_Factory;
import no.peldero.ticketco.helpers.ProgressMessageEventBus_Factory;
import no.peldero.ticketco.helpers.SyncProcessor_Factory;
import no.peldero.ticketco.models.builders.ItemBuilder;
import no.peldero.ticketco.models.builders.ItemBuilder_Factory;
import no.peldero.ticketco.modules.sales.BalanceCardViewModel;
import no.peldero.ticketco.modules.sales.BalanceCardViewModel_Factory;
import no.peldero.ticketco.modules.sales.OrderViewModel_Factory;
import no.peldero.ticketco.modules.sales.ShoppingCardViewModel_Factory;
import no.peldero.ticketco.modules.sales.clickCards.ClickCardInfoViewModel;
import no.peldero.ticketco.modules.sales.clickCards.ClickCardInfoViewModel_Factory;
import no.peldero.ticketco.modules.sales.events.CouponsListViewModel;
import no.peldero.ticketco.modules.sales.events.CouponsListViewModel_Factory;
import no.peldero.ticketco.modules.sales.events.SaleItemTypesViewModel_Factory;
import no.peldero.ticketco.modules.sales.payment.ClickCardViewModel;
import no.peldero.ticketco.modules.sales.payment.ClickCardViewModel_Factory;
import no.peldero.ticketco.modules.sales.payment.MixedPaymentViewModel;
import no.peldero.ticketco.modules.sales.payment.MixedPaymentViewModel_Factory;
import no.peldero.ticketco.modules.sales.payment.OrderSummarizedViewModel_Factory;
import no.peldero.ticketco.modules.sales.payment.PrintingItemViewModel_Factory;
import no.peldero.ticketco.modules.sales.reservations.AddReservationDetailsViewModel;
import no.peldero.ticketco.modules.sales.reservations.AddReservationDetailsViewModel_Factory;
import no.peldero.ticketco.modules.sales.reservations.ReservationDistributeViewModel_Factory;
import no.peldero.ticketco.modules.sales.reservations.SplitReservationViewModel_Factory;
import no.peldero.ticketco.pos.ShiftEntriesViewModel_Factory;
import no.peldero.ticketco.ui.activity.ImageViewerViewModel;
import no.peldero.ticketco.ui.activity.ImageViewerViewModel_Factory;
import no.peldero.ticketco.viewModels.EventsViewModel;
import no.peldero.ticketco.viewModels.EventsViewModel_Factory;
import no.peldero.ticketco.viewModels.PosViewModel_Factory;

/**
 * Root component that builds every binding once in initialize and then hands out Provider
 * instances. Bindings wrapped in DoubleCheck yield one shared instance for the life of this
 * component. The rest yield a fresh object on every get().
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Each subcomponent factory provider is an anonymous Provider that builds a new factory on
     * every get(). Nothing is cached, so two requests give two distinct factory objects.
     */
    private Provider<AppModule_ContributeConScanFragment.ConScanFragmentSubcomponent.Factory> conScanFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeImageViewerActivity.ImageViewerActivitySubcomponent.Factory> imageViewerActivitySubcomponentFactoryProvider;

    private Provider<AppModule_ContributeChooseEventFragment.ChooseEventFragmentSubcomponent.Factory> chooseEventFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<AppModule_ContributeDashboardFragmentInjector.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeCashFreeScannerFragment.CashFreeScannerFragmentSubcomponent.Factory> cashFreeScannerFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeClickCardMappingFragmentInjector.ClickCardMappingFragmentSubcomponent.Factory> clickCardMappingFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeClickCardInfoFragmentInjector.ClickCardInfoFragmentSubcomponent.Factory> clickCardInfoFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

    private Provider<AppModule_ContributeCouponsListFragmentInjector.CouponsListFragmentSubcomponent.Factory> couponsListFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeItemsSelectionFragmentInjector.ItemsSelectionFragmentSubcomponent.Factory> itemsSelectionFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeAddReservationDetailsFragmentInjector.AddReservationDetailsFragmentSubcomponent.Factory> addReservationDetailsFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeBalanceHistoryFragment.BalanceHistoryFragmentSubcomponent.Factory> balanceHistoryFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeMerchandiseListFragment.MerchandiseListFragmentSubcomponent.Factory> merchandiseListFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeBLEPrintersFragment.BLEPrintersFragmentSubcomponent.Factory> bLEPrintersFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeBLEPrintersFragment2.BLEPrintersFragment2Subcomponent.Factory> bLEPrintersFragment2SubcomponentFactoryProvider;

    private Provider<AppModule_ContributeDistributeTicketsFragment.DistributeTicketsFragmentSubcomponent.Factory> distributeTicketsFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeFiscalPrinterSetupFragment.FiscalPrinterSetupFragmentSubcomponent.Factory> fiscalPrinterSetupFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeFiscalPrintersListFragment.FiscalPrintersListFragmentSubcomponent.Factory> fiscalPrintersListFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeGroupItemsFragment.GroupItemsFragmentSubcomponent.Factory> groupItemsFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeAdyenTransactionFragment.AdyenTransactionFragmentSubcomponent.Factory> adyenTransactionFragmentSubcomponentFactoryProvider;

    private Provider<AppModule_ContributeCashlessTransactionFragment.CashlessTransactionFragmentSubcomponent.Factory> cashlessTransactionFragmentSubcomponentFactoryProvider;

    /**
     * Singleton-style helper: it is assigned through DoubleCheck, so every injection point shares
     * the same CheckInOutProcessor.
     */
    private Provider<CheckInOutProcessor> checkInOutProcessorProvider;

    private Provider<ItemBuilder> itemBuilderProvider;

    /**
     * Unscoped: each get() builds a new CouponsListViewModel. Holding on to one instance is up to
     * the caller.
     */
    private Provider<CouponsListViewModel> couponsListViewModelProvider;

    private Provider<ImageViewerViewModel> imageViewerViewModelProvider;

    private Provider<EventsViewModel> eventsViewModelProvider;

    private Provider<ClickCardInfoViewModel> clickCardInfoViewModelProvider;

    private Provider<AddReservationDetailsViewModel> addReservationDetailsViewModelProvider;

    private Provider<BalanceCardViewModel> balanceCardViewModelProvider;

    private Provider<MixedPaymentViewModel> mixedPaymentViewModelProvider;

    private Provider<ClickCardViewModel> clickCardViewModelProvider;

    /**
     * Must be assigned before checkInOutProcessorProvider, because that factory takes this
     * Provider as an argument.
     */
    private Provider<ItemAuditHelper> itemAuditHelperProvider;

    /**
     * Must be assigned before profileHelperProvider is built, because ProfileHelper_Factory takes
     * this Provider as its first argument.
     */
    private Provider<KeyStoreManager> keyStoreManagerProvider;

    /**
     * The unchecked suppression covers the raw (Provider) cast used when building
     * syncProcessorProvider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ContextModule contextModuleParam,
            final NetworkModule networkModuleParam) {
        // The anonymous class defers building ConScanFragmentSubcomponentFactory until something
        // asks for it. The factory is created fresh on each request.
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
                new Provider<AppModule_ContributeReceiptListFragmentInjector
                        .ShiftEntriesFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributeReceiptListFragmentInjector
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
                new Provider<AppModule_ContributePosReportsHistoryFragmentFragment
                        .PosReportsHistoryFragmentSubcomponent
                        .Factory>() {
                    @Override
                    public AppModule_ContributePosReportsHistoryFragmentFragment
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
        // Context is the root of most bindings below, so it is assigned first. DoubleCheck makes
        // every consumer see the same Context from contextModuleParam.
        this
                .provideContextProvider =
                DoubleCheck.provider(ContextModule_ProvideContextFactory.create(contextModuleParam));
        // A single shared Gson instance. It must exist before prefsHelperProvider and
        // profileHelperProvider, which take it as an argument.
        this
                .provideGsonProvider =
                DoubleCheck.provider(AppModule_Companion_ProvideGsonFactory.create());
        // Depends on provideContextProvider and provideGsonProvider, so both have to be assigned
        // above this line.
        this
                .prefsHelperProvider =
                DoubleCheck.provider(PrefsHelper_Factory.create(provideContextProvider,
                        provideGsonProvider));
        // Takes the shared context. profileHelperProvider lists it as a dependency further down,
        // so this line must stay above that one.
        this
                .provideZalsaVelHelperProvider =
                DoubleCheck.provider(AppModule_Companion_ProvideZalsaVelHelperFactory
                        .create(provideContextProvider));
        // The scheduler providers take only networkModuleParam, so their relative order matters
        // only to the bindings that consume them.
        this
                .provideSchedulerUIProvider =
                DoubleCheck.provider(NetworkModule_ProvideSchedulerUIFactory
                        .create(networkModuleParam));
        // Reads both networkModuleParam and the shared context. DoubleCheck keeps a single API
        // interface instance per component.
        this
                .provideApiInterfaceProvider =
                DoubleCheck.provider(NetworkModule_ProvideApiInterfaceFactory
                        .create(networkModuleParam, provideContextProvider));
        this
                .provideSchedulerIOProvider =
                DoubleCheck.provider(NetworkModule_ProvideSchedulerIOFactory
                        .create(networkModuleParam));
        // The sync API interface is a separate binding from provideApiInterfaceProvider. Each is
        // memoized on its own, so the two are distinct objects.
        this
                .provideApiSyncInterfaceProvider =
                DoubleCheck.provider(NetworkModule_ProvideApiSyncInterfaceFactory
                        .create(networkModuleParam, provideContextProvider));
        this
                .provideSchedulerSyncProvider =
                DoubleCheck.provider(NetworkModule_ProvideSchedulerSyncFactory
                        .create(networkModuleParam));
        // syncProcessorProvider passes this as its first argument, so the assignment must stay
        // above it.
        this
                .provideNetworkSyncApiProvider =
                DoubleCheck.provider(NetworkModule_ProvideNetworkSyncApiFactory
                        .create(networkModuleParam));
        // A single database instance per component. Many of the view-model factories below take
        // this Provider, so it has to be assigned before any of them.
        this
                .provideAppDatabaseProvider =
                DoubleCheck.provider(AppModule_Companion_ProvideAppDatabaseFactory
                        .create(provideContextProvider));
        // Must be built before syncProcessorProvider, which receives it through a raw cast.
        this
                .progressMessageEventBusProvider =
                DoubleCheck.provider(ProgressMessageEventBus_Factory.create(provideContextProvider));
        // Takes no arguments, so it can sit anywhere above profileHelperProvider, its only
        // consumer here.
        this
                .keyStoreManagerProvider =
                DoubleCheck.provider(KeyStoreManager_Factory.create());
        // Used by profileHelperProvider, checkInOutProcessorProvider, itemBuilderProvider and most
        // view models. Moving it below any of them would pass null into their factories.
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
        // Takes profileHelperProvider, which is why ProfileHelper is built first.
        // progressMessageEventBusProvider is cast to the raw Provider type to satisfy the create
        // signature, and that cast is what the unchecked suppression on this method covers.
        this
                .syncProcessorProvider =
                DoubleCheck.provider(SyncProcessor_Factory.create(provideNetworkSyncApiProvider,
                        provideContextProvider,
                        provideGsonProvider,
                        provideAppDatabaseProvider,
                        (Provider) progressMessageEventBusProvider, profileHelperProvider));
        // Built before checkInOutProcessorProvider, which takes it as its last argument.
        this
                .itemAuditHelperProvider =
                DoubleCheck.provider(ItemAuditHelper_Factory.create(provideContextProvider));
        // Depends on the network API, context, database and item-audit providers, so all four must
        // already be assigned.
        this
                .checkInOutProcessorProvider =
                DoubleCheck.provider(CheckInOutProcessor_Factory.create(provideNetworkApiProvider,
                        provideContextProvider,
                        provideAppDatabaseProvider, itemAuditHelperProvider));
        // Memoized so that splitReservationViewModelProvider, and any other consumer, shares one
        // ItemBuilder.
        this
                .itemBuilderProvider =
                DoubleCheck.provider(ItemBuilder_Factory.create(provideAppDatabaseProvider,
                        provideNetworkApiProvider));
        // From here on, view-model providers are mostly unscoped: each get() constructs a new view
        // model. The exceptions are orderViewModelProvider and clickCardViewModelProvider.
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
        // Unlike the neighbouring view models, this one is wrapped in DoubleCheck. Every injection
        // of the order view model receives the same instance, so order state is shared for the
        // life of the component.
        this.orderViewModelProvider =
                DoubleCheck.provider(OrderViewModel_Factory.create(provideAppDatabaseProvider));
        this.shoppingCardViewModelProvider =
                ShoppingCardViewModel_Factory.create(provideAppDatabaseProvider);
        // Unscoped: every get() constructs a new EventsViewModel over the shared database.
        this.eventsViewModelProvider = EventsViewModel_Factory.create(provideAppDatabaseProvider);
        // Argument order is database first, then network API, matching
        // SaleItemTypesViewModel_Factory.create.
        this.saleItemTypesViewModelProvider =
                SaleItemTypesViewModel_Factory.create(provideAppDatabaseProvider,
                        provideNetworkApiProvider);
        this.orderSummarizedViewModelProvider =
                OrderSummarizedViewModel_Factory.create(provideAppDatabaseProvider,
                        provideNetworkApiProvider);
        this.clickCardInfoViewModelProvider =
                ClickCardInfoViewModel_Factory.create(provideAppDatabaseProvider);
        // Depends on itemBuilderProvider, so it must stay below line 1013.
        this.splitReservationViewModelProvider =
                SplitReservationViewModel_Factory.create(provideNetworkApiProvider,
                        itemBuilderProvider);
        this.addReservationDetailsViewModelProvider =
                AddReservationDetailsViewModel_Factory.create(provideNetworkApiProvider);
        this.printingItemViewModelProvider =
                PrintingItemViewModel_Factory.create(provideNetworkApiProvider);
        this.balanceCardViewModelProvider =
                BalanceCardViewModel_Factory.create(provideNetworkApiProvider);
        // Unscoped: each get() gives a new MixedPaymentViewModel. Only the database underneath is
        // shared.
        this.mixedPaymentViewModelProvider =
                MixedPaymentViewModel_Factory.create(provideAppDatabaseProvider);
        // Takes no dependencies, but DoubleCheck makes it a single instance shared by every
        // consumer in this component.
        this.clickCardViewModelProvider =
                DoubleCheck.provider(ClickCardViewModel_Factory.create());
    }

}
