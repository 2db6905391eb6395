/*
 * Holds the single required reportType navigation argument for the reports history screen and
 * converts it to and from a Bundle or a SavedStateHandle. Each conversion picks Parcelable or
 * Serializable storage by checking the Type class at runtime; because Kotlin enums extend
 * java.lang.Enum, which implements Serializable and not Parcelable, Type always takes the
 * Serializable branch. Reading fails with IllegalArgumentException when the key is absent or holds
 * null, so callers get either a non-null type or an exception.
 */
package no.peldero.ticketco.modules.reports

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class PosReportsHistoryFragmentArgs(
    val reportType: PosReportsHistoryFragment.Type
) : NavArgs {
    /**
     * Stores the value under the key reportType, the same key that fromBundle reads back.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PosReportsHistoryFragment.Type::class.java)) {
            result.putParcelable("reportType", this.reportType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PosReportsHistoryFragment.Type::class.java)) {
            result.putSerializable("reportType", this.reportType as Serializable)
        } else {
            throw UnsupportedOperationException(PosReportsHistoryFragment.Type::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Same key and branch choice as toBundle, but written into a new SavedStateHandle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PosReportsHistoryFragment.Type::class.java)) {
            result.set("reportType", this.reportType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PosReportsHistoryFragment.Type::class.java)) {
            result.set("reportType", this.reportType as Serializable)
        } else {
            throw UnsupportedOperationException(PosReportsHistoryFragment.Type::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PosReportsHistoryFragmentArgs {
            // Set before reading so the bundle unmarshals the stored value with this app's class
            // loader.
            bundle.classLoader = PosReportsHistoryFragmentArgs::class.java.classLoader
            val __reportType : PosReportsHistoryFragment.Type?
            if (bundle.containsKey("reportType")) {
                if (Parcelable::class.java.isAssignableFrom(PosReportsHistoryFragment.Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(PosReportsHistoryFragment.Type::class.java)) {
                    // A null stored value passes this cast as null and is rejected just below.
                    __reportType = bundle.get("reportType") as PosReportsHistoryFragment.Type?
                } else {
                    throw UnsupportedOperationException(PosReportsHistoryFragment.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__reportType == null) {
                    throw IllegalArgumentException("Argument \"reportType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reportType\" is missing and does not have an android:defaultValue")
            }
            return PosReportsHistoryFragmentArgs(__reportType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PosReportsHistoryFragmentArgs {
            val __reportType : PosReportsHistoryFragment.Type?
            if (savedStateHandle.contains("reportType")) {
                // The typed get casts the stored value to Type?, and no class check is done on
                // this path.
                __reportType = savedStateHandle["reportType"]
                if (__reportType == null) {
                    throw IllegalArgumentException("Argument \"reportType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reportType\" is missing and does not have an android:defaultValue")
            }
            return PosReportsHistoryFragmentArgs(__reportType)
        }
    }
}
