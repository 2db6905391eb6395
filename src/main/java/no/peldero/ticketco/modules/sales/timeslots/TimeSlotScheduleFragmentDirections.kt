/*
 * Builds the navigation actions that can be taken from the time slot schedule screen. One private
 * action carries a Capacity to the item types screen and packs it into a Bundle only when
 * getArguments is called. The other companion functions pass straight through to
 * SaleNavGraphDirections for the sale graph's global actions and keep its default values. The
 * constructor is private, so callers get NavDirections only through the companion.
 */
package no.peldero.ticketco.modules.sales.timeslots

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.math.BigDecimal
import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.models.timeSlots.Capacity
import no.peldero.ticketco.pos.PaymentMethod

class TimeSlotScheduleFragmentDirections private constructor() {
    private data class ActionTimeSlotScheduleFragmentToTimeSlotItemTypesFragment(
        val capacity: Capacity
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_timeSlotScheduleFragment_to_timeSlotItemTypesFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The test is on the Capacity class, not on the instance, so every call takes the same
            // branch. Parcelable is tried first, so a type that implements both is stored with
            // putParcelable. If Capacity implements neither, the exception is thrown when the
            // arguments are read during navigation, not when the action is built.
            if (Parcelable::class.java.isAssignableFrom(Capacity::class.java)) {
                result.putParcelable("capacity", this.capacity as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Capacity::class.java)) {
                result.putSerializable("capacity", this.capacity as Serializable)
            } else {
                throw UnsupportedOperationException(Capacity::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionTimeSlotScheduleFragmentToTimeSlotItemTypesFragment(capacity: Capacity):
                NavDirections = ActionTimeSlotScheduleFragmentToTimeSlotItemTypesFragment(capacity)

        /**
         * Both order and paymentMethods may be null. Leaving out fiscalPrintingAllowed passes
         * true.
         */
        fun actionGlobalOrderSummarizedFragment(
            order: OrderEntity?,
            fiscalPrintingAllowed: Boolean = true,
            paymentMethods: Array<PaymentMethod>?
        ): NavDirections =
                SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order,
                fiscalPrintingAllowed, paymentMethods)

        /**
         * Leaving out needOrderCancel passes false.
         */
        fun actionGlobalAdyenTransactionFragment(
            total: BigDecimal,
            transactionUUID: String,
            needOrderCancel: Boolean = false
        ): NavDirections = SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total,
                transactionUUID, needOrderCancel)

        /**
         * Leaving out hideReservation passes true.
         */
        fun actionGlobalMixedPaymentFragment(orders: Array<OrderEntity>, hideReservation: Boolean =
                true): NavDirections =
                SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders, hideReservation)

        fun actionGlobalShoppingCardFragment(): NavDirections =
                SaleNavGraphDirections.actionGlobalShoppingCardFragment()

        fun actionGlobalPersonalizationFragment(): NavDirections =
                SaleNavGraphDirections.actionGlobalPersonalizationFragment()
    }
}
