/*
 * Builds NavDirections for the time-slot dates screen. Its one local action passes the chosen
 * slot's id as a Long under "timeSlotId". The global actions delegate to SaleNavGraphDirections
 * unchanged, keeping that graph's default values.
 */
package no.peldero.ticketco.modules.sales.timeslots

import android.os.Bundle
import androidx.navigation.NavDirections
import java.math.BigDecimal
import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

class TimeSlotsDatesFragmentDirections private constructor() {
  /**
   * Being a data class, two actions with the same timeSlotId compare equal.
   */
  private data class ActionTimeSlotsDatesFragmentToTimeSlotScheduleFragment(
    val timeSlotId: Long
  ) : NavDirections {
    /**
     * The destination comes from the navigation graph's action id, not from this class.
     */
    override fun getActionId(): Int = R.id.action_timeSlotsDatesFragment_to_timeSlotScheduleFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("timeSlotId", this.timeSlotId)
      return result
    }
  }

  companion object {
    fun actionTimeSlotsDatesFragmentToTimeSlotScheduleFragment(timeSlotId: Long): NavDirections =
        ActionTimeSlotsDatesFragmentToTimeSlotScheduleFragment(timeSlotId)

    /**
     * Fiscal printing defaults to allowed unless the caller passes false.
     */
    fun actionGlobalOrderSummarizedFragment(
      order: OrderEntity?,
      fiscalPrintingAllowed: Boolean = true,
      paymentMethods: Array<PaymentMethod>?
    ): NavDirections = SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order, fiscalPrintingAllowed,
        paymentMethods)

    /**
     * By default the order is not cancelled; pass needOrderCancel = true to request it.
     */
    fun actionGlobalAdyenTransactionFragment(
      total: BigDecimal,
      transactionUUID: String,
      needOrderCancel: Boolean = false
    ): NavDirections = SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total, transactionUUID,
        needOrderCancel)

    /**
     * By default the reservation is hidden.
     */
    fun actionGlobalMixedPaymentFragment(orders: Array<OrderEntity>, hideReservation: Boolean =
        true): NavDirections = SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders, hideReservation)

    fun actionGlobalShoppingCardFragment(): NavDirections = SaleNavGraphDirections.actionGlobalShoppingCardFragment()

    fun actionGlobalPersonalizationFragment(): NavDirections =
        SaleNavGraphDirections.actionGlobalPersonalizationFragment()
  }
}
