/*
 * Builds navigation actions for the shopping cart screen. Each factory forwards its arguments
 * unchanged to the matching SaleNavGraphDirections action and returns the NavDirections it gives
 * back. The private constructor means the class is never instantiated, so callers use the
 * companion only. The defaults declared here are passed on explicitly, so they override any
 * defaults the nav graph action has.
 */
package no.peldero.ticketco.modules.sales

import androidx.navigation.NavDirections

import java.math.BigDecimal

import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

class ShoppingCardFragmentDirections private constructor() {
    companion object {
        /**
         * Because fiscalPrintingAllowed has a default but the required paymentMethods comes after
         * it, callers can only rely on the default true by naming the paymentMethods argument.
         */
        fun actionGlobalOrderSummarizedFragment(order: OrderEntity?, fiscalPrintingAllowed: Boolean = true, paymentMethods: Array<PaymentMethod>?): NavDirections = SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order, fiscalPrintingAllowed, paymentMethods)
        fun actionGlobalAdyenTransactionFragment(total: BigDecimal, transactionUUID: String, needOrderCancel: Boolean = false): NavDirections = SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total, transactionUUID, needOrderCancel)
        fun actionGlobalMixedPaymentFragment(orders: Array<OrderEntity>, hideReservation: Boolean = true): NavDirections = SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders, hideReservation)
        fun actionGlobalShoppingCardFragment(): NavDirections = SaleNavGraphDirections.actionGlobalShoppingCardFragment()
        fun actionGlobalPersonalizationFragment(): NavDirections = SaleNavGraphDirections.actionGlobalPersonalizationFragment()
    }
}
