package no.peldero.ticketco.pos.posnet

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.models.ProgressPayload
import no.peldero.ticketco.pos.BasePrinter
import no.peldero.ticketco.ui.fragments.CLIENT_CHARACTERISTIC_CONFIG

import timber.log.Timber

/**
 * Posnet fiscal printer reached over Bluetooth Low Energy. The printer's serial link is a GATT
 * service with one writable characteristic (frames to the printer, sent in 20-byte pieces) and one
 * notifying characteristic (replies); both are found by their properties, so printer.address (a
 * Bluetooth MAC address) is all that has to be known. The streams handed to PosnetFiscalPrinter
 * wrap these characteristics: a read returns one whole reply frame, up to its ETX.
 */
class TemoHSBlePrinter(
  private val printer: Printer,
  private val appContext: Context?
) : PosnetFiscalPrinter(appContext) {

  /**
   * Replaced on every connect and cleared on close or failure.
   */
  private var session: GattSession? = null

  override fun connect(callback: (BasePrinter.Status) -> Unit) {
    Timber.i("connect: to ${printer.title} on ${printer.address} (BLE)")
    progressLiveData.postValue(ProgressPayload(true, "Connecting to fiscal printer", "connect"))

    // openSession blocks, so it runs on the io scheduler while the callback runs on the main
    // thread.
    compositeDisposable.add(
      Completable.fromAction { openSession() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
          progressLiveData.postValue(ProgressPayload(false, "", "connect"))
        }
        .subscribe(
          {
            Timber.i("connect: connected")
            callback(BasePrinter.Status.READY)
          },
          { e ->
            Timber.e(e, "Can't connect to ${printer.title} on ${printer.address}")
            // Releases a GATT link left half open by the failure.
            closeSession()
            callback(BasePrinter.Status.CONNECTION_ERROR)
          }
        )
    )
  }

  /**
   * Blocks until the GATT link is up, its services are known and reply notifications are on, or
   * throws; so it runs on the io thread.
   */
  private fun openSession() {
    // Closing first keeps a reconnect from leaving an earlier GATT link open.
    closeSession()
    val context = appContext ?: throw IOException("No context to reach Bluetooth")
    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
    val adapter = bluetoothManager?.adapter ?: throw IOException("This device has no Bluetooth")
    // An invalid address throws here, which ends in CONNECTION_ERROR.
    val device = adapter.getRemoteDevice(printer.address)

    val newSession = GattSession()
    // Stored before connecting, so a failed connect can still close this session.
    session = newSession
    // The callbacks use the gatt object they are handed, so they do not depend on this field being
    // set yet.
    newSession.gatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // TRANSPORT_LE forces a Low Energy link on dual-mode devices, and is available from API 23.
      device.connectGatt(context, false, newSession, BluetoothDevice.TRANSPORT_LE)
    } else {
      device.connectGatt(context, false, newSession)
    }
    // The streams are created only after the link is ready, so the parent never gets streams of a
    // half-open link.
    newSession.awaitReady()

    inStream = BleInputStream(newSession)
    outStream = DataOutputStream(BleOutputStream(newSession))
  }

  private fun closeSession() {
    session?.close()
    session = null
  }

  override fun disconnect() {
    // Lets the parent finish its own disconnect before the GATT link is closed under it.
    super.disconnect()
    closeSession()
  }

  /**
   * State of one GATT connection; its callbacks arrive on a Binder thread while the io thread
   * waits on the latches.
   */
  private class GattSession : BluetoothGattCallback() {
    var gatt: BluetoothGatt? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Counted down on success, on failure and on close, so awaitReady returns as soon as any of
     * these happens.
     */
    private val ready = CountDownLatch(1)
    @Volatile private var failure: Throwable? = null
    @Volatile var closed = false
      private set

    private val writeDone = Semaphore(0)
    @Volatile private var lastWriteStatus = BluetoothGatt.GATT_SUCCESS

    /** Reply pieces in arrival order. */
    val incoming = LinkedBlockingQueue<ByteArray>()

    fun awaitReady() {
      // A timeout is checked first, then a recorded failure, then a close without failure.
      if (!ready.await(CONNECT_TIMEOUT_S, TimeUnit.SECONDS)) throw IOException("BLE connection timed out")
      failure?.let { throw it }
      if (closed) throw IOException("BLE connection closed")
    }

    private fun fail(error: Throwable) {
      // Only the first error is kept, so a disconnect that follows a failed step does not hide its
      // cause.
      if (failure == null) failure = error
      closed = true
      ready.countDown()
      // Wakes a writer waiting for a confirmation that will not come.
      writeDone.release()
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
      Timber.v("BLE state $newState, status $status")
      // Connecting only starts discovery. The link counts as ready once notifications are on.
      if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
        if (!gatt.discoverServices()) fail(IOException("Can't start BLE service discovery"))
      } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
        fail(IOException("BLE printer disconnected (status $status)"))
      }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
      if (status != BluetoothGatt.GATT_SUCCESS) {
        fail(IOException("BLE service discovery failed (status $status)"))
        return
      }
      // The serial link is in a vendor service; the standard ones (generic access and attribute,
      // device information, battery) are skipped.
      val services = gatt.services.filterNot { it.uuid in STANDARD_SERVICES }
      // Takes the first characteristic that allows either kind of write, in service order.
      val writable = services.flatMap { it.characteristics }.firstOrNull { it.properties and WRITE_PROPERTIES != 0 }
      if (writable == null) {
        fail(IOException("The BLE printer has no writable characteristic"))
        return
      }
      // A notifying characteristic of the same service is preferred.
      val notifying = (writable.service.characteristics + services.flatMap { it.characteristics })
        .firstOrNull { it.properties and NOTIFY_PROPERTIES != 0 }
      if (notifying == null) {
        fail(IOException("The BLE printer has no notifying characteristic"))
        return
      }
      writeCharacteristic = writable
      Timber.i("BLE printer: write ${writable.uuid}, notify ${notifying.uuid}")

      if (!gatt.setCharacteristicNotification(notifying, true)) {
        fail(IOException("Can't turn on BLE notifications"))
        return
      }
      val descriptor = notifying.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG)
      if (descriptor == null) {
        // Without a configuration descriptor the characteristic notifies on its own.
        ready.countDown()
        return
      }
      @Suppress("DEPRECATION")
      descriptor.value =
        if (notifying.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0)
          BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        else BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
      @Suppress("DEPRECATION")
      if (!gatt.writeDescriptor(descriptor)) fail(IOException("Can't write the BLE notification descriptor"))
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
      if (status == BluetoothGatt.GATT_SUCCESS) ready.countDown()
      else fail(IOException("BLE notification descriptor write failed (status $status)"))
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
      // The status is stored before the permit is released, so the writer reads this write's
      // status after acquiring.
      lastWriteStatus = status
      writeDone.release()
    }

    @Deprecated("Called up to Android 12")
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
      // Used up to Android 12. The bytes are copied so that later changes to the characteristic's
      // value cannot alter a queued piece.
      @Suppress("DEPRECATION")
      characteristic.value?.let { incoming.offer(it.copyOf()) }
    }

    /**
     * Used from Android 13, where the value comes as its own argument.
     */
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
      // The queue has no bound, so offer always accepts the piece.
      incoming.offer(value.copyOf())
    }

    /**
     * Sends the bytes in pieces of the default ATT payload, each confirmed by onCharacteristicWrite
     * before the next.
     */
    fun write(data: ByteArray) {
      val currentGatt = gatt ?: throw IOException("BLE printer not connected")
      val characteristic = writeCharacteristic ?: throw IOException("BLE printer not connected")
      // Write with response is used when the characteristic supports it.
      characteristic.writeType =
        if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0)
          BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        else BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
      var offset = 0
      while (offset < data.size) {
        if (closed) throw IOException("BLE printer disconnected")
        // For example, a 45-byte frame goes out as pieces 0–20, 20–40 and 40–45.
        val end = minOf(offset + CHUNK_SIZE, data.size)
        // Drops permits left by an earlier write, fail or close, so the wait below waits for this
        // piece.
        writeDone.drainPermits()
        @Suppress("DEPRECATION")
        characteristic.value = data.copyOfRange(offset, end)
        @Suppress("DEPRECATION")
        if (!currentGatt.writeCharacteristic(characteristic)) throw IOException("BLE write refused")
        // Each 20-byte piece gets its own 5-second wait.
        if (!writeDone.tryAcquire(WRITE_TIMEOUT_S, TimeUnit.SECONDS)) throw IOException("BLE write timed out")
        // fail and close also release a permit, so closed tells such a wakeup from a real
        // confirmation.
        if (closed) throw IOException("BLE printer disconnected")
        if (lastWriteStatus != BluetoothGatt.GATT_SUCCESS) throw IOException("BLE write failed (status $lastWriteStatus)")
        offset = end
      }
    }

    fun close() {
      // closed is set before the permit is released, so a woken writer sees it.
      closed = true
      ready.countDown()
      writeDone.release()
      gatt?.disconnect()
      gatt?.close()
      gatt = null
    }
  }

  /**
   * Collects written bytes and sends them as one frame on flush; replies left from an earlier
   * command are dropped first, so the next read gets this frame's reply.
   */
  private class BleOutputStream(private val session: GattSession) : OutputStream() {
    private val pending = ByteArrayOutputStream()

    override fun write(b: Int) {
      pending.write(b)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
      pending.write(b, off, len)
    }

    override fun flush() {
      // A flush with nothing written sends nothing.
      if (pending.size() == 0) return
      val frame = pending.toByteArray()
      pending.reset()
      session.incoming.clear()
      session.write(frame)
    }
  }

  /**
   * Returns one reply frame per read: notification pieces are joined until one holds ETX. Throws
   * when no reply piece comes within the read timeout.
   */
  private class BleInputStream(private val session: GattSession) : InputStream() {
    private var leftover = ByteArray(0)

    override fun read(): Int {
      val one = ByteArray(1)
      // Masking with 0xFF gives 0–255, so a 0xFF byte is not taken for end of stream (-1).
      return if (read(one, 0, 1) == -1) -1 else one[0].toInt() and 0xFF
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
      // A zero-length read returns at once without waiting for a frame.
      if (len == 0) return 0
      // A new frame is awaited only once the last one is used up, so a single read never spans two
      // frames.
      if (leftover.isEmpty()) leftover = readFrame()
      val count = minOf(len, leftover.size)
      System.arraycopy(leftover, 0, b, off, count)
      // For example, a 30-byte frame read with len 16 gives 16 bytes, then 14.
      leftover = leftover.copyOfRange(count, leftover.size)
      return count
    }

    /**
     * Counts only bytes already received, so it is 0 before a reply arrives.
     */
    override fun available(): Int = leftover.size

    private fun readFrame(): ByteArray {
      val frame = ByteArrayOutputStream()
      while (true) {
        // The timeout applies to each piece, not the whole frame, so a frame that arrives slowly
        // may take longer than 10 s in total.
        val piece = session.incoming.poll(READ_TIMEOUT_S, TimeUnit.SECONDS)
          ?: throw IOException(if (session.closed) "BLE printer disconnected" else "No reply from the BLE printer")
        frame.write(piece, 0, piece.size)
        // The first piece containing ETX ends the frame. Any bytes after ETX in that piece stay in
        // this frame.
        if (piece.contains(ETX)) return frame.toByteArray()
      }
    }
  }

  companion object {
    private const val CONNECT_TIMEOUT_S = 15L
    private const val WRITE_TIMEOUT_S = 5L
    private const val READ_TIMEOUT_S = 10L

    /** Default ATT MTU (23) less the 3-byte write header. */
    private const val CHUNK_SIZE = 20
    private const val ETX: Byte = 0x03

    private const val WRITE_PROPERTIES =
      BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
    private const val NOTIFY_PROPERTIES =
      BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE

    private val STANDARD_SERVICES: Set<UUID> = setOf(
      "00001800-0000-1000-8000-00805f9b34fb", // generic access
      "00001801-0000-1000-8000-00805f9b34fb", // generic attribute
      "0000180a-0000-1000-8000-00805f9b34fb", // device information
      "0000180f-0000-1000-8000-00805f9b34fb"  // battery
    ).map(UUID::fromString).toSet()
  }
}
