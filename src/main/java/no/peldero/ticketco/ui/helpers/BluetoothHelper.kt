/*
 * Asks the user to turn on Bluetooth and grant coarse location, and reports success through
 * successCallback with the caller's request id. The owning fragment must forward onActivityResult
 * and onRequestPermissionsResult here, because both prompts send their answers through those
 * framework callbacks.
 */
package no.peldero.ticketco.ui.helpers

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlin.LazyThreadSafetyMode

class BluetoothHelper(private val fragment: Fragment, private var successCallback: (Int) -> Unit) {

    /**
     * This lazy value has no locking, so its first access must come from a single thread; a null
     * adapter means the device has no Bluetooth hardware.
     */
    private val bluetoothAdapter by lazy(LazyThreadSafetyMode.NONE) {
        (fragment.context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    init {
        // Simply constructing the helper shows the enable prompt when Bluetooth is off.
        if(bluetoothAdapter != null && !bluetoothAdapter!!.isEnabled) {
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).also {
                fragment.activity?.startActivityForResult(it, REQUEST_ENABLE_BT)
            }
        }
    }

    val isBluetoothEnabled
    get() = bluetoothAdapter?.isEnabled ?: false

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        requestCode == REQUEST_ENABLE_BT && resultCode == AppCompatActivity.RESULT_OK

    fun checkAccessCoarseLocationAndRun(requestId: Int) {
        // Below API 23 location is granted at install time, so the callback runs at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || fragment.activity?.checkSelfPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            successCallback(requestId)
        } else {
            requestAccessCoarseLocation(requestId)
        }
    }

    private fun requestAccessCoarseLocation(requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), requestCode)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray): Boolean {
        val index = permissions.indexOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The id passed to checkAccessCoarseLocationAndRun comes back here as requestCode, so the
        // callback sees the same id on both paths.
        if (index >= 0 && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
            successCallback(requestCode)
            return true
        }
        return false
    }
}
