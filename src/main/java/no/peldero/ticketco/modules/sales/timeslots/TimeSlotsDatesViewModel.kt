/*
 * Loads an event's time slots from the network API and posts a successful response body to
 * timeSlotsLiveData. Failures go to showError, and compositeDisposable holds the subscription.
 */
package no.peldero.ticketco.modules.sales.timeslots

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.timeSlots.DateTimeSlot
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi

class TimeSlotsDatesViewModel @Inject constructor(private val networkApi: INetworkApi) : AppViewModel() {

    val timeSlotsLiveData = MutableLiveData<List<DateTimeSlot>>()

    fun fetchDates(event: EventEntity) {
        compositeDisposable.add(networkApi
                .getTimeSlots(event.id)
                .subscribe({ response ->
                    if (!response.isSuccessful) {
                        // Throwing inside the success callback turns an unsuccessful HTTP status
                        // into an error that reaches showError.
                        throw Exception(networkApi.handleErrorBody(response))
                    }

                    timeSlotsLiveData.postValue(response.body())
                }, ::showError))
    }
}
