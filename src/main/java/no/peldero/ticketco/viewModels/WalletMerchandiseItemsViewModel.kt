/*
 * Feeds a merchandise sale screen for the selected event. Item type groups and time-valid item
 * types stream from the local database into LiveData. Sales reach the server either as one
 * cash-free charge or as a wallet flow that chains three calls: create an order, pay the first
 * returned order, then confirm it with the uuid as payload. Most subscriptions go into
 * compositeDisposable, but the per-group item subscription is kept apart so that switchGroup can
 * replace it. Each network call shows progress on subscribe and hides it in doFinally.
 */
package no.peldero.ticketco.viewModels

import android.content.Context

import androidx.lifecycle.MutableLiveData

import io.reactivex.Flowable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import javax.inject.Inject

import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.itemType.ItemTypeAmountsHolder
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.itemType.ItemTypeGroupEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.requests.CashFreeChargeRequest
import no.peldero.ticketco.network.requests.ItemTypeRequest
import no.peldero.ticketco.network.responses.OrdersResponse
import no.peldero.ticketco.utils.getMethodName

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

import timber.log.Timber

class WalletMerchandiseItemsViewModel @Inject constructor(
    private val networkApi: INetworkApi,
    private val appDatabase: AppDatabase
) : AppViewModel() {
    /**
     * Holds only the item type subscription for the most recent group. It stays outside
     * compositeDisposable so it can be disposed on its own.
     */
    private var groupDisposable: Disposable? = null

    val groupsLiveData = MutableLiveData<List<ItemTypeGroupEntity>>()
    val itemTypesLiveData = MutableLiveData<List<ItemTypeEntity>>()

    fun updateModel() {
        // The query emits on a computation thread, so postValue is used rather than setValue.
        compositeDisposable.add(
            appDatabase.itemTypeGroupDao().observeGroupsByEvent(AppState.instance?.selectedEvent?.id, 0)
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    { groupsLiveData.postValue(it) },
                    { err: Throwable ->
                        Timber.e(err, "Can't fetch item type groups")
                        showError(err)
                    }
                )
        )
    }

    fun postChargeRequest(uuid: String, selectedItemTypes: List<ItemTypeAmountsHolder>, successFunc: () -> Unit) {
        // An item type without an id is sent as id 0, and a missing selected event is sent as
        // event 0.
        val items = selectedItemTypes.map { holder -> ItemTypeRequest(holder.itemType.id ?: 0L, holder.amount) }
        val body = CashFreeChargeRequest(
            uuid,
            AppState.instance?.selectedEvent?.id ?: 0L,
            items,
            null
        )
        // The later observeOn decides where callbacks run, so successFunc and showError execute on
        // the main thread.
        compositeDisposable.add(
            networkApi.postCashFreeCharge(body)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress(getMethodName()) }
                .doFinally { hideProgress(getMethodName()) }
                .subscribe(
                    { successFunc() },
                    {
                        showError(it)
                        Timber.e(it)
                    }
                )
        )
    }

    private fun saveToDb(items: List<ItemEntity>) {
        appDatabase.itemDao().insert(items)
    }

    fun switchGroup(groupId: Long?) {
        // Disposing first ensures that only the newest group's items reach itemTypesLiveData;
        // otherwise an older group's query could keep overwriting it.
        groupDisposable?.dispose()

        groupDisposable = observeMerchandiseItemFromDatabase(groupId)
            .subscribe(
                { itemTypesLiveData.postValue(it) },
                { err: Throwable ->
                    Timber.e(err, "Can't fetch item type groups")
                    showError(err)
                }
            )
    }

    override fun onCleared() {
        // Needed because compositeDisposable does not hold this subscription.
        groupDisposable?.dispose()
        groupDisposable = null
        super.onCleared()
    }

    /**
     * Keeps item types without time validation, and validated ones whose validTill lies strictly
     * after the moment each list is emitted. A null validTill drops the item. Example: validTill
     * at 10:00 with the list emitted at 10:05 removes it.
     */
    private fun observeMerchandiseItemFromDatabase(
        groupId: Long?
    ): Flowable<List<ItemTypeEntity>> =
        appDatabase.itemTypeDao().observeByEventAndGroup(AppState.instance?.selectedEvent?.id, groupId)
            .subscribeOn(Schedulers.computation())
            .map { list ->
                list.filter { !it.timeValidationEnabled || (it.timeValidationEnabled && it.validTill?.after(Calendar.getInstance().time) ?: false) }
            }

    /**
     * Each step runs only if the previous HTTP response succeeded. An unsuccessful response is
     * turned into an Exception carrying the parsed server message, which skips the remaining calls
     * and lands in the error lambda.
     */
    fun postChargeRequestAsWallet(
        uuid: String,
        selectedItemTypes: MutableList<ItemTypeAmountsHolder>,
        successFunc: () -> Unit
    ) {
        compositeDisposable.add(
            networkApi.postOrders(prepareOrderLinesBody(selectedItemTypes))
                .flatMap {
                    if (it.isSuccessful) {
                        payOrder(it.body())
                    } else {
                        val parsedErr = networkApi.parseError(it.errorBody())
                        throw Exception(parsedErr?.error ?: "Can't parse server error")
                    }
                }.flatMap {
                    if (it.isSuccessful) {
                        networkApi.postConfirmOrders(prepareConfirmParameter(it.body(), uuid))
                    } else {
                        val parsedErr = networkApi.parseError(it.errorBody())
                        throw Exception(parsedErr?.error ?: "Can't parse server error")
                    }
                }
                .doOnSubscribe { showProgress(getMethodName()) }
                .doFinally { hideProgress(getMethodName()) }
                .subscribe(
                    {
                        // An exception thrown here inside onNext is routed by RxJava to the error
                        // lambda below, so showError still reports a failed confirmation.
                        if (it.isSuccessful) {
                            successFunc()
                        } else {
                            val parsedErr = networkApi.parseError(it.errorBody())
                            throw Exception(parsedErr?.error ?: "Can't parse server error")
                        }
                    },
                    {
                        showError(it)
                        Timber.e(it)
                    }
                )
        )
    }

    private fun payOrder(body: OrdersResponse?): ObservableSource<out Response<ResponseBody>> {
        // Only the first order is paid. With a null body or no orders, amount is null and orderId
        // falls back to 0.
        val amount = if ((body?.orders?.size ?: 0) > 0) body?.orders?.get(0)?.price else null
        val orderId = if ((body?.orders?.size ?: 0) > 0) body?.orders?.get(0)?.serverId else null
        return networkApi.putOrders(arrayOf(orderId ?: 0L), online = amount)
    }

    fun cancelOrder(context: Context?, selectedItemTypes: MutableList<ItemTypeAmountsHolder>) {
        compositeDisposable.add(
            networkApi.cancelOrder(prepareOrderLinesParameter(selectedItemTypes))
                .doOnSubscribe { showProgress(getMethodName()) }
                .doFinally { hideProgress(getMethodName()) }
                .subscribe(
                    {
                        // Throwing in onNext sends the failure to the error lambda; a successful
                        // cancel does nothing more.
                        if (!it.isSuccessful) {
                            val parsedErr = networkApi.parseError(it.errorBody())
                            throw Exception(parsedErr?.error ?: "Can't parse server error")
                        }
                    },
                    {
                        showError(it)
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * Calling string() reads the response body once. Every confirm map includes sn, and the loop
     * adds order fields only at index 0. Example: orders [A, B] yields sn, orders[ids][] = A's
     * order_id, and orders[payload] = uuid. An empty orders array yields only sn.
     */
    private fun prepareConfirmParameter(body: ResponseBody?, uuid: String): Map<String, String> {
        val urlEncodedBody = mutableMapOf<String, String>() // LinkedHashMap
        val orders = JSONObject(body?.string()).getJSONArray("orders")
        // Throws if AppState has no instance.
        urlEncodedBody["sn"] = AppState.instance!!.deviceSerialNum
        for (i in 0 until orders.length()) {
            // Only the first order is confirmed
            if (i == 0) {
                urlEncodedBody["orders[ids][]"] = orders.getJSONObject(i).getString("order_id")
                urlEncodedBody["orders[payload]"] = uuid
            }
        }
        return urlEncodedBody
    }

    /**
     * Unlike prepareOrderLinesBody, every holder is included, even those with amount 0. Example:
     * amounts [2, 0] give order_lines[0] and order_lines[1].
     */
    private fun prepareOrderLinesParameter(order: List<ItemTypeAmountsHolder>): Map<String, String> {
        val urlEncodedBody = mutableMapOf<String, String>() // LinkedHashMap
        urlEncodedBody["sn"] = AppState.instance!!.deviceSerialNum
        var i = 0
        for (holder in order) {
            urlEncodedBody["order_lines[$i][amount]"] = holder.amount.toString()
            urlEncodedBody["order_lines[$i][item_type_id]"] = holder.itemType.id.toString()
            i++
        }
        return urlEncodedBody
    }

    /**
     * Builds the form body by hand. Holders with amount 0 or less are skipped, and i advances only
     * for included lines, so indices stay contiguous. Example: amounts [2, 0, 1] become
     * order_lines[0] with amount 2 and order_lines[1] with amount 1.
     */
    private fun prepareOrderLinesBody(order: List<ItemTypeAmountsHolder>): RequestBody {
        var i = 0
        val requestBodyStr = StringBuilder().apply {
            append("sn=${AppState.instance!!.deviceSerialNum}")
            for (holder in order) {
                if (holder.amount > 0) {
                    append("&order_lines[$i][amount]=${holder.amount}")
                    append("&order_lines[$i][item_type_id]=${holder.itemType.id}")
                    i++
                }
            }
        }.toString()

        return requestBodyStr.toRequestBody("application/x-www-form-urlencoded".toMediaType())
    }
}
