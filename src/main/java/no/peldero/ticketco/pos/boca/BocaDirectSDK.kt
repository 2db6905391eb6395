/*
 * Drives a ticket printer over a raw TCP socket. Callers connect, queue byte arrays through
 * sendData and read decoded printer replies from statusReader. Writes pass through a processor
 * observed on the IO scheduler, so socket writes leave the caller's thread, and write errors go to
 * the supplied LiveData. After a connect, a blocking reader loop on another IO thread turns
 * incoming bytes into (code, text) pairs. closeSocket only schedules teardown five seconds later,
 * and a connect or sendData within that window cancels it and keeps the socket.
 */
package no.peldero.ticketco.pos.boca

import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import no.peldero.ticketco.pos.TicketsPrinter
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import timber.log.Timber

/**
 * Boca Systems SDK to print directly over a TCP socket.
 */
@Suppress("UNUSED")
class BocaDirectSDK(
    private val ipAddress: String,
    errorLiveData: MutableLiveData<Throwable>
) {

    /**
     * Every sendData payload goes through this processor; observeOn delivers items one at a time
     * and in order on an IO worker, so queued writes never overlap each other.
     */
    private val writerQueue: PublishProcessor<ByteArray> = PublishProcessor.create()
    private val compositeDisposable = CompositeDisposable()
    private var socket: Socket? = null
    private var outStream: DataOutputStream? = null
    private var inStream: InputStreamReader? = null
    /**
     * Port for raw printing; it is never reassigned in this class.
     */
    private var portNumber = 9100
    /**
     * A non-null timer means a close is pending; connect and sendData cancel it and reset it to
     * null.
     */
    private var disconnectTimer: Timer? = null
    /**
     * Hot processor: a subscriber sees only replies that arrive after it subscribes, plus the
     * "Socket closed" notice with code 0.
     */
    val statusReader: PublishProcessor<Pair<Int, String>> = PublishProcessor.create()

    init {
        compositeDisposable.add(
            writerQueue
                .observeOn(Schedulers.io())
                .subscribe({
                    try {
                        // IOExceptions are caught per item so the subscription keeps running; an
                        // error that reached the second handler would end the queue for good.
                        sendDataInt(it)
                    } catch (e: IOException) {
                        errorLiveData.postValue(e)
                    }
                }, {
                    errorLiveData.postValue(it)
                    Timber.e(it, "init: write queue error")
                })
        )
    }

    //***********************************************************************************
    //**  Name: sendDataInt()
    //**  Desc: This function writes byte array to the printer socket
    //**  Params: Byte array
    //**  Return: None
    //***********************************************************************************
    @Throws(IOException::class)
    private fun sendDataInt(byteArray: ByteArray?) {
        // Logs the payload as text using the platform default charset.
        Timber.v("socket <- ${byteArray?.run { String(this) } ?: "empty"}")
        // While outStream is null, that is before connect or after close, the safe call skips the
        // write.
        outStream?.write(byteArray)
        outStream?.flush()
    }

    /***********************************************************************************
     **  Description: This function loads font from raw directory and sends to printer
     **  Parameters: Application context, resourse id, fontID number
     **  Return: None
     ***********************************************************************************/
    fun loadFonts(appContext: Context, fontRes: Int, index: Int) {
        val stream = appContext.resources.openRawResource(fontRes)
        // The font header declares the length as whatever available() reports before any bytes are
        // read.
        val available = stream.available()
        // Example: index 2 with 30000 bytes available gives the header "<PF><ID2><ttf30000>".
        val s = "<PF><ID$index><ttf$available>"
        Timber.v("write font file for index=$index resourse=$fontRes file size=$available")
        outStream?.write(s.toByteArray())
        var read: Int
        // Copies the font in 1024-byte chunks straight to outStream on the caller's thread, not
        // through writerQueue. Each chunk is trimmed to the count actually read, and the loop
        // stops once read returns 0 or available() reports nothing left.
        do {
            val bytes = ByteArray(1024)
            read = stream.read(bytes)
            outStream?.write(bytes.copyOf(read))
        } while (read > 0 && stream.available() > 0)
        outStream?.flush()
    }

    /**
     * This method returns Single with bollean that indicates status
     * of connection - connected or not.
     * @return Single<Boollean>
     */
    fun connect(): Single<Boolean> {
        Timber.i("connect: to $ipAddress")
        // The callable runs on whatever scheduler the subscriber picks, so the blocking connect
        // needs a background scheduler.
        return Single.fromCallable {
            if (socket?.isConnected == true) {
                // already connected
                disconnectTimer?.cancel()
                disconnectTimer = null
                return@fromCallable true
            } else {
                try {
                    val inetAddress = InetSocketAddress(ipAddress, portNumber)
                    socket = Socket()
                    // Connect timeout of 5 seconds, passed as 5000 ms.
                    socket?.connect(inetAddress, TimeUnit.SECONDS.toMillis(5).toInt())
                    Timber.i("connect: connected")
                    outStream = DataOutputStream(socket!!.getOutputStream())
                    // The reader starts only after outStream is set.
                    initReader(socket!!)
                } catch (e: Exception) {
                    // Any failure surfaces as PrinterConnectionError, and the original cause is
                    // not kept.
                    throw TicketsPrinter.PrinterConnectionError()
                }
                return@fromCallable socket?.isConnected == true
            }
        }
    }

    private fun initReader(socket: Socket) {
        // Each successful connect adds a new reader subscription. Its loop ends when its own
        // socket closes.
        compositeDisposable.add(
            createReaderFlowable(socket)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    statusReader.onNext(it)
                    Timber.v("socket -> $it")
                }, {
                    Timber.e(it, "socket read error")
                })
        )
    }

    private fun createReaderFlowable(socket: Socket): Flowable<Pair<Int, String>> {
        // unsafeCreate hands the subscriber straight to this Publisher with no request handling,
        // and subscribe blocks in the read loop, which is why initReader subscribes on the IO
        // scheduler.
        return Flowable.unsafeCreate(object : Publisher<Pair<Int, String>> {
            private val buffer: CharArray = CharArray(1024)

            // Runs when the Publisher is built and stores the reader in the shared field so
            // closeSocket can close it. ISO-8859-1 maps each byte to one char from 0 to 255, so
            // charsToBytes can recover the raw bytes.
            init { inStream = InputStreamReader(socket.getInputStream(), "ISO-8859-1") }

            override fun subscribe(subscriber: Subscriber<in Pair<Int, String>>?) {
                while (!socket.isClosed && socket.isConnected) {
                    try {
                        // A return of -1 ends the stream; charsToBytes
                        // turns any count of 0 or less into an empty array, so nothing is emitted.
                        val bytesCount = inStream?.read(buffer)
                        if (bytesCount == -1) {
                            subscriber?.onComplete()
                            return
                        }
                        bytesCount?.let {
                            decodeStatus(charsToBytes(buffer, bytesCount), subscriber)
                        }
                    } catch (e: SocketException) {
                        // When closeSocket closes the socket, the blocked read throws
                        // SocketException, and that ends the stream normally rather than as an
                        // error.
                        Timber.w("socket was closed: ${e.message}")
                        subscriber?.onComplete()
                        return
                    } catch (e: IOException) {
                        Timber.e(e, "read socket error: ${e.message}")
                        subscriber?.onError(e)
                        return
                    }
                }
            }

            private fun charsToBytes(buffer: CharArray, bytesCount: Int): ByteArray {
                return if (bytesCount > 0) {
                    val ba = ByteArray(bytesCount)
                    for (i in ba.indices)
                        // toByte keeps the low 8 bits, so chars 128 to 255 become negative bytes
                        // and decodeStatus treats them as control bytes.
                        ba[i] = buffer[i].toByte()
                    ba
                } else {
                    ByteArray(0)
                }
            }

            // Printable bytes build up a text message. Each byte below 0x20, negative ones
            // included, emits the pending text and then its own status name, both tagged with that
            // byte. Example: bytes 'O','K',6 emit (6,"OK") and then (6,"Ticket ACK"). A control
            // byte with no name, such as 0, only flushes the text.
            private fun decodeStatus(ba: ByteArray, subscriber: Subscriber<in Pair<Int, String>>?) {
                var stringMessage = ""
                var statusResponse = ""

                ba.forEach {
                    statusResponse = when (it.toInt()) {
                        1 -> "REJECT BIN WARNING"
                        2 -> "REJECT BIN ERROR"
                        3 -> "PAPER JAM PATH 1"
                        4 -> "PAPER JAM PATH 2"
                        5 -> "TEST BUTTON TICKET ACK"
                        6 -> "Ticket ACK"
                        7 -> "WRONG FILE IDENTIFIER DURING UPDATE"
                        8 -> "INVALID CHECKSUM"
                        9 -> "VALID CHECKSUM"
                        10 -> "OUT OF PAPER PATH 1"
                        11 -> "OUT OF PAPER PATH 2"
                        12 -> "PAPER LOADED PATH 1"
                        13 -> "PAPER LOADED PATH 2"
                        14 -> "ESCROW JAM"
                        15 -> "LOW PAPER"
                        16 -> "Out of Tickets"
                        17 -> "X-On"
                        18 -> "Power On"
                        19 -> "X-Off"
                        20 -> "BAD FLASH MEMORY"
                        21 -> "Ticket NAK"
                        22 -> "RIBBON LOW"
                        23 -> "RIBBON OUT"
                        24 -> "Ticket Jam"
                        25 -> "Illegal Data"
                        26 -> "Power Up Problem"
                        27 -> "Ticket NAK"
                        28 -> "Downloading Error"
                        29 -> "Cutter Jam"
                        30 -> "STUCK TICKET or CUTJAM PATH1"
                        31 -> "CUTJAM PATH2"
                        else -> ""
                    }

                    // If not a known status value, check to see if byte is a printable character
                    if (it >= 0x20) {
                        stringMessage += it.toChar()
                    } else {
                        // If not, is there a status response or string message established, then display it
                        if (!stringMessage.isEmpty()) {
                            Timber.i(stringMessage)
                            subscriber?.onNext(Pair(it.toInt(), stringMessage))
                            stringMessage = ""
                        }
                        if (!statusResponse.isEmpty()) {
                            subscriber?.onNext(Pair(it.toInt(), statusResponse))
                            Timber.i(statusResponse)
                        }
                    }
                }

                // Display any residual string message that may have been built and not yet displayed
                if (!stringMessage.isEmpty()) {
                    Timber.i(stringMessage)
                    // Text not ended by a control byte is emitted with code 0.
                    subscriber?.onNext(Pair(0, stringMessage))
                }
            }
        })
    }

    /**
     * Cancels any pending close so the socket stays open. It does not reconnect a socket that is
     * already closed.
     */
    fun sendData(byteArray: ByteArray) {
        disconnectTimer?.cancel()
        disconnectTimer = null
        writerQueue.onNext(byteArray)
    }

    fun closeSocket() {
        // Requires a connected socket and no pending timer, so repeated calls do not stack closes.
        if (socket?.isConnected == true && disconnectTimer == null) {
            Timber.i("closeSocket: schedule socket closing")
            disconnectTimer = Timer()
            // The task runs on the Timer's own thread after 5000 ms.
            disconnectTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    statusReader.onNext(Pair(0, "Socket closed"))
                    outStream?.close()
                    inStream?.close()
                    socket?.close()
                    // Clearing the socket makes the next connect open a new one instead of reusing
                    // this one.
                    socket = null
                    disconnectTimer = null
                    Timber.i("closeSocket: boca socket closed")
                }
            }, 5000L)
        }
    }

    fun close() {
        closeSocket()
        // clear disposes the writer and reader subscriptions, so later sendData calls reach no
        // subscriber. A close already scheduled by closeSocket still fires.
        compositeDisposable.clear()
        Timber.i("close: boca sdk closed")
    }
}
