/*
 * Converts the one required timeSlotId navigation argument between a typed value and either a
 * Bundle or a SavedStateHandle. Writing and reading both use the key "timeSlotId", so that key
 * must match on each side. Both readers throw IllegalArgumentException when the key is absent,
 * because the argument has no default value.
 */
package no.peldero.ticketco.modules.sales.timeslots

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TimeSlotScheduleFragmentArgs(
    val timeSlotId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("timeSlotId", this.timeSlotId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("timeSlotId", this.timeSlotId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimeSlotScheduleFragmentArgs {
            // Gives the bundle this class's loader before anything is read, so any value it
            // unparcels can resolve the app's classes.
            bundle.classLoader = TimeSlotScheduleFragmentArgs::class.java.classLoader
            val __timeSlotId : Long
            if (bundle.containsKey("timeSlotId")) {
                // getLong would return 0 for a missing key, so the containsKey check above is what
                // turns absence into an error.
                __timeSlotId = bundle.getLong("timeSlotId")
            } else {
                throw IllegalArgumentException("Required argument \"timeSlotId\" is missing and does not have an android:defaultValue")
            }
            return TimeSlotScheduleFragmentArgs(__timeSlotId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TimeSlotScheduleFragmentArgs
                {
            val __timeSlotId : Long?
            if (savedStateHandle.contains("timeSlotId")) {
                __timeSlotId = savedStateHandle["timeSlotId"]
                // A key stored with a null value passes the contains check but cannot become a
                // non-null Long, so it is rejected as its own case.
                if (__timeSlotId == null) {
                    throw IllegalArgumentException("Argument \"timeSlotId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timeSlotId\" is missing and does not have an android:defaultValue")
            }
            return TimeSlotScheduleFragmentArgs(__timeSlotId)
        }
    }
}
