// Stands in for a Star Micronics TSP650II receipt printer paired over Bluetooth (serial port
// profile), as the StarIO SDK (com.starmicronics.stario) talks to it: the SDK writes Star Line
// mode commands to the RFCOMM socket's output stream and reads the printer's answers from its
// input stream. Each connection hands the stand-in those two streams. It answers the real-time
// status request (ESC ACK SOH) with a 9-byte automatic status (online, cover closed, paper
// loaded, the drawer's compulsion switch, the ETB counter), answers the firmware information
// request (ESC # * LF NUL), keeps the ETB counter the SDK's checked blocks rely on (ESC RS E 0
// clears it, each ETB adds one), opens the drawer on BEL, skips raster image and QR code data,
// and keeps every byte it is sent.
package no.peldero.ticketco.stubs.devices

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

class StarPrinterStandIn(val name: String = "TSP654", val address: String = "00:11:62:00:65:40") {

    private val received = ByteArrayOutputStream()

    /** How many times the drawer was kicked open (BEL on peripheral channel 1). */
    @Volatile
    var drawerKicks = 0
        private set

    @Volatile
    private var etbCounter = 0

    /** Everything received so far, as ISO-8859-1 text (print data is CP1252 text and commands). */
    fun receivedText(): String = synchronized(received) { String(received.toByteArray(), Charsets.ISO_8859_1) }

    /** Serves one Bluetooth connection: what the app writes arrives on fromApp, answers go to toApp. */
    fun connect(fromApp: InputStream, toApp: OutputStream) {
        Thread({ serve(fromApp, toApp) }, "star-stand-in").apply { isDaemon = true }.start()
    }

    private fun serve(fromApp: InputStream, toApp: OutputStream) {
        var pending = ByteArray(0)
        val buffer = ByteArray(4096)
        while (true) {
            val n = try {
                fromApp.read(buffer)
            } catch (e: Exception) {
                -1
            }
            if (n < 0) break
            synchronized(received) { received.write(buffer, 0, n) }
            pending += buffer.copyOf(n)
            while (pending.isNotEmpty()) {
                val used = command(pending, toApp)
                if (used == 0) break
                pending = pending.copyOfRange(used, pending.size)
            }
        }
    }

    /** Handles the command at the start of data; returns its length, or 0 while it is incomplete. */
    private fun command(data: ByteArray, toApp: OutputStream): Int {
        fun at(i: Int) = if (i < data.size) data[i].toInt() and 0xFF else -1
        fun need(length: Int) = if (data.size >= length) length else 0
        return when (at(0)) {
            ETB -> { etbCounter++; 1 }
            BEL -> { drawerKicks++; 1 }
            ESC -> when (at(1)) {
                -1 -> 0
                ACK -> need(3).also { if (it > 0) answer(toApp, status()) }
                '#'.code -> need(5).also { if (it > 0) answer(toApp, firmware()) }
                RS -> need(4).also { if (it > 0 && at(2) == 'E'.code) etbCounter = 0 }
                GS -> when (at(2)) {
                    ETX -> need(6)
                    'S'.code -> raster(data)
                    'y'.code -> qrCode(data)
                    -1 -> 0
                    else -> need(4)
                }
                '@'.code, 'E'.code, 'F'.code -> 2
                BEL, '*'.code -> need(4)
                else -> need(3)
            }
            else -> 1
        }
    }

    /** ESC GS S m xL xH yL yH n d...: one raster image, x bytes wide and y dots high, skipped whole. */
    private fun raster(data: ByteArray): Int {
        if (data.size < 9) return 0
        val width = (data[4].toInt() and 0xFF) + (data[5].toInt() and 0xFF) * 256
        val height = (data[6].toInt() and 0xFF) + (data[7].toInt() and 0xFF) * 256
        return if (data.size >= 9 + width * height) 9 + width * height else 0
    }

    /** ESC GS y S m n (setting), ESC GS y D m 0 nL nH d... (data, skipped whole), ESC GS y P (print). */
    private fun qrCode(data: ByteArray): Int = when {
        data.size < 4 -> 0
        data[3] == 'S'.code.toByte() -> if (data.size >= 6) 6 else 0
        data[3] == 'D'.code.toByte() -> if (data.size < 8) 0 else
            (8 + (data[6].toInt() and 0xFF) + (data[7].toInt() and 0xFF) * 256).let { if (data.size >= it) it else 0 }
        else -> 4
    }

    private fun answer(toApp: OutputStream, bytes: ByteArray) {
        toApp.write(bytes)
        toApp.flush()
    }

    /** The automatic status: header 0x23 (9 bytes), all error bits clear, ETB counter in byte 7. */
    private fun status(): ByteArray {
        // Once one kick has happened, this bit stays set here, while a real compulsion switch
        // follows the drawer and clears when it is shut.
        val drawer = if (drawerKicks > 0) 0x04 else 0
        val etb = ((etbCounter and 0x18) shl 2) or ((etbCounter and 0x07) shl 1)
        return byteArrayOf(0x23, 0x86.toByte(), drawer.toByte(), 0, 0, 0, 0, etb.toByte(), 0)
    }

    /**
     * The version is fixed here, while a real printer reports the firmware it has installed.
     */
    private fun firmware(): ByteArray =
        byteArrayOf(ESC.toByte(), '#'.code.toByte(), '*'.code.toByte(), ','.code.toByte()) +
            "$name Ver5.1".toByteArray(Charsets.US_ASCII) + byteArrayOf(0x0A, 0)

    private companion object {
        const val ACK = 0x06
        const val BEL = 0x07
        const val ETX = 0x03
        const val ETB = 0x17
        const val ESC = 0x1B
        const val GS = 0x1D
        const val RS = 0x1E
    }
}
