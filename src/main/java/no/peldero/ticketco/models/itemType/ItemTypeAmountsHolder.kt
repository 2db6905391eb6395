package no.peldero.ticketco.models.itemType

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a holder can travel in a Bundle or Intent; all three fields are mutable vars.
 */
@Parcelize
data class ItemTypeAmountsHolder(var itemType: ItemTypeEntity,
                                 var itemTypeGroupId: Long,
                                 var amount: Long) : Parcelable {

    // Hash only by item type; equality still compares all fields
    override fun hashCode(): Int {
        return itemType.hashCode()
    }
}
