/*
 * Builds the NavDirections that leave the order summary screen, each pairing a navigation action
 * id with an argument Bundle. Two private data classes hold the screen's own actions, and the
 * companion exposes factory functions that return them typed only as NavDirections. The global
 * actions are passed unchanged to SaleNavGraphDirections, with the same defaults, so callers can
 * reach them through this class too. The private constructor leaves the companion as the only
 * entry point.
 */
package no.peldero.ticketco.modules.sales.payment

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

class OrderSummarizedFragmentDirections private constructor() {
  /**
   * giftCardMode is the only argument and is written as a boolean under "giftCardMode".
   */
  private data class ActionOrderSummarizedFragmentToSimpleScannerFragment(
    val giftCardMode: Boolean
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_orderSummarizedFragment_to_simpleScannerFragment

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        result.putBoolean("giftCardMode", this.giftCardMode)
        return result
      }
  }

  /**
   * item is non-null, so the casts below use non-null types, unlike the nullable order casts in
   * OrderSummarizedFragmentArgs.
   */
  private data class ActionOrderSummarizedFragmentToTicketDetailsFragment2(
    val item: ItemEntity
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_orderSummarizedFragment_to_ticketDetailsFragment2

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        // Parcelable wins when ItemEntity implements both interfaces. If it implements neither,
        // getArguments throws when the action is used, not when it is built.
        if (Parcelable::class.java.isAssignableFrom(ItemEntity::class.java)) {
          result.putParcelable("item", this.item as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ItemEntity::class.java)) {
          result.putSerializable("item", this.item as Serializable)
        } else {
          throw UnsupportedOperationException(ItemEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionOrderSummarizedFragmentToSimpleScannerFragment(giftCardMode: Boolean): NavDirections =
        ActionOrderSummarizedFragmentToSimpleScannerFragment(giftCardMode)

    fun actionOrderSummarizedFragmentToTicketDetailsFragment2(item: ItemEntity): NavDirections =
        ActionOrderSummarizedFragmentToTicketDetailsFragment2(item)

    /**
     * The default true matches the fallback OrderSummarizedFragmentArgs uses when the flag key is
     * absent.
     */
    fun actionGlobalOrderSummarizedFragment(
      order: OrderEntity?,
      fiscalPrintingAllowed: Boolean = true,
      paymentMethods: Array<PaymentMethod>?,
    ): NavDirections =
        SaleNavGraphDirections.Companion.actionGlobalOrderSummarizedFragment(order,
        fiscalPrintingAllowed, paymentMethods)

    /**
     * needOrderCancel defaults to false, and total and transactionUUID are forwarded as given.
     */
    fun actionGlobalAdyenTransactionFragment(
      total: BigDecimal,
      transactionUUID: String,
      needOrderCancel: Boolean = false,
    ): NavDirections =
        SaleNavGraphDirections.Companion.actionGlobalAdyenTransactionFragment(total,
        transactionUUID, needOrderCancel)

    /**
     * hideReservation defaults to true when the caller omits it.
     */
    fun actionGlobalMixedPaymentFragment(orders: Array<OrderEntity>, hideReservation: Boolean = true):
        NavDirections = SaleNavGraphDirections.Companion.actionGlobalMixedPaymentFragment(orders,
        hideReservation)

    /**
     * Takes no arguments and only forwards to the shared graph directions.
     */
    fun actionGlobalShoppingCardFragment(): NavDirections =
        SaleNavGraphDirections.Companion.actionGlobalShoppingCardFragment()

    fun actionGlobalPersonalizationFragment(): NavDirections =
        SaleNavGraphDirections.Companion.actionGlobalPersonalizationFragment()
  }
}
