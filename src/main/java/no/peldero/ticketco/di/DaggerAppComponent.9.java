package no.peldero.ticketco.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;
import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.SyncProcessor;
import no.peldero.ticketco.modules.sales.SalesHistoryFragment;
import no.peldero.ticketco.modules.sales.ShoppingCardFragment;
import no.peldero.ticketco.modules.sales.clickCards.ClickCardInfoFragment;
import no.peldero.ticketco.modules.sales.events.CouponsListFragment;
import no.peldero.ticketco.modules.sales.events.ItemsSelectionFragment;
import no.peldero.ticketco.modules.sales.events.SeasonPassPrintFragment;
import no.peldero.ticketco.modules.sales.events.SeatingArrangementsMapFragment;
import no.peldero.ticketco.modules.sales.events.SeatsSelectionFragment;
import no.peldero.ticketco.modules.sales.events.SectionMapFragment;
import no.peldero.ticketco.modules.validation.ValidationEventsFragment;
import no.peldero.ticketco.pos.ShiftEntriesFragment;
import no.peldero.ticketco.ui.activity.AppBaseActivity_MembersInjector;
import no.peldero.ticketco.ui.activity.LoginActivity;
import no.peldero.ticketco.ui.activity.LoginActivity_MembersInjector;
import no.peldero.ticketco.ui.fragments.AppNavFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.ItemScannerFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.ScannerFragment;
import no.peldero.ticketco.ui.fragments.ScannerFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.SimpleScannerFragment;
import no.peldero.ticketco.viewModels.AppViewModelFactory;

