/*
 * Holds the two navigation arguments of the coupons list screen and converts them to and from a
 * Bundle or a SavedStateHandle. The arguments are an array of coupon ItemEntity objects and one
 * season pass ItemEntity, stored under the keys "coupons" and "seasonPass". The write methods and
 * the read methods must agree on these keys. Both read methods reject an absent key and a null
 * value with IllegalArgumentException, with a different message for each case.
 */
package no.peldero.ticketco.modules.sales.events

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class CouponsListFragmentArgs(
  val coupons: Array<no.peldero.ticketco.models.item.ItemEntity>,
  val seasonPass: no.peldero.ticketco.models.item.ItemEntity
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // putParcelableArray accepts this array only because ItemEntity is a Parcelable type, so
    // coupons get no run-time type check.
    result.putParcelableArray("coupons", this.coupons)
    // The Parcelable branch is tested first, so a type that implements both interfaces is stored
    // as a Parcelable. If neither interface is implemented, the method throws instead of dropping
    // the value.
    if (Parcelable::class.java.isAssignableFrom(no.peldero.ticketco.models.item.ItemEntity::class.java)) {
      result.putParcelable("seasonPass", this.seasonPass as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(no.peldero.ticketco.models.item.ItemEntity::class.java)) {
      result.putSerializable("seasonPass", this.seasonPass as Serializable)
    } else {
      throw UnsupportedOperationException(no.peldero.ticketco.models.item.ItemEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("coupons", this.coupons)
    if (Parcelable::class.java.isAssignableFrom(no.peldero.ticketco.models.item.ItemEntity::class.java)) {
      result.set("seasonPass", this.seasonPass)
    } else if (Serializable::class.java.isAssignableFrom(no.peldero.ticketco.models.item.ItemEntity::class.java)) {
      result.set("seasonPass", this.seasonPass as Serializable)
    } else {
      throw UnsupportedOperationException(no.peldero.ticketco.models.item.ItemEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CouponsListFragmentArgs {
      // Setting the class loader lets the Bundle unparcel ItemEntity objects from this app's
      // classes when the values are read.
      bundle.setClassLoader(CouponsListFragmentArgs::class.java.classLoader)
      val __coupons : Array<no.peldero.ticketco.models.item.ItemEntity>?
      if (bundle.containsKey("coupons")) {
        val __couponsLocal = bundle.getParcelableArray("coupons")
        if (__couponsLocal != null) {
          // The array is copied element by element because getParcelableArray returns an array
          // whose run-time type is Parcelable, and a direct cast to an ItemEntity array would
          // fail. Each element cast throws ClassCastException if an entry is not an ItemEntity.
          __coupons = Array<no.peldero.ticketco.models.item.ItemEntity>(__couponsLocal.size) {
            __couponsLocal[it] as no.peldero.ticketco.models.item.ItemEntity
          }
        } else {
          __coupons = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"coupons\" is missing and does not have an android:defaultValue")
      }
      if (__coupons == null) {
        throw IllegalArgumentException("Argument \"coupons\" is marked as non-null but was passed a null value.")
      }
      val __seasonPass : no.peldero.ticketco.models.item.ItemEntity?
      if (bundle.containsKey("seasonPass")) {
        if (Parcelable::class.java.isAssignableFrom(no.peldero.ticketco.models.item.ItemEntity::class.java) || Serializable::class.java.isAssignableFrom(no.peldero.ticketco.models.item.ItemEntity::class.java)) {
          // bundle.get returns the value in whichever form it was stored, Parcelable or
          // Serializable, and the cast succeeds in either case as long as the object is an
          // ItemEntity.
          __seasonPass = bundle.get("seasonPass") as no.peldero.ticketco.models.item.ItemEntity?
        } else {
          throw UnsupportedOperationException(no.peldero.ticketco.models.item.ItemEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__seasonPass == null) {
          throw IllegalArgumentException("Argument \"seasonPass\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"seasonPass\" is missing and does not have an android:defaultValue")
      }
      return CouponsListFragmentArgs(__coupons, __seasonPass)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CouponsListFragmentArgs {
      val __coupons : Array<no.peldero.ticketco.models.item.ItemEntity>?
      if (savedStateHandle.contains("coupons")) {
        // The value is taken back exactly as stored, with none of the class-loader setup or
        // element copying that fromBundle needs.
        __coupons = savedStateHandle["coupons"]
        if (__coupons == null) {
          throw IllegalArgumentException("Argument \"coupons\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"coupons\" is missing and does not have an android:defaultValue")
      }
      val __seasonPass : no.peldero.ticketco.models.item.ItemEntity?
      if (savedStateHandle.contains("seasonPass")) {
        __seasonPass = savedStateHandle["seasonPass"]
        if (__seasonPass == null) {
          throw IllegalArgumentException("Argument \"seasonPass\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"seasonPass\" is missing and does not have an android:defaultValue")
      }
      return CouponsListFragmentArgs(__coupons, __seasonPass)
    }
  }
}
