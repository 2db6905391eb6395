/*
 * Lists the navigation actions available from the add-reservation-details screen. The action to
 * the reservation distribute screen is defined here as a private NavDirections that packs its
 * arguments into a Bundle. The rest are global sale-graph actions, passed straight through to
 * SaleNavGraphDirections with the same arguments. Callers get back only the NavDirections
 * interface.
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
import no.peldero.ticketco.pos.PaymentMethod

/**
 * The private constructor leaves the companion as the only way to obtain these actions.
 */
class AddReservationDetailsFragmentDirections private constructor() {
  companion object {
    fun actionAddReservationDetailsFragmentToReservationDistributeFragment(
      reservationId: String,
      reservationDetails: ReservationDetails?
    ): NavDirections =
        ActionAddReservationDetailsFragmentToReservationDistributeFragment(reservationId,
        reservationDetails)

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

  /**
   * As a data class, two instances with equal arguments compare equal, and the navigation target
   * comes from a fixed action id.
   */
  private data class ActionAddReservationDetailsFragmentToReservationDistributeFragment(
    val reservationId: String,
    val reservationDetails: ReservationDetails?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_addReservationDetailsFragment_to_reservationDistributeFragment

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        result.putString("reservationId", this.reservationId)
        // The check runs on the declared ReservationDetails type, not on the runtime value, so a
        // null reservationDetails is still written under the same key, as a null Parcelable or
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(ReservationDetails::class.java)) {
          result.putParcelable("reservationDetails", this.reservationDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReservationDetails::class.java)) {
          result.putSerializable("reservationDetails", this.reservationDetails as Serializable?)
        } else {
          // Reached only if ReservationDetails implements neither interface; in that case building
          // the arguments fails on every call.
          throw UnsupportedOperationException(ReservationDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
