package no.peldero.ticketco.di;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import no.peldero.ticketco.helpers.CheckInOutProcessor;
import no.peldero.ticketco.helpers.ZalsaVelHelper;
import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.helpers.ItemProcessor;
import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.ProfileHelper;
import no.peldero.ticketco.helpers.SyncProcessor;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.modules.sales.payment.transaction.AdyenTransactionFragment;
import no.peldero.ticketco.modules.sales.payment.transaction.CashlessTransactionFragment;
import no.peldero.ticketco.modules.sales.payment.transaction.CashlessTransactionFragment_MembersInjector;
import no.peldero.ticketco.network.INetworkApi;
import no.peldero.ticketco.pos.adyen.network.AdyenApi;
import no.peldero.ticketco.ui.fragments.AppNavFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.ProfileFragment;
import no.peldero.ticketco.ui.fragments.ProfileFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.SeasonPassListFragment;
import no.peldero.ticketco.ui.fragments.SeasonPassListFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.ServersFragment;
import no.peldero.ticketco.ui.fragments.ServersFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.SettingsFragment;
import no.peldero.ticketco.ui.fragments.SettingsFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.TerminalsFragment;
import no.peldero.ticketco.ui.fragments.TerminalsFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.TicketDetailsFragment;
import no.peldero.ticketco.ui.fragments.TicketDetailsFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.TicketPrintersFragment;
import no.peldero.ticketco.ui.fragments.TicketPrintersFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.TicketQuickDetailsFragment;
import no.peldero.ticketco.ui.fragments.TicketQuickDetailsFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.TicketsFragment;
import no.peldero.ticketco.ui.fragments.TicketsFragment_MembersInjector;
import no.peldero.ticketco.viewModels.AppViewModelFactory;

