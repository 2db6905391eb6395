/*
 * Exposes the sale navigation graph's global actions to the time-slot item types screen, and each
 * function forwards its arguments unchanged to SaleNavGraphDirections. The returned NavDirections
 * is what a caller hands to NavController.navigate.
 */
package no.peldero.ticketco.modules.sales.timeslots

import androidx.navigation.NavDirections
import java.math.BigDecimal
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

class TimeSlotItemTypesFragmentDirections private constructor() {
    companion object {
        /**
         * fiscalPrintingAllowed defaults to true but sits between two parameters without defaults,
         * so a caller who leaves it out must name paymentMethods.
         */
        fun actionGlobalOrderSummarizedFragment(
            order: OrderEntity?,
            fiscalPrintingAllowed: Boolean = true,
            paymentMethods: Array<PaymentMethod>?
        ): NavDirections = SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order,
                fiscalPrintingAllowed, paymentMethods)

        /**
         * needOrderCancel defaults to false when a caller gives only the total and the transaction
         * UUID.
         */
        fun actionGlobalAdyenTransactionFragment(
            total: BigDecimal,
            transactionUUID: String,
            needOrderCancel: Boolean = false
        ): NavDirections = SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total,
                transactionUUID, needOrderCancel)

        /**
         * hideReservation defaults to true when a caller gives only the orders.
         */
        fun actionGlobalMixedPaymentFragment(
            orders: Array<OrderEntity>,
            hideReservation: Boolean = true
        ): NavDirections = SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders,
                hideReservation)

        fun actionGlobalShoppingCardFragment(): NavDirections =
                SaleNavGraphDirections.actionGlobalShoppingCardFragment()

        fun actionGlobalPersonalizationFragment(): NavDirections =
                SaleNavGraphDirections.actionGlobalPersonalizationFragment()
    }
}
