/*
 * Per-territory settings; locale, currencies and phone codes default empty, while compliance and
 * receipt-copy count must be passed.
 */
package no.peldero.ticketco.models.organizer

data class TerritorySettings(
        var locale: String = "",
        var currencies: Map<String, Currency> = emptyMap(),
        var phoneCodesPriority: List<String> = emptyList(),
        var posCompliance: PosCompliance,
        var receiptsCopiesAmount: Int?
)
