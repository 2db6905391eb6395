/*
 * Backs the reservation screen with two network actions: redeeming a reservation by UUID and
 * deleting one. Redeem is an Rx chain that shows progress under the key "redeem" on subscribe and
 * hides it when the chain ends. It turns a failed HTTP response into a ServerThrowable and fills
 * item types on the computation scheduler. It then publishes the result through redeemLiveData on
 * the main thread. Errors from either action are logged and passed to showError.
 */
package no.peldero.ticketco.modules.sales.reservations

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.peldero.ticketco.core.ServerThrowable
import no.peldero.ticketco.models.builders.ItemBuilder
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.ReservationResponse
import timber.log.Timber

class ReservationViewModel
@Inject constructor(
    private val networkApi: INetworkApi
) : AppViewModel() {

  // Receives each successful redeem response, with its items already run through fillEvent.
  val redeemLiveData = MutableLiveData<ReservationResponse>()
  private val itemBuilder = ItemBuilder()

  fun redeem(uuid: String) {
    compositeDisposable.add(
        networkApi.postReservationsRedeem(uuid)
            .doOnSubscribe { showProgress("redeem", "") }
            .doFinally { hideProgress("redeem") }
            .map { response ->
              when {
                // A non-successful response is thrown so it reaches the subscriber's error branch.
                // If handleErrorBody returns null, the fixed message is used instead.
                response.isSuccessful -> response.body()
                else -> throw ServerThrowable(networkApi.handleErrorBody(response)
                    ?: "Can't redeem code")
              }
            }
            .observeOn(Schedulers.computation())
            .map { response ->
              fillEvent(response.items)?.let { response.items = it }
              response
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { redeemLiveData.postValue(it) },
                { e ->
                  Timber.e(e, "Can't redeem reservation")
                  showError(e)
                }
            )
    )
  }

  // Calls fillItemType on each item and returns the same objects in a new list, so the change is
  // made on the items themselves.
  fun fillEvent(items: List<ItemEntity>): List<ItemEntity> =
      items.map { itemBuilder.fillItemType(it); it }

  // Unlike redeem, an unsuccessful response is not thrown but passed straight to showError. The
  // success callback runs only for a successful response.
  fun deleteReservation(reservationUuid: String, success: () -> Unit) {
    networkApi.deleteReservation(reservationUuid)
        .doOnSubscribe { showProgress("delete-reservation", "") }
        .doFinally { hideProgress("delete-reservation") }
        .subscribe(
            { response ->
              when {
                response.isSuccessful -> success.invoke()
                else -> showError(networkApi.handleErrorBody(response))
              }
            },
            { e ->
              Timber.e(e, "Can't delete reservation")
              showError(e)
            }
        )
  }
}
