/*
 * Backs the image viewer by fetching managers and sending a report to a chosen manager through
 * INetworkApi. Each call runs in a coroutine on the IO dispatcher and hands results back to the
 * activity with postValue, wrapped in LiveDataEvent.
 */
package no.peldero.ticketco.ui.activity

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.peldero.ticketco.models.user.Manager
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.utils.LiveDataEvent

class ImageViewerViewModel @Inject constructor(
    private val networkApi: INetworkApi
) : AppViewModel() {


    val managersLiveData = MutableLiveData<LiveDataEvent<List<Manager>>>()


    fun getManagers() {
        CoroutineScope(Dispatchers.IO).launch {
            // A null response posts an error and ends the coroutine, leaving managersLiveData
            // untouched.
            val managers = networkApi.getManagers() ?: kotlin.run {
                errorLiveData.postValue(LiveDataEvent(Throwable("Managers not found")))
                return@launch
            }
            managersLiveData.postValue(LiveDataEvent(managers))
        }
    }

    /**
     * Sends without posting any result or error back to the activity.
     */
    fun sendPosReport(shiftReportId: Long, managerId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            networkApi.sendPosReport(shiftReportId, managerId)
        }
    }
}
