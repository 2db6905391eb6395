/*
 * Posts a reservation's delivery contact details through the network API and runs the caller's
 * callback only when the response reports success; the subscription is kept in
 * compositeDisposable.
 */
package no.peldero.ticketco.modules.sales.reservations

import javax.inject.Inject

import no.peldero.ticketco.core.ServerThrowable
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi

class ReservationDistributeViewModel @Inject constructor(
    private val networkApi: INetworkApi,
) : AppViewModel() {

    fun doSend(
            email: String,
            phone: String,
            firstName: String,
            lastName: String,
            companyName: String,
            reservationId: String,
            callback: () -> Unit
    ) {
        compositeDisposable.add(networkApi
                .postReservationsDeliver(reservationId, email, phone, firstName, lastName, companyName)
                .subscribe({
                    if (it.isSuccessful){
                        callback.invoke()
                    }else{
                        // An unsuccessful response does not invoke the callback; it is raised as a
                        // ServerThrowable built from the parsed error body.
                        throw ServerThrowable(networkApi.handleErrorBody(it))
                    }
                }, { showError(it) }))
    }

}
