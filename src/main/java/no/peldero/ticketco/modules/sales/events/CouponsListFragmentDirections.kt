/*
 * Lists the navigation actions available from the coupons list screen. Each one forwards to the
 * matching global action of the sale navigation graph and passes its arguments through unchanged.
 * The private constructor leaves the companion functions as the only way in.
 */
package no.peldero.ticketco.modules.sales.events

import androidx.navigation.NavDirections
import java.math.BigDecimal
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

class CouponsListFragmentDirections private constructor() {
  companion object {
    /**
     * Fiscal printing is allowed unless false is passed. The order and the payment methods may be
     * null.
     */
    fun actionGlobalOrderSummarizedFragment(
      order: OrderEntity?,
      fiscalPrintingAllowed: Boolean = true,
      paymentMethods: Array<PaymentMethod>?
    ): NavDirections =
        SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order, fiscalPrintingAllowed, paymentMethods)

    /**
     * The order is kept unless needOrderCancel is set to true.
     */
    fun actionGlobalAdyenTransactionFragment(
      total: BigDecimal,
      transactionUUID: String,
      needOrderCancel: Boolean = false
    ): NavDirections =
        SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total, transactionUUID, needOrderCancel)

    /**
     * Reservation is hidden by default.
     */
    fun actionGlobalMixedPaymentFragment(orders: Array<OrderEntity>, hideReservation: Boolean = true): NavDirections =
        SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders, hideReservation)

    fun actionGlobalShoppingCardFragment(): NavDirections =
        SaleNavGraphDirections.actionGlobalShoppingCardFragment()

    fun actionGlobalPersonalizationFragment(): NavDirections =
            SaleNavGraphDirections.actionGlobalPersonalizationFragment()

  }
}
