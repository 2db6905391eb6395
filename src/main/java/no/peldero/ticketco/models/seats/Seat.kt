/*
 * Parcelable seat record tying a seat to its price zone, section and area, with row, seat label,
 * status, type and x/y position.
 */
package no.peldero.ticketco.models.seats

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Seat(
    var priceZoneId: Long? = 0,
    var row: String? = null,
    var seat: String? = null,
    var status: String? = "",
    var type: String? = "",
    var sectionId: Long? = 0,
    var x: Int? = 0,
    var y: Int? = 0,
    var areaUUID: String? = null,
    var title: String? = null
) : Parcelable
