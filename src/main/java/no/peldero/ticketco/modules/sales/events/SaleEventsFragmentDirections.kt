/*
 * Builds the NavDirections that the sale events screen hands to the Navigation component, each
 * pairing an action id from R.id with the arguments its destination reads from a Bundle under
 * fixed keys. Actions that carry data use private data classes whose getArguments builds a new
 * Bundle on each call and picks putParcelable or putSerializable by checking at run time which
 * interface the argument's declared class implements. Actions without data use
 * ActionOnlyNavDirections, and the global actions forward to SaleNavGraphDirections. Being data
 * classes, two directions with equal argument values compare equal.
 */
package no.peldero.ticketco.modules.sales.events

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import java.math.BigDecimal
import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.models.reservation.ReservationEntity
import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.pos.PaymentMethod

/**
 * The private constructor leaves the companion object as the only way in; the class itself is
 * never instantiated.
 */
class SaleEventsFragmentDirections private constructor() {
    companion object {
        /**
         * The event may be null; getArguments then stores null under the "event" key instead of
         * failing.
         */
        fun actionSaleEventsFragmentToSeatingArrangementsMapFragment(
            event: EventEntity?
        ): NavDirections =
            ActionSaleEventsFragmentToSeatingArrangementsMapFragment(event)

        /**
         * Both values are nullable and each is stored under its own key, "event" and "section", so
         * either may reach the destination as null.
         */
        fun actionSaleEventsFragmentToSaleItemTypesFragment(event: EventEntity?, section: Section?): NavDirections =
            ActionSaleEventsFragmentToSaleItemTypesFragment(event, section)

        /**
         * Carries only the action id, so the destination gets no arguments from this screen.
         */
        fun actionSaleEventsFragmentToSalesHistoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_saleEventsFragment_to_salesHistoryFragment)

        /**
         * Unlike the event-based actions, the reservation is non-null, so getArguments casts it to
         * a non-null Parcelable or Serializable.
         */
        fun actionSaleEventsFragmentToReservationFragment(reservation: ReservationEntity):
                NavDirections = ActionSaleEventsFragmentToReservationFragment(reservation)

        /**
         * A null identifier is allowed and is stored as null by putString.
         */
        fun actionSaleEventsFragmentToReservationsFragment(identifier: String?): NavDirections =
            ActionSaleEventsFragmentToReservationsFragment(identifier)

        fun actionSaleEventsFragmentToTimeSlotsDatesFragment(event: EventEntity): NavDirections =
            ActionSaleEventsFragmentToTimeSlotsDatesFragment(event)

