/*
 * Gives navigation actions from the click card info screen to global destinations of the sale
 * graph. Each method only passes its arguments on to the matching SaleNavGraphDirections action
 * and returns that NavDirections. The private constructor means the class is used only through its
 * companion.
 */
package no.peldero.ticketco.modules.sales.clickCards

import androidx.navigation.NavDirections
import java.math.BigDecimal
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

class ClickCardInfoFragmentDirections private constructor() {
    companion object {
        /**
         * fiscalPrintingAllowed defaults to true; order and paymentMethods are nullable but must
         * still be given.
         */
        fun actionGlobalOrderSummarizedFragment(
            order: OrderEntity?,
            fiscalPrintingAllowed: Boolean = true,
            paymentMethods: Array<PaymentMethod>?
        ): NavDirections =
            SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order,
                    fiscalPrintingAllowed, paymentMethods)

        /**
         * needOrderCancel defaults to false, so callers set it only when the order must be
         * cancelled.
         */
        fun actionGlobalAdyenTransactionFragment(
            total: BigDecimal,
            transactionUUID: String,
            needOrderCancel: Boolean = false
        ): NavDirections =
            SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total, transactionUUID,
                    needOrderCancel)

        /**
         * hideReservation defaults to true.
         */
        fun actionGlobalMixedPaymentFragment(orders: Array<OrderEntity>,
                hideReservation: Boolean = true): NavDirections =
                SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders, hideReservation)

        fun actionGlobalShoppingCardFragment(): NavDirections =
                SaleNavGraphDirections.actionGlobalShoppingCardFragment()

        fun actionGlobalPersonalizationFragment(): NavDirections =
                SaleNavGraphDirections.actionGlobalPersonalizationFragment()
    }
}
