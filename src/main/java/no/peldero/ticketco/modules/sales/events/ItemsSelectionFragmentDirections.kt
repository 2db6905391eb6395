/*
 * Builds the navigation actions that leave the items selection screen. Two local actions, to the
 * section map and to seat selection, are each backed by a private data class that supplies a
 * resource action id and packs its fields into a Bundle. The remaining actions just forward their
 * parameters to SaleNavGraphDirections. Callers only ever receive NavDirections, and default
 * parameter values fill in any mode or flag the caller omits.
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
import no.peldero.ticketco.network.responses.ReservationResultResponse
import no.peldero.ticketco.pos.PaymentMethod

/**
 * The private constructor means this class is never instantiated; all use goes through the
 * companion object's functions.
 */
class ItemsSelectionFragmentDirections private constructor() {
    companion object {
        /**
         * mode has a default but comes before reservationUUID, which has none. A Kotlin caller who
         * omits mode must therefore pass reservationUUID by name.
         */
        fun actionItemsSelectionFragmentToSectionMapFragment(
            event: EventEntity?,
            section: Section,
            mode: SectionMapFragment.Mode = SectionMapFragment.Mode.FULL,
            reservationUUID: String?
        ): NavDirections =
                ActionItemsSelectionFragmentToSectionMapFragment(
        event,
                section,
                mode,
                reservationUUID
        )

        /**
         * section is nullable here, unlike on the section map action. So seat selection can be
         * reached without a section, and a null is written under "section".
         */
        fun actionItemsSelectionFragmentToSeatsSelectionFragment(
            event: EventEntity?,
            section: Section?,
            reservation: ReservationResultResponse?
        ): NavDirections =
                ActionItemsSelectionFragmentToSeatsSelectionFragment(
        event,
                section,
                reservation
        )

        /**
         * The defaults here mirror those of the wrapped global action, so omitting
         * fiscalPrintingAllowed or the later flags gives the same values as calling
         * SaleNavGraphDirections directly.
         */
        fun actionGlobalOrderSummarizedFragment(
            order: OrderEntity?,
            fiscalPrintingAllowed: Boolean = true,
            paymentMethods: Array<PaymentMethod>?
        ): NavDirections =
                SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(
        order,
                fiscalPrintingAllowed,
                paymentMethods
        )

        fun actionGlobalAdyenTransactionFragment(
            total: BigDecimal,
            transactionUUID: String,
            needOrderCancel: Boolean = false
        ): NavDirections =
                SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(
        total,
                transactionUUID,
                needOrderCancel
        )

        fun actionGlobalMixedPaymentFragment(
            orders: Array<OrderEntity>,
            hideReservation: Boolean = true
        ): NavDirections = SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders, hideReservation)

        fun actionGlobalShoppingCardFragment(): NavDirections =
                SaleNavGraphDirections.actionGlobalShoppingCardFragment()

        fun actionGlobalPersonalizationFragment(): NavDirections =
                SaleNavGraphDirections.actionGlobalPersonalizationFragment()
    }

    /**
     * As a data class, two instances with equal fields are equal, so identical navigation requests
     * compare equal.
     */
    private data class ActionItemsSelectionFragmentToSectionMapFragment(
        val event: EventEntity?,
        val section: Section,
        val mode: SectionMapFragment.Mode = SectionMapFragment.Mode.FULL,
        val reservationUUID: String?
    ) : NavDirections {
        /**
         * The navigation component looks up this resource id in the nav graph to find the
         * destination and transition.
         */
        override fun getActionId(): Int = R.id.action_itemsSelectionFragment_to_sectionMapFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Event and section use the same Parcelable-before-Serializable rule as the screen's
            // argument class, and throw UnsupportedOperationException if neither interface
            // applies.
            if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
                result.putParcelable("event", this.event as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
                result.putSerializable("event", this.event as Serializable?)
            } else {
                throw UnsupportedOperationException(EventEntity::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Section::class.java)) {
                result.putParcelable("section", this.section as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
                result.putSerializable("section", this.section as Serializable)
            } else {
                throw UnsupportedOperationException(Section::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike event and section, the mode branch has no throwing else. If Mode is an enum,
            // it is Serializable through java.lang.Enum, so unless it also implements Parcelable
            // it is stored with putSerializable.
            if (Parcelable::class.java.isAssignableFrom(SectionMapFragment.Mode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SectionMapFragment.Mode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            }
            // putString accepts null, so a null reservationUUID is written as a null entry under
            // the key rather than left out.
            result.putString("reservationUUID", this.reservationUUID)
            return result
        }
    }

    /**
     * All three fields are nullable, and every cast below uses the nullable interface type, so
     * nulls are written as entries instead of causing a cast failure.
     */
    private data class ActionItemsSelectionFragmentToSeatsSelectionFragment(
        val event: EventEntity?,
        val section: Section?,
        val reservation: ReservationResultResponse?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_itemsSelectionFragment_to_seatsSelectionFragment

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
                result.putParcelable("section", this.section as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
                result.putSerializable("section", this.section as Serializable?)
            } else {
                throw UnsupportedOperationException(Section::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // If ReservationResultResponse implements neither interface, the exception is thrown
            // only when getArguments runs during navigation, not when the action object is
            // created.
            if (Parcelable::class.java.isAssignableFrom(ReservationResultResponse::class.java)) {
                result.putParcelable("reservation", this.reservation as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ReservationResultResponse::class.java)) {
                result.putSerializable("reservation", this.reservation as Serializable?)
            } else {
                throw UnsupportedOperationException(ReservationResultResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
