/*
 * Talks to a networked ticket printer over one TCP socket on a fixed port. Outgoing bytes are
 * queued on a channel and written by an IO coroutine. Incoming bytes are read on a dedicated
 * thread, cut at control bytes and decoded into code/text pairs on statusChannel. connect must run
 * before writes reach the printer, because every write goes through outStream, which stays null
 * until then. closeSocket only closes after a five-second delay, and connect or sendData cancel
 * that pending close.
 */
package no.peldero.ticketco.pos.boca

import android.content.Context
import androidx.lifecycle.MutableLiveData
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import timber.log.Timber

/**
 * Holds at most one socket at a time; connect reuses it while it is open, so the reader and the
 * writer share the same streams.
 */
class BocaDirectSyncSDK(
    private val ipAddress: String,
    errorLiveData: MutableLiveData<Throwable>
) {
    private var portNumber: Int = 9100
    private var socket: Socket? = null
    private var outStream: DataOutputStream? = null
    private var inStream: InputStreamReader? = null

    private var disconnectTimer: Timer? = null

    /**
     * A rendezvous channel, so sendData suspends until the writer coroutine takes the bytes.
     */
    private val writerChannel = Channel<ByteArray>()
    /**
     * Also a rendezvous channel, so the reader suspends on each status until a consumer receives
     * it.
     */
    val statusChannel = Channel<Pair<Int, String>>()

    init {
        // Only IOException is caught, which keeps the loop serving later writes after one write
        // fails.
        CoroutineScope(Dispatchers.IO).launch {
            writerChannel.consumeEach {
                try {
                    sendDataInt(it)
                } catch (e: IOException) {
                    errorLiveData.postValue(e)
                }
            }
        }
    }

    /**
     * Load a font to the printer from a raw resource under the given index
     */
    fun loadFonts(appContext: Context, fontRes: Int, index: Int) {
        val inStream: InputStream = appContext.resources.openRawResource(fontRes)

        // The resource size is taken from available(); for index 2 and a 5000-byte file the header
        // is "<PF><ID2><ttf5000>".
        val dataCount = inStream.available()
        val dataHeader = "<PF><ID$index><ttf$dataCount>"

        Timber.v("write font file for index=$index resourse=$fontRes file size=$dataCount")
        outStream?.write(dataHeader.toByteArray())

        // Copies in 1024-byte chunks, and copyOf(c) trims the last partial chunk so no padding
        // zeros are sent.
        var c = 0
        do {
            val dataBuffer = ByteArray(1024)
            c = inStream.read(dataBuffer)
            outStream?.write(dataBuffer.copyOf(c))
        } while (c > 0 && inStream.available() > 0)
        outStream?.flush()
    }

    @Throws(PrinterConnectionError::class)
    suspend fun connect(): Boolean {
        Timber.i("connect: to $ipAddress")

        // An open socket is reused, and any close scheduled by closeSocket is cancelled so the
        // socket stays alive.
        if (socket?.isConnected == true && socket?.isClosed == false) {
            disconnectTimer?.cancel()
            disconnectTimer = null
            return true
        }

        try {
            val socketAddress = InetSocketAddress(ipAddress, portNumber)
            val newSocket = Socket()
            // The socket is stored before connecting; if the connect fails, the unconnected socket
            // fails the check above and the next call tries again.
            socket = newSocket
            newSocket.connect(socketAddress, TimeUnit.SECONDS.toMillis(5).toInt())
            Timber.i("connect: connected")
            outStream = DataOutputStream(socket!!.getOutputStream())

            // Reads block, so they run on their own thread, which is released when the reader
            // coroutine completes.
            val singleThreadContext = newSingleThreadContext("ReaderContext")
            CoroutineScope(singleThreadContext).launch { initReader(socket!!) }
                .invokeOnCompletion { singleThreadContext.close() }

            Timber.v("test")
        } catch (e: Exception) {
            // Any failure, including the five-second timeout, surfaces as PrinterConnectionError
            // without its cause.
            throw PrinterConnectionError()
        }

        return socket?.isConnected == true
    }

    private suspend fun initReader(socket: Socket) {
        val buffer = CharArray(1024)
        var bytesCount = 0
        // ISO-8859-1 maps each byte to one char in 0..255, which lets charsToBytes recover the
        // exact bytes.
        inStream = InputStreamReader(socket.getInputStream(), "ISO-8859-1")

        while (!socket.isClosed && socket.isConnected) {
            try {
                // A count of -1 means the printer ended the stream, and the loop stops.
                bytesCount = inStream?.read(buffer) ?: continue
                if (bytesCount < 0) break
                splitStatuses(charsToBytes(buffer, bytesCount)).forEach { part ->
                    decodeStatus(part)?.let {
                        statusChannel.send(it)
                    }
                }
            } catch (e: SocketException) {
                // Read errors are logged and the loop checks the socket state again; once the
                // socket is closed, the loop exits.
                Timber.w("socket was closed: ${e.message}")
            } catch (e: IOException) {
                Timber.e(e, "read socket error: ${e.message}")
            }
        }
    }

    private fun charsToBytes(buffer: CharArray, bytesCount: Int): ByteArray {
        return if (bytesCount > 0) {
            val bytes = ByteArray(bytesCount)
            for (i in 0 until bytesCount) {
                // Char codes above 127 become negative bytes, so splitStatuses and decodeStatus
                // treat them like control bytes.
                bytes[i] = buffer[i].code.toByte()
            }
            bytes
        } else ByteArray(0)
    }

    // Splits the bytes into parts that each end with a control byte, plus any trailing text.
    private fun splitStatuses(ba: ByteArray): List<ByteArray> {
        val parts = mutableListOf<ByteArray>()
        var start = 0
        // For example, bytes [65, 66, 6, 67] split into [65, 66, 6] and [67].
        ba.forEachIndexed { i, b ->
            if (b < 32) {
                parts.add(ba.copyOfRange(start, i + 1))
                start = i + 1
            }
        }
        if (start < ba.size) parts.add(ba.copyOfRange(start, ba.size))
        return parts
    }

    // Printable bytes are collected as a text message; the first control byte
    // ends that message or, without one, is reported as a printer status.
    private fun decodeStatus(ba: ByteArray): Pair<Int, String>? {
        // Traced: [65, 66, 6] gives (6, "AB"); [6] alone gives (6, "Ticket ACK"); [67] gives (0,
        // "C"); [0] gives null, since 0 has no status text.
        var printerStatus = ""
        var errorMessage = ""

        ba.forEach {
            when (it) {
                1.toByte() -> printerStatus = "REJECT BIN WARNING"
                2.toByte() -> printerStatus = "REJECT BIN ERROR"
                3.toByte() -> printerStatus = "PAPER JAM PATH 1"
                4.toByte() -> printerStatus = "PAPER JAM PATH 2"
                5.toByte() -> printerStatus = "TEST BUTTON TICKET ACK"
                6.toByte() -> printerStatus = "Ticket ACK"
                7.toByte() -> printerStatus = "WRONG FILE IDENTIFIER DURING UPDATE"
                8.toByte() -> printerStatus = "INVALID CHECKSUM"
                9.toByte() -> printerStatus = "VALID CHECKSUM"
                10.toByte() -> printerStatus = "OUT OF PAPER PATH 1"
                11.toByte() -> printerStatus = "OUT OF PAPER PATH 2"
                12.toByte() -> printerStatus = "PAPER LOADED PATH 1"
                13.toByte() -> printerStatus = "PAPER LOADED PATH 2"
                14.toByte() -> printerStatus = "ESCROW JAM"
                15.toByte() -> printerStatus = "LOW PAPER"
                16.toByte() -> printerStatus = "Out of Tickets"
                17.toByte() -> printerStatus = "X-On"
                18.toByte() -> printerStatus = "Power On"
                19.toByte() -> printerStatus = "X-Off"
                20.toByte() -> printerStatus = "BAD FLASH MEMORY"
                21.toByte() -> printerStatus = "Ticket NAK"
                22.toByte() -> printerStatus = "RIBBON LOW"
                23.toByte() -> printerStatus = "RIBBON OUT"
                24.toByte() -> printerStatus = "Ticket Jam"
                25.toByte() -> printerStatus = "Illegal Data"
                26.toByte() -> printerStatus = "Power Up Problem"
                27.toByte() -> printerStatus = "Ticket NAK"
                28.toByte() -> printerStatus = "Downloading Error"
                29.toByte() -> printerStatus = "Cutter Jam"
                30.toByte() -> printerStatus = "STUCK TICKET or CUTJAM PATH1"
                31.toByte() -> printerStatus = "CUTJAM PATH2"
                else -> printerStatus = ""
            }

            // Text collected before a control byte takes priority over that byte's status name.
            if (it < 32) {
                if (errorMessage.isNotEmpty()) {
                    Timber.i(errorMessage)
                    return Pair(it.toInt(), errorMessage)
                }

                if (printerStatus.isNotEmpty()) {
                    Timber.i(printerStatus)
                    return Pair(it.toInt(), printerStatus)
                }
            } else {
                errorMessage = "$errorMessage${it.toInt().toChar()}"
            }
        }

        return if (errorMessage.isNotEmpty()) {
            Timber.i(errorMessage)
            Pair(0, errorMessage)
        } else null
    }


    /**
     * Cancelling the timer first keeps a pending close from shutting the socket under this write.
     */
    suspend fun sendData(byteArray: ByteArray) {
        disconnectTimer?.cancel()
        disconnectTimer = null
        writerChannel.send(byteArray)
    }

    private fun sendDataInt(byteArray: ByteArray?) {
        // The bytes are logged as UTF-8 text, so binary data such as fonts shows up garbled in the
        // log.
        Timber.v("socket <- " + (byteArray?.toString(Charsets.UTF_8) ?: "empty"))
        outStream?.write(byteArray)
        outStream?.flush()
    }

    fun closeSocket() {
        if (socket?.isConnected == true) {
            // A new timer is scheduled only when none is pending, so repeated calls do not stack
            // closes.
            disconnectTimer ?: Timer().let { timer ->
                disconnectTimer = timer
                Timber.i("closeSocket: schedule socket closing")
                // The socket closes 5000 ms later unless connect or sendData cancel the timer
                // first.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        outStream?.close()
                        inStream?.close()
                        socket?.close()
                        disconnectTimer = null
                        Timber.i("closeSocket: boca socket closed")
                    }
                }, 5000)
            }
        }
    }

    /**
     * The channels close at once, while the socket itself closes only after the timer delay.
     */
    fun close() {
        closeSocket()
        writerChannel.close()
        statusChannel.close()
        Timber.i("close: boca sdk closed")
    }

    /**
     * The error that connect throws for any connection failure.
     */
    class PrinterConnectionError : Exception("Can't connect to the Boca printer")
    class WriteError(message: String) : IOException(message)
    class PrinterBusyError(message: String) : Exception(message)
    class OutOfTicketsError(message: String) : Exception(message)
}
