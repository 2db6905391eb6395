/*
 * Exposes navigation actions for the Adyen transaction screen by handing each call, with its
 * arguments unchanged, to the global action of the same name in SaleNavGraphDirections. These
 * actions lead to the order summary, a new Adyen transaction, mixed payment, the shopping cart and
 * personalization.
 */
package no.peldero.ticketco.modules.sales.payment.transaction

import androidx.navigation.NavDirections
import java.math.BigDecimal
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

/**
 * The private constructor means the companion functions are the only way to use this type.
 */
class AdyenTransactionFragmentDirections private constructor() {
    companion object {
        /**
         * Defaults apply only to callers that go through this object and leave the argument out.
         * For example, fiscalPrintingAllowed is true unless a value is given.
         */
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

        fun actionGlobalShoppingCardFragment(): NavDirections = SaleNavGraphDirections.actionGlobalShoppingCardFragment()
        fun actionGlobalPersonalizationFragment(): NavDirections = SaleNavGraphDirections.actionGlobalPersonalizationFragment()
    }
}
