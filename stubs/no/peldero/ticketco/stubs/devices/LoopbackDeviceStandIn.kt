// The network side that the printer stand-ins share: a TCP listener on a loopback port that serves
// each client on a thread of its own, reads what the app sends as text in the device's charset and
// hands it on to the device's answer().
package no.peldero.ticketco.stubs.devices

import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.charset.Charset

abstract class LoopbackDeviceStandIn(port: Int, private val name: String, protected val charset: Charset) {

    private val server = ServerSocket(port, 5, InetAddress.getLoopbackAddress())

    /** Starts accepting clients. */
    protected fun listen() {
        Thread({
            while (!server.isClosed) {
                val client = try {
                    server.accept()
                } catch (e: Exception) {
                    break
                }
                Thread({ serve(client) }, "$name-client").apply { isDaemon = true }.start()
            }
        }, name).apply { isDaemon = true }.start()
    }

    fun stop() {
        server.close()
    }

    /**
     * Called with each chunk read, after it was added to pending (what is not yet answered): answers
     * and removes every complete command in pending.
     */
    protected abstract fun answer(chunk: String, pending: StringBuilder, output: OutputStream)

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
                val chunk = String(buffer, 0, n, charset)
                pending.append(chunk)
                answer(chunk, pending, output)
            }
        }
    }
}
