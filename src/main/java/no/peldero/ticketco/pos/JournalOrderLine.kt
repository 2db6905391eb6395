package no.peldero.ticketco.pos

/**
 * Order line of a JournalOrder
 */
data class JournalOrderLine(
    val itemTypeTitle: String, val vat: Int, val amount: Int, val actualPrice: Int
)
