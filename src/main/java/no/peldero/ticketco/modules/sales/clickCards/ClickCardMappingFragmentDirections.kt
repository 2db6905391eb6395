/*
 * Builds navigation directions away from the click-card mapping screen. There are two local
 * actions, to a scanner and to card info. Several global actions pass their arguments straight on
 * to SaleNavGraphDirections. Each direction pairs an action id with a Bundle of arguments, and
 * those arguments are built only when getArguments is called. The private constructor leaves the
 * companion factories as the only way to get directions.
 */
package no.peldero.ticketco.modules.sales.clickCards

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable
import java.math.BigDecimal

import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.network.responses.BalanceCard
import no.peldero.ticketco.pos.PaymentMethod

class ClickCardMappingFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with the same flag compare equal.
   */
  private data class ActionClickCardMappingFragmentToSimpleScannerFragment(
    val giftCardMode: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_clickCardMappingFragment_to_simpleScannerFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key must match the argument name the scanner destination reads.
      result.putBoolean("giftCardMode", this.giftCardMode)
      return result
    }
  }

  private data class ActionClickCardMappingFragmentToClickCardInfoFragment(
    val clickCard: BalanceCard
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_clickCardMappingFragment_to_clickCardInfoFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The card's type is checked at run time: Parcelable is preferred and Serializable is the
      // fallback. Any other type throws UnsupportedOperationException when the arguments are
      // built, not when the direction is created.
      if (Parcelable::class.java.isAssignableFrom(BalanceCard::class.java)) {
        result.putParcelable("clickCard", this.clickCard as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BalanceCard::class.java)) {
        result.putSerializable("clickCard", this.clickCard as Serializable)
      } else {
        throw UnsupportedOperationException(BalanceCard::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * Returns the private action class typed as NavDirections, so callers see only the action id
     * and the arguments.
     */
    fun actionClickCardMappingFragmentToSimpleScannerFragment(giftCardMode: Boolean): NavDirections
        = ActionClickCardMappingFragmentToSimpleScannerFragment(giftCardMode)

    fun actionClickCardMappingFragmentToClickCardInfoFragment(clickCard: BalanceCard):
        NavDirections = ActionClickCardMappingFragmentToClickCardInfoFragment(clickCard)

    /**
     * The order and payment methods may be null and are passed through unchanged. Fiscal printing
     * defaults to allowed.
     */
    fun actionGlobalOrderSummarizedFragment(
      order: OrderEntity?,
      fiscalPrintingAllowed: Boolean = true,
      paymentMethods: Array<PaymentMethod>?
    ): NavDirections = SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(order,
        fiscalPrintingAllowed, paymentMethods)

    /**
     * No order cancel is requested unless the caller asks for it.
     */
    fun actionGlobalAdyenTransactionFragment(
      total: BigDecimal,
      transactionUUID: String,
      needOrderCancel: Boolean = false
    ): NavDirections = SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(total,
        transactionUUID, needOrderCancel)

    /**
     * The reservation is hidden by default.
     */
    fun actionGlobalMixedPaymentFragment(
      orders: Array<OrderEntity>,
      hideReservation: Boolean = true
    ): NavDirections = SaleNavGraphDirections.actionGlobalMixedPaymentFragment(orders,
        hideReservation)

    /**
     * This action and the personalization action carry no arguments.
     */
    fun actionGlobalShoppingCardFragment(): NavDirections =
        SaleNavGraphDirections.actionGlobalShoppingCardFragment()

    fun actionGlobalPersonalizationFragment(): NavDirections =
        SaleNavGraphDirections.actionGlobalPersonalizationFragment()
  }
}
