/*
 * Exposes the sale navigation graph's global actions to the section map screen by forwarding each
 * call unchanged to SaleNavGraphDirections, so callers get the same NavDirections as from other
 * screens in that graph. The private constructor leaves the companion functions as the only entry
 * point. The defaults are repeated here (fiscal printing allowed, no order cancel, reservation
 * hidden) and apply when a caller omits those arguments.
 */
package no.peldero.ticketco.modules.sales.events

import androidx.navigation.NavDirections
import java.math.BigDecimal
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

class SectionMapFragmentDirections private constructor() {
    companion object {
        fun actionGlobalOrderSummarizedFragment(
                order: OrderEntity?,
                fiscalPrintingAllowed: Boolean = true,
                paymentMethods: Array<PaymentMethod>?
        ): NavDirections = SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(
                order,
                fiscalPrintingAllowed,
                paymentMethods
        )

        fun actionGlobalAdyenTransactionFragment(
            total: BigDecimal,
            transactionUUID: String,
            needOrderCancel: Boolean = false
        ): NavDirections = SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(
                total,
                transactionUUID,
                needOrderCancel
        )

        fun actionGlobalMixedPaymentFragment(
                orders: Array<OrderEntity>,
                hideReservation: Boolean = true
        ): NavDirections = SaleNavGraphDirections.actionGlobalMixedPaymentFragment(
                orders,
                hideReservation
        )

        fun actionGlobalShoppingCardFragment(): NavDirections =
                SaleNavGraphDirections.actionGlobalShoppingCardFragment()

        fun actionGlobalPersonalizationFragment(): NavDirections =
                SaleNavGraphDirections.actionGlobalPersonalizationFragment()
    }
}