// Generated component holding the provider fields and the subcomponent implementations and
// factories that inject the fragments of the app.
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is read on every inject call through get(), so whether two fragments share
   * one instance depends on how the provider is scoped, not on this class.
   */
  private Provider<AppViewModelFactory> appViewModelFactoryProvider;

  /**
   * The database provider feeds both the quick details and the settings fragments.
   */
  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<PrefsHelper> prefsHelperProvider;

  private Provider<ProfileHelper> profileHelperProvider;

  private Provider<SyncProcessor> syncProcessorProvider;

  /**
   * The network provider is read by four fragments: quick details, details, printers and settings.
   */
  private Provider<INetworkApi> provideNetworkApiProvider;

  private Provider<ZalsaVelHelper> provideZalsaVelHelperProvider;

  private Provider<ItemAuditHelper> itemAuditHelperProvider;

  /**
   * The check-in and check-out provider is shared by the tickets, quick details, details and
   * season pass fragments.
   */
  private Provider<CheckInOutProcessor> checkInOutProcessorProvider;

  private Provider<AdyenApi> provideAdyenApiProvider;

  private Provider<ItemProcessor> itemProcessorProvider;

  /**
   * One factory per fragment type; each builds a new subcomponent per create call, so nothing is
   * cached between fragments.
   */
  private final class CashlessTransactionFragmentSubcomponentFactory implements AppModule_ContributeCashlessTransactionFragment.CashlessTransactionFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeCashlessTransactionFragment.CashlessTransactionFragmentSubcomponent create(
        CashlessTransactionFragment arg0) {
      // The factory rejects a null fragment here, before any subcomponent exists, so a missing
      // fragment fails at creation and not later inside inject.
      Preconditions.checkNotNull(arg0);
      return new CashlessTransactionFragmentSubcomponentImpl(arg0);
    }
  }

  private final class AdyenTransactionFragmentSubcomponentFactory implements AppModule_ContributeAdyenTransactionFragment.AdyenTransactionFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeAdyenTransactionFragment.AdyenTransactionFragmentSubcomponent create(
        AdyenTransactionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AdyenTransactionFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TicketsFragmentSubcomponentFactory implements AppModule_ContributeTicketsFragment.TicketsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTicketsFragment.TicketsFragmentSubcomponent create(TicketsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TicketsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TicketQuickDetailsFragmentSubcomponentFactory implements AppModule_ContributeTicketQuickDetailsFragment.TicketQuickDetailsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTicketQuickDetailsFragment.TicketQuickDetailsFragmentSubcomponent create(TicketQuickDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TicketQuickDetailsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TicketPrintersFragmentSubcomponentFactory implements AppModule_ContributeTicketPrintersFragment.TicketPrintersFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTicketPrintersFragment.TicketPrintersFragmentSubcomponent create(TicketPrintersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TicketPrintersFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TicketDetailsFragmentSubcomponentFactory implements AppModule_ContributeTicketDetailsFragment.TicketDetailsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTicketDetailsFragment.TicketDetailsFragmentSubcomponent create(TicketDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TicketDetailsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TerminalsFragmentSubcomponentFactory implements AppModule_ContributeTerminalsFragment.TerminalsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTerminalsFragment.TerminalsFragmentSubcomponent create(TerminalsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TerminalsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SettingsFragmentSubcomponentFactory implements AppModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSettingsFragment.SettingsFragmentSubcomponent create(SettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ServersFragmentSubcomponentFactory implements AppModule_ContributeServersFragment.ServersFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeServersFragment.ServersFragmentSubcomponent create(ServersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ServersFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SeasonPassListFragmentSubcomponentFactory implements AppModule_ContributeSeasonPassListFragment.SeasonPassListFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeSeasonPassListFragment.SeasonPassListFragmentSubcomponent create(SeasonPassListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SeasonPassListFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ProfileFragmentSubcomponentFactory implements AppModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeProfileFragment.ProfileFragmentSubcomponent create(ProfileFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileFragmentSubcomponentImpl(arg0);
    }
  }

  private final class CashlessTransactionFragmentSubcomponentImpl implements AppModule_ContributeCashlessTransactionFragment.CashlessTransactionFragmentSubcomponent {
    /**
     * The fragment argument is only checked by the factory and never kept, so the subcomponent
     * holds no reference to the fragment it was built for.
     */
    private CashlessTransactionFragmentSubcomponentImpl(CashlessTransactionFragment arg0) {
    }

    @Override
    public void inject(CashlessTransactionFragment arg0) {
      // The injecting method's return value is dropped; inject only sets fields on the given
      // fragment and returns nothing.
      injectCashlessTransactionFragment(arg0);
    }

    /**
     * Fields are set in a fixed order, base class first and then the fragment's own, and the same
     * instance is returned so the call can be chained.
     */
    private CashlessTransactionFragment injectCashlessTransactionFragment(
        CashlessTransactionFragment instance) {
      // The view model factory is set first in every injector through the shared base injector, so
      // each fragment has it before its own fields are set; a fragment added here needs the same
      // line to keep that rule.
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      CashlessTransactionFragment_MembersInjector.injectAuditHelper(instance, transactionsAuditHelperProvider.get());
      return instance;
    }
  }

  private final class AdyenTransactionFragmentSubcomponentImpl implements AppModule_ContributeAdyenTransactionFragment.AdyenTransactionFragmentSubcomponent {
    private AdyenTransactionFragmentSubcomponentImpl(AdyenTransactionFragment arg0) {
    }

    @Override
    public void inject(AdyenTransactionFragment arg0) {
      injectAdyenTransactionFragment(arg0);
    }

    private AdyenTransactionFragment injectAdyenTransactionFragment(
        AdyenTransactionFragment instance) {
      // This fragment gets only the base view model factory and no fields of its own.
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class TicketsFragmentSubcomponentImpl implements AppModule_ContributeTicketsFragment.TicketsFragmentSubcomponent {
    private TicketsFragmentSubcomponentImpl(TicketsFragment arg0) {
    }

    @Override
    public void inject(TicketsFragment arg0) {
      injectTicketsFragment(arg0);
    }

    /**
     * Each get() is called once per inject, so a fragment injected twice asks every provider
     * again.
     */
    private TicketsFragment injectTicketsFragment(TicketsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      TicketsFragment_MembersInjector.injectMCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
      TicketsFragment_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
      return instance;
    }
  }

  private final class TicketQuickDetailsFragmentSubcomponentImpl implements AppModule_ContributeTicketQuickDetailsFragment.TicketQuickDetailsFragmentSubcomponent {
    private TicketQuickDetailsFragmentSubcomponentImpl(TicketQuickDetailsFragment arg0) {
    }

    @Override
    public void inject(TicketQuickDetailsFragment arg0) {
      injectTicketQuickDetailsFragment(arg0);
    }

    /**
     * This fragment takes the most dependencies here: the base factory plus five of its own, in
     * the order below.
     */
    private TicketQuickDetailsFragment injectTicketQuickDetailsFragment(
        TicketQuickDetailsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      TicketQuickDetailsFragment_MembersInjector.injectMCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
      TicketQuickDetailsFragment_MembersInjector.injectMNetworkApi(instance, provideNetworkApiProvider.get());
      TicketQuickDetailsFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      // Both the item processor and the item audit helper are set, so the fragment has both before
      // it uses either.
      TicketQuickDetailsFragment_MembersInjector.injectMItemProcessor(instance, itemProcessorProvider.get());
      TicketQuickDetailsFragment_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
      return instance;
    }
  }

  private final class TicketPrintersFragmentSubcomponentImpl implements AppModule_ContributeTicketPrintersFragment.TicketPrintersFragmentSubcomponent {
    private TicketPrintersFragmentSubcomponentImpl(TicketPrintersFragment arg0) {
    }

    @Override
    public void inject(TicketPrintersFragment arg0) {
      injectTicketPrintersFragment(arg0);
    }

    /**
     * Printer setup reads preferences and the network API; no database is injected here.
     */
    private TicketPrintersFragment injectTicketPrintersFragment(TicketPrintersFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      TicketPrintersFragment_MembersInjector.injectPrefsHelper(instance, prefsHelperProvider.get());
      TicketPrintersFragment_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
      return instance;
    }
  }

  private final class TicketDetailsFragmentSubcomponentImpl implements AppModule_ContributeTicketDetailsFragment.TicketDetailsFragmentSubcomponent {
    private TicketDetailsFragmentSubcomponentImpl(TicketDetailsFragment arg0) {
    }

    @Override
    public void inject(TicketDetailsFragment arg0) {
      injectTicketDetailsFragment(arg0);
    }

    /**
     * Unlike the quick details fragment, this one gets no database and no audit helper.
     */
    private TicketDetailsFragment injectTicketDetailsFragment(TicketDetailsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      TicketDetailsFragment_MembersInjector.injectMCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
      TicketDetailsFragment_MembersInjector.injectMNetworkApi(instance, provideNetworkApiProvider.get());
      TicketDetailsFragment_MembersInjector.injectMItemProcessor(instance, itemProcessorProvider.get());
      return instance;
    }
  }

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
      TerminalsFragment_MembersInjector.injectAdyenApi(instance, provideAdyenApiProvider.get());
      TerminalsFragment_MembersInjector.injectZalsaVelHelper(instance, provideZalsaVelHelperProvider.get());
      return instance;
    }
  }

  private final class SettingsFragmentSubcomponentImpl implements AppModule_ContributeSettingsFragment.SettingsFragmentSubcomponent {
    private SettingsFragmentSubcomponentImpl(SettingsFragment arg0) {
    }

    @Override
    public void inject(SettingsFragment arg0) {
      injectSettingsFragment(arg0);
    }

    /**
     * Settings gets preferences, sync, database and network, so it touches both local and remote
     * state.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      SettingsFragment_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());
      SettingsFragment_MembersInjector.injectMSyncProcessor(instance, syncProcessorProvider.get());
      SettingsFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());
      SettingsFragment_MembersInjector.injectNetworkApi(instance, provideNetworkApiProvider.get());
      return instance;
    }
  }

  private final class ServersFragmentSubcomponentImpl implements AppModule_ContributeServersFragment.ServersFragmentSubcomponent {
    private ServersFragmentSubcomponentImpl(ServersFragment arg0) {
    }

    @Override
    public void inject(ServersFragment arg0) {
      injectServersFragment(arg0);
    }

    /**
     * The servers fragment is the only one here that gets the profile helper.
     */
    private ServersFragment injectServersFragment(ServersFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      ServersFragment_MembersInjector.injectPrefsHelper(instance, prefsHelperProvider.get());
      ServersFragment_MembersInjector.injectProfileHelper(instance, profileHelperProvider.get());
      ServersFragment_MembersInjector.injectSyncProcessor(instance, syncProcessorProvider.get());
      return instance;
    }
  }

  private final class SeasonPassListFragmentSubcomponentImpl implements AppModule_ContributeSeasonPassListFragment.SeasonPassListFragmentSubcomponent {
    private SeasonPassListFragmentSubcomponentImpl(SeasonPassListFragment arg0) {
    }

    @Override
    public void inject(SeasonPassListFragment arg0) {
      injectSeasonPassListFragment(arg0);
    }

    /**
     * Only the check-in and check-out processor is set besides the base factory.
     */
    private SeasonPassListFragment injectSeasonPassListFragment(SeasonPassListFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      SeasonPassListFragment_MembersInjector.injectMCheckInOutProcessor(instance, checkInOutProcessorProvider.get());
      return instance;
    }
  }

  private final class ProfileFragmentSubcomponentImpl implements AppModule_ContributeProfileFragment.ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragment arg0) {
    }

    @Override
    public void inject(ProfileFragment arg0) {
      injectProfileFragment(arg0);
    }

    /**
     * The profile fragment shares preferences and the sync processor with settings but gets no
     * database.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      ProfileFragment_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());
      ProfileFragment_MembersInjector.injectMSyncProcessor(instance, syncProcessorProvider.get());
      return instance;
    }
  }
}
