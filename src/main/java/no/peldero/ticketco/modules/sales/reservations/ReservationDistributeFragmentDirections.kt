/*
 * Exposes the navigation actions of the reservation distribute screen, each forwarding its
 * arguments unchanged to the matching global action in SaleNavGraphDirections. The private
 * constructor leaves the companion functions as the only entry point.
 */
package no.peldero.ticketco.modules.sales.reservations

import androidx.navigation.NavDirections

import java.math.BigDecimal

import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

class ReservationDistributeFragmentDirections private constructor() {
  companion object {
    /**
     * fiscalPrintingAllowed defaults to true, needOrderCancel below to false and hideReservation
     * to true, so callers that omit them get those values.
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
