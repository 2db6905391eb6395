// Stands in for a Boca Systems ticket printer on the network: a TCP listener on a loopback port
// (9100, the port BocaDirectSDK connects to) that answers the status commands the app sends
// (<S1> status, <S2> printed-ticket counter), keeps every ticket it is sent (text up to <p>) and
// acknowledges each one with the Ticket ACK byte (6), as the printer does.
package no.peldero.ticketco.stubs.devices

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections

class BocaPrinterStandIn(port: Int = 9100) {

    private val server = ServerSocket(port, 5, InetAddress.getLoopbackAddress())

    /** The tickets printed so far, each the command text that ended with <p>. */
    val tickets: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** Every command received, in order (status queries, fonts, tickets). */
    val received = StringBuffer()

    @Volatile
    private var printed = 0

    fun start(): BocaPrinterStandIn {
        Thread({
            while (!server.isClosed) {
                val client = try {
                    server.accept()
                } catch (e: Exception) {
                    break
                }
                Thread({ serve(client) }, "boca-stand-in-client").apply { isDaemon = true }.start()
            }
        }, "boca-stand-in").apply { isDaemon = true }.start()
        return this
    }

    fun stop() {
        server.close()
    }

    private fun serve(client: Socket) {
        client.use { socket ->
            val input = socket.getInputStream()
            val output = socket.getOutputStream()
            val pending = StringBuilder()
            val buffer = ByteArray(4096)
            while (true) {
                val n = try {
                    input.read(buffer)
                } catch (e: Exception) {
                    -1
                }
                if (n < 0) break
                val chunk = String(buffer, 0, n, Charsets.ISO_8859_1)
                received.append(chunk)
                pending.append(chunk)
                // Answers each complete command in the order received.
                while (true) {
                    val s1 = pending.indexOf("<S1>")
                    val s2 = pending.indexOf("<S2>")
                    val end = pending.indexOf("<p>")
                    val first = listOf(s1, s2, end).filter { it >= 0 }.minOrNull() ?: break
                    when (first) {
                        s1 -> {
                            pending.delete(0, s1 + 4)
                            output.write("X-On DCA=FGL,DCB=FGL,M=FGL".toByteArray(Charsets.ISO_8859_1))
                        }
                        s2 -> {
                            pending.delete(0, s2 + 4)
                            output.write("%07d PROM=FGL,RTC=FGL,RFID=FGL,VET.=----,FAN=FGL".format(printed).toByteArray(Charsets.ISO_8859_1))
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
    }
}
