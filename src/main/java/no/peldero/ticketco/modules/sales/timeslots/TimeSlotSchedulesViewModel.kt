/*
 * Loads the schedules of one time slot from the network and publishes them through
 * schedulesLiveData. The fetch subscription is added to the inherited compositeDisposable, and any
 * failure is passed to showError.
 */
package no.peldero.ticketco.modules.sales.timeslots

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import no.peldero.ticketco.models.timeSlots.Schedule
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi

class TimeSlotSchedulesViewModel @Inject constructor(private val networkApi: INetworkApi) :
        AppViewModel() {

    /**
     * Holds the last posted list, and observers receive it when they subscribe.
     */
    val schedulesLiveData: MutableLiveData<List<Schedule>> = MutableLiveData()

    fun fetchSchedules(timeSlotId: Long) {
        networkApi.getTimeSlotSchedules(timeSlotId).also {
            compositeDisposable.add(it.subscribe({ response ->
                if (response.isSuccessful) {
                    // postValue can be called off the main thread. A null body is posted as it is.
                    schedulesLiveData.postValue(response.body())
                } else {
                    // Thrown here so the error consumer below reports it
                    throw Exception(networkApi.handleErrorBody(response))
                }
            }) { error ->
                showError(error)
            })
        }
    }
}
