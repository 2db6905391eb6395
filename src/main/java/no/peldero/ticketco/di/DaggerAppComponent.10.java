package no.peldero.ticketco.di;

import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import no.peldero.ticketco.helpers.CashFreeItemProcessor;
import no.peldero.ticketco.helpers.ZalsaVelHelper;
import no.peldero.ticketco.helpers.ItemAuditHelper;
import no.peldero.ticketco.helpers.PrefsHelper;
import no.peldero.ticketco.helpers.ProfileHelper;
import no.peldero.ticketco.helpers.SyncProcessor;
import no.peldero.ticketco.models.db.AppDatabase;
import no.peldero.ticketco.modules.sales.clickCards.ClickCardMappingFragment;
import no.peldero.ticketco.modules.sales.events.SaleEventsFragment;
import no.peldero.ticketco.modules.sales.events.SaleItemTypesFragment;
import no.peldero.ticketco.modules.sales.events.SaleItemTypesFragment_MembersInjector;
import no.peldero.ticketco.modules.sales.payment.MixedPaymentFragment;
import no.peldero.ticketco.modules.sales.payment.MixedPaymentFragment_MembersInjector;
import no.peldero.ticketco.modules.sales.payment.OrderSummarizedFragment;
import no.peldero.ticketco.ui.activity.AppBaseActivity_MembersInjector;
import no.peldero.ticketco.ui.activity.ImageViewerActivity;
import no.peldero.ticketco.ui.activity.ImageViewerActivity_MembersInjector;
import no.peldero.ticketco.ui.activity.MainActivity;
import no.peldero.ticketco.ui.activity.MainActivity_MembersInjector;
import no.peldero.ticketco.ui.activity.ServersActivity;
import no.peldero.ticketco.ui.activity.ServersActivity_MembersInjector;
import no.peldero.ticketco.ui.fragments.AppNavFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.CashFreeScannerFragment;
import no.peldero.ticketco.ui.fragments.CashFreeScannerFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.ChooseEventFragment;
import no.peldero.ticketco.ui.fragments.ChooseEventFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.ConScanFragment;
import no.peldero.ticketco.ui.fragments.ConScanFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.DashboardFragment;
import no.peldero.ticketco.ui.fragments.DashboardFragment_MembersInjector;
import no.peldero.ticketco.ui.fragments.ItemScannerFragment_MembersInjector;
import no.peldero.ticketco.utils.PermissionsHelper;
import no.peldero.ticketco.viewModels.AppViewModelFactory;

