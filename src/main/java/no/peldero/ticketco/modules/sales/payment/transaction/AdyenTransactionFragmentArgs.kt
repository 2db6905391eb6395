/*
 * Holds the three navigation arguments of the card transaction screen and converts them to and
 * from a Bundle and a SavedStateHandle under the same keys. total and transactionUUID are required
 * and non-null, and reading them throws IllegalArgumentException if they are missing or null.
 * needOrderCancel falls back to false when its key is absent. The fragment reads these arguments
 * with fromBundle.
 */
package no.peldero.ticketco.modules.sales.payment.transaction

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable
import java.math.BigDecimal

data class AdyenTransactionFragmentArgs(
  val total: BigDecimal,
  val transactionUUID: String,
  val needOrderCancel: Boolean = false
) : NavArgs {
  /**
   * BigDecimal implements Serializable but not Parcelable, so the Serializable branch runs and the
   * Parcelable cast never does; the annotation silences the warning about that cast.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
      result.putParcelable("total", this.total as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
      result.putSerializable("total", this.total as Serializable)
    } else {
      throw UnsupportedOperationException(BigDecimal::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The key strings must match those read in fromBundle, or reading will report the argument as
    // missing.
    result.putString("transactionUUID", this.transactionUUID)
    result.putBoolean("needOrderCancel", this.needOrderCancel)
    return result
  }

  /**
   * Uses the same keys and type checks as toBundle, so fromSavedStateHandle can read the result
   * back.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
      result.set("total", this.total as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
      result.set("total", this.total as Serializable)
    } else {
      throw UnsupportedOperationException(BigDecimal::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("transactionUUID", this.transactionUUID)
    result.set("needOrderCancel", this.needOrderCancel)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AdyenTransactionFragmentArgs {
      // The class loader is set before reading so the serialized total is restored with this
      // class's loader.
      bundle.classLoader = AdyenTransactionFragmentArgs::class.java.classLoader
      val __total : BigDecimal?
      if (bundle.containsKey("total")) {
        if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java) ||
            Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
          // The raw value is cast to BigDecimal, so a value of another type under "total" raises
          // ClassCastException instead of the messages below.
          __total = bundle.get("total") as BigDecimal?
        } else {
          throw UnsupportedOperationException(BigDecimal::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key.
        if (__total == null) {
          throw IllegalArgumentException("Argument \"total\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"total\" is missing and does not have an android:defaultValue")
      }
      val __transactionUUID : String?
      if (bundle.containsKey("transactionUUID")) {
        __transactionUUID = bundle.getString("transactionUUID")
        if (__transactionUUID == null) {
          throw IllegalArgumentException("Argument \"transactionUUID\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transactionUUID\" is missing and does not have an android:defaultValue")
      }
      val __needOrderCancel : Boolean
      // getBoolean is used only when the key exists; otherwise the declared default of false
      // applies.
      if (bundle.containsKey("needOrderCancel")) {
        __needOrderCancel = bundle.getBoolean("needOrderCancel")
      } else {
        __needOrderCancel = false
      }
      return AdyenTransactionFragmentArgs(__total, __transactionUUID, __needOrderCancel)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AdyenTransactionFragmentArgs {
      // Unlike fromBundle, this path sets no class loader and does no Parcelable or Serializable
      // check, because the handle holds the values directly.
      val __total : BigDecimal?
      if (savedStateHandle.contains("total")) {
        __total = savedStateHandle["total"]
        if (__total == null) {
          throw IllegalArgumentException("Argument \"total\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"total\" is missing and does not have an android:defaultValue")
      }
      val __transactionUUID : String?
      if (savedStateHandle.contains("transactionUUID")) {
        __transactionUUID = savedStateHandle["transactionUUID"]
        if (__transactionUUID == null) {
          throw IllegalArgumentException("Argument \"transactionUUID\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transactionUUID\" is missing and does not have an android:defaultValue")
      }
      // The value is nullable here because the handle can hold an explicit null. That null is
      // rejected, while a missing key still means false.
      val __needOrderCancel : Boolean?
      if (savedStateHandle.contains("needOrderCancel")) {
        __needOrderCancel = savedStateHandle["needOrderCancel"]
        if (__needOrderCancel == null) {
          throw IllegalArgumentException("Argument \"needOrderCancel\" of type boolean does not support null values")
        }
      } else {
        __needOrderCancel = false
      }
      return AdyenTransactionFragmentArgs(__total, __transactionUUID, __needOrderCancel)
    }
  }
}
