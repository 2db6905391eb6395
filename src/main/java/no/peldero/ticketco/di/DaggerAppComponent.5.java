package no.peldero.ticketco.di;

import android.content.Context;

import com.google.gson.Gson;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import no.peldero.ticketco.adapters.ChooseEventAdapter;
import no.peldero.ticketco.adapters.GroupItemsAdapter;
import no.peldero.ticketco.adapters.MerchandiseGroupsAndItemsAdapter;
import no.peldero.ticketco.adapters.TerminalsAdapter;
import no.peldero.ticketco.adapters.TicketsAdapter;
import no.peldero.ticketco.adapters.TicketsPagedAdapter;
import no.peldero.ticketco.adapters.expandable.ItemTypeViewHolder;
import no.peldero.ticketco.bus.SyncEventBus;
import no.peldero.ticketco.bus.SyncEventBus_SyncEvent_MembersInjector;
import no.peldero.ticketco.core.AppState;
import no.peldero.ticketco.core.KeyStoreManager;
import no.peldero.ticketco.core.SyncFilesService;
import no.peldero.ticketco.core.SyncFilesService_MembersInjector;
import no.peldero.ticketco.helpers.CashFreeItemProcessor;
import no.peldero.ticketco.helpers.CashFreeItemProcessor_MembersInjector;
import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.helpers.CheckInOutProcessor_MembersInjector;
import no.peldero.ticketco.helpers.ZalsaVelHelper;
import no.peldero.ticketco.helpers.ZalsaVelHelper_MembersInjector;
import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.helpers.ItemProcessor_MembersInjector;
import no.peldero.ticketco.helpers.OrderProcessor;
import no.peldero.ticketco.helpers.OrderProcessor_MembersInjector;
import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.ProfileHelper;
import no.peldero.ticketco.helpers.ProfileHelper_MembersInjector;
import no.peldero.ticketco.helpers.ProgressMessageEventBus;
import no.peldero.ticketco.helpers.SyncProcessor;
import no.peldero.ticketco.helpers.SyncProcessor_MembersInjector;
import no.peldero.ticketco.helpers.TransactionsAuditHelper;
import no.peldero.ticketco.models.builders.ItemBuilder;
import no.peldero.ticketco.models.builders.ItemBuilder_MembersInjector;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.modules.sales.SalesPanelHandler;
import no.peldero.ticketco.modules.sales.SalesPanelHandler_MembersInjector;
import no.peldero.ticketco.modules.sales.events.ItemTypeListDialogFragment;
import no.peldero.ticketco.modules.sales.events.ItemTypeListDialogFragment_MembersInjector;
import no.peldero.ticketco.modules.sales.payment.transaction.CashlessTransactionFragment;
import no.peldero.ticketco.modules.sales.payment.transaction.CashlessTransactionFragment_MembersInjector;
import no.peldero.ticketco.modules.timeslots.TimeSlotTicketDetailsAdapter;
import no.peldero.ticketco.modules.timeslots.TimeSlotTicketDetailsAdapter_MembersInjector;
import no.peldero.ticketco.network.ApiInterface;
import no.peldero.ticketco.network.ApiProvider;
import no.peldero.ticketco.network.ApiSyncInterface;
import no.peldero.ticketco.network.BaseNetworkApi_MembersInjector;
import no.peldero.ticketco.network.INetworkApi;
import no.peldero.ticketco.network.NetworkApi;
import no.peldero.ticketco.network.NetworkApi_MembersInjector;
import no.peldero.ticketco.network.NetworkSyncApi;
import no.peldero.ticketco.network.NetworkSyncApi_MembersInjector;
import no.peldero.ticketco.pos.adyen.network.AdyenApi;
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
import no.peldero.ticketco.viewModels.AppViewModelFactory;

