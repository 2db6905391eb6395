/*
 * Sends a shopper's ticket-holder personalization to the server and looks up stored
 * personalization for an identifier. putPersonalization turns a Shopper into a form-urlencoded
 * body through prepareOptions and formValue, shows progress under a fixed key while the request
 * runs, and publishes the response through requestResultLiveData. getPersonalization reports
 * through the caller's callbacks instead of LiveData. cancelOrder hands the order to an
 * OrderProcessor for cancellation and seat release.
 */
package no.peldero.ticketco.modules.sales.personalization

import androidx.lifecycle.MutableLiveData
import java.net.URLEncoder
import javax.inject.Inject
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.OrderProcessor
import no.peldero.ticketco.models.Person
import no.peldero.ticketco.models.Shopper
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.PersonalizationResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class PersonalizationViewModel @Inject constructor(private val networkApi: INetworkApi) : AppViewModel() {
    /**
     * Receives the body of each successful put; postValue lets the subscriber thread publish it
     * without being on the main thread.
     */
    val requestResultLiveData = MutableLiveData<PersonalizationResponse>()
    val orderProcessor = OrderProcessor()

    fun putPersonalization(shopper: Shopper?) {
        // A null shopper sends nothing and shows no progress.
        shopper?.let {
            val options = prepareOptions(shopper)
            networkApi.putPersonalization(options)
                .doOnSubscribe { showProgress("put-personalization") }
                .doFinally { hideProgress("put-personalization") }
                .subscribe({
                    if (it.isSuccessful) {
                        requestResultLiveData.postValue(it.body())
                    } else {
                        // The thrown message is whatever networkApi.handleErrorBody extracts from
                        // the failed response.
                        throw Exception(networkApi.handleErrorBody(it))
                    }
                }, {
                    showError(it)
                })
        }
    }

    // Builds the form-urlencoded body with the shopper's data and one entry set per holder
    private fun prepareOptions(shopper: Shopper): RequestBody {
        val builder = StringBuilder()
        builder.append("udid=${formValue(AppState.getInstance().deviceSerialNum)}")
        shopper.email?.let { builder.append("&email=${formValue(it)}") }
        // A blank phone is left out entirely, while email and names are sent even if blank; a
        // phone of " 555 12 " is sent trimmed, as 555+12.
        shopper.phone?.takeIf { it.isNotBlank() }?.let { builder.append("&phone=${formValue(it.trim())}") }
        shopper.firstName?.let { builder.append("&first_name=${formValue(it)}") }
        shopper.lastName?.let { builder.append("&last_name=${formValue(it)}") }
        builder.append("&order_id=${formValue(shopper.orderId)}")
        // Each item adds its own run of items[][...] pairs in the order first_name, last_name, id,
        // then identifier and identifier_type; an empty list adds none.
        shopper.items.forEach {
            it.firstName?.let { builder.append("&items[][first_name]=${formValue(it)}") }
            it.lastName?.let { builder.append("&items[][last_name]=${formValue(it)}") }
            builder.append("&items[][id]=${formValue(it.itemId)}")
            it.identifier?.let { identifier ->
                if (it.identifierType == "phone") {
                    builder.append("&items[][identifier]=${formValue(identifier.trim())}")
                } else {
                    builder.append("&items[][identifier]=${formValue(identifier)}")
                }
                builder.append("&items[][identifier_type]=${formValue(it.identifierType)}")
            }
        }
        return builder.toString().toRequestBody("application/x-www-form-urlencoded".toMediaType())
    }

    /**
     * Encodes with UTF-8 form rules, so "two words" becomes two+words; a null value is sent as the
     * text null.
     */
    private fun formValue(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

    fun cancelOrder(order: OrderEntity) {
        // Cancellation failures are only logged, so callers get no signal, and the seat release
        // below runs whatever the cancel outcome.
        compositeDisposable.add(orderProcessor.cancelOrders(arrayListOf(order)).subscribe(
            { },
            { Timber.e(it, "Can't cancel order ${order.serverId}") }))
        // Seats are released only for orders that hold a reservation UUID.
        order.reservationUUID?.let {
            orderProcessor.removeSeatsReservation(order) {
                Timber.v("Seats reservation removed")
            }
        }
    }

    fun getPersonalization(identifier: String ,identifierType:String, itemTypeId: Long? = null, success: (result: Person) -> Unit,
                           error: (result:String) -> Unit){
        compositeDisposable.add(networkApi.getPersonalization(identifier,identifierType, itemTypeId)
            .subscribe({result ->
                success(result)
            }, {
                // Throwables without a message fall back to their toString text, so the error
                // callback always gets a non-null string.
                error(it.message ?: it.toString())
            })
        )
    }
}
