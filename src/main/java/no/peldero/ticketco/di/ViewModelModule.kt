/*
 * Registers each screen's ViewModel with Dagger so it can be looked up by its class. Each abstract
 * method except the first pairs @Binds with @IntoMap and a ViewModelKey. That adds one entry to a
 * multibound map from a ViewModel class to an instance, built through the bound class's own
 * injectable constructor. The first method exposes AppViewModelFactory as the
 * ViewModelProvider.Factory. Dagger generates every implementation at compile time, so nothing
 * here is called directly, and adding a ViewModel means adding one more method of the same shape.
 */
package no.peldero.ticketco.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import no.peldero.ticketco.modules.balance.BalanceHistoryViewModel
import no.peldero.ticketco.modules.reports.PosReportsHistoryViewModel
import no.peldero.ticketco.modules.sales.BalanceCardViewModel
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.modules.sales.SalesHistoryViewModel
import no.peldero.ticketco.modules.sales.ShoppingCardViewModel
import no.peldero.ticketco.modules.sales.clickCards.ClickCardInfoViewModel
import no.peldero.ticketco.modules.sales.events.CouponsListViewModel
import no.peldero.ticketco.modules.sales.events.SaleItemTypesViewModel
import no.peldero.ticketco.modules.sales.events.SeasonPassPrintViewModel
import no.peldero.ticketco.modules.sales.events.SeatingArrangementsMapViewModel
import no.peldero.ticketco.modules.sales.events.SeatsSelectionViewModel
import no.peldero.ticketco.modules.sales.events.SectionMapViewModel
import no.peldero.ticketco.modules.sales.payment.ClickCardViewModel
import no.peldero.ticketco.modules.sales.payment.MixedPaymentViewModel
import no.peldero.ticketco.modules.sales.payment.OrderSummarizedViewModel
import no.peldero.ticketco.modules.sales.payment.PrintingItemViewModel
import no.peldero.ticketco.modules.sales.payment.transaction.AdyenTransactionViewModel
import no.peldero.ticketco.modules.sales.payment.transaction.CashlessViewModel
import no.peldero.ticketco.modules.sales.personalization.PersonalizationViewModel
import no.peldero.ticketco.modules.sales.reservations.AddReservationDetailsViewModel
import no.peldero.ticketco.modules.sales.reservations.ReservationDistributeViewModel
import no.peldero.ticketco.modules.sales.reservations.ReservationViewModel
import no.peldero.ticketco.modules.sales.reservations.ReservationsViewModel
import no.peldero.ticketco.modules.sales.reservations.SplitReservationViewModel
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotSchedulesViewModel
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotsDatesViewModel
import no.peldero.ticketco.pos.ShiftEntriesViewModel
import no.peldero.ticketco.ui.activity.ImageViewerViewModel
import no.peldero.ticketco.utils.nfc.NfcViewModel
import no.peldero.ticketco.viewModels.AppViewModelFactory
import no.peldero.ticketco.viewModels.EventsViewModel
import no.peldero.ticketco.viewModels.GroupItemsViewModel
import no.peldero.ticketco.viewModels.LoginViewModel
import no.peldero.ticketco.viewModels.MerchandiseItemsViewModel
import no.peldero.ticketco.viewModels.PosViewModel
import no.peldero.ticketco.viewModels.SeasonPassListViewModel
import no.peldero.ticketco.viewModels.TicketsViewModel
import no.peldero.ticketco.viewModels.WalletMerchandiseItemsViewModel

/**
 * Dagger's annotation processor reads these methods and app code never calls them, so the unused
 * warnings are silenced.
 */
