/*
 * Resolves a scanned cashless code, either a QR uuid or a reference number, to a balance and
 * reports the outcome through a caller-supplied ItemHandler. Each lookup first queries the local
 * vItems view on a computation thread and moves to the main thread. Only when that yields nothing
 * does it ask the server for the selected event. Progress show and hide events are posted under a
 * tag for each flow. The resulting balance is sorted into positive, zero or negative/missing
 * cases. For QR codes, a 404 from the server leads to a second request that treats the code as a
 * wallet customer's.
 */
package no.peldero.ticketco.helpers

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton
import no.peldero.ticketco.R
import no.peldero.ticketco.bus.ProgressEventBus
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.ItemNotFoundOnServerException
import no.peldero.ticketco.core.WrongTicketTypeException
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.models.ProgressPayload
import no.peldero.ticketco.models.builders.ItemBuilder
import no.peldero.ticketco.models.customer.Balance
import no.peldero.ticketco.models.customer.Customer
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.CustomerProfileResponse
import retrofit2.Response
import timber.log.Timber

@Singleton
class CashFreeItemProcessor @Inject constructor() {

    @Inject
    internal lateinit var appDatabase: AppDatabase

    @Inject
    internal lateinit var mItemBuilder: ItemBuilder

    @Inject
    internal lateinit var mCheckInOutProcessor: CheckInOutProcessor

    @Inject
    internal lateinit var mNetworkApi: INetworkApi

    @Inject
    internal lateinit var itemAuditHelper: ItemAuditHelper

    @Inject
    internal lateinit var mContext: Context

    /**
     * The injected fields are filled from the app component during construction, so they are ready
     * before any public method runs.
     */
    init {
        AppInjector.getAppComponent().inject(this)
    }

    /**
     * Receives the outcome of a lookup. A balance, an alert text, a wallet customer or a raw error
     * is passed to the matching callback.
     */
    interface ItemHandler {
        fun handleCashFreeItem(balance: Balance)
        fun showAlert(message: String)
        fun handleWallet(customer: Customer)
        fun onError(throwable: Throwable)
    }

    /**
     * Unlike the QR flow, this path does no event check on the balance. Every error, including a
     * server 404, goes straight to onError. The balance's uuid is overwritten with the reference
     * number.
     */
    fun handleItemByRefNumber(refNumber: String, itemHandler: ItemHandler) {
        itemAuditHelper.writeEntry(null, refNumber, "[Cashless] handle ref number")

        val tag = "handle-item-ref"
        // The network request is subscribed only when the database step completes empty.
        // Exceptions thrown by the database step skip the network and reach the error callback.
        observeItemFromDatabase(refNumber, FieldType.REF_NUM)
            .switchIfEmpty(observeCheckByNetwork(refNumber))
            .doOnSubscribe { showProgress(tag) }
            .doFinally { hideProgress(tag) }
            .subscribe({ balance ->
                balance.uuid = refNumber
                handleItemsInt(balance, itemHandler)
            }, {
                itemHandler.onError(it)
            })
    }

    fun showProgress(tag: String) {
        ProgressEventBus.getInstance().post(ProgressPayload(true, "", tag))
    }

    fun hideProgress(tag: String) {
        ProgressEventBus.getInstance().post(ProgressPayload(false, "", tag))
    }

    /**
     * Sorts the balance string numerically. For example, "12.50" goes to handleCashFreeItem, "0"
     * with currency NOK shows the zero-balance text plus " NOK 0", and "-5" shows
     * ticket_not_found. A null balance shows the zero-balance text plus " 0" with no currency. A
     * non-numeric string makes the BigDecimal constructor throw.
     */
    private fun handleItemsInt(balance: Balance?, itemHandler: ItemHandler) {
        itemAuditHelper.writeEntry(null, balance?.uuid, "[Cashless] handle balance $balance")

        if (balance?.balance == null) {
            itemAuditHelper.writeEntry(balance?.uuid, balance?.uuid,
                "[Cashless] error, balance in response is null")

            Timber.d("balance not found")
            itemHandler.showAlert(mContext.getString(R.string.balance_is_zero) + " 0")
        } else {

            val balanceDecimal = BigDecimal(balance.balance)
            val currency = balance.currency

            itemAuditHelper.writeEntry(balance.uuid, balance.uuid, "[Cashless] received balance is $balanceDecimal")

            if (balanceDecimal.toDouble() > 0) {
                itemHandler.handleCashFreeItem(balance!!)
            } else if (balanceDecimal.toDouble() == 0.0) {
                itemHandler.showAlert(mContext.getString(R.string.balance_is_zero) + " " + currency + " 0")
            } else {
                Timber.d("balance not found")
                val message = mContext.getString(R.string.ticket_not_found)
                itemHandler.showAlert(message)
            }
        }
    }

