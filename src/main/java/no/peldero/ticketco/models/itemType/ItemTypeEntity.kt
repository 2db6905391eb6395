package no.peldero.ticketco.models.itemType

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Uses the default locale; SimpleDateFormat is not thread-safe, so this shared instance needs
 * care.
 */
internal val timeFormatter = SimpleDateFormat("HH:mm")
internal val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
