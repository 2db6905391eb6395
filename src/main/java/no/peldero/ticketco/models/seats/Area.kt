/*
 * Parcelable area record whose nullable fields default to empty strings or zero, not null.
 */
package no.peldero.ticketco.models.seats

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Area(
    var area_uuid: String? = "",
    var price_zone_id: Long? = 0,
    var status: String? = "",
    var type: String? = ""
) : Parcelable
