/*
 * Holds one per-item row of the balance summary, with every money field already formatted as
 * labelled text with the currency symbol.
 */
package no.peldero.ticketco.modules.balance

import no.peldero.ticketco.models.ticketType.TicketType

data class SummaryItem (
    var itemTypeId: Long = 0,
    var title: String = "",
    var unitNetPrice: String = "",
    var price: String = "",
    var netPrice: String = "",
    var vat: String = "",
    var qty: String = "",
    var icon: String = "",
    var ticketType: TicketType,
    var imagePath: String? = null
)
