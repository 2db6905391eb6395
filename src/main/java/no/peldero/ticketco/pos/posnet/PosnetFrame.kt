/*
 * Builds a command frame: the command and its name-value parameters, each followed by a tab,
 * wrapped as STX, the base frame, "#", four hex CRC digits and ETX, encoded in cp1250. The CRC
 * uses polynomial 0x1021 with start value 0 over the encoded base frame.
 */
package no.peldero.ticketco.pos.posnet

import java.nio.charset.Charset

data class PosnetFrame(
    private val command: String,
    private val parameters: List<Pair<String, String>> // -> List of pairs param name to value
) {

    private val STX = "\u0002"
    private val ETX = "\u0003"

    private val charset = Charset.forName("cp1250")

    /**
     * Computed once during construction. It relies on charset and parameters being initialized
     * above this line, so those declarations must stay before it.
     */
    private var CRC16 = CRCUtil.getCRC16CCITT(baseFrame().toByteArray(charset), 0x1021, 0)

    private fun baseFrame(): String {
        // Name and value are joined with no separator, e.g. ("na", "X") gives "naX".
        val params = parameters.joinToString(separator = "\t") { (name, value) -> "$name$value" }
        return if (params.isBlank()) {
            "$command\t"
        } else {
            "$command\t$params\t"
        }
    }

    override fun toString(): String = STX + baseFrame() + "#" + CRC16 + ETX

    fun toByteArray(): ByteArray {
        return (STX + baseFrame() + "#" + CRC16 + ETX).toByteArray(charset)
    }
}
