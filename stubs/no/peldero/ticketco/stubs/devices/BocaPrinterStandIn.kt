// Stands in for a Boca Systems ticket printer on the network: a TCP listener on a loopback port
// (9100, the port BocaDirectSDK connects to) that answers the status commands the app sends
// (<S1> status, <S2> printed-ticket counter), keeps every ticket it is sent (text up to <p>) and
// acknowledges each one with the Ticket ACK byte (6), as the printer does.
package no.peldero.ticketco.stubs.devices

import java.io.OutputStream
import java.util.Collections

class BocaPrinterStandIn(port: Int = 9100) : LoopbackDeviceStandIn(port, "boca-stand-in", Charsets.ISO_8859_1) {

    /** The tickets printed so far, each the command text that ended with <p>. */
    val tickets: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** Every command received, in order (status queries, fonts, tickets). */
    val received = StringBuffer()

    @Volatile
    private var printed = 0

    fun start(): BocaPrinterStandIn = apply { listen() }

    override fun answer(chunk: String, pending: StringBuilder, output: OutputStream) {
        received.append(chunk)
        // Answers each complete command in the order received.
        while (true) {
            val s1 = pending.indexOf("<S1>")
            val s2 = pending.indexOf("<S2>")
            val end = pending.indexOf("<p>")
            val first = listOf(s1, s2, end).filter { it >= 0 }.minOrNull() ?: break
            when (first) {
                s1 -> {
                    pending.delete(0, s1 + 4)
                    // The reply is always the same here, while a real printer's status changes
                    // with its state.
                    output.write("X-On DCA=FGL,DCB=FGL,M=FGL".toByteArray(charset))
                }
                s2 -> {
                    pending.delete(0, s2 + 4)
                    output.write("%07d PROM=FGL,RTC=FGL,RFID=FGL,VET.=----,FAN=FGL".format(printed).toByteArray(charset))
                }
                else -> {
                    tickets.add(pending.substring(0, end + 3))
                    pending.delete(0, end + 3)
                    printed++
                    output.write(byteArrayOf(6))
                }
            }
            output.flush()
        }
    }
}
