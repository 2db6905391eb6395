/*
 * Builds NavDirections objects for leaving the mixed payment screen. Each private data class pairs
 * a navigation action id with a Bundle holding that destination's arguments. The constructor is
 * private, so callers get these objects only through the companion's factory methods. The global
 * actions are passed straight to SaleNavGraphDirections, so graph-wide destinations are reached
 * through this same entry point.
 */
package no.peldero.ticketco.modules.sales.payment

import android.os.Bundle
import androidx.navigation.NavDirections
import java.math.BigDecimal
import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

class MixedPaymentFragmentDirections private constructor() {
    private data class ActionMixedPaymentFragmentToSimpleScannerFragment(
        val giftCardMode: Boolean
    ) : NavDirections {
        /**
         * The action id and the Bundle key below must match the navigation graph's declarations
         * for the scanner destination.
         */
        override fun getActionId(): Int = R.id.action_mixedPaymentFragment_to_simpleScannerFragment

        /**
         * The return inside run exits getArguments itself with the filled Bundle.
         */
        override fun getArguments(): Bundle =
            run {
                val result = Bundle()
                result.putBoolean("giftCardMode", this.giftCardMode)
                return result
            }
    }

    /**
     * This data class holds an Array, so its generated equals and hashCode compare orders by
     * reference, not by element contents.
     */
    private data class ActionMixedPaymentFragmentToClickCardMappingFragment(
        val orders: Array<OrderEntity>
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_mixedPaymentFragment_to_clickCardMappingFragment

        override fun getArguments(): Bundle =
            run {
                val result = Bundle()
                result.putParcelableArray("orders", this.orders)
                return result
            }
    }

    private data class ActionMixedPaymentFragmentToAddReservationDetailsFragment(
        val reservationId: String,
        val orderId: Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_mixedPaymentFragment_to_addReservationDetailsFragment

        /**
         * reservationId is stored as a String and orderId as a Long, each under its own name.
         */
        override fun getArguments(): Bundle =
            run {
                val result = Bundle()
                result.putString("reservationId", this.reservationId)
                result.putLong("orderId", this.orderId)
                return result
            }
    }

    companion object {
        fun actionMixedPaymentFragmentToSimpleScannerFragment(giftCardMode: Boolean): NavDirections =
                ActionMixedPaymentFragmentToSimpleScannerFragment(giftCardMode)

        fun actionMixedPaymentFragmentToClickCardMappingFragment(
            orders: Array<OrderEntity>
        ): NavDirections = ActionMixedPaymentFragmentToClickCardMappingFragment(orders)

        fun actionMixedPaymentFragmentToAddReservationDetailsFragment(
            reservationId: String,
            orderId: Long
        ): NavDirections = ActionMixedPaymentFragmentToAddReservationDetailsFragment(reservationId, orderId)

        /**
         * order and paymentMethods may be null and are forwarded as given, and
         * fiscalPrintingAllowed defaults to true when omitted.
         */
        fun actionGlobalOrderSummarizedFragment(
            order: OrderEntity?,
            fiscalPrintingAllowed: Boolean = true,
            paymentMethods: Array<PaymentMethod>?
        ): NavDirections = SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order, fiscalPrintingAllowed, paymentMethods)

        /**
         * needOrderCancel defaults to false, so callers must ask for it explicitly.
         */
        fun actionGlobalAdyenTransactionFragment(
            total: BigDecimal,
            transactionUUID: String,
            needOrderCancel: Boolean = false
        ): NavDirections = SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total, transactionUUID, needOrderCancel)

        /**
         * hideReservation defaults to true, matching MixedPaymentFragmentArgs, so this action can
         * reopen the mixed payment screen with a new orders array.
         */
        fun actionGlobalMixedPaymentFragment(
            orders: Array<OrderEntity>,
            hideReservation: Boolean = true
        ): NavDirections = SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders, hideReservation)

        /**
         * These two global actions take no arguments and simply delegate.
         */
        fun actionGlobalShoppingCardFragment(): NavDirections = SaleNavGraphDirections.actionGlobalShoppingCardFragment()

        fun actionGlobalPersonalizationFragment(): NavDirections = SaleNavGraphDirections.actionGlobalPersonalizationFragment()
    }
}
