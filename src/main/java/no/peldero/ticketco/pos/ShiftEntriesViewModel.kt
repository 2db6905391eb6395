/*
 * Keeps the selected day as a mutable Calendar, formats it as dd-MM-yyyy and sends that string to
 * request shift entries on an IO coroutine. Each non-null response is wrapped in a LiveDataEvent
 * and posted to liveData, and a progress indicator is shown during the call.
 */
package no.peldero.ticketco.pos

import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.utils.LiveDataEvent

class ShiftEntriesViewModel @Inject constructor(
    private val networkApi: INetworkApi,
) : AppViewModel() {

    private val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

    val liveData = MutableLiveData<LiveDataEvent<ShiftEntriesResponse>>()
    var currentDate = Calendar.getInstance()

    fun getCurrentDateStr(): String = formatter.format(currentDate.time)

    fun loadData() {
        CoroutineScope(Dispatchers.IO).launch {

            showProgress("load-shift-entries", "Load shift entries")

            // postValue is used because this coroutine runs off the main thread; a null response
            // posts nothing, and the progress indicator is still hidden.
            networkApi.getShiftEntries(getCurrentDateStr())?.let { response ->
                liveData.postValue(LiveDataEvent(response))
            }

            hideProgress("load-shift-entries")

        }
    }

    /**
     * month is zero-based, as the picker supplies it; the fields are set before loadData so that
     * the request uses the new day.
     */
    fun updateDate(year: Int, month: Int, dayOfMonth: Int) {
        currentDate.set(Calendar.YEAR, year)
        currentDate.set(Calendar.MONTH, month)
        currentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        loadData()
    }

}
