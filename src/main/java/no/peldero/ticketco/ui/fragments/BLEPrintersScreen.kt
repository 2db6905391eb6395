/*
 * Declares one module-internal UUID constant, parsed once from a fixed string.
 */
package no.peldero.ticketco.ui.fragments

import java.util.UUID

internal val CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
