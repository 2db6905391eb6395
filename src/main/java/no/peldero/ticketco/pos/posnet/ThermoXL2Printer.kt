/*
 * Connects to a fiscal printer over TCP at the printer's address on port 6666, with a five-second
 * connect timeout, using an IO thread. The streams are assigned to the inherited inStream and
 * outStream fields only after the connect succeeds, on the main thread, and then the callback gets
 * READY or CONNECTION_ERROR. Progress is posted when connecting starts and cleared when it ends.
 * The disconnect method runs base cleanup and then closes the socket.
 */
package no.peldero.ticketco.pos.posnet

import android.content.Context

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.DataOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.TimeUnit

import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.models.ProgressPayload
import no.peldero.ticketco.pos.BasePrinter

import timber.log.Timber

class ThermoXL2Printer(
  private val printer: Printer,
  appContext: Context?
) : PosnetFiscalPrinter(appContext) {
  private var socket: Socket? = null

  override fun connect(callback: (BasePrinter.Status) -> Unit) {
    Timber.i("connect: to ${printer.title} on ${printer.address}")
    progressLiveData.postValue(ProgressPayload(true, "Connecting to fiscal printer", "connect"))

    compositeDisposable.add(
      Completable.fromAction {
        // The address may be a host name or a literal IP. Creating the address can trigger a name
        // lookup, which is why it is done here on the IO thread.
        val socketAddress = InetSocketAddress(printer.address, portNumber)
        socket = Socket()
        // The timeout is TimeUnit.SECONDS.toMillis(5) = 5000 ms. If it runs out, connect throws a
        // SocketTimeoutException, which reaches the error handler.
        socket!!.connect(socketAddress, TimeUnit.SECONDS.toMillis(5).toInt())
      }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
          progressLiveData.postValue(ProgressPayload(false, "", "connect"))
        }
        .subscribe(
          {
            // Streams are only assigned on a live connection, so a failed attempt leaves the
            // previous inStream and outStream values untouched.
            if (socket != null && socket!!.isConnected) {
              Timber.i("connect: connected")
              inStream = socket?.inputStream
              outStream = DataOutputStream(socket?.outputStream)
            }
            callback(if (socket?.isConnected == true) BasePrinter.Status.READY else BasePrinter.Status.CONNECTION_ERROR)
          },
          { e ->
            Timber.e(e, "Can't connect to ${printer.title} on ${printer.address}")
            callback(BasePrinter.Status.CONNECTION_ERROR)
          }
        )
    )
  }

  override fun disconnect() {
    super.disconnect()
    socket?.close()
  }

  /**
   * The property initializer runs at construction, so the port is set before connect can be
   * called, even though it is declared below the methods.
   */
  private val portNumber: Int = 6666

}
