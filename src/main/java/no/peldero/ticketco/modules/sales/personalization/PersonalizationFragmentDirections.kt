/*
 * Re-exports the sale graph's global actions under the personalization screen's name. Each
 * function passes its arguments unchanged to SaleNavGraphDirections and returns the NavDirections
 * it gets back. The private constructor leaves the companion's functions as the only way in.
 */
package no.peldero.ticketco.modules.sales.personalization

import androidx.navigation.NavDirections
import java.math.BigDecimal
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

class PersonalizationFragmentDirections private constructor() {
  companion object {
    /**
     * fiscalPrintingAllowed defaults to true. Because this defaulted parameter comes before
     * paymentMethods, a caller that leaves it out must pass paymentMethods by name.
     */
    fun actionGlobalOrderSummarizedFragment(
      order: OrderEntity?,
      fiscalPrintingAllowed: Boolean = true,
      paymentMethods: Array<PaymentMethod>?
    ): NavDirections = SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order,
        fiscalPrintingAllowed, paymentMethods)

    fun actionGlobalAdyenTransactionFragment(
      total: BigDecimal,
      transactionUUID: String,
      needOrderCancel: Boolean = false
    ): NavDirections = SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total,
        transactionUUID, needOrderCancel)

    fun actionGlobalMixedPaymentFragment(orders: Array<OrderEntity>, hideReservation: Boolean =
        true): NavDirections = SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders,
        hideReservation)

    fun actionGlobalShoppingCardFragment(): NavDirections =
        SaleNavGraphDirections.actionGlobalShoppingCardFragment()

    fun actionGlobalPersonalizationFragment(): NavDirections =
        SaleNavGraphDirections.actionGlobalPersonalizationFragment()
  }
}
