package no.peldero.ticketco.utils

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import java.util.UUID
import timber.log.Timber

object DeviceUtils {

    private const val PREFS_NAME = "device_utils"
    private const val KEY_DEVICE_ID = "DEVICE_ID"

    /**
     * The device's ANDROID_ID; where the system has none, a random id made once and kept in the
     * app's preferences, so the value stays the same across launches.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A blank id is treated like a missing one.
        if (!androidId.isNullOrBlank()) return androidId

        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.getString(KEY_DEVICE_ID, null)?.let { return it }
        // 16 hex characters, the same length as ANDROID_ID.
        val generated = UUID.randomUUID().toString().replace("-", "").take(16)
        // apply writes to disk in the background, but later getString calls see the value at once.
        prefs.edit().putString(KEY_DEVICE_ID, generated).apply()
        return generated
    }

    /**
     * Opens the PDF at the link in an app that can view it (usually the browser). Does nothing
     * without a context; tells the user when no app can open the link.
     */
    @JvmStatic
    fun openPdfLink(context: Context?, link: String) {
        // Without a context this returns silently.
        context ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No app can open $link")
            Toast.makeText(context, "No app can open $link", Toast.LENGTH_SHORT).show()
        }
    }
}
