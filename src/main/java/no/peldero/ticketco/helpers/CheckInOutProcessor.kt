/*
 * Performs check-in and check-out of a ticket item, either by changing its local usage count or by
 * asking the server to validate it, depending on the item's sync type. The public checkIn and
 * checkOut first reject items that may not take the action, by writing an audit entry and throwing
 * to the caller. They then route APP items, or items with no sync type, to the local handlers, and
 * CLOUD items to the cloud handlers. Every path writes audit entries through itemAuditHelper, and
 * each success posts a SyncEvent through sendSyncEvent. Results arrive asynchronously, so callers
 * get no outcome back.
 */
package no.peldero.ticketco.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.peldero.ticketco.R
import no.peldero.ticketco.bus.SyncEventBus
import no.peldero.ticketco.core.App
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.syncType.SyncType
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.requests.ItemSyncRequest

/**
 * One shared instance is created through dependency injection; the init block's inject call fills
 * the lateinit fields rather than constructor parameters.
 */
@Singleton
class CheckInOutProcessor @Inject constructor() {

    companion object {
        private val TAG = "CheckInOutProcessor"
    }

    @Inject
    internal lateinit var appDatabase: AppDatabase
    @Inject
    internal lateinit var mContext: Context
    @Inject
    internal lateinit var mNetworkApi: INetworkApi

    @Inject
    internal lateinit var itemAuditHelper: ItemAuditHelper

    /**
     * This must run before any method touches the lateinit fields, or they throw
     * UninitializedPropertyAccessException.
     */
    init {
        AppInjector.appComponent.inject(this);
    }

