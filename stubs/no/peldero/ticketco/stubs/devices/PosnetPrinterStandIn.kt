// Stands in for a Posnet Thermal XL2 fiscal printer on the network: a TCP listener on a loopback
// port (6666, the port ThermoXL2Printer connects to) reading Posnet frames (STX, command, tab-ended
// fields, '#', CRC-16/CCITT of the part before '#' in four hex digits, ETX). A frame with a good
// checksum is answered by a frame naming the same command; a frame whose checksum does not match
// gets an error reply ("?" and an error number), as the printer answers a damaged frame.
package no.peldero.ticketco.stubs.devices

import java.io.OutputStream
import java.nio.charset.Charset
import java.util.Collections

class PosnetPrinterStandIn(port: Int = 6666) : LoopbackDeviceStandIn(port, "posnet-stand-in", Charset.forName("cp1250")) {

    /** The commands of the frames received with a good checksum, in order. */
    val commands: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** The same frames in full: the command and its tab-ended fields (the part before '#'), in order. */
    val frames: MutableList<String> = Collections.synchronizedList(mutableListOf())

    fun start(): PosnetPrinterStandIn = apply { listen() }

    override fun answer(chunk: String, pending: StringBuilder, output: OutputStream) {
        while (true) {
            val start = pending.indexOf(STX)
            val end = pending.indexOf(ETX, start + 1)
            if (start < 0 || end < 0) break
            val frame = pending.substring(start + 1, end)
            pending.delete(0, end + 1)
            // Every good frame gets a reply with no fields here, whatever the command, while a
            // real printer returns the fields its command asks for.
            output.write(answer(frame).toByteArray(charset))
            output.flush()
        }
    }

    private fun answer(frame: String): String {
        val body = frame.substringBeforeLast('#')
        val command = body.substringBefore('\t')
        val crc = frame.substringAfterLast('#', "")
        if (!frame.contains('#') || !crc.equals(crc16(body.toByteArray(charset)), ignoreCase = true)) {
            return reply(command, "?$CRC_ERROR\t")
        }
        commands.add(command)
        frames.add(body)
        return reply(command, "")
    }

    private fun reply(command: String, fields: String): String {
        val body = "$command\t$fields"
        return STX + body + "#" + crc16(body.toByteArray(charset)) + ETX
    }

    /** CRC-16/CCITT (polynomial 0x1021, start 0), four upper-case hex digits. */
    private fun crc16(bytes: ByteArray): String {
        var crc = 0
        for (b in bytes) {
            crc = crc xor ((b.toInt() and 0xff) shl 8)
            repeat(8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
            crc = crc and 0xffff
        }
        return "%04X".format(crc)
    }

    private companion object {
        const val STX = "\u0002"
        const val ETX = "\u0003"
        /** The printer's number for a frame with a wrong checksum. */
        const val CRC_ERROR = 5
    }
}
