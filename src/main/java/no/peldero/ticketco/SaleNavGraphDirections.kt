/*
 * Creates the NavDirections for global actions in the sale flow: order summary, Adyen transaction,
 * mixed payment, shopping card and personalization. Three factories return private data classes
 * that write their fields into a fresh Bundle on each getArguments call. The last two return
 * ActionOnlyNavDirections, which carries only an action id.
 */
package no.peldero.ticketco

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import java.math.BigDecimal
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

class SaleNavGraphDirections private constructor() {
  private data class
      ActionGlobalOrderSummarizedFragment(
    val order: OrderEntity?,
    val fiscalPrintingAllowed: Boolean = true,
    val paymentMethods: Array<PaymentMethod>?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_orderSummarizedFragment

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        // The test is on the class, not the value, so every call takes the same branch.
        // OrderEntity goes into putParcelableArray further down, so it is Parcelable and the first
        // branch is used. A null order passes the nullable cast and is stored as null under
        // "order".
        if (Parcelable::class.java.isAssignableFrom(OrderEntity::class.java)) {
          result.putParcelable("order", this.order as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderEntity::class.java)) {
          result.putSerializable("order", this.order as Serializable?)
        } else {
          throw UnsupportedOperationException(OrderEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("fiscalPrintingAllowed", this.fiscalPrintingAllowed)
        // A null paymentMethods array is still written, as a null value, rather than being left
        // out of the Bundle.
        result.putParcelableArray("paymentMethods", this.paymentMethods)
        return result
      }
  }

  private data class
      ActionGlobalAdyenTransactionFragment(
    val total: BigDecimal,
    val transactionUUID: String,
    val needOrderCancel: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_adyenTransactionFragment

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        // BigDecimal is Serializable through Number and is not Parcelable, so the total always
        // takes the putSerializable branch. A total of 199.50 therefore arrives as the same value
        // with its scale of 2 kept.
        if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
          result.putParcelable("total", this.total as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
          result.putSerializable("total", this.total as Serializable)
        } else {
          throw UnsupportedOperationException(BigDecimal::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("transactionUUID", this.transactionUUID)
        // needOrderCancel is written even when it keeps its default of false, so the key is always
        // present.
        result.putBoolean("needOrderCancel", this.needOrderCancel)
        return result
      }
  }

  private data class
      ActionGlobalMixedPaymentFragment(
    val orders: Array<OrderEntity>,
    val hideReservation: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_mixedPaymentFragment

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        result.putParcelableArray("orders", this.orders)
        result.putBoolean("hideReservation", this.hideReservation)
        return result
      }
  }

  companion object {
    /**
     * fiscalPrintingAllowed has a default but the later paymentMethods does not. A caller who
     * wants the default must name the last argument, as in
     * actionGlobalOrderSummarizedFragment(order, paymentMethods = methods).
     */
    fun actionGlobalOrderSummarizedFragment(
      order: OrderEntity?,
      fiscalPrintingAllowed: Boolean = true,
      paymentMethods: Array<PaymentMethod>?
    ): NavDirections = ActionGlobalOrderSummarizedFragment(
      order = order,
      fiscalPrintingAllowed = fiscalPrintingAllowed,
      paymentMethods = paymentMethods
    )

    fun actionGlobalAdyenTransactionFragment(
      total: BigDecimal,
      transactionUUID: String,
      needOrderCancel: Boolean = false
    ): NavDirections = ActionGlobalAdyenTransactionFragment(
      total = total,
      transactionUUID = transactionUUID,
      needOrderCancel = needOrderCancel
    )

    /**
     * hideReservation defaults to true, and the orders array is stored as given, so an empty array
     * reaches the destination as an empty array.
     */
    fun actionGlobalMixedPaymentFragment(orders: Array<OrderEntity>, hideReservation: Boolean =
        true): NavDirections = ActionGlobalMixedPaymentFragment(
      orders = orders,
      hideReservation = hideReservation
    )

    /**
     * These two actions take no arguments, so the action id alone is enough.
     */
    fun actionGlobalShoppingCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_shoppingCardFragment)

    fun actionGlobalPersonalizationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_personalizationFragment)
  }
}