@Suppress("unused")
@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: AppViewModelFactory): ViewModelProvider.Factory

    /**
     * The key comes from the annotation, not from the method name or parameter name, so
     * LoginViewModel's class becomes the map key and the value is handed out as a plain ViewModel.
     * The collected map can be injected keyed by Class<out ViewModel>, with values either as
     * ViewModel or as Provider<ViewModel>. The Provider form defers creation until a value is
     * requested.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    /**
     * No scope is declared on this binding, so each request yields a new EventsViewModel unless
     * that class carries a scope annotation of its own.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EventsViewModel::class)
    abstract fun bindEventsViewModel(viewModel: EventsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TicketsViewModel::class)
    abstract fun bindTicketsViewModel(viewModel: TicketsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MerchandiseItemsViewModel::class)
    abstract fun bindMerchandiseItemsViewModel(viewModel: MerchandiseItemsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WalletMerchandiseItemsViewModel::class)
    abstract fun bindWalletMerchandiseItemsViewModel(viewModel: WalletMerchandiseItemsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GroupItemsViewModel::class)
    abstract fun bindGroupItemsViewModel(viewModel: GroupItemsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SeasonPassListViewModel::class)
    abstract fun bindSeasonPassListViewModel(viewModel: SeasonPassListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SeasonPassPrintViewModel::class)
    abstract fun bindSeasonPassPrintViewModel(viewModel: SeasonPassPrintViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TimeSlotsDatesViewModel::class)
    abstract fun bindTimeSlotsDatesViewModel(viewModel: TimeSlotsDatesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TimeSlotSchedulesViewModel::class)
    abstract fun bindTimeSlotSchedulesViewModel(viewModel: TimeSlotSchedulesViewModel): ViewModel

    /**
     * If two bindings used the same ViewModelKey, Dagger would fail the build with a duplicate map
     * key. Each ViewModel class may therefore appear only once across all modules contributing to
     * this map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PosViewModel::class)
    abstract fun bindPosViewModel(viewModel: PosViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ShiftEntriesViewModel::class)
    abstract fun bindShiftEntriesViewModel(viewModel: ShiftEntriesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SalesHistoryViewModel::class)
    abstract fun bindSalesHistoryViewModel(viewModel: SalesHistoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BalanceHistoryViewModel::class)
    abstract fun bindBalanceHistoryViewModel(viewModel: BalanceHistoryViewModel): ViewModel

    /**
     * Method order has no effect, because the map is assembled from keys, so new entries can go
     * anywhere in the class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SaleItemTypesViewModel::class)
    abstract fun bindSaleItemTypesViewModel(viewModel: SaleItemTypesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CouponsListViewModel::class)
    abstract fun bindCouponsListViewModel(viewModel: CouponsListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ClickCardInfoViewModel::class)
    abstract fun bindClickCardInfoViewModel(viewModel: ClickCardInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MixedPaymentViewModel::class)
    abstract fun bindMixedPaymentViewModel(viewModel: MixedPaymentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PosReportsHistoryViewModel::class)
    abstract fun bindPosReportsHistoryViewModel(viewModel: PosReportsHistoryViewModel): ViewModel

    /**
     * The parameter type and the key must name the same class. If they differed, a lookup by the
     * key class would return an instance of another type, and a later cast to the key type would
     * fail at runtime.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AdyenTransactionViewModel::class)
    abstract fun bindAdyenTransactionViewModel(viewModel: AdyenTransactionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReservationViewModel::class)
    abstract fun bindReservationViewModel(viewModel: ReservationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ImageViewerViewModel::class)
    abstract fun bindImageViewerViewModel(viewModel: ImageViewerViewModel): ViewModel

    /**
     * The bare method name bind does not matter to Dagger, since only the annotations and types
     * decide the entry, which here is keyed by SectionMapViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SectionMapViewModel::class)
    abstract fun bind(viewModel: SectionMapViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OrderViewModel::class)
    abstract fun bindOrderViewModel(viewModel: OrderViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OrderSummarizedViewModel::class)
    abstract fun bindOrderSummarizedViewModel(viewModel: OrderSummarizedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PrintingItemViewModel::class)
    abstract fun bindPrintingItemViewModel(viewModel: PrintingItemViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReservationDistributeViewModel::class)
    abstract fun bindReservationDistributeViewModel(viewModel: ReservationDistributeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddReservationDetailsViewModel::class)
    abstract fun bindAddReservationDetailsViewModel(viewModel: AddReservationDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PersonalizationViewModel::class)
    abstract fun bindPersonalizationViewModel(viewModel: PersonalizationViewModel): ViewModel

    /**
     * NfcViewModel lives in a utils package rather than the modules tree, but it is registered the
     * same way, and its package has no effect on the key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(NfcViewModel::class)
    abstract fun bindNfcViewModel(viewModel: NfcViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SplitReservationViewModel::class)
    abstract fun bindSplitReservationViewModel(viewModel: SplitReservationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReservationsViewModel::class)
    abstract fun bindReservationsViewModel(viewModel: ReservationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ClickCardViewModel::class)
    abstract fun bindClickCardViewModel(viewModel: ClickCardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CashlessViewModel::class)
    abstract fun bindCashlessViewModel(viewModel: CashlessViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BalanceCardViewModel::class)
    abstract fun bindBalanceCardViewModel(viewModel: BalanceCardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SeatingArrangementsMapViewModel::class)
    abstract fun bindSeatingArrangementsMapViewModel(viewModel: SeatingArrangementsMapViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SeatsSelectionViewModel::class)
    abstract fun bindSeatsSelectionViewModel(viewModel: SeatsSelectionViewModel): ViewModel

    /**
     * Resolving an entry from this map creates a fresh object. Whether it survives configuration
     * changes is decided by the ViewModelProvider that calls the factory and caches results in its
     * ViewModelStore.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ShoppingCardViewModel::class)
    abstract fun bindShoppingCardViewModel(viewModel: ShoppingCardViewModel): ViewModel

}
