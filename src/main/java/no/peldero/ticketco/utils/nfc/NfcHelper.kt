/*
 * Wraps the activity's NFC adapter so that tags found while the activity is in front come back to
 * that same activity and are reported to nfcListener as a hex ID string. The constructor gets the
 * adapter and builds a single-top pending intent. The activity calls enableForegroundDispatch and
 * disableForegroundDispatch around its time in front, and passes each new intent it receives to
 * handleIntent. With no adapter, a toast is shown and both dispatch calls do nothing.
 */
package no.peldero.ticketco.utils.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.widget.Toast
import timber.log.Timber

class NfcHelper(private val activity: Activity) {
    private var nfcAdapter: NfcAdapter? = null
    private var pendingIntent: PendingIntent? = null
    var nfcListener: NfcListener? = null

    init {
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity)

        if (nfcAdapter == null) {
            Toast.makeText(activity, "No NFC", Toast.LENGTH_SHORT).show()
        }

        val intent = Intent(activity, activity.javaClass)
        // Single-top makes Android deliver the tag intent to the running instance of the activity,
        // rather than starting a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0)
    }

    fun handleIntent(intent: Intent) {
        when (intent.action) {
            NfcAdapter.ACTION_NDEF_DISCOVERED,
            NfcAdapter.ACTION_TECH_DISCOVERED,
            NfcAdapter.ACTION_TAG_DISCOVERED -> {
                Timber.d("Handle NFC intent ${intent.action}")
                // All three discovery actions are handled the same way, because only the tag ID
                // extra is read. Any other action is ignored.
                handleNfc(intent)
            }
        }
    }

    private fun handleNfc(intent: Intent) {
        // An intent without EXTRA_ID reports nothing to the listener.
        intent.getByteArrayExtra(NfcAdapter.EXTRA_ID)?.let { byteArray ->
            Timber.i("nfc extra id: ${byteArray.toHexString()}")
            nfcListener?.onNfcRead(byteArray.toHexString())
        }
    }

    fun enableForegroundDispatch() {
        // Null filters and tech lists send every tag type to this activity while it is in the
        // foreground.
        nfcAdapter?.enableForegroundDispatch(activity, pendingIntent, null, null)
    }

    fun disableForegroundDispatch() {
        nfcAdapter?.disableForegroundDispatch(activity)
    }

    interface NfcListener {
        fun onNfcRead(uuid: String)
    }
}
