/*
 * Holds the two navigation arguments of the group items screen, cid and groupUUID, and converts
 * them to and from a Bundle or a SavedStateHandle. Both keys are required: fromBundle and
 * fromSavedStateHandle throw IllegalArgumentException when a key is absent. A key that is present
 * with a null value is accepted, because both properties are nullable. The four methods must use
 * the same key strings to round-trip.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GroupItemsFragmentArgs(
  val cid: String?,
  val groupUUID: String?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // putString with a null value still stores the key, so fromBundle's containsKey check passes
    // and the value comes back as null.
    result.putString("cid", this.cid)
    result.putString("groupUUID", this.groupUUID)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("cid", this.cid)
    result.set("groupUUID", this.groupUUID)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GroupItemsFragmentArgs {
      // Sets the class loader before any read, so the bundle unparcels its values with this
      // class's loader.
      bundle.setClassLoader(GroupItemsFragmentArgs::class.java.classLoader)
      val __cid : String?
      if (bundle.containsKey("cid")) {
        __cid = bundle.getString("cid")
      } else {
        // Only a missing key fails here; for example, a bundle holding just "cid" throws on
        // "groupUUID".
        throw IllegalArgumentException("Required argument \"cid\" is missing and does not have an android:defaultValue")
      }
      val __groupUUID : String?
      if (bundle.containsKey("groupUUID")) {
        __groupUUID = bundle.getString("groupUUID")
      } else {
        throw IllegalArgumentException("Required argument \"groupUUID\" is missing and does not have an android:defaultValue")
      }
      return GroupItemsFragmentArgs(__cid, __groupUUID)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GroupItemsFragmentArgs {
      val __cid : String?
      if (savedStateHandle.contains("cid")) {
        // Read untyped and assigned to String?, so a non-String value stored under "cid" fails
        // here with a cast error.
        __cid = savedStateHandle["cid"]
      } else {
        throw IllegalArgumentException("Required argument \"cid\" is missing and does not have an android:defaultValue")
      }
      val __groupUUID : String?
      if (savedStateHandle.contains("groupUUID")) {
        __groupUUID = savedStateHandle["groupUUID"]
      } else {
        throw IllegalArgumentException("Required argument \"groupUUID\" is missing and does not have an android:defaultValue")
      }
      return GroupItemsFragmentArgs(__cid, __groupUUID)
    }
  }
}