/**
 * Root component. Each screen type gets a private Impl that performs member injection and a
 * Factory that builds it. The Impl classes are inner (non-static) so they read the app-level
 * provider fields of this instance; every screen therefore shares whatever scoping those providers
 * carry.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * The app-level provider fields are read by every subcomponent's inject method. They must be
     * assigned before any fragment or activity is injected, or get() throws a
     * NullPointerException.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;
    private Provider<AppViewModelFactory> appViewModelFactoryProvider;
    private Provider<PrefsHelper> prefsHelperProvider;
    private Provider<SyncProcessor> syncProcessorProvider;
    private Provider<ProfileHelper> profileHelperProvider;
    private Provider<ItemAuditHelper> itemAuditHelperProvider;
    private Provider<CashFreeItemProcessor> cashFreeItemProcessorProvider;
    private Provider<ZalsaVelHelper> provideZalsaVelHelperProvider;

    private Provider<Gson> provideGsonProvider;

    /**
     * Subcomponent for SaleItemTypesFragment. It holds no state; it only copies values from the
     * root providers into the fragment's injectable members.
     */
    private final class SaleItemTypesFragmentSubcomponentImpl
            implements AppModule_ContributeSaleItemTypesFragmentInjector.SaleItemTypesFragmentSubcomponent {
        private SaleItemTypesFragmentSubcomponentImpl(SaleItemTypesFragment arg0) {}

        /**
         * The base-class field (view model factory) is set first, then the subclass's own fields.
         * Members injectors follow this order so the subclass code can rely on inherited fields
         * already being filled. Returns the same instance it was given.
         */
        private SaleItemTypesFragment injectSaleItemTypesFragment(SaleItemTypesFragment instance) {
            AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            SaleItemTypesFragment_MembersInjector.injectPrefsHelper(instance, prefsHelperProvider.get());

            return instance;
        }

        @Override
        public void inject(SaleItemTypesFragment arg0) {
            injectSaleItemTypesFragment(arg0);
        }
    }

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

    private final class SaleItemTypesFragmentSubcomponentFactory
            implements AppModule_ContributeSaleItemTypesFragmentInjector.SaleItemTypesFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeSaleItemTypesFragmentInjector.SaleItemTypesFragmentSubcomponent create(
                SaleItemTypesFragment arg0) {
            // Rejects a null fragment at creation time. The argument is otherwise unused, because
            // the subcomponent keeps no per-instance bindings.
            Preconditions.checkNotNull(arg0);
            return new SaleItemTypesFragmentSubcomponentImpl(arg0);
        }
    }

    private final class ClickCardMappingFragmentSubcomponentFactory
            implements AppModule_ContributeClickCardMappingFragmentInjector.ClickCardMappingFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeClickCardMappingFragmentInjector.ClickCardMappingFragmentSubcomponent create(
                ClickCardMappingFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new ClickCardMappingFragmentSubcomponentImpl(arg0);
        }
    }

    private final class SaleEventsFragmentSubcomponentFactory
            implements AppModule_ContributeSaleEventsFragmentInjector.SaleEventsFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeSaleEventsFragmentInjector.SaleEventsFragmentSubcomponent create(
                SaleEventsFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new SaleEventsFragmentSubcomponentImpl(arg0);
        }
    }

    private final class OrderSummarizedFragmentSubcomponentFactory
            implements AppModule_ContributeOrderSummarizedFragmentInjector.OrderSummarizedFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeOrderSummarizedFragmentInjector.OrderSummarizedFragmentSubcomponent create(
                OrderSummarizedFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new OrderSummarizedFragmentSubcomponentImpl(arg0);
        }
    }

    private final class MixedPaymentFragmentSubcomponentFactory
            implements AppModule_ContributeMixedPaymentFragmentInjector.MixedPaymentFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeMixedPaymentFragmentInjector.MixedPaymentFragmentSubcomponent create(
                MixedPaymentFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new MixedPaymentFragmentSubcomponentImpl(arg0);
        }
    }

    private final class CashFreeScannerFragmentSubcomponentImpl
            implements AppModule_ContributeCashFreeScannerFragment.CashFreeScannerFragmentSubcomponent {
        private CashFreeScannerFragmentSubcomponentImpl(CashFreeScannerFragment arg0) {}

        /**
         * Injection runs in three layers, from the most general class down: the AppNavFragment
         * base, then the ItemScannerFragment parent fields, then CashFreeScannerFragment's own
         * item processor. Moving a member to another class in that chain means moving its call to
         * the matching injector here.
         */
        private CashFreeScannerFragment injectCashFreeScannerFragment(
                CashFreeScannerFragment instance) {
            AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            ItemScannerFragment_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());
            ItemScannerFragment_MembersInjector.injectItemAuditHelper(instance, itemAuditHelperProvider.get());
            ItemScannerFragment_MembersInjector.injectMSyncProcessor(instance, syncProcessorProvider.get());

            CashFreeScannerFragment_MembersInjector.injectMItemProcessor(instance, cashFreeItemProcessorProvider.get());

            return instance;
        }

        @Override
        public void inject(CashFreeScannerFragment arg0) {
            injectCashFreeScannerFragment(arg0);
        }
    }

    private final class CashFreeScannerFragmentSubcomponentFactory
            implements AppModule_ContributeCashFreeScannerFragment.CashFreeScannerFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeCashFreeScannerFragment.CashFreeScannerFragmentSubcomponent create(
                CashFreeScannerFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new CashFreeScannerFragmentSubcomponentImpl(arg0);
        }
    }

    private final class DashboardFragmentSubcomponentImpl
            implements AppModule_ContributeDashboardFragmentInjector.DashboardFragmentSubcomponent {
        private DashboardFragmentSubcomponentImpl(DashboardFragment arg0) {}

        /**
         * Apart from the other screens, this fragment receives the AppDatabase directly in
         * addition to the helpers, so it can query the database without going through a view
         * model.
         */
        private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
            AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            DashboardFragment_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());
            DashboardFragment_MembersInjector.injectProfileHelper(instance, profileHelperProvider.get());
            DashboardFragment_MembersInjector.injectMSyncProcessor(instance, syncProcessorProvider.get());

            DashboardFragment_MembersInjector.injectAppDatabase(instance, provideAppDatabaseProvider.get());

            return instance;
        }

        @Override
        public void inject(DashboardFragment arg0) {
            injectDashboardFragment(arg0);
        }
    }

    private final class DashboardFragmentSubcomponentFactory
            implements AppModule_ContributeDashboardFragmentInjector.DashboardFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeDashboardFragmentInjector.DashboardFragmentSubcomponent create(
                DashboardFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new DashboardFragmentSubcomponentImpl(arg0);
        }
    }

    private final class ConScanFragmentSubcomponentImpl
            implements AppModule_ContributeConScanFragment.ConScanFragmentSubcomponent {
        private ConScanFragmentSubcomponentImpl(ConScanFragment arg0) {}

        private ConScanFragment injectConScanFragment(ConScanFragment instance) {
            AppNavFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            ConScanFragment_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());

            return instance;
        }

        @Override
        public void inject(ConScanFragment arg0) {
            injectConScanFragment(arg0);
        }
    }

    private final class ConScanFragmentSubcomponentFactory
            implements AppModule_ContributeConScanFragment.ConScanFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeConScanFragment.ConScanFragmentSubcomponent create(
                ConScanFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new ConScanFragmentSubcomponentImpl(arg0);
        }
    }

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

    private final class ChooseEventFragmentSubcomponentFactory
            implements AppModule_ContributeChooseEventFragment.ChooseEventFragmentSubcomponent.Factory {
        @Override
        public AppModule_ContributeChooseEventFragment.ChooseEventFragmentSubcomponent create(
                ChooseEventFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new ChooseEventFragmentSubcomponentImpl(arg0);
        }
    }

    private final class ImageViewerActivitySubcomponentImpl
            implements AppModule_ContributeImageViewerActivity.ImageViewerActivitySubcomponent {
        private ImageViewerActivitySubcomponentImpl(ImageViewerActivity arg0) {}

        /**
         * Activities use AppBaseActivity_MembersInjector rather than the fragment base injector.
         * The android injector passed in dispatches to the fragment subcomponents declared in this
         * class. That is how fragments hosted by this activity get injected.
         */
        private ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
            AppBaseActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            // A new dispatching injector is obtained on each call rather than cached in a field,
            // so each injected activity holds its own instance.
            ImageViewerActivity_MembersInjector.injectAndroidInjector(
                    instance, dispatchingAndroidInjectorOfObject());

            return instance;
        }

        @Override
        public void inject(ImageViewerActivity arg0) {
            injectImageViewerActivity(arg0);
        }
    }

    private final class ImageViewerActivitySubcomponentFactory
            implements AppModule_ContributeImageViewerActivity.ImageViewerActivitySubcomponent.Factory {
        @Override
        public AppModule_ContributeImageViewerActivity.ImageViewerActivitySubcomponent create(
                ImageViewerActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new ImageViewerActivitySubcomponentImpl(arg0);
        }
    }

    private final class MainActivitySubcomponentImpl
            implements AppModule_ContributeMainActivityInjector.MainActivitySubcomponent {
        /**
         * Created once per MainActivity subcomponent in initialize(), so a new activity instance
         * gets its own PermissionsHelper. It is not shared with other activities or with the
         * app-wide providers.
         */
        private Provider<PermissionsHelper> providePermissionHelper$ticketco_1063_prodReleaseProvider;

        private MainActivitySubcomponentImpl(ActivityModule activityModuleParam, MainActivity arg1) {
            initialize(activityModuleParam, arg1);
        }

        private void initialize(final ActivityModule activityModuleParam, final MainActivity arg1) {
            // DoubleCheck memoizes the factory, so every get() within this subcomponent returns
            // the same PermissionsHelper. Without the wrapper, each injection would call the
            // module's provider method again.
            this.providePermissionHelper$ticketco_1063_prodReleaseProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvidePermissionHelper$ticketco_1063_prodReleaseFactory.create(
                                    activityModuleParam));
        }

        /**
         * MainActivity receives the largest set of dependencies. The PermissionsHelper comes from
         * this subcomponent's own memoized provider, while the other dependencies come from the
         * root component's fields.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            AppBaseActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            MainActivity_MembersInjector.injectMPrefsHelper(instance, prefsHelperProvider.get());
            MainActivity_MembersInjector.injectPermissionsHelper(
                    instance, providePermissionHelper$ticketco_1063_prodReleaseProvider.get());
            MainActivity_MembersInjector.injectMGson(instance, provideGsonProvider.get());
            MainActivity_MembersInjector.injectMSyncProcessor(instance, syncProcessorProvider.get());
            MainActivity_MembersInjector.injectProfileHelper(instance, profileHelperProvider.get());
            // Without the android injector set here, fragments hosted by MainActivity cannot be
            // member-injected, and their AndroidInjection calls would fail.
            MainActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());

            return instance;
        }

        @Override
        public void inject(MainActivity arg0) {
            injectMainActivity(arg0);
        }
    }

    private final class MainActivitySubcomponentFactory
            implements AppModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory {
        @Override
        public AppModule_ContributeMainActivityInjector.MainActivitySubcomponent create(
                MainActivity arg0) {
            // A null activity fails here, before any subcomponent is built, instead of surfacing
            // later inside inject().
            Preconditions.checkNotNull(arg0);
            // A fresh ActivityModule is built per create() call, so the module holds no state
            // across activities. The activity instance itself is only null-checked and not
            // otherwise used for the module.
            return new MainActivitySubcomponentImpl(new ActivityModule(), arg0);
        }
    }

    private final class ServersActivitySubcomponentImpl
            implements AppModule_ContributeServersActivity.ServersActivitySubcomponent {
        private ServersActivitySubcomponentImpl(ServersActivity arg0) {}

        /**
         * Only the base view model factory and the fragment dispatcher are injected.
         * ServersActivity declares no other injectable members in this component.
         */
        private ServersActivity injectServersActivity(ServersActivity instance) {
            AppBaseActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());

            ServersActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());

            return instance;
        }

        @Override
        public void inject(ServersActivity arg0) {
            injectServersActivity(arg0);
        }
    }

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
