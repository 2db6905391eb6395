/*
 * Builds the navigation actions that leave the split section map screen, as NavDirections values
 * for a NavController. The one local action carries a reservation id and an order id in a Bundle.
 * Each global action passes its arguments, defaults included, straight to SaleNavGraphDirections,
 * so both routes to a destination give the same directions.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.os.Bundle
import androidx.navigation.NavDirections
import java.math.BigDecimal
import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

class SplitSectionMapFragmentDirections private constructor() {
  private data class ActionSplitSectionMapFragmentToAddReservationDetailsFragment(
    val reservationId: String,
    val orderId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_splitSectionMapFragment_to_addReservationDetailsFragment

    /**
     * Builds a new Bundle on each call, with each field stored under a key equal to its own name.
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
    fun actionSplitSectionMapFragmentToAddReservationDetailsFragment(reservationId: String,
        orderId: Long): NavDirections =
        ActionSplitSectionMapFragmentToAddReservationDetailsFragment(reservationId, orderId)

    /**
     * fiscalPrintingAllowed defaults to true but comes before paymentMethods, so a caller that
     * keeps the default must name the last argument, e.g.
     * actionGlobalOrderSummarizedFragment(order, paymentMethods = methods).
     */
    fun actionGlobalOrderSummarizedFragment(
      order: OrderEntity?,
      fiscalPrintingAllowed: Boolean = true,
      paymentMethods: Array<PaymentMethod>?
    ): NavDirections = SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order,
        fiscalPrintingAllowed, paymentMethods)

    /**
     * needOrderCancel is false unless the caller passes it.
     */
    fun actionGlobalAdyenTransactionFragment(
      total: BigDecimal,
      transactionUUID: String,
      needOrderCancel: Boolean = false
    ): NavDirections = SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total,
        transactionUUID, needOrderCancel)

    /**
     * hideReservation is true unless the caller passes false.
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
