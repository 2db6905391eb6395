/*
 * Posts reservation details through the network API on the IO dispatcher and returns its Boolean
 * result, showing progress under one key while the call runs.
 */
package no.peldero.ticketco.modules.sales.reservations

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi

import timber.log.Timber

class AddReservationDetailsViewModel @Inject internal constructor(
    private val networkApi: INetworkApi
) : AppViewModel() {

    suspend fun addDetails(reservationDetails: ReservationDetails): Boolean {
        showProgress("add-expiration")
        try {
            Timber.v("coroutine 5")
            val result =  withContext(Dispatchers.IO) {
                Timber.v("coroutine 6")
                val added = networkApi.postAddDetails(reservationDetails)
                Timber.v("coroutine 7")
                added
            }
            return result
        } finally {
            Timber.v("coroutine 8")
            hideProgress("add-expiration")
        }
    }

}
