package no.peldero.ticketco.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;
import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.modules.balance.BalanceHistoryFragment;
import no.peldero.ticketco.modules.balance.MerchandiseListFragment;
import no.peldero.ticketco.modules.balance.MerchandiseListFragment_MembersInjector;
import no.peldero.ticketco.modules.balance.WalletMerchandiseListFragment;
import no.peldero.ticketco.modules.reports.PosReportsHistoryFragment;
import no.peldero.ticketco.modules.sales.events.SectionViewFragment;
import no.peldero.ticketco.modules.sales.events.SplitReservationFragment;
import no.peldero.ticketco.modules.sales.personalization.PersonalizationFragment;
import no.peldero.ticketco.modules.sales.reservations.AddReservationDetailsFragment;
import no.peldero.ticketco.modules.sales.reservations.ReservationDistributeFragment;
import no.peldero.ticketco.modules.sales.reservations.ReservationFragment;
import no.peldero.ticketco.modules.sales.reservations.ReservationsFragment;
import no.peldero.ticketco.modules.sales.reservations.SplitSectionMapFragment;
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotItemTypesFragment;
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotScheduleFragment;
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotsDatesFragment;
import no.peldero.ticketco.ui.fragments.AppNavFragment_MembersInjector;
import no.peldero.ticketco.viewModels.AppViewModelFactory;

// Subcomponent implementations and factories for the fragment injectors, which
// inject the view model factory and, for one fragment, the item audit helper.
// The fields below are the providers these injectors read from.
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read through get() each time a fragment is injected, so every injectViewModelFactory call asks
   * this provider again instead of reusing a value held by a subcomponent. Whether that returns
   * one shared factory or a new one each time depends on how the provider is built, not on the
   * injectors here.
   */
  private Provider<AppViewModelFactory> appViewModelFactoryProvider;

  /**
   * Read only by the MerchandiseListFragment injector; no other fragment subcomponent in this
   * class asks for the item audit helper.
   */
  private Provider<ItemAuditHelper> itemAuditHelperProvider;

  /**
   * Each factory below follows the same pattern: reject a null fragment at creation time with
   * checkNotNull, which throws a NullPointerException, then build the matching subcomponent. The
   * fragment passed to create() is only checked, never stored, because the subcomponent takes the
   * fragment again in inject().
   */
  private final class AddReservationDetailsFragmentSubcomponentFactory implements AppModule_ContributeAddReservationDetailsFragmentInjector.AddReservationDetailsFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeAddReservationDetailsFragmentInjector.AddReservationDetailsFragmentSubcomponent create(
        AddReservationDetailsFragment arg0) {
      // Fails here, at subcomponent creation, so a null fragment never reaches inject(), where it
      // would only fail later inside the members injector.
      Preconditions.checkNotNull(arg0);
      return new AddReservationDetailsFragmentSubcomponentImpl(arg0);
    }
  }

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

  private final class TimeSlotsDatesFragmentSubcomponentFactory implements AppModule_ContributeTimeSlotsDatesFragmentInjector.TimeSlotsDatesFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeTimeSlotsDatesFragmentInjector.TimeSlotsDatesFragmentSubcomponent create(
        TimeSlotsDatesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimeSlotsDatesFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Unlike the other module methods, the balance and merchandise modules are named without the
   * Injector suffix. Each factory must implement exactly the nested Factory interface of its own
   * module method, so these names are not interchangeable.
   */
  private final class BalanceHistoryFragmentSubcomponentFactory implements AppModule_ContributeBalanceHistoryFragment.BalanceHistoryFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributeBalanceHistoryFragment.BalanceHistoryFragmentSubcomponent create(
        BalanceHistoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BalanceHistoryFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Creates the only subcomponent whose injection reads two providers; see
   * MerchandiseListFragmentSubcomponentImpl.
   */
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

  /**
   * The module method name ends in FragmentFragment. The factory and subcomponent names must match
   * the interfaces as declared, so keep that name as it stands.
   */
  private final class PosReportsHistoryFragmentSubcomponentFactory implements AppModule_ContributePosReportsHistoryFragmentFragment.PosReportsHistoryFragmentSubcomponent.Factory {
    @Override
    public AppModule_ContributePosReportsHistoryFragmentFragment.PosReportsHistoryFragmentSubcomponent create(
        PosReportsHistoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PosReportsHistoryFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Each subcomponent below has a constructor that takes its fragment but ignores it. The
   * subcomponent keeps no state of its own, and all bindings come from the providers of the
   * enclosing component. This is why the inner classes are non-static: they read
   * appViewModelFactoryProvider and itemAuditHelperProvider through the outer instance.
   */
  private final class AddReservationDetailsFragmentSubcomponentImpl implements AppModule_ContributeAddReservationDetailsFragmentInjector.AddReservationDetailsFragmentSubcomponent {
    private AddReservationDetailsFragmentSubcomponentImpl(AddReservationDetailsFragment arg0) {
    }

    /**
     * inject() discards the fragment that the helper returns. The helper returns its argument only
     * so it can be used as an expression, and calling inject() twice on the same fragment fetches
     * from the provider again and overwrites the field.
     */
    @Override
    public void inject(AddReservationDetailsFragment arg0) {
      injectAddReservationDetailsFragment(arg0);
    }

    /**
     * Uses the AppNavFragment members injector, not a per-fragment one. This works because these
     * fragments get the factory through members declared on AppNavFragment. If a fragment type
     * stopped inheriting from it, this call would no longer compile.
     */
    private AddReservationDetailsFragment injectAddReservationDetailsFragment(
        AddReservationDetailsFragment instance) {
      // Calls get() at injection time rather than when the subcomponent is built. A fragment
      // injected later therefore sees whatever the provider yields at that moment.
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Declared right after the first subcomponent, while its factory comes last among the factories.
   * The order of these classes has no effect on behavior; each factory is paired with its
   * subcomponent by type, not by position.
   */
  private final class PosReportsHistoryFragmentSubcomponentImpl implements AppModule_ContributePosReportsHistoryFragmentFragment.PosReportsHistoryFragmentSubcomponent {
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

  /**
   * Injects the view model factory and the item audit helper; every other subcomponent here
   * injects only the factory.
   */
  private final class MerchandiseListFragmentSubcomponentImpl implements AppModule_ContributeMerchandiseListFragment.MerchandiseListFragmentSubcomponent {
    private MerchandiseListFragmentSubcomponentImpl(MerchandiseListFragment arg0) {
    }

    @Override
    public void inject(MerchandiseListFragment arg0) {
      injectMerchandiseListFragment(arg0);
    }

    /**
     * This is the one injector that sets two members. The view model factory goes in through the
     * shared AppNavFragment injector, and the item audit helper through the fragment's own members
     * injector. Adding a new field to MerchandiseListFragment means adding another call here, or
     * it is left unset.
     */
    private MerchandiseListFragment injectMerchandiseListFragment(MerchandiseListFragment instance) {
      AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      // Runs after the view model factory is set, so the fragment gets both members before it is
      // returned to inject().
      MerchandiseListFragment_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
      return instance;
    }
  }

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
}
