package no.peldero.ticketco.di;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.modules.reports.PosReportsListFragment;
import no.peldero.ticketco.modules.reports.ReportsListFragment;
import no.peldero.ticketco.modules.reports.ReportsListFragment_MembersInjector;
import no.peldero.ticketco.modules.sales.payment.OpenShiftFragment;
import no.peldero.ticketco.modules.sales.payment.OpenShiftFragment_MembersInjector;
import no.peldero.ticketco.modules.timeslots.TicketTimeSlotDetailsFragment;
import no.peldero.ticketco.modules.timeslots.TicketTimeSlotDetailsFragment_MembersInjector;
import no.peldero.ticketco.network.INetworkApi;
import no.peldero.ticketco.pos.posnet.PosnetServiceFragment;
import no.peldero.ticketco.ui.fragments.AppNavFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.BLEPrintersFragment;
import no.peldero.ticketco.ui.fragments.BLEPrintersFragment2;
import no.peldero.ticketco.ui.fragments.BLEPrintersFragment2_MembersInjector;
import no.peldero.ticketco.ui.fragments.BLEPrintersFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.DistributeTicketsFragment;
import no.peldero.ticketco.ui.fragments.DistributeTicketsFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.FiscalPrinterSetupFragment;
import no.peldero.ticketco.ui.fragments.FiscalPrinterSetupFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.FiscalPrintersListFragment;
import no.peldero.ticketco.ui.fragments.FiscalPrintersListFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.GroupItemsFragment;
import no.peldero.ticketco.ui.fragments.GroupItemsFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.MultiTicketDetailsFragment;
import no.peldero.ticketco.ui.fragments.MultiTicketDetailsFragment_MembersInjector;
import no.peldero.ticketco.viewModels.AppViewModelFactory;

