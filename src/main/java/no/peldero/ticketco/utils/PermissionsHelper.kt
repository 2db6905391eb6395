package no.peldero.ticketco.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permissions the app needs from the start: the camera for the ticket scanner and, on
 * Android 12 and later, Bluetooth for the printers and payment readers.
 */
class PermissionsHelper private constructor() {

    fun requiredPermissions(): Array<String> {
        val permissions = mutableListOf(Manifest.permission.CAMERA)
        // The Bluetooth runtime permissions exist only from API 31. Older versions must not ask
        // for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            permissions.add(Manifest.permission.BLUETOOTH_SCAN)
        }
        return permissions.toTypedArray()
    }

    fun missingPermissions(context: Context): List<String> =
        requiredPermissions().filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }

    /**
     * Asks for every required permission that is not granted yet; returns false when nothing had
     * to be asked.
     */
    fun requestMissingPermissions(activity: Activity, requestCode: Int): Boolean {
        val missing = missingPermissions(activity)
        if (missing.isEmpty()) return false
        // The answer arrives in the activity's permission result callback with this requestCode.
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        return true
    }

    companion object {
        /**
         * lazy is synchronized by default, so threads share a single instance.
         */
        private val sharedInstance by lazy { PermissionsHelper() }

        @JvmStatic
        fun getInstance(): PermissionsHelper = sharedInstance
    }
}
