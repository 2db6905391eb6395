/*
 * Builds the navigation actions that leave the split reservation screen. One action is local and
 * goes to the add reservation details screen with a reservation id and an order id. The others are
 * global actions that pass their arguments and defaults unchanged to SaleNavGraphDirections. The
 * private constructor leaves the companion functions as the only way in.
 */
package no.peldero.ticketco.modules.sales.events

import android.os.Bundle
import androidx.navigation.NavDirections
import java.math.BigDecimal
import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

class SplitReservationFragmentDirections private constructor() {
    private data class ActionSplitReservationFragmentToAddReservationDetailsFragment(
            val reservationId: String,
            val orderId: Long
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_splitReservationFragment_to_addReservationDetailsFragment

        /**
         * The destination must read these keys, "reservationId" as a String and "orderId" as a
         * Long, under exactly these names.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("reservationId", this.reservationId)
            result.putLong("orderId", this.orderId)
            return result
        }
    }

    companion object {
        fun actionSplitReservationFragmentToAddReservationDetailsFragment(
            reservationId: String,
            orderId: Long
        ): NavDirections =
                ActionSplitReservationFragmentToAddReservationDetailsFragment(reservationId, orderId)

        /**
         * Fiscal printing defaults to allowed, and both order and paymentMethods may be null.
         */
        fun actionGlobalOrderSummarizedFragment(
            order: OrderEntity?,
            fiscalPrintingAllowed: Boolean = true,
            paymentMethods: Array<PaymentMethod>?
        ): NavDirections = SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order,
            fiscalPrintingAllowed, paymentMethods)

        /**
         * By default the transaction screen is not asked to cancel the order.
         */
        fun actionGlobalAdyenTransactionFragment(
            total: BigDecimal,
            transactionUUID: String,
            needOrderCancel: Boolean = false
        ): NavDirections = SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total,
            transactionUUID, needOrderCancel)

        /**
         * The reservation is hidden by default on the mixed payment screen.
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
