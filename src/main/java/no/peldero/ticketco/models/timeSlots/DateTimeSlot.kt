/*
 * Parcelable slot pairing a date string with an id and an amount.
 */
package no.peldero.ticketco.models.timeSlots

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DateTimeSlot(
    var amount: Int = 0,
    var date: String = "",
    var id: Long = 0
) : Parcelable