    /**
     * Adds an event check on top of the shared lookup. Network results get eventId stamped with
     * the selected event, so only database hits can fail the check. A null eventId matches when no
     * event is selected.
     */
    fun handleItemByQrCode(context: Context, uuid: String, itemHandler: ItemHandler) {
        Timber.d("Scanned code $uuid")

        itemAuditHelper.writeEntry(null, uuid, "[Cashless] try search item in local database")

        val tag = "handle-item-qr"
        observeItemFromDatabase(uuid, FieldType.UUID)
            .switchIfEmpty(observeCheckByNetwork(uuid))
            .doOnSubscribe { showProgress(tag) }
            .doFinally { hideProgress(tag) }
            .subscribe({ balance ->
                if(balance.eventId == AppState.instance.selectedEvent?.id) {
                    balance.uuid = uuid
                    handleItemsInt(balance, itemHandler)
                } else {
                    itemAuditHelper.writeEntry(null, uuid,
                        "[Cashless] wrong event for cashless")

                    val message = mContext.getString(R.string.STR_WRONG_EVENT_FOR_CASH_FREE)
                    itemHandler.showAlert(message)
                }
            }, {
                itemAuditHelper.writeEntry(null, uuid, "[Cashless] error, can't find balance: "
                        + (it.message ?: it.toString()))
                // A code the server knows no balance for may be a wallet customer's.
                if (it is ItemNotFoundOnServerException) {
                    // The second request passes only the code, with no event id. It reuses the
                    // same progress tag, so the indicator reappears under "handle-item-qr".
                    mNetworkApi.getCashFreeBalances(uuid)
                        .doOnSubscribe { d -> onQrSubscribe(tag, d) }
                        .doFinally { onQrFinally(tag) }
                        .subscribe({ r -> onCustomerProfileResponse(context, uuid, itemHandler, r) },
                            { e -> onCustomerProfileError(itemHandler, uuid, e) })
                } else {
                    itemHandler.onError(it)
                }
            })
    }

    private fun onQrSubscribe(tag: String, disposable: Disposable?) {
        showProgress(tag)
    }

    private fun onQrFinally(tag: String) {
        hideProgress(tag)
    }

    /**
     * A successful response with a customer goes to handleWallet. A successful response without a
     * customer shows a fixed English alert. An unsuccessful response shows the error parsed from
     * its body.
     */
    private fun onCustomerProfileResponse(context: Context, uuid: String, itemHandler: ItemHandler, response: Response<*>) {
        if (response.isSuccessful) {
            if ((response.body() as CustomerProfileResponse?)?.customer != null) {
                val customer = (response.body() as CustomerProfileResponse?)?.customer
                handleCustomerProfile(context, customer!!, itemHandler)
            } else {
                itemAuditHelper.writeEntry(null, uuid, "[Cashless] empty customer in the server's answer")
                itemHandler.showAlert("Empty customer in the server's answer")
            }
        } else {
            // Falls back to a generic text when the error body yields no message.
            var error = mNetworkApi.handleErrorBody(response)
            if (error == null) {
                error = "Server error (get customer profile)"
            }
            itemHandler.showAlert(error)
            itemAuditHelper.writeEntry(null, uuid, "[Cashless] $error")
        }
    }

    /**
     * The handler hears about the failure before the audit entry is written.
     */
    private fun onCustomerProfileError(itemHandler: ItemHandler, uuid: String, e: Throwable) {
        Timber.e(e, "can't get customer profile")
        itemHandler.onError(e)

        itemAuditHelper.writeEntry(null, uuid,  "[Cashless] can't get customer profile "
                + (e.message ?: e.toString()))
    }

    private fun handleCustomerProfile(context: Context, customer: Customer, itemHandler: ItemHandler) {
        itemHandler.handleWallet(customer)
    }

