/*
 * Holds the navigation actions available from the item types screen as companion functions. Each
 * forwards its arguments unchanged to the matching global action in SaleNavGraphDirections and
 * returns the resulting NavDirections.
 */
package no.peldero.ticketco.modules.sales.events

import androidx.navigation.NavDirections

import java.math.BigDecimal

import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class SaleItemTypesFragmentDirections private constructor() {
    companion object {
        fun actionGlobalShoppingCardFragment(): NavDirections =
                SaleNavGraphDirections.actionGlobalShoppingCardFragment()

        fun actionGlobalPersonalizationFragment(): NavDirections =
                SaleNavGraphDirections.actionGlobalPersonalizationFragment()

        /**
         * fiscalPrintingAllowed defaults to true, so callers pass it only to turn it off.
         */
        fun actionGlobalOrderSummarizedFragment(
                order: OrderEntity?,
                fiscalPrintingAllowed: Boolean = true,
                paymentMethods: Array<PaymentMethod>?
        ): NavDirections =
                SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order, fiscalPrintingAllowed, paymentMethods)

        /**
         * needOrderCancel defaults to false, so callers pass it only to request a cancel.
         */
        fun actionGlobalAdyenTransactionFragment(
                total: BigDecimal,
                transactionUUID: String,
                needOrderCancel: Boolean = false
        ): NavDirections =
                SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total, transactionUUID, needOrderCancel)

        /**
         * hideReservation defaults to true.
         */
        fun actionGlobalMixedPaymentFragment(orders: Array<OrderEntity>, hideReservation: Boolean =
                true): NavDirections = SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders, hideReservation)
    }
}