        fun actionSaleEventsFragmentToSeasonPassPrintFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_saleEventsFragment_to_seasonPassPrintFragment)

        /**
         * The id is a primitive Long stored with putLong, so it can never be null at the
         * destination.
         */
        fun actionSaleEventsFragmentToTimeSlotScheduleFragment(timeSlotId: Long): NavDirections =
            ActionSaleEventsFragmentToTimeSlotScheduleFragment(timeSlotId)

        /**
         * The section is required here, while the event may still be null.
         */
        fun actionSaleEventsFragmentToItemsSelectionFragment(event: EventEntity?, section: Section): NavDirections =
            ActionSaleEventsFragmentToItemsSelectionFragment(event, section)

        /**
         * Because fiscalPrintingAllowed has a default but paymentMethods after it does not, a
         * caller that relies on the default must pass paymentMethods by name, for example
         * actionGlobalOrderSummarizedFragment(order, paymentMethods = methods).
         */
        fun actionGlobalOrderSummarizedFragment(
            order: OrderEntity?,
            fiscalPrintingAllowed: Boolean = true,
            paymentMethods: Array<PaymentMethod>?
        ) = SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(
                order = order,
                fiscalPrintingAllowed = fiscalPrintingAllowed,
                paymentMethods = paymentMethods
            )

        /**
         * Arguments are forwarded by position, so total, transactionUUID and needOrderCancel must
         * stay in the delegate's parameter order; needOrderCancel is false unless the caller sets
         * it.
         */
        fun actionGlobalAdyenTransactionFragment(
            total: BigDecimal,
            transactionUUID: String,
            needOrderCancel: Boolean = false,
        ) = SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(
            total,
            transactionUUID,
            needOrderCancel
        )

        /**
         * hideReservation is true unless the caller passes false.
         */
        fun actionGlobalMixedPaymentFragment(orders: Array<OrderEntity>, hideReservation: Boolean = true) =
            SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders, hideReservation)

        /**
         * Forwards to the graph-wide action so the shopping card can be reached from this screen
         * without its own action id.
         */
        fun actionGlobalShoppingCardFragment(): NavDirections {
            return SaleNavGraphDirections.actionGlobalShoppingCardFragment()
        }

        fun actionGlobalPersonalizationFragment(): NavDirections {
            return SaleNavGraphDirections.actionGlobalPersonalizationFragment()
        }
    }

    /**
     * Holds the event until navigation asks for arguments; the Bundle is built lazily in
     * getArguments, not in the constructor.
     */
    private data class ActionSaleEventsFragmentToSeatingArrangementsMapFragment(
        val event: EventEntity?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_saleEventsFragment_to_seatingArrangementsMapFragment

        override fun getArguments(): Bundle =
            Bundle().apply {
                // The check looks at the declared class EventEntity, not the runtime object, so
                // every call takes the same branch; Parcelable is tested first, so a class
                // implementing both is written with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
                    putParcelable("event", this@ActionSaleEventsFragmentToSeatingArrangementsMapFragment.event as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
                    putSerializable(
                        "event",
                        this@ActionSaleEventsFragmentToSeatingArrangementsMapFragment.event as Serializable?
                    )
                } else {
                    // Raised only when getArguments runs during navigation, not when the direction
                    // object is created.
                    throw UnsupportedOperationException(EventEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    /**
     * Writes two entries into one Bundle, each with its own Parcelable or Serializable check.
     */
    private data class ActionSaleEventsFragmentToSaleItemTypesFragment(
        val event: EventEntity?,
        val section: Section?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_saleEventsFragment_to_saleItemTypesFragment

        override fun getArguments(): Bundle =
            Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
                    putParcelable("event", this@ActionSaleEventsFragmentToSaleItemTypesFragment.event as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
                    putSerializable("event", this@ActionSaleEventsFragmentToSaleItemTypesFragment.event as Serializable?)
                } else {
                    throw UnsupportedOperationException(EventEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The section check runs after the event has been put; if it throws, the partly
                // filled Bundle is discarded along with the exception.
                if (Parcelable::class.java.isAssignableFrom(Section::class.java)) {
                    putParcelable("section", this@ActionSaleEventsFragmentToSaleItemTypesFragment.section as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
                    putSerializable("section", this@ActionSaleEventsFragmentToSaleItemTypesFragment.section as Serializable?)
                } else {
                    throw UnsupportedOperationException(Section::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    /**
     * A non-null reservation is kept and packed under the "reservation" key.
     */
    private data class ActionSaleEventsFragmentToReservationFragment(
        val reservation: ReservationEntity
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_saleEventsFragment_to_reservationFragment

        override fun getArguments(): Bundle =
            Bundle().apply {
                // The cast is to non-null Parcelable because the property type cannot hold null.
                if (Parcelable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
                    putParcelable("reservation", this@ActionSaleEventsFragmentToReservationFragment.reservation as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
                    putSerializable(
                        "reservation",
                        this@ActionSaleEventsFragmentToReservationFragment.reservation as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(ReservationEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    /**
     * Only a String is carried, so no interface check is needed before writing it.
     */
    private data class ActionSaleEventsFragmentToReservationsFragment(
        val identifier: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_saleEventsFragment_to_reservationsFragment

        override fun getArguments(): Bundle =
            Bundle().apply {
                // putString accepts the null identifier directly.
                putString("identifier", this@ActionSaleEventsFragmentToReservationsFragment.identifier)
            }
    }

    /**
     * The event must be non-null here, unlike the map and item-type actions.
     */
    private data class ActionSaleEventsFragmentToTimeSlotsDatesFragment(
        val event: EventEntity
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_saleEventsFragment_to_timeSlotsDatesFragment

        override fun getArguments(): Bundle =
            Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
                    // Non-null cast matches the non-null event property.
                    putParcelable("event", this@ActionSaleEventsFragmentToTimeSlotsDatesFragment.event as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
                    putSerializable(
                        "event",
                        this@ActionSaleEventsFragmentToTimeSlotsDatesFragment.event as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(EventEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    /**
     * Carries a single numeric id rather than an entity.
     */
    private data class ActionSaleEventsFragmentToTimeSlotScheduleFragment(
        val timeSlotId: Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_saleEventsFragment_to_timeSlotScheduleFragment

        override fun getArguments(): Bundle =
            Bundle().apply {
                // Stored under "timeSlotId", the key the destination must read with the same type.
                putLong("timeSlotId", this@ActionSaleEventsFragmentToTimeSlotScheduleFragment.timeSlotId)
            }
    }

    /**
     * Same two keys as the item-types action, but the section is non-null.
     */
    private data class ActionSaleEventsFragmentToItemsSelectionFragment(
        val event: EventEntity?,
        val section: Section
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_saleEventsFragment_to_itemsSelectionFragment

        override fun getArguments(): Bundle =
            Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
                    putParcelable("event", this@ActionSaleEventsFragmentToItemsSelectionFragment.event as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
                    putSerializable("event", this@ActionSaleEventsFragmentToItemsSelectionFragment.event as Serializable?)
                } else {
                    throw UnsupportedOperationException(EventEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(Section::class.java)) {
                    // The section is cast to non-null Parcelable since the property cannot be
                    // null; a null event is still allowed above.
                    putParcelable("section", this@ActionSaleEventsFragmentToItemsSelectionFragment.section as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
                    putSerializable("section", this@ActionSaleEventsFragmentToItemsSelectionFragment.section as Serializable)
                } else {
                    throw UnsupportedOperationException(Section::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }
}
