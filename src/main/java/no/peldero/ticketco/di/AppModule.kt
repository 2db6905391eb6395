/*
 * Wires the app-wide objects and the per-screen injectors into the Dagger graph. The companion
 * object supplies the singletons: one shared Gson, one Room AppDatabase that runs a raw SQL script
 * when it is first created, and one ZalsaVelHelper built from the injected Context. A @Binds entry
 * maps ProgressMessageBridge onto ProgressMessageEventBus. Each abstract contribute method
 * registers one activity or fragment with dagger.android, which generates an ActivityScope
 * subcomponent containing ActivityModule for that type. Those subcomponents are children of the
 * component that installs this module, so every screen can receive the singletons and the
 * ViewModelModule bindings included here.
 */
package no.peldero.ticketco.di

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.google.gson.Gson

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

import java.io.IOException

import javax.inject.Singleton

import no.peldero.ticketco.R
import no.peldero.ticketco.core.MyGsonBuilder
import no.peldero.ticketco.helpers.ZalsaVelHelper
import no.peldero.ticketco.helpers.ProgressMessageBridge
import no.peldero.ticketco.helpers.ProgressMessageEventBus
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.db.SqlExecutor
import no.peldero.ticketco.modules.balance.BalanceHistoryFragment
import no.peldero.ticketco.modules.balance.MerchandiseListFragment
import no.peldero.ticketco.modules.balance.WalletMerchandiseListFragment
import no.peldero.ticketco.modules.reports.PosReportsHistoryFragment
import no.peldero.ticketco.modules.reports.PosReportsListFragment
import no.peldero.ticketco.modules.reports.ReportsListFragment
import no.peldero.ticketco.modules.sales.SalesHistoryFragment
import no.peldero.ticketco.modules.sales.ShoppingCardFragment
import no.peldero.ticketco.modules.sales.clickCards.ClickCardInfoFragment
import no.peldero.ticketco.modules.sales.clickCards.ClickCardMappingFragment
import no.peldero.ticketco.modules.sales.events.CouponsListFragment
import no.peldero.ticketco.modules.sales.events.ItemsSelectionFragment
import no.peldero.ticketco.modules.sales.events.SaleEventsFragment
import no.peldero.ticketco.modules.sales.events.SaleItemTypesFragment
import no.peldero.ticketco.modules.sales.events.SeasonPassPrintFragment
import no.peldero.ticketco.modules.sales.events.SeatingArrangementsMapFragment
import no.peldero.ticketco.modules.sales.events.SeatsSelectionFragment
import no.peldero.ticketco.modules.sales.events.SectionMapFragment
import no.peldero.ticketco.modules.sales.events.SectionViewFragment
import no.peldero.ticketco.modules.sales.events.SplitReservationFragment
import no.peldero.ticketco.modules.sales.payment.MixedPaymentFragment
import no.peldero.ticketco.modules.sales.payment.OpenShiftFragment
import no.peldero.ticketco.modules.sales.payment.OrderSummarizedFragment
import no.peldero.ticketco.modules.sales.payment.transaction.AdyenTransactionFragment
import no.peldero.ticketco.modules.sales.payment.transaction.CashlessTransactionFragment
import no.peldero.ticketco.modules.sales.personalization.PersonalizationFragment
import no.peldero.ticketco.modules.sales.reservations.AddReservationDetailsFragment
import no.peldero.ticketco.modules.sales.reservations.ReservationDistributeFragment
import no.peldero.ticketco.modules.sales.reservations.ReservationFragment
import no.peldero.ticketco.modules.sales.reservations.ReservationsFragment
import no.peldero.ticketco.modules.sales.reservations.SplitSectionMapFragment
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotItemTypesFragment
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotScheduleFragment
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotsDatesFragment
import no.peldero.ticketco.modules.timeslots.TicketTimeSlotDetailsFragment
import no.peldero.ticketco.modules.validation.ValidationEventsFragment
import no.peldero.ticketco.pos.ShiftEntriesFragment
import no.peldero.ticketco.pos.posnet.PosnetServiceFragment
import no.peldero.ticketco.ui.activity.ImageViewerActivity
import no.peldero.ticketco.ui.activity.LoginActivity
import no.peldero.ticketco.ui.activity.MainActivity
import no.peldero.ticketco.ui.activity.ServersActivity
import no.peldero.ticketco.ui.fragments.BLEPrintersFragment
import no.peldero.ticketco.ui.fragments.BLEPrintersFragment2
import no.peldero.ticketco.ui.fragments.CashFreeScannerFragment
import no.peldero.ticketco.ui.fragments.ChooseEventFragment
import no.peldero.ticketco.ui.fragments.ConScanFragment
import no.peldero.ticketco.ui.fragments.DashboardFragment
import no.peldero.ticketco.ui.fragments.DistributeTicketsFragment
import no.peldero.ticketco.ui.fragments.FiscalPrinterSetupFragment
import no.peldero.ticketco.ui.fragments.FiscalPrintersListFragment
import no.peldero.ticketco.ui.fragments.GroupItemsFragment
import no.peldero.ticketco.ui.fragments.MultiTicketDetailsFragment
import no.peldero.ticketco.ui.fragments.ProfileFragment
import no.peldero.ticketco.ui.fragments.ScannerFragment
import no.peldero.ticketco.ui.fragments.SeasonPassListFragment
import no.peldero.ticketco.ui.fragments.ServersFragment
import no.peldero.ticketco.ui.fragments.SettingsFragment
import no.peldero.ticketco.ui.fragments.SimpleScannerFragment
import no.peldero.ticketco.ui.fragments.TerminalsFragment
import no.peldero.ticketco.ui.fragments.TicketDetailsFragment
import no.peldero.ticketco.ui.fragments.TicketPrintersFragment
import no.peldero.ticketco.ui.fragments.TicketQuickDetailsFragment
import no.peldero.ticketco.ui.fragments.TicketsFragment