public final class DaggerAppComponent implements AppComponent {
  /**
   * One Provider per binding. Fields sharing a type, such as the three Scheduler providers, are
   * told apart only by which field is read, so swapping them silently hands a class the wrong
   * scheduler.
   */
  private Provider<Context> provideContextProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<AppDatabase> provideAppDatabaseProvider;
  private Provider<KeyStoreManager> keyStoreManagerProvider;
  private Provider<PrefsHelper> prefsHelperProvider;
  private Provider<Scheduler> provideSchedulerUIProvider;
  private Provider<INetworkApi> provideNetworkApiProvider;
  private Provider<ProgressMessageEventBus> progressMessageEventBusProvider;
  private Provider<ProfileHelper> profileHelperProvider;
  private Provider<AppViewModelFactory> appViewModelFactoryProvider;
  private Provider<TransactionsAuditHelper> transactionsAuditHelperProvider;
  private Provider<Scheduler> provideSchedulerIOProvider;
  private Provider<Scheduler> provideSchedulerSyncProvider;
  private Provider<NetworkSyncApi> provideNetworkSyncApiProvider;
  private Provider<ApiSyncInterface> provideApiSyncInterfaceProvider;
  private Provider<ApiInterface> provideApiInterfaceProvider;
  private Provider<SyncProcessor> syncProcessorProvider;
  private Provider<ItemAuditHelper> itemAuditHelperProvider;
  private Provider<CheckInOutProcessor> checkInOutProcessorProvider;
  private Provider<ZalsaVelHelper> provideZalsaVelHelperProvider;
  private Provider<ItemBuilder> itemBuilderProvider;
  private Provider<ItemProcessor> itemProcessorProvider;

  @Override
  public void inject(AppState appState) {
  }

  @Override
  public void inject(ChooseEventAdapter adapter) {
  }

  @Override
  public void inject(TerminalsAdapter adapter) {
  }

  @Override
  public void inject(PrefsHelper prefsHelper) {
  }

  @Override
  public void inject(ApiProvider apiProvider) {
  }

  @Override
  public void inject(TicketsPagedAdapter ticketsPagedAdapter) {
  }

  @Override
  public void inject(ItemTypeViewHolder itemTypeViewHolder) {
  }

  /**
   * Fields declared on the shared base type are set through BaseNetworkApi_MembersInjector first,
   * then the NetworkApi-specific fields. Both groups must be set, or the instance is left with
   * null members.
   */
  private NetworkApi injectNetworkApi(NetworkApi instance) {
    BaseNetworkApi_MembersInjector.injectGson(instance, provideGsonProvider.get());
    BaseNetworkApi_MembersInjector.injectContext(instance, provideContextProvider.get());
    BaseNetworkApi_MembersInjector.injectUiScheduler(instance, provideSchedulerUIProvider.get());
    NetworkApi_MembersInjector.injectMApiInterface(instance, provideApiInterfaceProvider.get());
    NetworkApi_MembersInjector.injectIoScheduler(instance, provideSchedulerIOProvider.get());
    return instance;
  }

  /**
   * Same base-field pattern as injectNetworkApi, but the subtype gets the sync API interface and
   * the sync scheduler instead of the plain API interface and the IO scheduler.
   */
  private NetworkSyncApi injectNetworkSyncApi(NetworkSyncApi instance) {
    BaseNetworkApi_MembersInjector.injectGson(instance, provideGsonProvider.get());
    BaseNetworkApi_MembersInjector.injectContext(instance, provideContextProvider.get());
    BaseNetworkApi_MembersInjector.injectUiScheduler(instance, provideSchedulerUIProvider.get());
    NetworkSyncApi_MembersInjector.injectApiSyncInterface(instance, provideApiSyncInterfaceProvider.get());
    NetworkSyncApi_MembersInjector.injectSyncScheduler(instance, provideSchedulerSyncProvider.get());
    return instance;
  }

  /**
   * The sync processor depends on both the sync network API and ProfileHelper. Each is resolved
   * through its provider here, so a cycle between those bindings would show up at injection time.
   */
  private SyncProcessor injectSyncProcessor(SyncProcessor instance) {
    SyncProcessor_MembersInjector.injectNetworkSyncApi(instance, provideNetworkSyncApiProvider.get());
    SyncProcessor_MembersInjector.injectContext(instance, provideContextProvider.get());
    SyncProcessor_MembersInjector.injectGson(instance, provideGsonProvider.get());
    SyncProcessor_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    SyncProcessor_MembersInjector.injectProgressMessageBridge(instance, progressMessageEventBusProvider.get());
    SyncProcessor_MembersInjector.injectProfileHelper(instance, profileHelperProvider.get());
    return instance;
  }

