/*
 * Fetches a balance card for the given data and order ids and posts the result or the error, each
 * wrapped in a LiveDataEvent. Progress is shown under the key "fetch-balance-card" from
 * subscription until the call finishes, whether it succeeds or fails.
 */
package no.peldero.ticketco.modules.sales

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.BalanceCard
import no.peldero.ticketco.utils.LiveDataEvent

class BalanceCardViewModel @Inject constructor(private val networkApi: INetworkApi) : AppViewModel() {
    val giftCardLiveData =
        MutableLiveData<LiveDataEvent<BalanceCard>>()
    val giftCardErrorLiveData = MutableLiveData<LiveDataEvent<Throwable>>()

    fun fetchBalanceCard(data: String, orderIds: List<Long>?) {
        // The subscription is kept in compositeDisposable together with the view model's other
        // work.
        compositeDisposable.add(
            networkApi.getGiftCard(data, orderIds)
                .doOnSubscribe { showProgress("fetch-balance-card") }
                .doFinally { hideProgress("fetch-balance-card") }
                .subscribe(
                    {
                        giftCardLiveData.postValue(LiveDataEvent(it))
                    },
                    {
                        // Errors go both to observers of giftCardErrorLiveData and to the shared
                        // showError handling.
                        giftCardErrorLiveData.postValue(LiveDataEvent(it))
                        showError(it)
                    }
                )
        )
    }
}
