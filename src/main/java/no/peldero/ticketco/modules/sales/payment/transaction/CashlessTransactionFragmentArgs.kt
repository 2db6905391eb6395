/*
 * Carries the four required arguments of the cashless transaction screen: total, transactionUUID,
 * balanceUUID and itemTypes. The to-methods write them into a Bundle or SavedStateHandle under
 * fixed string keys, and the matching from-methods read them back, so both sides must keep the
 * same keys. None of the arguments has a default. A key that is missing, or present with a null
 * value, makes either from-method throw IllegalArgumentException with a message naming the
 * argument.
 */
package no.peldero.ticketco.modules.sales.payment.transaction

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import java.math.BigDecimal
import no.peldero.ticketco.models.itemType.ItemTypeAmountsHolder

data class CashlessTransactionFragmentArgs(
  val total: BigDecimal,
  val transactionUUID: String,
  val balanceUUID: String,
  val itemTypes: Array<ItemTypeAmountsHolder>
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // BigDecimal implements Serializable but not Parcelable, so the Serializable branch is the one
    // that runs and total is written with putSerializable.
    if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
      result.putParcelable("total", this.total as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
      result.putSerializable("total", this.total as Serializable)
    } else {
      throw UnsupportedOperationException(BigDecimal::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("transactionUUID", this.transactionUUID)
    result.putString("balanceUUID", this.balanceUUID)
    // Stored as a Parcelable array, so fromBundle gets back plain Parcelable elements and has to
    // cast each one.
    result.putParcelableArray("itemTypes", this.itemTypes)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
      result.set("total", this.total as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
      // The Serializable value is stored as it is, with no cast.
      result.set("total", this.total)
    } else {
      throw UnsupportedOperationException(BigDecimal::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("transactionUUID", this.transactionUUID)
    result.set("balanceUUID", this.balanceUUID)
    // The array is stored under "itemTypes" and read back by fromSavedStateHandle as
    // Array<ItemTypeAmountsHolder>, with no per-element conversion.
    result.set("itemTypes", this.itemTypes)
    return result
  }

  companion object {
    @JvmStatic
    @JvmName("fromBundle")
    fun fromBundle(bundle: Bundle): CashlessTransactionFragmentArgs {
      // Setting this class loader lets the bundle unparcel the app's own classes, such as
      // ItemTypeAmountsHolder, when it reads them.
      bundle.setClassLoader(CashlessTransactionFragmentArgs::class.java.getClassLoader())
      val __total : BigDecimal?
      if (bundle.containsKey("total")) {
        if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java) ||
            Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
          // If something other than a BigDecimal is stored under "total", this cast throws
          // ClassCastException instead of IllegalArgumentException.
          __total = bundle.get("total") as BigDecimal?
        } else {
          throw UnsupportedOperationException(BigDecimal::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that exists but holds null is rejected with its own message, separate from the
        // missing-key case.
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
      val __balanceUUID : String?
      if (bundle.containsKey("balanceUUID")) {
        __balanceUUID = bundle.getString("balanceUUID")
        if (__balanceUUID == null) {
          throw IllegalArgumentException("Argument \"balanceUUID\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"balanceUUID\" is missing and does not have an android:defaultValue")
      }
      val __itemTypes : Array<ItemTypeAmountsHolder>?
      if (bundle.containsKey("itemTypes")) {
        // getParcelableArray returns Array<Parcelable>, so the typed array is rebuilt below.
        val __itemTypesParcelable = bundle.getParcelableArray("itemTypes")
        if (__itemTypesParcelable == null) {
                   throw IllegalArgumentException("Argument \"itemTypes\" is marked as non-null but was passed a null value.")
        }
        // Each element is cast to ItemTypeAmountsHolder, and any other element type throws
        // ClassCastException. An empty stored array gives an empty itemTypes, which is accepted.
        __itemTypes = __itemTypesParcelable.map { it ->
                  it as ItemTypeAmountsHolder }.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"itemTypes\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed in declaration order. By now every local has passed its null check,
      // so each one is smart-cast to non-null.
      return CashlessTransactionFragmentArgs(__total, __transactionUUID, __balanceUUID, __itemTypes)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CashlessTransactionFragmentArgs {
      val __total : BigDecimal?
      if (savedStateHandle.contains("total")) {
        // The type of the value is taken from the declared local. Unlike fromBundle, there is no
        // Parcelable or Serializable check here.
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
      val __balanceUUID : String?
      if (savedStateHandle.contains("balanceUUID")) {
        __balanceUUID = savedStateHandle["balanceUUID"]
        if (__balanceUUID == null) {
          throw IllegalArgumentException("Argument \"balanceUUID\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"balanceUUID\" is missing and does not have an android:defaultValue")
      }
      val __itemTypes : Array<ItemTypeAmountsHolder>?
      if (savedStateHandle.contains("itemTypes")) {
        // The stored array is used directly; its elements are not mapped one by one as in
        // fromBundle.
        __itemTypes = savedStateHandle["itemTypes"]
        if (__itemTypes == null) {
          throw IllegalArgumentException("Argument \"itemTypes\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"itemTypes\" is missing and does not have an android:defaultValue")
      }
      return CashlessTransactionFragmentArgs(__total, __transactionUUID, __balanceUUID, __itemTypes)
    }
  }
}
