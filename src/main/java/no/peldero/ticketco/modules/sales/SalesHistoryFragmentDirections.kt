/*
 * Builds navigation actions for the sales history screen. One local action opens ticket details
 * with an ItemEntity packed into a Bundle. The rest forward to the shared SaleNavGraphDirections,
 * so this screen fires the same global actions, with the same defaults, as the rest of that graph.
 * Callers hand the returned NavDirections to a NavController, which reads the action id and the
 * arguments.
 */
package no.peldero.ticketco.modules.sales

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable
import java.math.BigDecimal

import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

/**
 * The private constructor leaves the companion functions as the only way to get these directions.
 */
class SalesHistoryFragmentDirections private constructor() {
  private data class ActionSalesHistoryFragmentToTicketDetailsFragment2(
    val item: ItemEntity
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_salesHistoryFragment_to_ticketDetailsFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The type is checked at runtime, so only the branch whose check passes performs its cast.
      // The key "item" must match the argument name that the destination reads.
      if (Parcelable::class.java.isAssignableFrom(ItemEntity::class.java)) {
        result.putParcelable("item", this.item as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ItemEntity::class.java)) {
        result.putSerializable("item", this.item as Serializable)
      } else {
        // Reached only if ItemEntity is neither Parcelable nor Serializable, so a bad argument
        // type fails at once instead of producing a Bundle without its item.
        throw UnsupportedOperationException(ItemEntity::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionSalesHistoryFragmentToTicketDetailsFragment2(item: ItemEntity): NavDirections =
        ActionSalesHistoryFragmentToTicketDetailsFragment2(item)

    /**
     * The defaults match those of the graph-level actions: fiscal printing is on, no order cancel
     * is needed and the reservation is hidden.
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

    fun actionGlobalMixedPaymentFragment(
      orders: Array<OrderEntity>,
      hideReservation: Boolean = true
    ): NavDirections = SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders,
        hideReservation)

    fun actionGlobalShoppingCardFragment(): NavDirections =
        SaleNavGraphDirections.actionGlobalShoppingCardFragment()

    fun actionGlobalPersonalizationFragment(): NavDirections =
        SaleNavGraphDirections.actionGlobalPersonalizationFragment()
  }
}
