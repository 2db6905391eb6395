/*
 * Runs a cashless charge through the network API and reports the result through
 * processingStateLiveData, which starts as Ongoing. The caller sets selectedItemTypes, balanceUUID
 * and transactionUUID, then calls startTransaction, which builds the request from these values and
 * the selected event. Each call writes audit entries keyed by both UUIDs, shows and hides a tagged
 * progress indicator, and posts Completed or Failed. cancelTransaction drops pending work, then
 * asks the server to cancel by transactionUUID.
 */
package no.peldero.ticketco.modules.sales.payment.transaction

import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal

import javax.inject.Inject

import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.TransactionsAuditHelper
import no.peldero.ticketco.models.builders.ItemBuilder
import no.peldero.ticketco.models.itemType.ItemTypeAmountsHolder
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.requests.CashFreeChargeRequest
import no.peldero.ticketco.network.requests.ItemTypeRequest

import timber.log.Timber

class CashlessViewModel @Inject constructor(
        private val networkApi: INetworkApi
) : AppViewModel(), TransactionViewModel {

    /**
     * This field is injected, so calling either transaction method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var auditHelper: TransactionsAuditHelper

    override val processingStateLiveData by lazy { MutableLiveData<ProcessingState>().apply { value = ProcessingState.Ongoing } }

    var selectedItemTypes = listOf<ItemTypeAmountsHolder>()
    var total: BigDecimal = 1.toBigDecimal()
    var transactionUUID: String = ""
    var balanceUUID: String = ""

    override fun startTransaction() {
        postCashFreeCharge(CashFreeChargeRequest(
                balanceUUID,
                AppState.instance.selectedEvent?.id ?: 0L,
                selectedItemTypes.map {
                    // Missing ids are sent as 0L, and so is a missing selected event.
                    ItemTypeRequest(it.itemType.id ?: 0L, it.amount)
                },
                transactionUUID
        ))
    }

    private fun postCashFreeCharge(requestBody: CashFreeChargeRequest) {
        compositeDisposable.add(networkApi.postCashFreeCharge(requestBody)
                .observeOn(Schedulers.computation())
                // Resolve item types of the returned orders off the main thread
                .doOnNext {
                    it.orders?.forEach { entityOrder ->
                        ItemBuilder().fillItemTypes(entityOrder.items)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    auditHelper.writeEntry(transactionUUID, balanceUUID, "New cashless transaction started")
                    showProgress("post-charge")
                }
                .doFinally { hideProgress("post-charge") }
                .subscribe({
                    // Order server ids are deduplicated before logging, so orders 7, 7, 9 log "7,
                    // 9". Null orders log "null".
                    auditHelper.writeEntry(transactionUUID, balanceUUID, "Success cashless transaction orders: ${it.orders?.map { it.serverId }?.distinct()?.joinTo(StringBuilder())}")
                    processingStateLiveData.postValue(ProcessingState.Completed("Completed"))
                }, {
                    auditHelper.writeEntry(transactionUUID, balanceUUID, "Failed cashless transaction: ${it.message
                            ?: it.toString()}")
                    showError(it)
                    processingStateLiveData.postValue(ProcessingState.Failed(it.message
                            ?: it.toString()))
                    Timber.e(it)
                }))
    }

    override fun cancelTransaction(successCallBack: () -> Unit) {
        // Clearing disposes an in-flight charge so it can't post Completed after cancelling
        // starts. The composite stays usable for the cancel subscription.
        compositeDisposable.clear()

        compositeDisposable.add(networkApi.putCashFreeCancel(transactionUUID)
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    auditHelper.writeEntry(transactionUUID, balanceUUID, "Start canceling cashless transaction")
                    showProgress("cancel-cashless")
                }
                .doFinally { hideProgress("cancel-cashless") }
                .subscribe({
                    auditHelper.writeEntry(transactionUUID, balanceUUID, "Success canceling cashless transaction")
                    Timber.v("cashless cancel response: ${it.string()}")
                    successCallBack()
                }, {
                    auditHelper.writeEntry(transactionUUID, balanceUUID, "Failed canceling cashless transaction: ${it.message
                            ?: it.toString()}")
                    showError(it)
                    // On a failed cancel, the state becomes Failed and successCallBack is never
                    // invoked.
                    processingStateLiveData.postValue(ProcessingState.Failed(it.message
                            ?: it.toString()))
                    Timber.e(it)
                }))
    }
}
