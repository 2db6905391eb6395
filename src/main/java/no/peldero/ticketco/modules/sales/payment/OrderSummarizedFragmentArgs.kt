/*
 * Carries the order, a fiscal-printing flag and a payment-method array for the order summary
 * screen, and converts them to and from a Bundle or a SavedStateHandle. The writers store the
 * values under the keys "order", "fiscalPrintingAllowed" and "paymentMethods", and the two readers
 * look them up under the same keys, so any key rename must be made in all four places. In both
 * readers the "order" and "paymentMethods" keys must be present, though their values may be null.
 * A missing flag falls back to true. The order is stored as Parcelable or Serializable, whichever
 * interface OrderEntity implements at runtime.
 */
package no.peldero.ticketco.modules.sales.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

/**
 * fiscalPrintingAllowed defaults to true here and in both readers when its key is absent, so these
 * three defaults must stay equal.
 */
data class OrderSummarizedFragmentArgs(
  val order: OrderEntity?,
  val fiscalPrintingAllowed: Boolean = true,
  val paymentMethods: Array<PaymentMethod>?,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is written as
    // Parcelable. The exception fires only if OrderEntity implements neither.
    if (Parcelable::class.java.isAssignableFrom(OrderEntity::class.java)) {
      result.putParcelable("order", this.order as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(OrderEntity::class.java)) {
      result.putSerializable("order", this.order as Serializable?)
    } else {
      throw UnsupportedOperationException(OrderEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("fiscalPrintingAllowed", this.fiscalPrintingAllowed)
    // A null array is still stored under its key, so fromBundle finds the key and returns null
    // instead of throwing.
    result.putParcelableArray("paymentMethods", this.paymentMethods)
    return result
  }

  /**
   * Mirrors toBundle, but SavedStateHandle.set takes any value, so the casts here only pick which
   * branch runs.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(OrderEntity::class.java)) {
      result.set("order", this.order as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(OrderEntity::class.java)) {
      result.set("order", this.order as Serializable?)
    } else {
      throw UnsupportedOperationException(OrderEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("fiscalPrintingAllowed", this.fiscalPrintingAllowed)
    result.set("paymentMethods", this.paymentMethods)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OrderSummarizedFragmentArgs {
      // Setting the class loader lets the bundle resolve app classes such as OrderEntity and
      // PaymentMethod when it unparcels them.
      bundle.classLoader = OrderSummarizedFragmentArgs::class.java.classLoader
      val __order : OrderEntity?
      if (bundle.containsKey("order")) {
        if (Parcelable::class.java.isAssignableFrom(OrderEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderEntity::class.java)) {
          // A present key holding null yields a null order, which the nullable property accepts.
          __order = bundle.get("order") as OrderEntity?
        } else {
          throw UnsupportedOperationException(OrderEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
      }
      val fiscalPrintingAllowed : Boolean
      // For example, a bundle holding only "order" and "paymentMethods" gives
      // fiscalPrintingAllowed = true.
      if (bundle.containsKey("fiscalPrintingAllowed")) {
        fiscalPrintingAllowed = bundle.getBoolean("fiscalPrintingAllowed")
      } else {
        fiscalPrintingAllowed = true
      }
      val __paymentMethods : Array<PaymentMethod>?
      if (bundle.containsKey("paymentMethods")) {
        val paymentMethods = bundle.getParcelableArray("paymentMethods")
        if (paymentMethods != null) {
          // getParcelableArray returns a Parcelable array, which cannot be cast to
          // Array<PaymentMethod> as a whole. Each element is therefore cast into a new typed array
          // of the same size, such as two in and two out. Any element that is not a PaymentMethod
          // throws ClassCastException.
          __paymentMethods = kotlin.Array<PaymentMethod>(paymentMethods.size) { paymentMethods[it] as
              no.peldero.ticketco.pos.PaymentMethod }
        } else {
          __paymentMethods = null
        }
      } else {
        // The key is required even though its value may be null.
        throw IllegalArgumentException("Required argument \"paymentMethods\" is missing and does not have an android:defaultValue")
      }
      return OrderSummarizedFragmentArgs(__order, fiscalPrintingAllowed, __paymentMethods)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OrderSummarizedFragmentArgs {
      val __order : OrderEntity?
      if (savedStateHandle.contains("order")) {
        // SavedStateHandle returns the stored object itself, so no per-element copy is needed
        // here, unlike in fromBundle.
        __order = savedStateHandle.get<OrderEntity?>("order")
      } else {
        throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
      }
      val fiscalPrintingAllowed : Boolean?
      if (savedStateHandle.contains("fiscalPrintingAllowed")) {
        fiscalPrintingAllowed = savedStateHandle["fiscalPrintingAllowed"]
        // The flag is a non-null Boolean, so a present key holding null is rejected, while null is
        // allowed for order and paymentMethods.
        if (fiscalPrintingAllowed == null) {
          throw IllegalArgumentException("Argument \"fiscalPrintingAllowed\" of type boolean does not support null values")
        }
      } else {
        fiscalPrintingAllowed = true
      }
      val __paymentMethods : Array<PaymentMethod>?
      if (savedStateHandle.contains("paymentMethods")) {
        __paymentMethods = savedStateHandle["paymentMethods"]
      } else {
        throw IllegalArgumentException("Required argument \"paymentMethods\" is missing and does not have an android:defaultValue")
      }
      return OrderSummarizedFragmentArgs(__order, fiscalPrintingAllowed, __paymentMethods)
    }
  }
}
