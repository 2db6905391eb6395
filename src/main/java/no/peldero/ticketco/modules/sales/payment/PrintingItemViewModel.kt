/*
 * Asks the server for the receipt state of an order or a single item, and tells it when an order
 * or item ticket has been printed. Each Rx call is subscribed at once and its subscription is
 * added to compositeDisposable, which comes from AppViewModel. A caller gets data only through the
 * callback, and only after a successful response. Non-successful responses become a
 * ServerThrowable, and every failure ends in a Timber log, so the caller hears nothing on error.
 * The suspend variant has no such wrapping.
 */
package no.peldero.ticketco.modules.sales.payment

import javax.inject.Inject

import no.peldero.ticketco.core.ServerThrowable
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.ItemPrintingResponse
import no.peldero.ticketco.network.responses.OrderPrintingResponse

import timber.log.Timber

class PrintingItemViewModel @Inject constructor(private val networkApi: INetworkApi) : AppViewModel() {

    /**
     * A null order passes a null serverId to getOrderReceipts.
     */
    fun checkOrderReceipts(order: OrderEntity?, callback: (OrderPrintingResponse?) -> Unit) {
        compositeDisposable.add(networkApi
                .getOrderReceipts(order?.serverId)
                .subscribe({ response ->
                    if (!response.isSuccessful) {
                        // Throwing here skips the callback. The message is the server's error
                        // body, or the fixed text when handleErrorBody returns null.
                        throw ServerThrowable(
                                networkApi.handleErrorBody(response)
                                        ?: "can't load order receipts info")
                    }
                    // A successful response with no body still calls back, with null.
                    callback(response.body())
                }) { error ->
                    Timber.e(error, "observeOrder: can't load order receipts info")
                })
    }

    /**
     * Fire-and-forget: the caller gets no result, and the outcome is only logged.
     */
    fun orderTicketPrinted(orderId: Long) {
        compositeDisposable.add(networkApi
                .postOrderReceipts(orderId)
                .subscribe({ response ->
                    if (!response.isSuccessful) {
                        throw ServerThrowable(networkApi.handleErrorBody(response)
                                ?: "can't mark order receipts")
                    }
                    Timber.v(response.toString())
                }) { error ->
                    Timber.e(error, "observeOrder: can't mark order receipts")
                })
    }

    fun checkItemReceipts(itemId: Long?, callback: (ItemPrintingResponse?) -> Unit) {
        compositeDisposable.add(networkApi
                .getItemReceipts(itemId)
                .subscribe({ response ->
                    if (!response.isSuccessful) {
                        throw ServerThrowable(networkApi.handleErrorBody(response)
                                ?: "can't load item receipts info")
                    }
                    callback(response.body())
                }) { error ->
                    Timber.e(error, "observeOrder: can't load item receipts info")
                })
    }

    /**
     * Returns the API result directly, with no disposable, no success check and no logging, so any
     * exception reaches the coroutine caller.
     */
    suspend fun checkItemReceiptsSync(itemId: Long?): ItemPrintingResponse? {
        return networkApi
                .getItemReceiptsSync(itemId)
    }

    /**
     * Same flow as orderTicketPrinted, but marks one item instead of a whole order.
     */
    fun itemTicketPrinted(itemId: Long) {
        compositeDisposable.add(networkApi
                .postItemReceipts(itemId)
                .subscribe({ response ->
                    if (!response.isSuccessful) {
                        throw ServerThrowable(networkApi.handleErrorBody(response)
                                ?: "can't mark item receipts")
                    }
                    Timber.v(response.toString())
                }) { error ->
                    Timber.e(error, "observeOrder: can't mark item receipts")
                })
    }

}
