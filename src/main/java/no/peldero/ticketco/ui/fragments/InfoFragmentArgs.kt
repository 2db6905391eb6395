/*
 * Holds the info array passed to InfoFragment and converts it to and from a Bundle or a
 * SavedStateHandle under the key "infos". The to methods write the array as it is. The from
 * methods read it back and reject a missing or null value with IllegalArgumentException, so every
 * InfoFragmentArgs they build has a non-null array.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class InfoFragmentArgs(
  val infos: Array<InfoType>
) : NavArgs {
  
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Every element is an InfoType, which is Parcelable, so the array is stored as a Parcelable
    // array.
    result.putParcelableArray("infos", this.infos as Array<out Parcelable>)
    return result
  }

  
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("infos", this.infos)
    return result
  }

  companion object {
    @JvmStatic
    
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): InfoFragmentArgs {
      // The class loader is set first so that the bundle can unparcel the app's InfoType
      // subclasses.
      bundle.classLoader = InfoFragmentArgs::class.java.classLoader
      val __infos : Array<InfoType>?
      if (bundle.containsKey("infos")) {
        // Each element is cast back to InfoType. A key that is present but holds null leaves
        // __infos null and throws below.
        __infos = bundle.getParcelableArray("infos")?.map{ it as InfoType}?.toTypedArray()
        if (__infos == null) {
          throw IllegalArgumentException("Argument \"infos\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"infos\" is missing and does not have an android:defaultValue")
      }
      return InfoFragmentArgs(__infos)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InfoFragmentArgs {
      val __infos : Array<InfoType>?
      if (savedStateHandle.contains("infos")) {
        __infos = savedStateHandle.get<Array<InfoType>?>("infos")
        if (__infos == null) {
          throw IllegalArgumentException("Argument \"infos\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"infos\" is missing and does not have an android:defaultValue")
      }
      return InfoFragmentArgs(__infos)
    }
  }
}
