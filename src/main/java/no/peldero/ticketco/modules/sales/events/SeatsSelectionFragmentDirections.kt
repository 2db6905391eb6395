/*
 * Builds the navigation actions that leave the seat selection screen: one to the section map,
 * which carries its own arguments, and several graph-wide actions that simply forward to
 * SaleNavGraphDirections. Each companion function returns a NavDirections, which supplies the
 * action id and the argument bundle for that move. The class itself cannot be instantiated because
 * its constructor is private, so only the companion functions are used.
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

class SeatsSelectionFragmentDirections private constructor() {
    /**
     * Holds the section map arguments; as a data class it gets equals and hashCode from these four
     * values. Unlike the other arguments, section is non-null here, and mode defaults to FULL when
     * the caller omits it.
     */
    private data class ActionSeatsSelectionFragmentToSectionMapFragment(
        val event: EventEntity?,
        val section: Section,
        val mode: SectionMapFragment.Mode = SectionMapFragment.Mode.FULL,
        val reservationUUID: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_seatsSelectionFragment_to_sectionMapFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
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
                result.putParcelable("section", this.section)
            } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
                result.putSerializable("section", this.section as Serializable)
            } else {
                throw UnsupportedOperationException(Section::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(SectionMapFragment.Mode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SectionMapFragment.Mode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            }
            // putString accepts null, so a missing reservation UUID is stored as a null entry
            // rather than left out.
            result.putString("reservationUUID", this.reservationUUID)
            return result
        }
    }

    companion object {
        fun actionSeatsSelectionFragmentToSectionMapFragment(
            event: EventEntity?,
            section: Section,
            mode: SectionMapFragment.Mode = SectionMapFragment.Mode.FULL,
            reservationUUID: String?
        ): NavDirections =
                ActionSeatsSelectionFragmentToSectionMapFragment(event, section, mode,
                        reservationUUID)

        /**
         * The global actions delegate to SaleNavGraphDirections with the same arguments and
         * defaults, so this screen reaches graph-wide destinations through its own directions
         * object.
         */
        fun actionGlobalOrderSummarizedFragment(
            order: OrderEntity?,
            fiscalPrintingAllowed: Boolean = true,
            paymentMethods: Array<PaymentMethod>?
        ): NavDirections =
                SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order,
                        fiscalPrintingAllowed, paymentMethods)

        fun actionGlobalAdyenTransactionFragment(
            total: BigDecimal,
            transactionUUID: String,
            needOrderCancel: Boolean = false
        ): NavDirections =
                SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total, transactionUUID,
                        needOrderCancel)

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
