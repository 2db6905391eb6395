/*
 * Navigation arguments carrying an optional array of ticket items under the key "items". They
 * convert to and from a Bundle or a SavedStateHandle, and a missing key or a null value gives null
 * items.
 */
package no.peldero.ticketco.modules.timeslots

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import no.peldero.ticketco.models.item.ItemEntity

data class TicketTimeSlotDetailsFragmentArgs(
        val items: Array<ItemEntity>? =  null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("items", this.items)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["items"] = this.items
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketTimeSlotDetailsFragmentArgs {
            // Setting the class loader lets the bundle unparcel the app's ItemEntity objects.
            bundle.classLoader = TicketTimeSlotDetailsFragmentArgs::class.java.classLoader
            val __items : Array<ItemEntity>?
            if (bundle.containsKey("items")) {
                val __array = bundle.getParcelableArray("items")
                if (__array != null) {
                    // getParcelableArray returns a Parcelable array, so each element is cast to
                    // ItemEntity to build a typed array. An element of any other type throws
                    // ClassCastException.
                    __items = __array.map { it as ItemEntity }.toTypedArray()
                } else {
                    __items = null
                }
            } else {
                __items = null
            }
            return TicketTimeSlotDetailsFragmentArgs(__items)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TicketTimeSlotDetailsFragmentArgs {
            val __items : Array<ItemEntity>?
            if (savedStateHandle.contains("items")) {
                // The value is read back as toSavedStateHandle stored it, with no per-element
                // cast.
                __items = savedStateHandle["items"]
            } else {
                __items = null
            }
            return TicketTimeSlotDetailsFragmentArgs(__items)
        }
    }
}
