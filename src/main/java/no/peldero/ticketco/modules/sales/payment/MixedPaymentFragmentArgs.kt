/*
 * Carries the arguments for the mixed payment screen: a required array of orders and a
 * hideReservation flag that defaults to true. An instance is written into a Bundle or a
 * SavedStateHandle under the keys "orders" and "hideReservation". The companion factories read the
 * values back under the same keys, so the key strings must match on both sides. Reading throws
 * IllegalArgumentException when orders is absent or null, while a missing flag falls back to true.
 */
package no.peldero.ticketco.modules.sales.payment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import no.peldero.ticketco.models.order.OrderEntity

data class MixedPaymentFragmentArgs(
    val orders: Array<OrderEntity>,
    val hideReservation: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("orders", orders)
        result.putBoolean("hideReservation", hideReservation)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("orders", orders)
        result.set("hideReservation", hideReservation)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MixedPaymentFragmentArgs {
            // The Bundle needs this app's class loader to unparcel the OrderEntity elements.
            bundle.setClassLoader(MixedPaymentFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("orders")) {
                throw IllegalArgumentException("Required argument \"orders\" is missing and does not have an android:defaultValue")
            }
            val __ordersList = bundle.getParcelableArray("orders")
            val __orders: Array<OrderEntity>
            if (__ordersList != null) {
                // getParcelableArray gives an array of Parcelable, so each element is cast into a
                // new typed array, and any element that is not an OrderEntity throws
                // ClassCastException.
                __orders = Array(__ordersList.size) { __ordersList[it] as OrderEntity }
            } else {
                throw IllegalArgumentException("Argument \"orders\" is marked as non-null but was passed a null value.")
            }
            val __hideReservation : Boolean
            // A missing key yields true, the same as the constructor default, whereas getBoolean
            // alone would return false.
            if (bundle.containsKey("hideReservation")) {
                __hideReservation = bundle.getBoolean("hideReservation")
            } else {
                __hideReservation = true
            }
            return MixedPaymentFragmentArgs(__orders, __hideReservation)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MixedPaymentFragmentArgs {
            val __ordersList : Array<OrderEntity>?
            if (savedStateHandle.contains("orders")) {
                __ordersList = savedStateHandle.get<Array<OrderEntity>>("orders")
                if (__ordersList == null) {
                    throw IllegalArgumentException("Argument \"orders\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orders\" is missing and does not have an android:defaultValue")
            }
            val __hideReservation : Boolean?
            if (savedStateHandle.contains("hideReservation")) {
                // A key that is present but holds null is rejected here rather than replaced with
                // the default.
                __hideReservation = savedStateHandle["hideReservation"]
                if (__hideReservation == null) {
                    throw IllegalArgumentException("Argument \"hideReservation\" of type boolean does not support null values")
                }
            } else {
                __hideReservation = true
            }
            return MixedPaymentFragmentArgs(__ordersList, __hideReservation)
        }
    }
}