  /**
   * CheckInOutProcessor itself is injected into ItemProcessor, CashFreeItemProcessor and
   * FastPanelFacade. A new dependency added here therefore reaches all of them.
   */
  private CheckInOutProcessor injectCheckInOutProcessor(CheckInOutProcessor instance) {
    CheckInOutProcessor_MembersInjector.injectMNetworkApi(instance, provideNetworkApiProvider.get());
    CheckInOutProcessor_MembersInjector.injectMContext(instance, provideContextProvider.get());
    CheckInOutProcessor_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    CheckInOutProcessor_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
    return instance;
  }

  private SyncEventBus.SyncEvent injectSyncEvent(SyncEventBus.SyncEvent instance) {
    SyncEventBus_SyncEvent_MembersInjector.injectMContext(instance, provideContextProvider.get());
    return instance;
  }

  /**
   * ItemProcessor and CashFreeItemProcessor receive the same set of dependencies; keep the two
   * methods in step when adding a member to either.
   */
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

  private CashFreeItemProcessor injectCashFreeItemProcessor(CashFreeItemProcessor instance) {
    CashFreeItemProcessor_MembersInjector.injectMNetworkApi(instance, provideNetworkApiProvider.get());
    CashFreeItemProcessor_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    CashFreeItemProcessor_MembersInjector.injectMContext(instance, provideContextProvider.get());
    CashFreeItemProcessor_MembersInjector.injectMCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
    CashFreeItemProcessor_MembersInjector.injectMItemBuilder(instance, itemBuilderProvider.get());
    CashFreeItemProcessor_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
    return instance;
  }

