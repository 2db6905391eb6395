package no.peldero.ticketco.models.ticketType

/**
 * Converts a TicketType to and from its ordinal
 */
object TicketTypeConverter {
    /**
     * Ordinals follow declaration order, so reordering or inserting constants changes what stored
     * values decode to; out-of-range ordinals throw.
     */
    fun toTicketType(ordinal: Int): TicketType {
        return TicketType.values()[ordinal]
    }

    fun fromTicketType(ticketType: TicketType): Int {
        return ticketType.ordinal
    }
}
