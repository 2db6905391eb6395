/*
 * Backs the order summary screen: it watches an order's items in the local database, sends an
 * order-delivery request, fetches and updates a customer profile through the cash-free balance
 * endpoints, and loads print templates for the order's events. RxJava calls are added to
 * compositeDisposable. Their results come back through caller callbacks or LiveData, and server
 * errors go to showError. loadTemplates instead runs in a coroutine on the IO dispatcher and
 * publishes a template-id-keyed map through templatesLiveData.
 */
package no.peldero.ticketco.modules.sales.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import no.peldero.ticketco.models.builders.ItemBuilder
import no.peldero.ticketco.models.customer.Customer
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.item.ItemDetails
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.BocaTemplate
import no.peldero.ticketco.network.responses.CustomerProfileResponse
import no.peldero.ticketco.utils.LiveDataEvent

import timber.log.Timber

class OrderSummarizedViewModel @Inject constructor(
    private val appDatabase: AppDatabase,
    private val networkApi: INetworkApi
) : AppViewModel() {

    /**
     * Each loadTemplates run posts one map here, keyed by template id and wrapped in a
     * LiveDataEvent.
     */
    val templatesLiveData = MutableLiveData<LiveDataEvent<Map<String, BocaTemplate>>>()
    private val itemBuilder = ItemBuilder()

    /**
     * Every call returns a new LiveData. A null order leaves it without any value. Database
     * emissions are handled on the computation scheduler, so values are published with postValue.
     */
    fun observeOrder(order: OrderEntity?): LiveData<List<ItemDetails>> {
        val data = MutableLiveData<List<ItemDetails>>()

        order?.let {
            compositeDisposable.add(appDatabase.itemDao().observeItemsByOrderId(order.serverId).subscribeOn(
                Schedulers.computation()
            ).subscribe({
                // itemBuilder.fillItemTypes runs on the raw items before the list is posted, so
                // observers only see lists that went through it.
                itemBuilder.fillItemTypes(it.map { item -> item.item })
                data.postValue(it)
            }, {
                Timber.e("Can't load items by order id")
            }))
        }

        return data

    }

    fun doSend(
        email: String,
        phone: String,
        firstName: String,
        lastName: String,
        companyName: String,
        order: OrderEntity?,
        callback: () -> Unit
    ) {
        // The callback runs only on a successful response. A non-success response goes to
        // showError, while a transport failure is only logged.
        compositeDisposable.add(networkApi.postDeliverOrders(
            email,
            phone,
            firstName,
            lastName,
            companyName,
            order?.serverId?.toString()
        ).subscribe({ response ->
            if (response.isSuccessful) {
                // Runs on whatever thread the network observable emits on, since no observeOn is
                // applied.
                callback.invoke()
            } else {
                showError(networkApi.handleErrorBody(response))
            }
        }, {
            Timber.e(it, "Can't post delivery")
        }))
    }

    fun getCustomer(uuid: String, callback: (customer: Customer?) -> Unit) {
        compositeDisposable.add(networkApi.getCashFreeBalances(uuid).subscribe({ response ->
            if (response.isSuccessful) {
                // A successful response with an empty body passes null to the callback.
                val res = response.body() as CustomerProfileResponse?
                callback.invoke(res?.customer)
            } else {
                showError(networkApi.handleErrorBody(response))
            }
        }, {
            showError(it)
        }))
    }

    /**
     * Sends the customer's fields together with a one-element array holding orderId. Progress is
     * shown under the key "put-customer" from subscription until the call terminates or is
     * disposed.
     */
    fun putCustomer(
        uuid: String,
        orderId: Long,
        customer: Customer,
        callback: (customer: Customer?) -> Unit
    ) {
        compositeDisposable.add(networkApi.putCashFreeBalances(
            uuid,
            customer.companyName,
            customer.id.toString(),
            customer.email,
            customer.phone,
            customer.firstName,
            customer.lastName,
            arrayOf(orderId)
        ).doOnSubscribe {
            showProgress("put-customer")
        }.doFinally {
            hideProgress("put-customer")
        }.subscribe({ response ->
            if (response.isSuccessful) {
                val res = response.body() as CustomerProfileResponse?
                callback.invoke(res?.customer)
            } else {
                showError(networkApi.handleErrorBody(response))
            }
        }, {
            showError(it)
        }))
    }

    fun loadTemplates(order: OrderEntity?) {
        // Runs on Dispatchers.IO, so showProgress and the LiveData update happen off the main
        // thread, which is why postValue is used.
        CoroutineScope(Dispatchers.IO).launch {

            showProgress("load-templates", "Load templates")

            val map = mutableMapOf<String, BocaTemplate>()

            // Template ids are deduplicated, so each one is fetched once even when several items
            // share an event. For example, ids A, A, B and null fetch only A and B. A null order
            // posts an empty map.
            order?.items?.map { it.itemType?.event?.bocaTemplateId }?.distinct()?.forEach { id ->

                if (id != null){
                    // A failed fetch is logged and skipped, so the remaining ids still load and
                    // the failed id is simply absent from the map.
                    try {
                        val template = networkApi.getBocaTemplate(id)

                        if (template != null && template.body != null) {
                            map[id] = template
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "Can't load template for $id ${Thread.currentThread().name}")
                    }
                }
            }

            // The map is posted even when it is empty.
            templatesLiveData.postValue(LiveDataEvent(map))

            hideProgress("load-templates")

        }
    }
}
