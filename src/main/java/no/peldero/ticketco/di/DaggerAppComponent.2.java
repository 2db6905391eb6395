package no.peldero.ticketco.di;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;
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

/**
 * Registry of per-screen injectors. Every provider field must be assigned during construction
 * before any screen asks for injection; a null entry only surfaces when that screen is injected.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private Provider<AppModule_ContributeAddReservationDetailsFragmentInjector.AddReservationDetailsFragmentSubcomponent.Factory> addReservationDetailsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeAdyenTransactionFragment.AdyenTransactionFragmentSubcomponent.Factory> adyenTransactionFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeBLEPrintersFragment2.BLEPrintersFragment2Subcomponent.Factory> bLEPrintersFragment2SubcomponentFactoryProvider;

  private Provider<AppModule_ContributeBLEPrintersFragment.BLEPrintersFragmentSubcomponent.Factory> bLEPrintersFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeBalanceHistoryFragment.BalanceHistoryFragmentSubcomponent.Factory> balanceHistoryFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeCashFreeScannerFragment.CashFreeScannerFragmentSubcomponent.Factory> cashFreeScannerFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeCashlessTransactionFragment.CashlessTransactionFragmentSubcomponent.Factory> cashlessTransactionFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeChooseEventFragment.ChooseEventFragmentSubcomponent.Factory> chooseEventFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeClickCardInfoFragmentInjector.ClickCardInfoFragmentSubcomponent.Factory> clickCardInfoFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeClickCardMappingFragmentInjector.ClickCardMappingFragmentSubcomponent.Factory> clickCardMappingFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeConScanFragment.ConScanFragmentSubcomponent.Factory> conScanFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeCouponsListFragmentInjector.CouponsListFragmentSubcomponent.Factory> couponsListFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeDashboardFragmentInjector.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeDistributeTicketsFragment.DistributeTicketsFragmentSubcomponent.Factory> distributeTicketsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeFiscalPrinterSetupFragment.FiscalPrinterSetupFragmentSubcomponent.Factory> fiscalPrinterSetupFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeFiscalPrintersListFragment.FiscalPrintersListFragmentSubcomponent.Factory> fiscalPrintersListFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeGroupItemsFragment.GroupItemsFragmentSubcomponent.Factory> groupItemsFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeImageViewerActivity.ImageViewerActivitySubcomponent.Factory> imageViewerActivitySubcomponentFactoryProvider;

  private Provider<AppModule_ContributeItemsSelectionFragmentInjector.ItemsSelectionFragmentSubcomponent.Factory> itemsSelectionFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<AppModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<AppModule_ContributeMerchandiseListFragment.MerchandiseListFragmentSubcomponent.Factory> merchandiseListFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeMixedPaymentFragmentInjector.MixedPaymentFragmentSubcomponent.Factory> mixedPaymentFragmentSubcomponentFactoryProvider;

  private Provider<AppModule_ContributeValidationEventsFragmentInjector.ValidationEventsFragmentSubcomponent.Factory> validationEventsFragmentSubcomponentFactoryProvider;

  private Provider<WalletMerchandiseItemsViewModel> walletMerchandiseItemsViewModelProvider;

  private Provider<AppModule_ContributeWalletMerchandiseListFragment.WalletMerchandiseListFragmentSubcomponent.Factory> walletMerchandiseListFragmentSubcomponentFactoryProvider;

  /**
   * Both module instances are non-null here because build() enforces contextModule and defaults
   * networkModule. They are used only while the constructor runs.
   */
  private DaggerAppComponent(ContextModule contextModuleParam, NetworkModule networkModuleParam) {

      // initialize runs before initialize2, so fields set by the first pass may be read by the
      // second. Moving a provider assignment into the later pass breaks any earlier provider that
      // captures it, because that provider would capture a null.
      initialize(contextModuleParam, networkModuleParam);
      initialize2(contextModuleParam, networkModuleParam);
  }

  /**
   * This is the only way to obtain the component, since the constructor is private. Callers must
   * supply a ContextModule before calling build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances for the component. Each setter rejects null at once, so a missing
   * module shows up as an error at the setter instead of later during injection. Setters may be
   * called repeatedly; the last value wins.
   */
  public static final class Builder {
    private ContextModule contextModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Required. Passing null throws immediately, and build() fails if this setter was never
     * called.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Optional. If it is never called, build() creates a default NetworkModule, so only call it to
     * supply a configured instance.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Checks requirements at build time, before any dependency is created. A missing ContextModule
     * fails here, not on first use.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      // NetworkModule is defaulted because it can be built with no arguments, while ContextModule
      // cannot.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(contextModule, networkModule);
    }
  }

  /**
   * Maps each activity or fragment class to the factory for its injector. The class passed at
   * injection time must match a key exactly; a subclass of a listed screen is not found through
   * its parent's entry. The map is rebuilt on every call, and each entry stores only the provider,
   * so no factory is created until that screen is injected.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The capacity of 64 matches the number of put calls. Each added screen needs a matching put
    // and a larger capacity, or the builder grows past its presized table. A duplicate key makes
    // the builder throw, so each class may appear only once. The raw Provider casts erase each
    // specific subcomponent factory type so it fits the shared map value type; the unchecked
    // warnings they raise are suppressed on the class.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(64).put(ConScanFragment.class, (Provider) conScanFragmentSubcomponentFactoryProvider).put(ServersActivity.class, (Provider) serversActivitySubcomponentFactoryProvider).put(ImageViewerActivity.class, (Provider) imageViewerActivitySubcomponentFactoryProvider).put(ChooseEventFragment.class, (Provider) chooseEventFragmentSubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(DashboardFragment.class, (Provider) dashboardFragmentSubcomponentFactoryProvider).put(CashFreeScannerFragment.class, (Provider) cashFreeScannerFragmentSubcomponentFactoryProvider).put(SaleEventsFragment.class, (Provider) saleEventsFragmentSubcomponentFactoryProvider).put(SaleItemTypesFragment.class, (Provider) saleItemTypesFragmentSubcomponentFactoryProvider).put(OrderSummarizedFragment.class, (Provider) orderSummarizedFragmentSubcomponentFactoryProvider).put(MixedPaymentFragment.class, (Provider) mixedPaymentFragmentSubcomponentFactoryProvider).put(ClickCardMappingFragment.class, (Provider) clickCardMappingFragmentSubcomponentFactoryProvider).put(ClickCardInfoFragment.class, (Provider) clickCardInfoFragmentSubcomponentFactoryProvider).put(SimpleScannerFragment.class, (Provider) simpleScannerFragmentSubcomponentFactoryProvider).put(ScannerFragment.class, (Provider) scannerFragmentSubcomponentFactoryProvider).put(ValidationEventsFragment.class, (Provider) validationEventsFragmentSubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(SalesHistoryFragment.class, (Provider) salesHistoryFragmentSubcomponentFactoryProvider).put(ShiftEntriesFragment.class, (Provider) shiftEntriesFragmentSubcomponentFactoryProvider).put(ShoppingCardFragment.class, (Provider) shoppingCardFragmentSubcomponentFactoryProvider).put(CouponsListFragment.class, (Provider) couponsListFragmentSubcomponentFactoryProvider).put(ItemsSelectionFragment.class, (Provider) itemsSelectionFragmentSubcomponentFactoryProvider).put(SeasonPassPrintFragment.class, (Provider) seasonPassPrintFragmentSubcomponentFactoryProvider).put(SeatingArrangementsMapFragment.class, (Provider) seatingArrangementsMapFragmentSubcomponentFactoryProvider).put(SeatsSelectionFragment.class, (Provider) seatsSelectionFragmentSubcomponentFactoryProvider).put(SectionMapFragment.class, (Provider) sectionMapFragmentSubcomponentFactoryProvider).put(AddReservationDetailsFragment.class, (Provider) addReservationDetailsFragmentSubcomponentFactoryProvider).put(SectionViewFragment.class, (Provider) sectionViewFragmentSubcomponentFactoryProvider).put(PersonalizationFragment.class, (Provider) personalizationFragmentSubcomponentFactoryProvider).put(ReservationDistributeFragment.class, (Provider) reservationDistributeFragmentSubcomponentFactoryProvider).put(ReservationFragment.class, (Provider) reservationFragmentSubcomponentFactoryProvider).put(ReservationsFragment.class, (Provider) reservationsFragmentSubcomponentFactoryProvider).put(SplitReservationFragment.class, (Provider) splitReservationFragmentSubcomponentFactoryProvider).put(TimeSlotItemTypesFragment.class, (Provider) timeSlotItemTypesFragmentSubcomponentFactoryProvider).put(TimeSlotScheduleFragment.class, (Provider) timeSlotScheduleFragmentSubcomponentFactoryProvider).put(SplitSectionMapFragment.class, (Provider) splitSectionMapFragmentSubcomponentFactoryProvider).put(TimeSlotsDatesFragment.class, (Provider) timeSlotsDatesFragmentSubcomponentFactoryProvider).put(BalanceHistoryFragment.class, (Provider) balanceHistoryFragmentSubcomponentFactoryProvider).put(MerchandiseListFragment.class, (Provider) merchandiseListFragmentSubcomponentFactoryProvider).put(WalletMerchandiseListFragment.class, (Provider) walletMerchandiseListFragmentSubcomponentFactoryProvider).put(PosReportsHistoryFragment.class, (Provider) posReportsHistoryFragmentSubcomponentFactoryProvider).put(PosReportsListFragment.class, (Provider) posReportsListFragmentSubcomponentFactoryProvider).put(ReportsListFragment.class, (Provider) reportsListFragmentSubcomponentFactoryProvider).put(OpenShiftFragment.class, (Provider) openShiftFragmentSubcomponentFactoryProvider).put(TicketTimeSlotDetailsFragment.class, (Provider) ticketTimeSlotDetailsFragmentSubcomponentFactoryProvider).put(PosnetServiceFragment.class, (Provider) posnetServiceFragmentSubcomponentFactoryProvider).put(BLEPrintersFragment.class, (Provider) bLEPrintersFragmentSubcomponentFactoryProvider).put(BLEPrintersFragment2.class, (Provider) bLEPrintersFragment2SubcomponentFactoryProvider).put(DistributeTicketsFragment.class, (Provider) distributeTicketsFragmentSubcomponentFactoryProvider).put(FiscalPrinterSetupFragment.class, (Provider) fiscalPrinterSetupFragmentSubcomponentFactoryProvider).put(FiscalPrintersListFragment.class, (Provider) fiscalPrintersListFragmentSubcomponentFactoryProvider).put(GroupItemsFragment.class, (Provider) groupItemsFragmentSubcomponentFactoryProvider).put(MultiTicketDetailsFragment.class, (Provider) multiTicketDetailsFragmentSubcomponentFactoryProvider).put(ProfileFragment.class, (Provider) profileFragmentSubcomponentFactoryProvider).put(SeasonPassListFragment.class, (Provider) seasonPassListFragmentSubcomponentFactoryProvider).put(ServersFragment.class, (Provider) serversFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(TerminalsFragment.class, (Provider) terminalsFragmentSubcomponentFactoryProvider).put(TicketDetailsFragment.class, (Provider) ticketDetailsFragmentSubcomponentFactoryProvider).put(TicketPrintersFragment.class, (Provider) ticketPrintersFragmentSubcomponentFactoryProvider).put(TicketQuickDetailsFragment.class, (Provider) ticketQuickDetailsFragmentSubcomponentFactoryProvider).put(TicketsFragment.class, (Provider) ticketsFragmentSubcomponentFactoryProvider).put(AdyenTransactionFragment.class, (Provider) adyenTransactionFragmentSubcomponentFactoryProvider).put(CashlessTransactionFragment.class, (Provider) cashlessTransactionFragmentSubcomponentFactoryProvider).build();
  }

  /**
   * Builds a new dispatching injector on each call from the class-keyed map above. The second map,
   * keyed by class name string, is always empty, so lookups resolve only by Class object. Any type
   * not listed in the first map cannot be injected through this dispatcher.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }
}
