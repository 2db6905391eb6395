/*
 * Loads season pass items and splits one pass into coupons through INetworkApi. fetchSeasonPasses
 * shows a progress marker, asks for up to 100 items of type "season_pass", and posts the list to
 * itemLiveData. couponize asks for coupons for one item id, fills their item types on the
 * computation scheduler, and hands the list to a callback on the main thread. Both subscriptions
 * are added to the inherited compositeDisposable, and both send errors to showError.
 */
package no.peldero.ticketco.modules.sales.events

import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import no.peldero.ticketco.models.builders.ItemBuilder
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi

class SeasonPassPrintViewModel @Inject constructor(
        private val networkApi: INetworkApi
) : AppViewModel() {
    /**
     * Observers may receive null when the response body or its items list is null.
     */
    val itemLiveData = MutableLiveData<List<ItemEntity>>()

    fun fetchSeasonPasses() {
        // The same key is passed to hideProgress in doFinally, so the marker is cleared after
        // success, after an error, or on disposal.
        showProgress("fetch_season-passes")
        compositeDisposable.add(
                networkApi.getItems(
                        null,
                        batchSize = 100,
                        itemType = "season_pass"
                )
                        .doFinally { hideProgress("fetch_season-passes") }
                        .subscribe(
                                { response ->
                                    if (!response.isSuccessful) throw Exception(
                                            networkApi.handleErrorBody(response)
                                    )
                                    // Runs only for successful responses. A failed one throws just
                                    // above, and the lambda observer passes that exception to
                                    // showError. postValue is used because this chain sets no
                                    // observeOn.
                                    itemLiveData.postValue(response.body()?.items)
                                },
                                {
                                    showError(it)
                                }
                        )
        )
    }

    /**
     * One builder is shared by all couponize calls and is used on the computation scheduler.
     */
    private val itemBuilder = ItemBuilder()
    /**
     * The result goes to the caller's callback, not to a LiveData. The callback runs on the main
     * thread, after fillItemTypes has run on the items.
     */
    fun couponize(item: ItemEntity, callback: (List<ItemEntity>) -> Unit) {
        compositeDisposable.add(
                networkApi.couponize(item.id)
                        .observeOn(Schedulers.computation())
                        .doOnNext { itemBuilder.fillItemTypes(it.items) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    callback(it.items)
                                },
                                {
                                    // Unlike the fetch, this call shows no progress marker.
                                    showError(it)
                                }
                        )
        )

    }
}
