/*
 * Offers the global actions of SaleNavGraphDirections from this screen. Each function passes its
 * arguments unchanged to the matching function there and keeps the same defaults:
 * fiscalPrintingAllowed true, needOrderCancel false and hideReservation true. The private
 * constructor leaves the companion functions as the only way to use the class.
 */
package no.peldero.ticketco.ui.fragments

import androidx.navigation.NavDirections

import java.math.BigDecimal

import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

class SimpleScannerFragmentDirections private constructor() {
  companion object {
    /**
     * Callers that skip fiscalPrintingAllowed get true.
     */
    fun actionGlobalOrderSummarizedFragment(
      order: OrderEntity,
      fiscalPrintingAllowed: Boolean = true,
      paymentMethods: Array<PaymentMethod>
    ): NavDirections = SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order,
        fiscalPrintingAllowed, paymentMethods)

    fun actionGlobalAdyenTransactionFragment(
      total: BigDecimal,
      transactionUUID: String,
      needOrderCancel: Boolean = false
    ): NavDirections =
        SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total, transactionUUID,
        needOrderCancel)

    /**
     * Leaving out hideReservation passes true.
     */
    fun actionGlobalMixedPaymentFragment(orders: Array<OrderEntity>, hideReservation: Boolean =
        true): NavDirections = SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders,
        hideReservation)

    fun actionGlobalShoppingCardFragment(): NavDirections =
        SaleNavGraphDirections.actionGlobalShoppingCardFragment()

    fun actionGlobalPersonalizationFragment(): NavDirections =
        SaleNavGraphDirections.actionGlobalPersonalizationFragment()
  }
}
