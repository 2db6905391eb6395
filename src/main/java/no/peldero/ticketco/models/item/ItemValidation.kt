/*
 * Plain record of an item validation: id, creation time and validator.
 */
package no.peldero.ticketco.models.item

import java.util.Date

data class ItemValidation(
        var id: Long = 0L,

        var createdAt: Date? = null,

        var validator: String? = null
)
