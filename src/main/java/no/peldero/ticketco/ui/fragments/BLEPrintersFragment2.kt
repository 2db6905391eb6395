/*
 * The connection starts once the permission check for CONNECT passes. It opens GATT to the printer
 * saved under the key BLEPrintersFragment writes, but only if that printer's connection type is
 * BLE. Once connected, it discovers services, shows one row per characteristic, and then writes
 * the configuration descriptors of the notifying characteristics one at a time through
 * pendingDescriptors. Each incoming value replaces the last value of the matching row. Every GATT
 * callback is posted to the main thread, so gatt, the queue and the adapter are touched only
 * there, and the connection is closed along with the view.
 */
package no.peldero.ticketco.ui.fragments

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayDeque
import java.util.UUID
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.ui.helpers.BluetoothHelper
import timber.log.Timber

/**
 * Shows what the saved BLE fiscal printer offers over GATT: every characteristic of its services
 * with its properties. Notifications are turned on for the notifying ones, and the last value each
 * sent is shown (hex and text), which tells which characteristic carries the printer's replies.
 */
class BLEPrintersFragment2 : AppNavFragment() {

    @Inject
    internal lateinit var prefsHelper: PrefsHelper

    private lateinit var bluetoothHelper: BluetoothHelper
    /**
     * GATT callbacks arrive on a Bluetooth binder thread. Each one is posted here so that state
     * and views change only on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val rowsAdapter = CharacteristicsAdapter()
    /**
     * Non-null from connectGatt until closeGatt. It also marks which connection the callbacks may
     * still act on.
     */
    private var gatt: BluetoothGatt? = null

