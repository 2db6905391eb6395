/*
 * Moves the order array between a Bundle or SavedStateHandle and a typed argument object, always
 * under the key "orders". Both readers require the key to be present with a non-null value, and
 * throw IllegalArgumentException otherwise. As a result, a round trip through toBundle and
 * fromBundle, or through toSavedStateHandle and fromSavedStateHandle, returns the same orders.
 */
package no.peldero.ticketco.modules.sales.clickCards

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import no.peldero.ticketco.models.order.OrderEntity

data class ClickCardMappingFragmentArgs(
  val orders: Array<OrderEntity>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("orders", orders)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("orders", orders)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ClickCardMappingFragmentArgs {
      // The class loader is set so the bundle can unmarshal OrderEntity parcelables.
      bundle.classLoader = ClickCardMappingFragmentArgs::class.java.classLoader
      val __orders : Array<OrderEntity>?
      if (bundle.containsKey("orders")) {
        // The array comes back as parcelables, so each element is cast to OrderEntity and a new
        // typed array is built. An element of another type throws ClassCastException.
        __orders = bundle.getParcelableArray("orders")?.map {it as OrderEntity}?.toTypedArray()
        if (__orders == null) {
          throw IllegalArgumentException("Argument \"orders\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orders\" is missing and does not have an android:defaultValue")
      }
      return ClickCardMappingFragmentArgs(__orders)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ClickCardMappingFragmentArgs {
      val __orders : Array<OrderEntity>?
      if (savedStateHandle.contains("orders")) {
        // Unlike fromBundle, the stored value is read as it is, with no per-element conversion.
        __orders = savedStateHandle["orders"]
        if (__orders == null) {
          throw IllegalArgumentException("Argument \"orders\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orders\" is missing and does not have an android:defaultValue")
      }
      return ClickCardMappingFragmentArgs(__orders)
    }
  }
}
