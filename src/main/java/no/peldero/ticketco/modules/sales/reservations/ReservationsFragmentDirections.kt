/*
 * Builds NavDirections for leaving the reservations screen. Three private action types each pack
 * one ReservationEntity into a Bundle under "reservation" and pair it with a fixed action id. The
 * companion's global methods create nothing of their own and return what SaleNavGraphDirections
 * builds. The private constructor leaves the companion factories as the only way to get these
 * objects, and a NavDirections consumer reads getActionId together with getArguments.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.math.BigDecimal
import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.models.reservation.ReservationEntity
import no.peldero.ticketco.pos.PaymentMethod

class ReservationsFragmentDirections private constructor() {
  /**
   * As a data class, two directions holding equal reservations compare equal and share a hash
   * code.
   */
  private data class ActionReservationsFragmentToReservationFragment(
    val reservation: ReservationEntity
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_reservationsFragment_to_reservationFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check runs on the declared class, not on the runtime instance, so every call takes the
      // same branch; Parcelable wins when the type implements both interfaces.
      if (Parcelable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
        result.putParcelable("reservation", this.reservation as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
        result.putSerializable("reservation", this.reservation as Serializable)
      } else {
        // Reached only if ReservationEntity implements neither interface, in which case the
        // failure comes when getArguments is called, not when the direction is created.
        throw UnsupportedOperationException(ReservationEntity::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Packs the reservation exactly as the reservation-detail action does; only the action id
   * differs, here pointing at the split-reservation destination.
   */
  private data class ActionReservationsFragmentToSplitReservationFragment(
    val reservation: ReservationEntity
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_reservationsFragment_to_splitReservationFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
        result.putParcelable("reservation", this.reservation as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
        result.putSerializable("reservation", this.reservation as Serializable)
      } else {
        throw UnsupportedOperationException(ReservationEntity::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Same packing again, with the action id for the split section map destination.
   */
  private data class ActionReservationsFragmentToSplitSectionMapFragment(
    val reservation: ReservationEntity
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_reservationsFragment_to_splitSectionMapFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
        result.putParcelable("reservation", this.reservation as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
        result.putSerializable("reservation", this.reservation as Serializable)
      } else {
        throw UnsupportedOperationException(ReservationEntity::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Each factory wraps its reservation in the matching private action type and returns it typed
   * only as NavDirections.
   */
  companion object {
    fun actionReservationsFragmentToReservationFragment(reservation: ReservationEntity):
        NavDirections = ActionReservationsFragmentToReservationFragment(reservation)

    fun actionReservationsFragmentToSplitReservationFragment(reservation: ReservationEntity):
        NavDirections = ActionReservationsFragmentToSplitReservationFragment(reservation)

    fun actionReservationsFragmentToSplitSectionMapFragment(reservation: ReservationEntity):
        NavDirections = ActionReservationsFragmentToSplitSectionMapFragment(reservation)

    /**
     * fiscalPrintingAllowed defaults to true, but paymentMethods after it has no default, so a
     * Kotlin caller must pass paymentMethods by name to skip the defaulted argument, e.g.
     * actionGlobalOrderSummarizedFragment(order, paymentMethods = methods).
     */
    fun actionGlobalOrderSummarizedFragment(
      order: OrderEntity?,
      fiscalPrintingAllowed: Boolean = true,
      paymentMethods: Array<PaymentMethod>?
    ): NavDirections = SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order,
        fiscalPrintingAllowed, paymentMethods)

    /**
     * needOrderCancel defaults to false; total and transactionUUID pass through unchanged.
     */
    fun actionGlobalAdyenTransactionFragment(
      total: BigDecimal,
      transactionUUID: String,
      needOrderCancel: Boolean = false
    ): NavDirections =
        SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total, transactionUUID,
        needOrderCancel)

    /**
     * hideReservation defaults to true when the caller omits it.
     */
    fun actionGlobalMixedPaymentFragment(orders: Array<OrderEntity>,
        hideReservation: Boolean = true): NavDirections =
        SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders, hideReservation)

    /**
     * These take no arguments and only forward to the shared graph directions.
     */
    fun actionGlobalShoppingCardFragment(): NavDirections =
        SaleNavGraphDirections.actionGlobalShoppingCardFragment()

    fun actionGlobalPersonalizationFragment(): NavDirections =
        SaleNavGraphDirections.actionGlobalPersonalizationFragment()
  }
}