    /** Configuration descriptors still to be written; GATT takes one request at a time. */
    private val pendingDescriptors = ArrayDeque<BluetoothGattDescriptor>()

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.printers_fragment, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bluetoothHelper = BluetoothHelper(this) {
            // Other request codes are ignored.
            if (it == CONNECT) connect()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvDevices).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rowsAdapter
        }
        view.findViewById<ImageButton>(R.id.btDone).setOnClickListener { goBack() }
        bluetoothHelper.checkAccessCoarseLocationAndRun(CONNECT)
    }

    override fun onDestroyView() {
        closeGatt()
        super.onDestroyView()
    }

    /**
     * Null when nothing is saved, or when the saved printer uses another connection type.
     */
    private fun savedBlePrinter(): Printer? =
        prefsHelper.getObject("FISCAl_PRINTER_JSON", Printer::class.java)
            ?.takeIf { it.connectionType == Printer.ConnectionType.BLE }

    private fun connect() {
        // A second CONNECT while a connection exists does nothing.
        if (gatt != null) return
        val printer = savedBlePrinter()
        if (printer == null) {
            showError("No BLE fiscal printer is set up")
            return
        }
        // A detached fragment has no context to connect with.
        val context = context ?: return
        val bluetoothAdapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            showError("Bluetooth is off")
            return
        }
        try {
            val device = bluetoothAdapter.getRemoteDevice(printer.address)
            showProgress(CONNECT_TAG, "Connecting to ${printer.title}")
            // From Android 6 on, the LE transport is asked for explicitly, so a dual-mode device
            // is not reached over classic Bluetooth. autoConnect false makes a direct attempt
            // instead of waiting for the device to appear.
            gatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                device.connectGatt(context.applicationContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
            } else {
                device.connectGatt(context.applicationContext, false, gattCallback)
            }
        } catch (e: IllegalArgumentException) {
            // Not a valid Bluetooth address.
            hideProgress(CONNECT_TAG)
            showError(e.message ?: e.toString())
        } catch (e: SecurityException) {
            hideProgress(CONNECT_TAG)
            showError(e.message ?: e.toString())
        }
    }

    private fun closeGatt() {
        // Emptied first, so no queued write carries over to a later connection.
        pendingDescriptors.clear()
        gatt?.let {
            it.disconnect()
            it.close()
        }
        // Cleared so that connect can run again and writeNextDescriptor ignores late callbacks
        // from the closed connection.
        gatt = null
        hideProgress(CONNECT_TAG)
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            handler.post {
                // Any other outcome, an orderly disconnect included, closes the connection and
                // shows the status.
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    gatt.discoverServices()
                } else {
                    closeGatt()
                    showError("The printer disconnected (status $status)")
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            handler.post {
                // The progress stays up from connecting until discovery ends, whether it succeeded
                // or not.
                hideProgress(CONNECT_TAG)
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    showError("Service discovery failed (status $status)")
                    return@post
                }
                // One row per characteristic, in service order and then characteristic order. The
                // rows are shown before any descriptor write starts.
                val rows = gatt.services.flatMap { service ->
                    service.characteristics.map { CharacteristicRow(service.uuid, it.uuid, it.properties) }
                }
                rowsAdapter.setRows(rows)
                // setCharacteristicNotification only routes values to this app; the descriptor
                // write asks the printer to send them. A characteristic without the
                // CLIENT_CHARACTERISTIC_CONFIG descriptor gets only the local part.
                gatt.services.flatMap { it.characteristics }
                    .filter { it.properties and NOTIFY_PROPERTIES != 0 }
                    .forEach { characteristic ->
                        gatt.setCharacteristicNotification(characteristic, true)
                        characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG)?.let { descriptor ->
                            @Suppress("DEPRECATION")
                            descriptor.value =
                                if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0)
                                    // A characteristic that offers both notify and indicate gets
                                    // notifications; one that offers indicate only gets
                                    // indications.
                                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                else BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                            // Queued rather than written, because each write has to wait for the
                            // onDescriptorWrite of the one before.
                            pendingDescriptors.add(descriptor)
                        }
                    }
                // Starts the chain; each onDescriptorWrite then writes the next descriptor.
                writeNextDescriptor(gatt)
            }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            handler.post {
                // A failed write is only logged and the chain goes on, so one refusing
                // characteristic does not block the rest.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    Timber.w("Can't turn on notifications of ${descriptor.characteristic.uuid}: $status")
                }
                writeNextDescriptor(gatt)
            }
        }

        @Deprecated("Called up to Android 12")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // The array is copied on this thread before posting, so the row keeps this
            // notification's bytes even if the characteristic's value changes before the posted
            // block runs.
            @Suppress("DEPRECATION")
            val value = characteristic.value ?: return
            onValue(characteristic.uuid, value.copyOf())
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray
        ) {
            // Copied as well, so both callbacks treat the value the same way.
            onValue(characteristic.uuid, value.copyOf())
        }

        private fun onValue(uuid: UUID, value: ByteArray) {
            handler.post { rowsAdapter.setValue(uuid, value) }
        }
    }

    private fun writeNextDescriptor(gatt: BluetoothGatt) {
        // Drops callbacks from a connection that was closed or replaced.
        if (this.gatt !== gatt) return
        // An empty queue ends the chain.
        val descriptor = pendingDescriptors.poll() ?: return
        // When a write cannot start, no onDescriptorWrite follows, so the next descriptor is tried
        // at once. The recursion goes at most as deep as the queue is long.
        @Suppress("DEPRECATION")
        if (!gatt.writeDescriptor(descriptor)) writeNextDescriptor(gatt)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (!bluetoothHelper.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private class CharacteristicRow(val service: UUID, val characteristic: UUID, val properties: Int) {
        /**
         * Null until the first value arrives; after that the row shows the value in two extra
         * lines.
         */
        var lastValue: ByteArray? = null

        /**
         * Names follow the order of PROPERTY_NAMES and skip all other bits. For example, 0x12
         * (PROPERTY_READ with PROPERTY_NOTIFY) gives "read, notify", and a value with none of the
         * listed bits gives an empty string.
         */
        val propertiesText: String
            get() = PROPERTY_NAMES.filter { properties and it.first != 0 }.joinToString(", ") { it.second }
    }

    private class CharacteristicsAdapter : RecyclerView.Adapter<CharacteristicsAdapter.Holder>() {
        private val rows = mutableListOf<CharacteristicRow>()

        /**
         * Replaces all rows, which drops any values shown so far.
         */
        fun setRows(newRows: List<CharacteristicRow>) {
            rows.clear()
            rows.addAll(newRows)
            notifyDataSetChanged()
        }

        fun setValue(characteristic: UUID, value: ByteArray) {
            // Matched by characteristic UUID alone, so a UUID present in two services updates only
            // the first such row. Values for unknown UUIDs are dropped.
            val index = rows.indexOfFirst { it.characteristic == characteristic }
            if (index < 0) return
            rows[index].lastValue = value
            notifyItemChanged(index)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.title_and_caption_two_lines_item, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            holder.title.text = row.characteristic.toString()
            // The hex and text lines come from the same bytes. ISO_8859_1 maps each byte to one
            // char, so the text lines up with the hex. Bytes 0x48 0x69 0x0A give "48 69 0A" and
            // "Hi.", because 0x0A is outside 32..126. %02X prints a negative byte as its unsigned
            // value, so -1 shows as FF.
            val value = row.lastValue?.let { bytes ->
                "\n" + bytes.joinToString(" ") { "%02X".format(it) } + "\n" +
                    String(bytes, Charsets.ISO_8859_1).map { if (it.code in 32..126) it else '.' }.joinToString("")
            } ?: ""
            // Without a value, the caption is only the service UUID and the properties line.
            holder.caption.text = "service ${row.service}\n${row.propertiesText}$value"
        }

        override fun getItemCount(): Int = rows.size

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.tvTitle)
            val caption: TextView = view.findViewById(R.id.tvCaption)
        }
    }

    companion object {
        /**
         * Request code given to BluetoothHelper and handed back to the lambda set in onCreate.
         */
        private const val CONNECT = 4201
        private const val CONNECT_TAG = "ble-gatt"

        /**
         * Bit mask: a characteristic is subscribed to when either of the two bits is set.
         */
        private const val NOTIFY_PROPERTIES =
            BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE

        private val PROPERTY_NAMES = listOf(
            BluetoothGattCharacteristic.PROPERTY_READ to "read",
            BluetoothGattCharacteristic.PROPERTY_WRITE to "write",
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE to "write without response",
            BluetoothGattCharacteristic.PROPERTY_NOTIFY to "notify",
            BluetoothGattCharacteristic.PROPERTY_INDICATE to "indicate"
        )
    }
}