/**
 * Dagger component that injects fragments and activities through per-type
 * subcomponents, wiring their view model factory and helper dependencies.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Shared by every subcomponent below; all of them read the same provider fields of the outer
   * component rather than holding their own.
   */
  private Provider<AppViewModelFactory> appViewModelFactoryProvider;

  /**
   * Used only by the scanner fragment's injection.
   */
  private Provider<CheckInOutProcessor> checkInOutProcessorProvider;

  private Provider<ItemAuditHelper> itemAuditHelperProvider;

  private Provider<ItemProcessor> itemProcessorProvider;

  /**
   * Used only by the scanner fragment's injection, together with the item audit helper and sync
   * processor providers below.
   */
  private Provider<PrefsHelper> prefsHelperProvider;

  private Provider<SyncProcessor> syncProcessorProvider;

  private final class SimpleScannerFragmentSubcomponentFactory implements AppModule_ContributeSimpleScannerFragmentInjector.SimpleScannerFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSimpleScannerFragmentInjector.SimpleScannerFragmentSubcomponent create(SimpleScannerFragment arg0) {
      // A null fragment is rejected here, before a subcomponent is built, so inject never runs
      // with a missing instance.
      Preconditions.checkNotNull(arg0);
      return new SimpleScannerFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SimpleScannerFragmentSubcomponentImpl implements AppModule_ContributeSimpleScannerFragmentInjector.SimpleScannerFragmentSubcomponent {
    /**
     * The fragment argument is not kept; each injection takes the instance passed to inject, not
     * the one given at creation.
     */
    private SimpleScannerFragmentSubcomponentImpl(SimpleScannerFragment arg0) {
    }

    @Override
    public void inject(SimpleScannerFragment arg0) {
      injectSimpleScannerFragment(arg0);
    }

    private SimpleScannerFragment injectSimpleScannerFragment(SimpleScannerFragment instance) {
      // Only the view model factory is set; any other field the fragment declares stays at its
      // default until the fragment assigns it. The provider must be initialised before the first
      // injection, or this call fails on a null provider.
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ClickCardInfoFragmentSubcomponentFactory implements AppModule_ContributeClickCardInfoFragmentInjector.ClickCardInfoFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeClickCardInfoFragmentInjector.ClickCardInfoFragmentSubcomponent create(ClickCardInfoFragment arg0) {
      // A null fragment is rejected before a subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new ClickCardInfoFragmentSubcomponentImpl(arg0);
    }
  }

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

  private final class SalesHistoryFragmentSubcomponentFactory implements AppModule_ContributeSalesHistoryFragmentInjector.SalesHistoryFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSalesHistoryFragmentInjector.SalesHistoryFragmentSubcomponent create(SalesHistoryFragment arg0) {
      // A null fragment is rejected before a subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new SalesHistoryFragmentSubcomponentImpl(arg0);
    }
  }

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

  /**
   * Declared under the receipt list injector module, yet it creates and injects a
   * ShiftEntriesFragment.
   */
  private final class ShiftEntriesFragmentSubcomponentFactory implements AppModule_ContributeReceiptListFragmentInjector.ShiftEntriesFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeReceiptListFragmentInjector.ShiftEntriesFragmentSubcomponent create(ShiftEntriesFragment arg0) {
      // A null fragment is rejected before a subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new ShiftEntriesFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ShiftEntriesFragmentSubcomponentImpl implements AppModule_ContributeReceiptListFragmentInjector.ShiftEntriesFragmentSubcomponent {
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

  private final class ShoppingCardFragmentSubcomponentFactory implements AppModule_ContributeShoppingCardFragmentInjector.ShoppingCardFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeShoppingCardFragmentInjector.ShoppingCardFragmentSubcomponent create(ShoppingCardFragment arg0) {
      // A null fragment is rejected before a subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new ShoppingCardFragmentSubcomponentImpl(arg0);
    }
  }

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

  private final class CouponsListFragmentSubcomponentFactory implements AppModule_ContributeCouponsListFragmentInjector.CouponsListFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeCouponsListFragmentInjector.CouponsListFragmentSubcomponent create(CouponsListFragment arg0) {
      // A null fragment is rejected before a subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new CouponsListFragmentSubcomponentImpl(arg0);
    }
  }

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

  private final class ItemsSelectionFragmentSubcomponentFactory implements AppModule_ContributeItemsSelectionFragmentInjector.ItemsSelectionFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeItemsSelectionFragmentInjector.ItemsSelectionFragmentSubcomponent create(ItemsSelectionFragment arg0) {
      // A null fragment is rejected before a subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new ItemsSelectionFragmentSubcomponentImpl(arg0);
    }
  }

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

  private final class SeasonPassPrintFragmentSubcomponentFactory implements AppModule_ContributeSeasonPassPrintFragmentInjector.SeasonPassPrintFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSeasonPassPrintFragmentInjector.SeasonPassPrintFragmentSubcomponent create(SeasonPassPrintFragment arg0) {
      // A null fragment is rejected before a subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new SeasonPassPrintFragmentSubcomponentImpl(arg0);
    }
  }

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

  private final class SeatingArrangementsMapFragmentSubcomponentFactory implements AppModule_ContributeSeatingArrangementsMapFragmentInjector.SeatingArrangementsMapFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSeatingArrangementsMapFragmentInjector.SeatingArrangementsMapFragmentSubcomponent create(SeatingArrangementsMapFragment arg0) {
      // A null fragment is rejected before a subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new SeatingArrangementsMapFragmentSubcomponentImpl(arg0);
    }
  }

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

  private final class SeatsSelectionFragmentSubcomponentFactory implements AppModule_ContributeSeatsSelectionFragmentInjector.SeatsSelectionFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSeatsSelectionFragmentInjector.SeatsSelectionFragmentSubcomponent create(SeatsSelectionFragment arg0) {
      // A null fragment is rejected before a subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new SeatsSelectionFragmentSubcomponentImpl(arg0);
    }
  }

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

  private final class SectionMapFragmentSubcomponentFactory implements AppModule_ContributeSectionMapFragmentInjector.SectionMapFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSectionMapFragmentInjector.SectionMapFragmentSubcomponent create(SectionMapFragment arg0) {
      // A null fragment is rejected before a subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new SectionMapFragmentSubcomponentImpl(arg0);
    }
  }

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

  private final class LoginActivitySubcomponentFactory implements AppModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory {
    @Override
    public AppModule_ContributeLoginActivityInjector.LoginActivitySubcomponent create(LoginActivity arg0) {
      // A null activity is rejected before a subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new LoginActivitySubcomponentImpl(arg0);
    }
  }

  private final class LoginActivitySubcomponentImpl implements AppModule_ContributeLoginActivityInjector.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity arg0) {
    }

    @Override
    public void inject(LoginActivity arg0) {
      injectLoginActivity(arg0);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      AppBaseActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      // The login activity receives a dispatching injector on top of its view model factory, so
      // objects it hosts can be injected through it. The base activity's member is set first,
      // matching the superclass-then-subclass order used for the scanner.
      LoginActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private final class ValidationEventsFragmentSubcomponentFactory implements AppModule_ContributeValidationEventsFragmentInjector.ValidationEventsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeValidationEventsFragmentInjector.ValidationEventsFragmentSubcomponent create(ValidationEventsFragment arg0) {
      // A null fragment is rejected before a subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new ValidationEventsFragmentSubcomponentImpl(arg0);
    }
  }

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

  private final class ScannerFragmentSubcomponentFactory implements AppModule_ContributeScannerFragmentInjector.ScannerFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeScannerFragmentInjector.ScannerFragmentSubcomponent create(ScannerFragment arg0) {
      // A null fragment is rejected before a subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new ScannerFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ScannerFragmentSubcomponentImpl implements AppModule_ContributeScannerFragmentInjector.ScannerFragmentSubcomponent {
    private ScannerFragmentSubcomponentImpl(ScannerFragment arg0) {
    }

    @Override
    public void inject(ScannerFragment arg0) {
      injectScannerFragment(arg0);
    }

    /**
     * Returns the same instance it was given, after all six members are set.
     */
    private ScannerFragment injectScannerFragment(ScannerFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      // Superclass members are set before subclass members: first the nav fragment's view model
      // factory, then the item scanner fields, then the scanner's own processors. Each provider is
      // asked for a value at injection time, so a scoped provider hands back a shared instance and
      // an unscoped one a fresh instance per fragment.
      ItemScannerFragment_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());
      ItemScannerFragment_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
      ItemScannerFragment_MembersInjector.injectMSyncProcessor(instance, syncProcessorProvider.get());
      ScannerFragment_MembersInjector.injectMItemProcessor(instance, itemProcessorProvider.get());
      ScannerFragment_MembersInjector.injectCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
      return instance;
    }
  }
}