/**
 * This is a Dagger module. We use this to bind our Fragments and Activities
 * with our injector
 */
@Module(includes = [ViewModelModule::class])
abstract class AppModule {

    companion object {

        /**
         * Singleton scope keeps one ZalsaVelHelper for the whole component, built from the
         * application Context supplied by ContextModule.
         */
        @Provides
        @Singleton
        fun provideZalsaVelHelper(context: Context): ZalsaVelHelper {
            return ZalsaVelHelper(context)
        }

        @Provides
        @Singleton
        fun provideGson(): Gson = MyGsonBuilder.getInstance()

        @Suppress("SpellCheckingInspection")
        @Provides
        @Singleton
        fun provideAppDatabase(appContext: Context): AppDatabase {
            // No migrations are added to this builder, so fallbackToDestructiveMigration makes
            // Room drop and recreate the tables whenever the stored schema version differs from
            // AppDatabase's version, instead of failing to open; every such version change
            // discards the locally stored rows.
            return Room.databaseBuilder(appContext, AppDatabase::class.java, "TicketCo.db")
                    .fallbackToDestructiveMigration()
                    .addCallback(object : RoomDatabase.Callback() {
                        // Room calls this only when the database file is first created, after it
                        // has created its own tables, so the script can rely on those tables
                        // existing; an ordinary open of an existing file does not call it.
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            super.onCreate(db)
                            try {
                                // The script runs on the db handle that Room passes in, because
                                // opening the database again through the AppDatabase from inside
                                // its own creation callback is not allowed by SQLiteOpenHelper.
                                val executor = SqlExecutor(appContext)
                                executor.executeSqlScript(db, R.raw.create_views)
                            } catch (e: IOException) {
                                // An IOException is only printed, so onCreate still completes and
                                // the database opens, possibly without everything the script would
                                // have created.
                                e.printStackTrace()
                            }
                        }
                    })
                    .build()
        }
    }

    /**
     * Prepares bridge singleton class to post and observe progress messages.
     */
    @Binds
    @Singleton
    abstract fun provideProgressMessageBridge(bridge: ProgressMessageEventBus): ProgressMessageBridge

    // -----------------------------------------------------------------------
    // Activities and main screens
    // -----------------------------------------------------------------------

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeChooseEventFragment(): ChooseEventFragment

    /**
     * Only the return type and the annotations matter here: Dagger generates an AndroidInjector
     * subcomponent for ProfileFragment and adds its factory to the map that dagger.android's
     * dispatching injector searches by class. The method itself is never called.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeProfileFragment(): ProfileFragment

    /**
     * The generated subcomponent gets ActivityModule plus every binding of its parent, so
     * TerminalsFragment can receive Gson, AppDatabase or ZalsaVelHelper without any of them being
     * declared again.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeTerminalsFragment(): TerminalsFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeLoginActivityInjector(): LoginActivity

    /**
     * ServersActivity and the ServersFragment entry below each get their own subcomponent, so an
     * ActivityScope object injected into the activity is a different instance from the one
     * injected into the fragment.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeServersActivity(): ServersActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeServersFragment(): ServersFragment

    /**
     * If a type is left out of this list, injecting it fails at runtime with an
     * IllegalArgumentException for the missing injector factory, not at compile time.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeImageViewerActivity(): ImageViewerActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeMainActivityInjector(): MainActivity

    /**
     * dagger.android builds a new subcomponent for every inject call, so ActivityScope objects
     * last only as long as one DashboardFragment instance; a recreated fragment gets new ones,
     * while the Singleton objects stay the same.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeDashboardFragmentInjector(): DashboardFragment


    // -----------------------------------------------------------------------
    // Pos
    // -----------------------------------------------------------------------
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeShiftEntriesFragmentInjector(): ShiftEntriesFragment

    /**
     * If the same class is listed in two contribute methods, the injector map gets two entries
     * with one class key, which Dagger rejects at compile time.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeFiscalPrinterSetupFragment(): FiscalPrinterSetupFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributePosnetServiceFragment(): PosnetServiceFragment

    /**
     * OpenShiftFragment comes from the sales.payment package. Where an entry sits under these
     * headers has no effect on injection, which depends only on the class.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeOpenShiftFragment(): OpenShiftFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeFiscalPrintersListFragment(): FiscalPrintersListFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeCashFreeScannerFragment(): CashFreeScannerFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeMixedPaymentFragmentInjector(): MixedPaymentFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeOrderSummarizedFragmentInjector(): OrderSummarizedFragment

    // -----------------------------------------------------------------------
    // Sales
    // -----------------------------------------------------------------------
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeSaleEventsFragmentInjector(): SaleEventsFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeSaleItemTypesFragmentInjector(): SaleItemTypesFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeTimeSlotsDatesFragmentInjector(): TimeSlotsDatesFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeTimeSlotScheduleFragmentInjector(): TimeSlotScheduleFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeTimeSlotItemTypesFragmentInjector(): TimeSlotItemTypesFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeAddReservationDetailsFragmentInjector(): AddReservationDetailsFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeSimpleScannerFragmentInjector(): SimpleScannerFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeSplitSectionMapFragmentInjector(): SplitSectionMapFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeClickCardInfoFragmentInjector(): ClickCardInfoFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeClickCardMappingFragmentInjector(): ClickCardMappingFragment

    /**
     * ActivityModule is installed in a child of this component, so it must not bind again a type
     * that the parent already binds, such as Gson or AppDatabase; Dagger reports a duplicate
     * binding.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeShoppingCardFragmentInjector(): ShoppingCardFragment


    // -----------------------------------------------------------------------
    // Reservations
    // -----------------------------------------------------------------------
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeSplitReservationFragmentInjector(): SplitReservationFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeReservationDistributeFragmentInjector(): ReservationDistributeFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeReservationFragmentInjector(): ReservationFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeReservationsFragmentInjector(): ReservationsFragment


    // -----------------------------------------------------------------------
    // Events
    // -----------------------------------------------------------------------
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeSalesHistoryFragmentInjector(): SalesHistoryFragment

    /**
     * The ActivityScope on a contribute method becomes the scope of the generated subcomponent, so
     * a binding in ActivityModule that is annotated with any other scope fails to compile.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeSeatingArrangementsMapFragmentInjector(): SeatingArrangementsMapFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeSectionMapFragmentInjector(): SectionMapFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeSectionViewFragmentInjector(): SectionViewFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeItemsSelectionFragmentInjector(): ItemsSelectionFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeCouponsListFragmentInjector(): CouponsListFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeSeatsSelectionFragmentInjector(): SeatsSelectionFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeSeasonPassPrintFragmentInjector(): SeasonPassPrintFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributePersonalizationFragmentInjector(): PersonalizationFragment

    // -----------------------------------------------------------------------
    // Balance
    // -----------------------------------------------------------------------
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeBalanceHistoryFragment(): BalanceHistoryFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeMerchandiseListFragment(): MerchandiseListFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeWalletMerchandiseListFragment(): WalletMerchandiseListFragment


    // -----------------------------------------------------------------------
    // Validation
    // -----------------------------------------------------------------------
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeValidationEventsFragmentInjector(): ValidationEventsFragment

    // -----------------------------------------------------------------------
    // Reports
    // -----------------------------------------------------------------------
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributePosReportsListFragment(): PosReportsListFragment

    /**
     * The lookup uses the injected object's exact runtime class, so a subclass of a fragment
     * registered here is not injected unless it has its own entry.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributePosReportsHistoryFragment(): PosReportsHistoryFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeReportsListFragment(): ReportsListFragment

    // -----------------------------------------------------------------------
    // Scanner
    // -----------------------------------------------------------------------
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeScannerFragmentInjector(): ScannerFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeConScanFragment(): ConScanFragment

    // -----------------------------------------------------------------------
    // Ticket
    // -----------------------------------------------------------------------
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeTicketsFragment(): TicketsFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeTicketDetailsFragment(): TicketDetailsFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeMultiTicketDetailsFragment(): MultiTicketDetailsFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeTicketQuickDetailsFragment(): TicketQuickDetailsFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeDistributeTicketsFragment(): DistributeTicketsFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeTicketPrintersFragment(): TicketPrintersFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeSeasonPassListFragment(): SeasonPassListFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeGroupItemsFragment(): GroupItemsFragment

    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeBLEPrintersFragment(): BLEPrintersFragment

    /**
     * BLEPrintersFragment2 is its own class and needs its own entry, because the injector found
     * for BLEPrintersFragment is never used for it.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeBLEPrintersFragment2(): BLEPrintersFragment2


    // -----------------------------------------------------------------------
    // Ticket Time Slot
    // -----------------------------------------------------------------------
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeTicketTimeSlotDetailsFragment(): TicketTimeSlotDetailsFragment

    // -----------------------------------------------------------------------
    // Settings
    // -----------------------------------------------------------------------
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeSettingsFragment(): SettingsFragment

    // -----------------------------------------------------------------------
    // Payment Service
    // -----------------------------------------------------------------------
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeCashlessTransactionFragment(): CashlessTransactionFragment

    /**
     * Declaring an entry creates only a factory in the map. Nothing in the subcomponent is created
     * until an AdyenTransactionFragment instance injects itself.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    abstract fun contributeAdyenTransactionFragment(): AdyenTransactionFragment
}
