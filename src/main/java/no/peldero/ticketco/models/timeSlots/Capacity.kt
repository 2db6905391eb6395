/*
 * Parcelable capacity record carrying an amount, a total and a list of ItemType; every field is
 * nullable with a non-null default.
 */
package no.peldero.ticketco.models.timeSlots

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Capacity(
    var amount: Int? = 0,
    var capacityId: Int? = 0,
    var description: String? = "",
    var id: Int? = 0,
    var itemTypes: List<ItemType>? = emptyList(),
    var name: String? = "",
    var total: Int? = 0
) : Parcelable
