/*
 * Publishes each scanned code once, lowercased, as a LiveDataEvent that observers sharing this
 * view model can read.
 */
package no.peldero.ticketco.ui.fragments

import androidx.lifecycle.MutableLiveData

import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.utils.LiveDataEvent

class SimpleScannerViewModel() : AppViewModel()  {
    val scannedLiveData = MutableLiveData<LiveDataEvent<String>>()

    fun sendScannedData(rawScannedData: String) {
        // postValue allows calls off the main thread, but of several posts made before it runs,
        // only the last is delivered.
        scannedLiveData.postValue(LiveDataEvent(rawScannedData.toLowerCase()))
    }
}