    /**
     * Reads only the first matching row, and the cursor is closed by use. A row must have
     * availableFor containing "validation", or the lookup throws with the event_didnt_published
     * text. A row whose ticket type is not CASH_FREE throws WrongTicketTypeException. A matched
     * row yields a Balance whose amount comes from activeBalance() as a plain string and whose
     * eventId comes from the entityId column. No row means an Intercom event is sent and null is
     * returned. The scanned value goes in scanEvent for reference numbers and in uuid otherwise.
     */
    private fun getBalanceFromDb(fieldValue: String, fieldType: FieldType): Balance? {
        val sql = if (fieldType == FieldType.UUID) {
            "SELECT * FROM vItems i WHERE uuid = ?1"
        } else {
            "SELECT * FROM vItems i WHERE refNumber = ?1"
        }

        var item: Balance? = null

        appDatabase.query(sql, arrayOf(fieldValue))?.use {
            if (it.moveToFirst()) {
                val availableFor = it.getString(it.getColumnIndex("availableFor"))
                if (availableFor != null && availableFor.contains("validation")) {
                    val itemEntity = mItemBuilder.build(it)
                    if (itemEntity.ticketType != TicketType.CASH_FREE) {
                        val invalidMsg = mContext.getString(R.string.STR_INVALID_OR_UNKNOWN)
                        throw WrongTicketTypeException(invalidMsg)
                    }

                    val eventId = it.getLong(it.getColumnIndex("entityId"))
                    item = Balance(uuid = fieldValue, balance = itemEntity.activeBalance().toPlainString(),
                        currency = itemEntity.currency, eventId = eventId)
                } else {
                    val message = mContext.getString(R.string.event_didnt_published)
                    throw RuntimeException(message)
                }
            } else {
                IntercomHelper.submitEvent(EventType.CASH_FREE_NOT_FOUND_IN_DATABASE,
                    scanEvent = if (fieldType == FieldType.REF_NUM) fieldValue else "",
                    uuid = if (fieldType != FieldType.REF_NUM) fieldValue else "",
                    reason = "not found in db")
            }
        }

        item?.uuid = fieldValue
        return item
    }

    private fun observeItemFromDatabase(uuid: String, fieldType: FieldType): Observable<Balance> {
        // defer runs the query at subscription time, on the computation scheduler, rather than
        // when the chain is built. A null result becomes an empty Observable, because RxJava
        // cannot emit null, and that empty result is what lets switchIfEmpty take over.
        return Observable.defer {
            val balance = getBalanceFromDb(uuid, fieldType)
            if (balance != null) {
                return@defer Observable.just(balance)
            } else {
                return@defer Observable.empty<Balance>()
            }
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches the balance for the selected event. A successful body supplies its item, else its
     * customer, else a Balance built from the barcode with an empty currency.
     */
    private fun observeCheckByNetwork(barcode: String): Observable<Balance> {
        return mNetworkApi.getCashFreeBalance(AppState.instance.selectedEvent?.id, barcode)
            .doOnSubscribe {
                Timber.v("[Cashless] subscribe to fetch network balance")
                itemAuditHelper.writeEntry(barcode, barcode,
                    "[Cashless] subscribe to fetch network balance")
            }
            .map {

                if (it.isSuccessful) {
                    val balanceResponse = it.body()

                    itemAuditHelper.writeEntry(barcode, barcode, "[Cashless] balance received " + balanceResponse)

                    return@map balanceResponse?.item ?: (balanceResponse?.customer ?: Balance(barcode, currency = ""))
                }

                var error = mNetworkApi.handleErrorBody(it)
                // Every unsuccessful response is reported to Intercom before the exception is
                // chosen.
                IntercomHelper.submitEvent(EventType.CASH_FREE_NOT_FOUND_ON_SERVER,
                    scanEvent = barcode,
                    uuid = "",
                    reason = error ?: "")

                itemAuditHelper.writeEntry(barcode, barcode,
                    "[Cashless] balance wasn't received $error, HTTP code: ${it.code()}")

                // HTTP 404: item is unknown to the server
                if (it.code() == 404) {
                    if (error == null) {
                        error = it.message()
                    }
                    throw ItemNotFoundOnServerException(error)
                }

                throw RuntimeException(error)
            }
            .map {
                // Stamps the selected event's id on every network result. This is why the QR event
                // check always passes for balances that come from the server.
                it.eventId = AppState.instance.selectedEvent?.id
                it
            }
    }

    /**
     * Chooses which vItems column getBalanceFromDb matches against: uuid or refNumber.
     */
    enum class FieldType {
        UUID, REF_NUM
    }

    companion object {
        private val TAG = "CashFreeItemProcessor"
    }
}
