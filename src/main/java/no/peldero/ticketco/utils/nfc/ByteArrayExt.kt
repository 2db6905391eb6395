package no.peldero.ticketco.utils.nfc

/**
 * Lowercase hex without separators, two digits per byte, e.g. a tag id 05 70 31 as "057031" (the
 * form NfcViewModel matches card ids in).
 */
fun ByteArray.toHexString(): String = joinToString("") { "%02x".format(it) }
