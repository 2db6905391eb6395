/*
 * Holds a currency symbol and a locale identifier, both empty by default.
 */
package no.peldero.ticketco.models.organizer

data class Currency(
        var currencySymbol: String = "",
        var localeIdentifier: String = "")
