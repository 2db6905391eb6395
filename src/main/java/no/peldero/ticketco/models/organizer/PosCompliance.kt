/*
 * Holds point-of-sale compliance flags, both false by default, and an optional territory.
 */
package no.peldero.ticketco.models.organizer

data class PosCompliance(
        var enabled: Boolean = false,
        var territory: String? = null,
        var useFiscal: Boolean = false)