  /**
   * Only Gson is injected here. ActivityComponentImpl has its own copy of this method with the
   * same body.
   */
  private ZalsaVelHelper injectZalsaVelHelper(ZalsaVelHelper instance) {
    ZalsaVelHelper_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  /**
   * ProfileHelper pulls in the network API and the ZalsaVel helper. Because SyncProcessor depends
   * on ProfileHelper, anything added here is also resolved whenever a SyncProcessor is injected.
   */
  private ProfileHelper injectProfileHelper(ProfileHelper instance) {
    ProfileHelper_MembersInjector.injectKeyStoreManager(instance, keyStoreManagerProvider.get());
    ProfileHelper_MembersInjector.injectGson(instance, provideGsonProvider.get());
    ProfileHelper_MembersInjector.injectContext(instance, provideContextProvider.get());
    ProfileHelper_MembersInjector.injectPrefsHelper(instance, prefsHelperProvider.get());
    ProfileHelper_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
    ProfileHelper_MembersInjector.injectZalsaVelHelper(instance, provideZalsaVelHelperProvider.get());
    return instance;
  }

  private OrderProcessor injectOrderProcessor(OrderProcessor instance) {
    OrderProcessor_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
    OrderProcessor_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
    OrderProcessor_MembersInjector.injectSyncProcessor(instance, syncProcessorProvider.get());
    OrderProcessor_MembersInjector.injectItemBuilder(instance, itemBuilderProvider.get());
    return instance;
  }

  private AdyenApi injectAdyenApi(AdyenApi instance) {
    AdyenApi_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  /**
   * At least contextModule must be set before build(); networkModule is optional.
   */
  public static final class Builder {
    private ContextModule contextModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder contextModule(ContextModule contextModule) {
      // Null is rejected right away, so a missing module fails at the call site rather than at
      // build time.
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when contextModule was never set. No default can be made for
      // it here.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      // NetworkModule can be built with its no-argument constructor, so a default is created when
      // none was supplied.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(contextModule, networkModule);
    }
  }

  /**
   * Inner, non-static class, so it reads the providers of its enclosing component. Everything it
   * injects shares the app-level bindings rather than holding its own copies.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    @Override
    public void inject(ZalsaVelHelper zalsaVelHelper) {
      injectZalsaVelHelper(zalsaVelHelper);
    }

    @Override
    public void inject(FastPanelFacade fastPanelFacade) {
      injectFastPanelFacade(fastPanelFacade);
    }

    @Override
    public void inject(TimeSlotTicketDetailsAdapter timeSlotTicketDetailsAdapter) {
      injectTimeSlotTicketDetailsAdapter(timeSlotTicketDetailsAdapter);
    }

    @Override
    public void inject(OrdinaryItemHandler ordinaryItemHandler) {
      injectOrdinaryItemHandler(ordinaryItemHandler);
    }

    @Override
    public void inject(FastScanItemHandler fastScanItemHandler) {
      injectFastScanItemHandler(fastScanItemHandler);
    }

    @Override
    public void inject(CommonItemHandler commonItemHandler) {
      injectCommonItemHandler(commonItemHandler);
    }

    @Override
    public void inject(SalesPanelHandler salesPanelHandler) {
      injectSalesPanelHandler(salesPanelHandler);
    }

    @Override
    public void inject(ItemTypeListDialogFragment itemTypeListDialogFragment) {
      injectItemTypeListDialogFragment(itemTypeListDialogFragment);
    }

    @Override
    public void inject(SyncFilesService syncFilesService) {
      injectSyncFilesService(syncFilesService);
    }

    @Override
    public void inject(SafeSpotManager safeSpotManager) {
      injectSafeSpotManager(safeSpotManager);
    }

    /**
     * Like the empty app-level overloads, these adapters are accepted but left untouched.
     */
    @Override
    public void inject(GroupItemsAdapter adapter) {
    }

    @Override
    public void inject(MerchandiseGroupsAndItemsAdapter adapter) {
    }

    @Override
    public void inject(TicketsAdapter adapter) {
    }

    @Override
    public void inject(TicketsPagedAdapter adapter) {
    }

    private ZalsaVelHelper injectZalsaVelHelper(ZalsaVelHelper instance) {
      ZalsaVelHelper_MembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }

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

    /**
     * FastScanItemHandler is filled through OrdinaryItemHandler's injector, which presumes it is
     * an OrdinaryItemHandler subtype whose only injected field is the audit helper declared there.
     * Fields declared on FastScanItemHandler itself are not set.
     */
    private FastScanItemHandler injectFastScanItemHandler(FastScanItemHandler instance) {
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
      SalesPanelHandler_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      SalesPanelHandler_MembersInjector.injectZalsaVelHelper(instance, provideZalsaVelHelperProvider.get());
      return instance;
    }

    private ItemTypeListDialogFragment injectItemTypeListDialogFragment(ItemTypeListDialogFragment instance) {
      ItemTypeListDialogFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      return instance;
    }

    private SyncFilesService injectSyncFilesService(SyncFilesService instance) {
      SyncFilesService_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      SyncFilesService_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
      return instance;
    }

    private SafeSpotManager injectSafeSpotManager(SafeSpotManager instance) {
      SafeSpotManager_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for a single CashlessTransactionFragment. The constructor argument is not kept,
   * and injection works on whatever instance is passed to inject.
   */
  private final class CashlessTransactionFragmentSubcomponentImpl implements AppModule_ContributeCashlessTransactionFragment.CashlessTransactionFragmentSubcomponent {
    private CashlessTransactionFragmentSubcomponentImpl(CashlessTransactionFragment arg0) {
      }

    @Override
    public void inject(CashlessTransactionFragment arg0) {
      injectCashlessTransactionFragment(arg0);
    }

    /**
     * The view-model factory comes from the AppNavFragment base injector and the audit helper from
     * the fragment's own injector. Both must run for the fragment to have all its members.
     */
    private CashlessTransactionFragment injectCashlessTransactionFragment(CashlessTransactionFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      CashlessTransactionFragment_MembersInjector.injectAuditHelper(instance, transactionsAuditHelperProvider.get());
      return instance;
    }
  }
}