/**
 * Holds subcomponent implementations and factories for a group of fragments;
 * each inject step fills that fragment's dependencies from the parent component's providers.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Providers shared by every subcomponent below. Each inner class reads them through
   * DaggerAppComponent.this, so they must be assigned before any fragment is injected.
   */
  private Provider<AppViewModelFactory> appViewModelFactoryProvider;

  /**
   * PrefsHelper is used only by the printer-related fragments.
   */
  private Provider<PrefsHelper> prefsHelperProvider;

  /**
   * The database is injected into GroupItemsFragment and TicketTimeSlotDetailsFragment only.
   */
  private Provider<AppDatabase> provideAppDatabaseProvider;

  /**
   * The network API is used by the ticket, shift and report fragments.
   */
  private Provider<INetworkApi> provideNetworkApiProvider;

  private Provider<ItemProcessor> itemProcessorProvider;

  private Provider<CheckInOutProcessor> checkInOutProcessorProvider;

  private Provider<ItemAuditHelper> itemAuditHelperProvider;

  /**
   * Each factory rejects a null fragment with a NullPointerException from
   * Preconditions.checkNotNull, so no subcomponent is ever built for a missing instance.
   */
  private final class MultiTicketDetailsFragmentSubcomponentFactory implements AppModule_ContributeMultiTicketDetailsFragment.MultiTicketDetailsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeMultiTicketDetailsFragment.MultiTicketDetailsFragmentSubcomponent create(
        MultiTicketDetailsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MultiTicketDetailsFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for MultiTicketDetailsFragment. It keeps no state: every dependency is read from
   * the enclosing component's provider fields at inject time.
   */
  private final class MultiTicketDetailsFragmentSubcomponentImpl implements AppModule_ContributeMultiTicketDetailsFragment.MultiTicketDetailsFragmentSubcomponent {
    /**
     * The fragment passed here is not stored. Injection always targets the argument given to
     * inject, which may be a different object than the one the factory received.
     */
    private MultiTicketDetailsFragmentSubcomponentImpl(MultiTicketDetailsFragment instance) {
    }

    @Override
    public void inject(MultiTicketDetailsFragment instance) {
      injectMultiTicketDetailsFragment(instance);
    }

    /**
     * The view model factory is set first through AppNavFragment's injector, then the fragment's
     * own fields. The four provider fields used here must already be assigned on the enclosing
     * component, or get() fails with a NullPointerException.
     */
    private MultiTicketDetailsFragment injectMultiTicketDetailsFragment(
        MultiTicketDetailsFragment instance) {
      // get() is called on every injection. Whether two fragments share one AppViewModelFactory
      // depends on how that provider is bound, not on this code.
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      MultiTicketDetailsFragment_MembersInjector.injectMCheckInOutProcessor(instance, DaggerAppComponent.this.checkInOutProcessorProvider.get());
      MultiTicketDetailsFragment_MembersInjector.injectMItemProcessor(instance, DaggerAppComponent.this.itemProcessorProvider.get());
      MultiTicketDetailsFragment_MembersInjector.injectMNetworkApi(instance, DaggerAppComponent.this.provideNetworkApiProvider.get());
      // The returned instance is the same object that was passed in. inject ignores it; the return
      // only allows chaining.
      return instance;
    }
  }

  private final class GroupItemsFragmentSubcomponentFactory implements AppModule_ContributeGroupItemsFragment.GroupItemsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeGroupItemsFragment.GroupItemsFragmentSubcomponent create(
        GroupItemsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GroupItemsFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for GroupItemsFragment. It needs the check-in/out processor and the database, but
   * not the network API.
   */
  private final class GroupItemsFragmentSubcomponentImpl implements AppModule_ContributeGroupItemsFragment.GroupItemsFragmentSubcomponent {
    private GroupItemsFragmentSubcomponentImpl(GroupItemsFragment instance) {
    }

    @Override
    public void inject(GroupItemsFragment instance) {
      injectGroupItemsFragment(instance);
    }

    /**
     * Same order as the other fragments: base-class field first, then the fragment's own fields.
     */
    private GroupItemsFragment injectGroupItemsFragment(GroupItemsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      GroupItemsFragment_MembersInjector.injectMCheckInOutProcessor(instance, DaggerAppComponent.this.checkInOutProcessorProvider.get());
      GroupItemsFragment_MembersInjector.injectAppDatabase(instance, DaggerAppComponent.this.provideAppDatabaseProvider.get());
      return instance;
    }
  }

  private final class FiscalPrintersListFragmentSubcomponentFactory implements AppModule_ContributeFiscalPrintersListFragment.FiscalPrintersListFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeFiscalPrintersListFragment.FiscalPrintersListFragmentSubcomponent create(
        FiscalPrintersListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FiscalPrintersListFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for FiscalPrintersListFragment. Beyond the view model factory, only PrefsHelper
   * is supplied.
   */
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

  private final class FiscalPrinterSetupFragmentSubcomponentFactory implements AppModule_ContributeFiscalPrinterSetupFragment.FiscalPrinterSetupFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeFiscalPrinterSetupFragment.FiscalPrinterSetupFragmentSubcomponent create(
        FiscalPrinterSetupFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FiscalPrinterSetupFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for FiscalPrinterSetupFragment. It is wired the same way as the printer list:
   * view model factory plus PrefsHelper.
   */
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

  private final class DistributeTicketsFragmentSubcomponentFactory implements AppModule_ContributeDistributeTicketsFragment.DistributeTicketsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeDistributeTicketsFragment.DistributeTicketsFragmentSubcomponent create(
        DistributeTicketsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DistributeTicketsFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for DistributeTicketsFragment. Only the network API is added beyond the
   * base-class field.
   */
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

  private final class BLEPrintersFragment2SubcomponentFactory implements AppModule_ContributeBLEPrintersFragment2.BLEPrintersFragment2Subcomponent.Factory {
    @Override
    public AppModule_ContributeBLEPrintersFragment2.BLEPrintersFragment2Subcomponent create(
        BLEPrintersFragment2 instance) {
      Preconditions.checkNotNull(instance);
      return new BLEPrintersFragment2SubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for BLEPrintersFragment2. It is wired the same way as BLEPrintersFragment but
   * through its own injector class, so a change to one does not reach the other.
   */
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

  private final class BLEPrintersFragmentSubcomponentFactory implements AppModule_ContributeBLEPrintersFragment.BLEPrintersFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeBLEPrintersFragment.BLEPrintersFragmentSubcomponent create(
        BLEPrintersFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BLEPrintersFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for BLEPrintersFragment. It receives the view model factory and PrefsHelper.
   */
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

  private final class PosnetServiceFragmentSubcomponentFactory implements AppModule_ContributePosnetServiceFragment.PosnetServiceFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributePosnetServiceFragment.PosnetServiceFragmentSubcomponent create(
        PosnetServiceFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PosnetServiceFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for PosnetServiceFragment. Only the AppNavFragment field is filled, so any other
   * dependency this fragment needs must come from elsewhere.
   */
  private final class PosnetServiceFragmentSubcomponentImpl implements AppModule_ContributePosnetServiceFragment.PosnetServiceFragmentSubcomponent {
    private PosnetServiceFragmentSubcomponentImpl(PosnetServiceFragment instance) {
    }

    @Override
    public void inject(PosnetServiceFragment instance) {
      injectPosnetServiceFragment(instance);
    }

    /**
     * The single step here sets the view model factory. Nothing fragment-specific is injected.
     */
    private PosnetServiceFragment injectPosnetServiceFragment(PosnetServiceFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class TicketTimeSlotDetailsFragmentSubcomponentFactory implements AppModule_ContributeTicketTimeSlotDetailsFragment.TicketTimeSlotDetailsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTicketTimeSlotDetailsFragment.TicketTimeSlotDetailsFragmentSubcomponent create(
        TicketTimeSlotDetailsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TicketTimeSlotDetailsFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for TicketTimeSlotDetailsFragment. This is the widest binding in the class: every
   * provider except PrefsHelper is used.
   */
  private final class TicketTimeSlotDetailsFragmentSubcomponentImpl implements AppModule_ContributeTicketTimeSlotDetailsFragment.TicketTimeSlotDetailsFragmentSubcomponent {
    private TicketTimeSlotDetailsFragmentSubcomponentImpl(TicketTimeSlotDetailsFragment instance) {
    }

    @Override
    public void inject(TicketTimeSlotDetailsFragment instance) {
      injectTicketTimeSlotDetailsFragment(instance);
    }

    /**
     * Six providers are read on each call. The order of the fragment-specific setters carries no
     * dependency between them, but all must run before the fragment uses these fields.
     */
    private TicketTimeSlotDetailsFragment injectTicketTimeSlotDetailsFragment(
        TicketTimeSlotDetailsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      TicketTimeSlotDetailsFragment_MembersInjector.injectMCheckInOutProcessor(instance, DaggerAppComponent.this.checkInOutProcessorProvider.get());
      TicketTimeSlotDetailsFragment_MembersInjector.injectMNetworkApi(instance, DaggerAppComponent.this.provideNetworkApiProvider.get());
      TicketTimeSlotDetailsFragment_MembersInjector.injectAppDatabase(instance, DaggerAppComponent.this.provideAppDatabaseProvider.get());
      TicketTimeSlotDetailsFragment_MembersInjector.injectMItemProcessor(instance, DaggerAppComponent.this.itemProcessorProvider.get());
      // ItemAuditHelper is read only here in this class. If this fragment stops needing it,
      // itemAuditHelperProvider has no other reader among these subcomponents.
      TicketTimeSlotDetailsFragment_MembersInjector.injectItemAuditHelper(instance, DaggerAppComponent.this.itemAuditHelperProvider.get());
      return instance;
    }
  }

  private final class OpenShiftFragmentSubcomponentFactory implements AppModule_ContributeOpenShiftFragment.OpenShiftFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeOpenShiftFragment.OpenShiftFragmentSubcomponent create(
        OpenShiftFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OpenShiftFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for OpenShiftFragment. The network API setter is injectNetworkApi, not
   * injectMNetworkApi, because each fragment's injector names the method after that fragment's
   * field.
   */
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

  private final class ReportsListFragmentSubcomponentFactory implements AppModule_ContributeReportsListFragment.ReportsListFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeReportsListFragment.ReportsListFragmentSubcomponent create(
        ReportsListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReportsListFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for ReportsListFragment. It receives the view model factory and the network API.
   */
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

  private final class PosReportsListFragmentSubcomponentFactory implements AppModule_ContributePosReportsListFragment.PosReportsListFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributePosReportsListFragment.PosReportsListFragmentSubcomponent create(
        PosReportsListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PosReportsListFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for PosReportsListFragment. Like PosnetServiceFragment, only the base-class view
   * model factory is injected.
   */
  private final class PosReportsListFragmentSubcomponentImpl implements AppModule_ContributePosReportsListFragment.PosReportsListFragmentSubcomponent {
    private PosReportsListFragmentSubcomponentImpl(PosReportsListFragment instance) {
    }

    @Override
    public void inject(PosReportsListFragment instance) {
      injectPosReportsListFragment(instance);
    }

    /**
     * No network API is supplied here, unlike ReportsListFragment.
     */
    private PosReportsListFragment injectPosReportsListFragment(PosReportsListFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      return instance;
    }
  }
}
