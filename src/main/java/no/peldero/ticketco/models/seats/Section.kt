/*
 * Parcelable seating section holding its seats and areas; every field is nullable with a default.
 */
package no.peldero.ticketco.models.seats

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Section(
    var id: Long? = 0L,
    var name: String? = "",
    var remainingAmount: Int? = 0,
    var seats: List<Seat>? = null,
    var areas: List<Area?>? = null
) : Parcelable
