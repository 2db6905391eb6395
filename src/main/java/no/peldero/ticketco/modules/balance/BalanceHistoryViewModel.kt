/*
 * Loads a customer's cash-free balance history from the network and publishes the customer part of
 * the response through LiveData. The request is added to the inherited disposable set, and a
 * progress indicator with the tag "load-history" is shown on subscribe and hidden when the stream
 * ends.
 */
package no.peldero.ticketco.modules.balance

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.CustomerHistory

import timber.log.Timber

class BalanceHistoryViewModel @Inject constructor(
        private val networkApi: INetworkApi
) : AppViewModel() {

    val balanceHistoryLiveData = MutableLiveData<CustomerHistory>()

    fun fetchBalanceHistory(uuid: String) {
        compositeDisposable.add(
                networkApi.getCashFreeBalanceHistory(uuid)
                        .doOnSubscribe { showProgress("load-history") }
                        .doFinally { hideProgress("load-history") }
                        .subscribe({
                            // A successful response with no body posts null, so observers have to
                            // handle a null customer.
                            if (it.isSuccessful)
                                balanceHistoryLiveData.postValue(it.body()?.customer)
                            else
                                Timber.e("Can't fetch balance history")
                        }, {
                            Timber.e(it, "Can't fetch balance history")
                        })
        )
    }
}
