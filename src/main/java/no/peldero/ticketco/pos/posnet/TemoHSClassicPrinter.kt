/*
 * Opens a Bluetooth RFCOMM link to a fiscal printer through the Serial Port Profile UUID and hands
 * the link's streams to the inherited inStream and outStream fields. The connect method posts a
 * progress-start payload and does the blocking socket work on an IO thread. Back on the main
 * thread, it clears the progress and reports READY or CONNECTION_ERROR to the callback. The
 * disconnect method runs the base cleanup before closing the socket's streams. The adapter is
 * looked up from the context's BluetoothManager the first time it is read.
 */
package no.peldero.ticketco.pos.posnet

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.DataOutputStream
import java.util.UUID

import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.models.ProgressPayload
import no.peldero.ticketco.pos.BasePrinter

import timber.log.Timber

class TemoHSClassicPrinter(
  private val printer: Printer,
  appContext: Context?
) : PosnetFiscalPrinter(appContext) {
  private var bluetoothDevice: BluetoothDevice? = null
  private var bluetoothSocket: BluetoothSocket? = null

  /**
   * Computed once, on the first read inside connect's IO action, with no locking.
   */
  private val bluetoothAdapter: BluetoothAdapter? by lazy(LazyThreadSafetyMode.NONE) {
    val bluetoothManager =
      appContext?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    bluetoothManager.adapter
  }

  // Serial Port Profile (SPP) service UUID
  private val SERVICE_UUID = "00001101-0000-1000-8000-00805f9b34fb"

  override fun connect(callback: (BasePrinter.Status) -> Unit) {
    Timber.i("connect: to ${printer.title} on ${printer.address}")
    progressLiveData.postValue(ProgressPayload(true, "Connecting to fiscal printer", "connect"))

    compositeDisposable.add(
      Completable.fromAction {
        // The printer address is taken as a Bluetooth hardware address. Any exception thrown in
        // this action, such as from an invalid address or a failed connect, goes to the error
        // handler, which reports CONNECTION_ERROR.
        bluetoothDevice = bluetoothAdapter?.getRemoteDevice(printer.address)
        bluetoothSocket =
          bluetoothDevice?.createInsecureRfcommSocketToServiceRecord(UUID.fromString(SERVICE_UUID))
        // Blocks until the link is up or throws, which is why the action is subscribed on
        // Schedulers.io().
        bluetoothSocket?.connect()
        outStream = DataOutputStream(bluetoothSocket?.outputStream)
        inStream = bluetoothSocket?.inputStream
      }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
          // Runs after the success or error callback and also on disposal, so the progress
          // indicator is cleared on every outcome.
          progressLiveData.postValue(ProgressPayload(false, "", "connect"))
        }
        .subscribe(
          {
            Timber.i("connect: connected")
            // If the adapter or device was null, the action finishes with no socket and returns
            // normally, so this check reports CONNECTION_ERROR instead of READY.
            callback(
              if (bluetoothSocket?.isConnected == true) BasePrinter.Status.READY else BasePrinter.Status.CONNECTION_ERROR
            )
          },
          { e ->
            Timber.e(e, "Can't connect to ${printer.title} on ${printer.address}")
            callback(BasePrinter.Status.CONNECTION_ERROR)
          }
        )
    )
  }

  override fun disconnect() {
    // Base cleanup comes before the streams are closed.
    super.disconnect()
    bluetoothSocket?.inputStream?.close()
    bluetoothSocket?.outputStream?.close()
  }
}
