/*
 * Builds the navigation actions that lead away from the seating arrangements map screen. Two
 * private action classes pair a fixed action id with a Bundle holding the event and section under
 * the keys "event" and "section". The companion returns them typed only as NavDirections, ready to
 * pass to a NavController. The remaining companion functions pass their arguments and defaults
 * unchanged to the global actions in SaleNavGraphDirections. The private constructor means callers
 * use only the companion.
 */
package no.peldero.ticketco.modules.sales.events

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.math.BigDecimal
import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.pos.PaymentMethod

class SeatingArrangementsMapFragmentDirections private constructor() {
    /**
     * Because this is a data class, two actions with equal event and section compare equal;
     * section is nullable here, so a null section is stored as a null value under its key.
     */
    private data class ActionSeatingArrangementsMapFragmentToSaleItemTypesFragment(
        val event: EventEntity?,
        val section: Section?
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_seatingArrangementsMapFragment_to_saleItemTypesFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // As in the args class, storage is chosen by the declared class and not by the value,
            // and Parcelable is preferred when both interfaces match.
            if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
                result.putParcelable("event", this.event as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
                result.putSerializable("event", this.event as Serializable?)
            } else {
                throw UnsupportedOperationException(EventEntity::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Section::class.java)) {
                result.putParcelable("section", this.section as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
                result.putSerializable("section", this.section as Serializable?)
            } else {
                throw UnsupportedOperationException(Section::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Unlike the sale item types action, this action requires a non-null section, so the section
     * casts below are non-null casts.
     */
    private data class ActionSeatingArrangementsMapFragmentToItemsSelectionFragment(
        val event: EventEntity?,
        val section: Section
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_seatingArrangementsMapFragment_to_itemsSelectionFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
                result.putParcelable("event", this.event as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
                result.putSerializable("event", this.event as Serializable?)
            } else {
                throw UnsupportedOperationException(EventEntity::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Section::class.java)) {
                // The cast cannot fail on null because the constructor only accepts a non-null
                // section.
                result.putParcelable("section", this.section as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
                result.putSerializable("section", this.section as Serializable)
            } else {
                throw UnsupportedOperationException(Section::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * Returning the interface type keeps the private data class out of callers' hands; they
         * can only read the id and arguments.
         */
        fun actionSeatingArrangementsMapFragmentToSaleItemTypesFragment(
            event: EventEntity?,
            section: Section?
        ): NavDirections = ActionSeatingArrangementsMapFragmentToSaleItemTypesFragment(
            event,
            section
        )

        fun actionSeatingArrangementsMapFragmentToItemsSelectionFragment(
            event: EventEntity?,
            section: Section
        ): NavDirections = ActionSeatingArrangementsMapFragmentToItemsSelectionFragment(
            event,
            section
        )

        /**
         * fiscalPrintingAllowed defaults to true but sits before paymentMethods, so a Kotlin
         * caller that leaves it out must pass paymentMethods by name.
         */
        fun actionGlobalOrderSummarizedFragment(
            order: OrderEntity?,
            fiscalPrintingAllowed: Boolean = true,
            paymentMethods: Array<PaymentMethod>?
        ): NavDirections =
            SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order, fiscalPrintingAllowed,
                paymentMethods)

        /**
         * needOrderCancel defaults to false; total and transactionUUID are passed on unchanged.
         */
        fun actionGlobalAdyenTransactionFragment(
            total: BigDecimal,
            transactionUUID: String,
            needOrderCancel: Boolean = false
        ): NavDirections =
            SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total, transactionUUID,
                needOrderCancel)

        /**
         * hideReservation defaults to true when it is omitted.
         */
        fun actionGlobalMixedPaymentFragment(
            orders: Array<OrderEntity>,
            hideReservation: Boolean = true
        ): NavDirections =
            SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders, hideReservation)

        fun actionGlobalShoppingCardFragment(): NavDirections =
            SaleNavGraphDirections.actionGlobalShoppingCardFragment()

        fun actionGlobalPersonalizationFragment(): NavDirections =
            SaleNavGraphDirections.actionGlobalPersonalizationFragment()
    }
}
