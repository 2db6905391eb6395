/*
 * Asks the server to undo the coupon conversion of one item. The callback runs only on success,
 * and any error goes to showError. The subscription is added to the inherited compositeDisposable.
 */
package no.peldero.ticketco.modules.sales.events

import javax.inject.Inject
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi

class CouponsListViewModel @Inject
constructor(private val networkApi: INetworkApi) : AppViewModel() {

    fun uncouponize(item: ItemEntity, callback: () -> Unit) {
        compositeDisposable.add(networkApi.uncouponize(item.id)
                .subscribe({
                    callback()
                }) {
                    showError(it)
                })
    }

}
