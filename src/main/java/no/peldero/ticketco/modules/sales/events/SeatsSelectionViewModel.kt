/*
 * Fetches a section's seat map from the network and exposes it through sectionMapLiveData, sending
 * failures to showError.
 */
package no.peldero.ticketco.modules.sales.events

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi

class SeatsSelectionViewModel @Inject constructor(
        private val networkApi: INetworkApi
) : AppViewModel() {
    val sectionMapLiveData = MutableLiveData<Section>()

    /**
     * A successful response posts its body with postValue, which may be called from any thread; an
     * unsuccessful response or a thrown error goes to showError instead. The subscription is added
     * to compositeDisposable from AppViewModel.
     */
    fun loadSectionMap(eventId: Long, sectionId: Long) {
        val disposable = networkApi.getSectionMap(eventId, sectionId)
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        sectionMapLiveData.postValue(response.body())
                    } else {
                        showError(networkApi.handleErrorBody(response))
                    }
                }, { e ->
                    showError(e)
                })

        compositeDisposable.add(disposable)
    }
}
