package no.peldero.ticketco.utils.nfc

/**
 * Two lowercase hex digits per byte, no separators: byteArrayOf(4, -96) gives "04a0".
 */
fun ByteArray.toHexString(): String = joinToString("") { "%02x".format(it) }
