/*
 * Sends text frames to a printer over TCP on port 6666. sendCommand pushes frames into
 * writerQueue, whose single subscription runs writeToSocket on an io thread. writeToSocket
 * connects lazily whenever the socket is missing, closed or unconnected, then writes the frame.
 * connect also starts a blocking reader loop on another io thread, which logs the bytes it
 * receives. closeSocket closes the socket after five seconds unless another sendCommand cancels
 * that first. close also disposes both subscriptions.
 */
package no.peldero.ticketco.pos.posnet

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import timber.log.Timber
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.Socket
import java.net.SocketException
import java.util.Timer
import java.util.TimerTask

class FiscalPrinter2(val ipAddress: String) {
    private var socket: Socket? = null
    private var inStream: DataInputStream? = null
    private var outStream: DataOutputStream? = null
    private var disconnectTimer: Timer? = null

    /**
     * Hot processor: subscribers see only items emitted after they subscribe.
     */
    val statusReader: PublishProcessor<Pair<Int, String>> = PublishProcessor.create()

    /**
     * Frames are handled one at a time, in order, by the one subscriber created in init.
     */
    private val writerQueue: PublishProcessor<String> = PublishProcessor.create()

    private var portNumber = 6666

    private val compositeDisposable = CompositeDisposable()

    /**
     * This subscription lives until close() clears compositeDisposable. After that, frames pushed
     * to writerQueue reach no subscriber and are dropped.
     */
    init {
        compositeDisposable.add(writerQueue
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                ::writeToSocket,
                { Timber.e(it, "init: write queue error") }
            )
        )
    }

    private fun writeToSocket(frame: String) {
        try {
            val realSocket = socket
            when {
                // Covers both a socket that was never opened and one closed by the disconnect
                // timer.
                realSocket == null || realSocket.isClosed -> {
                    Timber.i("socket closed, try to connect")
                    connect()
                }
                realSocket.isConnected.not() -> {
                    Timber.i("socket closed, try to connect")
                    connect()
                }
                else -> {
                    // do nothing
                }
            }

            // If connect throws, the IOException is logged below and this frame is not retried.
            sendStringInt(frame)
        } catch (e: IOException) {
            Timber.e(e, "init: write queue error")
        }
    }


    private fun sendStringInt(frame: String?) {
        Timber.v("socket <- $frame")
        if (frame != null) {
            // If outStream is null, nothing is written.
            outStream?.write(frame.toByteArray(Charsets.UTF_8))
            outStream?.flush()
        }
    }

    private fun connect() {
        Timber.i("connect: to $ipAddress")
        // The Socket constructor blocks until it connects or throws, which is why it runs on the
        // io thread of the writer.
        socket = Socket(ipAddress, portNumber)
        Timber.i("connect: connected")
        socket?.let {
            outStream = DataOutputStream(it.getOutputStream())

            // Each new connection adds another reader subscription to compositeDisposable, so
            // close() can dispose it.
            compositeDisposable.add(createReaderFlowable(it)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        statusReader.onNext(it)
                        Timber.v("socket -> $it")
                    },
                    {
                        Timber.e(it, "socket read error")
                    }
                )
            )
        }
    }

    private fun createReaderFlowable(socket: Socket): Flowable<Pair<Int, String>> {
        return Flowable.unsafeCreate(object : Publisher<Pair<Int, String>> {
            // Each read fills at most 1024 bytes.
            private val buffer = ByteArray(1024)

            init {
                // Runs when the publisher object is created inside connect, before subscribe
                // starts the read loop.
                inStream = DataInputStream(socket.getInputStream())
            }

            override fun subscribe(subscriber: Subscriber<in Pair<Int, String>>?) {
                while (!socket.isClosed && socket.isConnected) {
                    try {
                        val bytesCount = inStream?.read(buffer)
                        // read returns -1 at end of stream. This completes the stream instead of
                        // looping again.
                        if (bytesCount != null && bytesCount < 0) {
                            subscriber?.onComplete()
                            return
                        }
                        bytesCount?.let {
                            val bs = buffer.take(it).toByteArray()
                            Timber.v("<-${String(bs, Charsets.UTF_8)}")
                        }

                    } catch (e: SocketException) {
                        // Closing the socket from the timer makes a blocked read throw
                        // SocketException, so the reader completes normally rather than signalling
                        // an error.
                        Timber.w("socket was closed: ${e.message}")
                        subscriber?.onComplete()
                        return
                    } catch (e: IOException) {
                        Timber.e(e,"read socket error: ${e.message}")
                        subscriber?.onError(e)
                        return
                    }
                }
            }

            private fun charsToBytes(buffer: CharArray, bytesCount: Int): ByteArray = ByteArray(bytesCount) {
                buffer[it].toByte()
            }
        })
    }

    fun sendCommand(frame: String) {
        // Cancels a pending delayed close so the open connection is reused for this frame.
        disconnectTimer?.cancel()
        disconnectTimer = null
        writerQueue.onNext(frame)
    }

    fun closeSocket() {
        // Only one close is scheduled at a time. Repeated calls while the timer is pending do
        // nothing, because run() clears disconnectTimer only after closing.
        if (socket?.isConnected == true && disconnectTimer == null) {
            Timber.i("closeSocket: schedule socket closing")
            // The delay of 5000 ms lets frames queued shortly afterwards reuse the connection.
            disconnectTimer = Timer().also {
                it.schedule(object : TimerTask() {
                    override fun run() {
                        outStream?.close()
                        inStream?.close()
                        socket?.close()
                        disconnectTimer = null
                        Timber.i("closeSocket: boca socket closed")
                    }
                }, 5_000)
            }
        }
    }

    fun close() {
        closeSocket()
        compositeDisposable.clear()
        Timber.i("close: boca sdk closed")
    }

    class OutOfTicketsError : Exception()

    class WriteError : IOException()

    class PrinterBusyError : Exception()
}