    fun checkIn(item: ItemEntity, quantity: Int) {
        if (item.unavailableForCheckIn()) {
            itemAuditHelper.writeEntry(item, "can't check-in " + item.ticketType)
            throw RuntimeException("can't check-in " + item.ticketType)
        }

        // A null sync type counts as APP; any other type falls into the empty else branch, which
        // does nothing and writes no audit entry.
        val sync = item.sync ?: SyncType.APP
        when (sync) {
            SyncType.APP -> checkInInt(item, quantity)
            SyncType.CLOUD -> checkInCloud(item, quantity)
            else -> {
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun checkInCloud(item: ItemEntity, quantity: Int) {
        itemAuditHelper.writeEntry(item, "Check in cloud")
        // The positive quantity marks use, and usedAt falls back to the current time when the item
        // has none; the response is handled on the IO scheduler.
        mNetworkApi.putItemValidate(item.id, ItemSyncRequest.ItemQuantity(quantity, item.usedAt ?: Date()))
            .observeOn(Schedulers.io())
            .subscribe(
                { result ->
                    if (result.isSuccessful) {
                        // An empty or null error string means success: the server's returned item
                        // replaces the stored row and a cloud_checkin event is posted.
                        if (TextUtils.isEmpty(result.body()!!.error)) {
                            appDatabase.itemDao().update(result.body()!!.item!!)
                            sendSyncEvent(R.string.cloud_checkin, result.body()!!.item!!)
                        } else {
                            itemAuditHelper.writeEntry(item, "Check in cloud error " + result.body()!!.error)
                            throw RuntimeException(result.body()!!.error)
                        }
                    } else {
                        val error = mNetworkApi.parseError(result.errorBody())
                        itemAuditHelper.writeEntry(item, "Check in cloud error " + error?.error)
                        throw RuntimeException(error?.error)
                    }
                },
                { it ->
                    App.showToast(it.message)
                    itemAuditHelper.writeEntry(item, "Check in cloud error " + it.message)
                }
            );
    }

    @SuppressLint("CheckResult")
    private fun checkInInt(item: ItemEntity, quantity: Int) {
        val dao = appDatabase.itemDao()

        // Unlike the precondition in checkIn, a refusal here is only audited; no exception reaches
        // the caller.
        if (item.canBeCheckedIn()) {
            // subscribeOn moves the whole action to an IO thread, so the item object is mutated
            // there after checkInInt has already returned.
            Completable
                .fromAction {
                    // Example: localUsed 2 with quantity 1 becomes 3, and usedAt is reset to now
                    // before the item is stored.
                    item.localUsed += quantity
                    item.usedAt = Date()
                    dao.insert(item)

                    sendSyncEvent(R.string.local_checkin, item)
                }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // The success entry is written only after the insert and the event have
                        // completed.
                        itemAuditHelper.writeEntry(item, "Success checked in local")
                    }
                ) { error ->
                    Log.e(TAG, "Can't check in item " + item.id, error)
                    itemAuditHelper.writeEntry(item, "Can't check in local, error " + error.message)
                }
        } else {
            itemAuditHelper.writeEntry(item, "Can't be checked in local")
        }
    }

    fun checkOut(item: ItemEntity, quantity: Int) {
        // Season passes are refused synchronously; every other ticket type is routed by sync type
        // exactly as in checkIn.
        if (item.ticketType == TicketType.SEASON) {
            itemAuditHelper.writeEntry(item, "Can't check out season pass")
            throw RuntimeException("can't check in season pass")
        }

        val sync = item.sync ?: SyncType.APP
        when (sync) {
            SyncType.APP -> checkOutInt(item, quantity)
            SyncType.CLOUD -> checkOutCloud(item, quantity)
            else -> {
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun checkOutCloud(item: ItemEntity, quantity: Int) {
        itemAuditHelper.writeEntry(item, "Check out cloud")
        // The quantity is negated, so checking out 2 sends -2 to the same endpoint that check-in
        // uses.
        mNetworkApi.putItemValidate(item.id, ItemSyncRequest.ItemQuantity(-quantity, item.usedAt ?: Date()))
            .observeOn(Schedulers.io())
            .subscribe(
                { result ->
                    if (result.isSuccessful) {
                        // A missing body counts as no error, and a null returned item skips the
                        // update, the event and the success entry without any audit.
                        if (TextUtils.isEmpty(result.body()?.error)) {
                            val itemEntity = result.body()?.item
                            if (itemEntity != null) {
                                appDatabase.itemDao().update(itemEntity)
                                sendSyncEvent(R.string.cloud_checkout, itemEntity)
                                itemAuditHelper.writeEntry(item, "Success check out cloud")
                            }
                        } else {
                            itemAuditHelper.writeEntry(item, "Check out cloud error " + result.body()!!.error)
                            throw RuntimeException(result.body()!!.error)
                        }
                    } else {
                        val serverError = mNetworkApi.parseError(result.errorBody())
                        // The audit records the parsed error object as a whole, not only its error
                        // text.
                        itemAuditHelper.writeEntry(item, "Check out cloud error $serverError")
                        throw RuntimeException(serverError?.error)
                    }
                },
                {
                    App.showToast(it.message)
                    itemAuditHelper.writeEntry(item, "Check out cloud error " + it.message)
                }
            );
    }

    private fun checkOutInt(item: ItemEntity, quantity: Int) {
        val dao = appDatabase.itemDao()

        if (item.canBeCheckedOut()) {
            Completable
                .fromAction {
                    // Example: localUsed 3 with quantity 1 becomes 2. The success entry is written
                    // inside the action, so the completion consumer is left empty.
                    item.localUsed -= quantity
                    item.usedAt = Date()
                    dao.insert(item)

                    sendSyncEvent(R.string.local_checkout, item)

                    itemAuditHelper.writeEntry(item, "Success check out local")
                }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { error ->
                    Log.e(TAG, "Can't check out local item " + item.id, error)
                    itemAuditHelper.writeEntry(item, "Check out local error " + error.message)
                })
        } else {
            itemAuditHelper.writeEntry(item, "Can't be checked out local")
        }
    }

    /**
     * Wraps the single item in an event stamped with the current time and a message read from the
     * resource, then posts it on the shared SyncEventBus; in the local paths this runs on the IO
     * thread.
     */
    private fun sendSyncEvent(messageRes: Int, item: ItemEntity) {
        val event = SyncEventBus.SyncEvent()
        event.ticketsSynced = listOf(item)
        event.lastEventTime = Calendar.getInstance().time
        event.message = mContext.getString(messageRes)
        SyncEventBus.getInstance().post(event)
    }
}
