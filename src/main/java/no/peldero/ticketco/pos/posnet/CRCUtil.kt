/*
 * Computes a 16-bit CRC bit by bit, taking the most significant bit of each byte first, with the
 * given polynomial and start value. It returns exactly four uppercase hex digits.
 */
package no.peldero.ticketco.pos.posnet

object CRCUtil {
    fun getCRC16CCITT(bytes: ByteArray, polynomial: Int, crc: Int): String {
        val buffer = IntArray(bytes.size)
        for (i in bytes.indices) buffer[i] = bytes[i].toInt()
        var reg = crc
        for (index in buffer.indices) {
            val b = buffer[index]
            for (bitIndex in 0..7) {
                // Bytes are sign-extended when they are copied, but only bits 7..0 are read here,
                // so the sign has no effect.
                val bit = b shr 7 - bitIndex and 1 == 1
                val crcBit = reg shr 15 and 1 == 1
                reg = reg shl 1
                if (crcBit xor bit) reg = reg xor polynomial
            }
        }
        // reg grows past 16 bits with each shift, so only the low 16 bits are kept.
        val hexString = Integer.toHexString(0xffff and reg).toUpperCase()
        // Left-pads with zeros, e.g. "1A" becomes "001A".
        var addZeros = 4 - hexString.count()
        var result = hexString
        if (addZeros > 0) {
            while (addZeros--> 0)
                result = "0$result"
        }
        return result
    }
}
