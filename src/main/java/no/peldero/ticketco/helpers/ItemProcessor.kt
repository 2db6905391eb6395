/*
 * Turns a scanned code into local item records and hands them to a caller-supplied ItemHandler. A
 * value starting with "cid" in any letter case first fetches that customer's items from the
 * server, merges them into the local item table, and then reads them back from the database. Any
 * other value is looked up locally by uuid or reference number, and only when that finds no rows
 * is the server group-code endpoint asked, with its items saved locally. Each pipeline posts a
 * paired start/stop ProgressPayload with its own tag and writes audit entries along the way. The
 * class also runs season-pass item queries, fetches item validation, and builds formatted
 * question/answer text from the local questions view.
 */
package no.peldero.ticketco.helpers

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.Toast

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Callable

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import no.peldero.ticketco.R
import no.peldero.ticketco.bus.ProgressEventBus
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.WrongTicketTypeException
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.models.ProgressPayload
import no.peldero.ticketco.models.builders.ItemBuilder
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.item.ItemValidation
import no.peldero.ticketco.models.operation.Operation
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.ItemsResponse
import no.peldero.ticketco.utils.FormatUtil

import timber.log.Timber

@Singleton
class ItemProcessor @Inject constructor() {

    /**
     * Gets a true payload when a pipeline subscribes and a false one in doFinally, each with the
     * same tag, so a listener can pair start and stop.
     */
    private val progressBus: ProgressEventBus = ProgressEventBus.getInstance()

    @Inject internal lateinit var appDatabase: AppDatabase
    @Inject internal lateinit var mNetworkApi: INetworkApi
    @Inject internal lateinit var mCheckInOutProcessor: CheckInOutProcessor
    @Inject internal lateinit var itemAuditHelper: ItemAuditHelper
    @Inject internal lateinit var mItemBuilder: ItemBuilder
    @Inject internal lateinit var mContext: Context

    /**
     * Types sent to handleTicket when a lookup yields exactly one item. SEASON, SUBSCRIPTION and
     * CASH_FREE are tested before this set in checkItemType.
     */
    private val ticketTypedForSingleItem = setOf(
            TicketType.TICKET,
            TicketType.FB,
            TicketType.MERCHANDISE,
            TicketType.TRANSPORTATION,
            TicketType.COUPON,
            TicketType.LODGING,
            TicketType.GIFT_CARD,
            TicketType.DONATION,
            TicketType.MEMBERSHIP,
            TicketType.OPEN_BUNDLE,
            TicketType.CLOSED_BUNDLE
    )



    init {
        AppInjector.appComponent.inject(this)
    }

    /**
     * A null or empty list shows the not-found alert, exactly one item is routed by type, and two
     * or more go to handleGroup.
     */
    private fun handleItemsInt(items: List<ItemEntity>?, itemHandler: ItemHandler) {
        if (items == null || items.isEmpty()) {
            Timber.d("item not found")
            itemHandler.showAlert(R.string.ticket_not_found)
            return
        }

        if (items.size == 1) {
            checkItemType(items.first(), itemHandler)
        } else {
            itemHandler.handleGroup(items)
        }
    }

    fun handleItemByQrCode(uuid: String, itemHandler: ItemHandler) {
        Timber.d("Scanned code $uuid")
        if (uuid.toLowerCase().startsWith("cid")) {
            loadFromServerByCid(uuid, itemHandler)
        } else {
            // A value FormatUtil accepts as a uuid is matched on uuid and groupUuid, anything else
            // on refNumber and groupRefNumber. switchIfEmpty calls the server only when the local
            // query emits nothing.
            observeItemFromDatabase(uuid, if (FormatUtil.isCorrectUuid(uuid)) FieldType.UUID else FieldType.REF_NUM)
                    .subscribeOn(Schedulers.io())
                    .switchIfEmpty(observeCheckByNetwork(uuid))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {  progressBus.post(ProgressPayload(false, tag = "item-from-db")) }
                    .doOnSubscribe { progressBus.post(ProgressPayload(true, tag = "item-from-db")) }
                    .subscribe({ items ->
                        itemAuditHelper.writeEntry(uuid, "Found ${items.size} items")
                        // A server fallback that returns an empty list still arrives here and
                        // leads to the not-found alert.
                        handleItemsInt(items, itemHandler)
                    }, {
                        itemHandler.onError(uuid, it)
                    })
        }
    }

    /**
     * Whether the server call succeeds, returns an error status or fails outright, the flow ends
     * in loadFromDbByCid, so the handler is always given whatever is stored locally.
     */
    private fun loadFromServerByCid(cid: String, ticketHandler: ItemHandler) {
        val eventId = AppState.instance.selectedEvent?.id
        itemAuditHelper.writeEntry(cid, null, "CID scanned, eventId - $eventId")
        mNetworkApi.getItems(eventId, null, 100, null, cid)
                .observeOn(Schedulers.io())
                .doOnNext { response ->
                    if (response.isSuccessful) {
                        // doOnNext and the subscribe callback both run on the io scheduler in
                        // order, so these inserts finish before loadFromDbByCid reads the table.
                        handleItemsForCid(response.body()!!, ticketHandler, cid)
                    }
                }
                .doFinally { progressBus.post(ProgressPayload(false, tag = "load-server-by-cid")) }
                .doOnSubscribe { progressBus.post(ProgressPayload(true, tag = "load-server-by-cid")) }
                .subscribe({
                    // An unsuccessful response is shown as a toast, logged and audited, and the
                    // local lookup below still runs.
                    if (!it.isSuccessful) {
                        val errorMessage = mNetworkApi.handleErrorBody(it)
                        showToast(errorMessage)
                        Timber.w(errorMessage)
                        itemAuditHelper.writeEntry(cid, null, "Can't get items by CID $errorMessage")
                    }
                    loadFromDbByCid(ticketHandler, cid)
                }, { error ->
                    itemAuditHelper.writeEntry(cid, null, "Can't get items by CID ${error.message ?: error.toString()}")
                    showToast(error.message ?: error.toString())
                    error.printStackTrace()
                    Timber.e(error)
                    loadFromDbByCid(ticketHandler, cid)
                })
    }

    /**
     * Callers run on the io scheduler, so the toast is posted to the main looper.
     */
    private fun showToast(msg: String) {
        Handler(Looper.getMainLooper())
                .post { Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Server items marked REMOVE are skipped, as are items whose id is in the set the DAO returns
     * for this cid, so those stored rows are not replaced by server copies.
     */
    private fun handleItemsForCid(body: ItemsResponse, ticketHandler: ItemHandler, cid: String) {
        val itemDao = appDatabase.itemDao()
        val setOfLocalIds = itemDao.getLocalChangedItemIdByCid(cid)
        body.items
                .filter { it.op != Operation.REMOVE }
                .filterNot { setOfLocalIds.contains(it.id) }
                .forEach { itemDao.insert(it) }
    }

    /**
     * The list goes to handleCustomerItems even when it is empty. On failure the error is only
     * logged and audited.
     */
    private fun loadFromDbByCid(ticketHandler: ItemHandler, cid: String) {
        Single.fromCallable { getItemsFromDb(cid, FieldType.CID) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { progressBus.post(ProgressPayload(false, tag = "load-from-db")) }
                .doOnSubscribe { progressBus.post(ProgressPayload(true, tag = "load-from-db")) }
                .subscribe({ items ->
                    ticketHandler.handleCustomerItems(items, cid)
                }, {
                    Timber.e(it, "can't get items from db")
                    itemAuditHelper.writeEntry(cid, null, "can't get items from db by cid")
                })
    }

    enum class FieldType {
        UUID, REF_NUM, CID
    }

    /**
     * For REF_NUM and UUID, the ?1 placeholder binds the one argument to both halves of the UNION
     * ALL, so a group code returns every member. A row matching both columns appears twice. The
     * query time is logged, and an empty result reports a not-found event.
     */
    private fun getItemsFromDb(fieldValue: String, fieldType: FieldType): MutableList<ItemEntity> {
        val start = System.currentTimeMillis()
        val result = when (fieldType) {
            FieldType.REF_NUM -> {
                getItemsFromDB("SELECT * FROM vItems i WHERE refNumber = ?1 " +
                        "UNION ALL " +
                        "SELECT * FROM vItems i WHERE groupRefNumber = ?1", fieldValue)
            }
            FieldType.UUID -> {
                getItemsFromDB("SELECT * FROM vItems i WHERE uuid = ?1 " +
                        "UNION ALL " +
                        "SELECT * FROM vItems i WHERE groupUuid = ?1", fieldValue)
            }
            FieldType.CID -> {
                getItemsFromDB("SELECT * FROM vItems i WHERE cid = ?1", fieldValue)
            }
        }
        val end = System.currentTimeMillis() - start
        Timber.d("PROFILING: queryType-$fieldType duration-$end")
        submitNotFoundEvent(result, fieldValue, fieldType)
        return result
    }

    /**
     * REF_NUM passes the value positionally, while UUID and CID both pass it as the named cid
     * argument.
     */
    private fun submitNotFoundEvent(result: MutableList<ItemEntity>, requestValue: String, fieldType: FieldType) {
        if (result.isEmpty()) {
            when (fieldType) {
                FieldType.REF_NUM -> IntercomHelper.submitNotFoundInDatabaseEvent(requestValue)
                FieldType.UUID -> IntercomHelper.submitNotFoundInDatabaseEvent(cid = requestValue)
                FieldType.CID -> IntercomHelper.submitNotFoundInDatabaseEvent(cid = requestValue)
            }
        }
    }

    /**
     * A null cursor yields an empty list. use closes the cursor once every row has been built.
     */
    private fun getItemsFromDB(sql: String, arg: String): MutableList<ItemEntity> {
        val out = mutableListOf<ItemEntity>()
        appDatabase.query(sql, arrayOf(arg))?.use {
            while (it.moveToNext()) {
                val item = mItemBuilder.build(it)
                out.add(item)
            }
        }
        return out
    }

    /**
     * Order matters: season and subscription items come first, then the cash-free alert, then the
     * single-item set. Any other type reports WrongTicketTypeException, keyed by uuid, then
     * refNumber, then "NO-UUID".
     */
    private fun checkItemType(ticket: ItemEntity, itemHandler: ItemHandler) {
        itemAuditHelper.writeEntry(ticket.uuid, ticket.refNumber, "Item is ${ticket.ticketType}")
        when {
            ticket.ticketType in setOf(TicketType.SEASON, TicketType.SUBSCRIPTION) ->
                itemHandler.handleSeasonPass(ticket)
            ticket.ticketType == TicketType.CASH_FREE ->
                itemHandler.showAlert(R.string.STR_THIS_IS_CASH_FREE_ENABLE_MODE)
            ticketTypedForSingleItem.contains(ticket.ticketType) ->
                itemHandler.handleTicket(ticket)
            else -> {
                itemHandler.onError(ticket.uuid ?: ticket.refNumber ?: "NO-UUID", WrongTicketTypeException())
            }
        }
    }

    /**
     * An empty result becomes an empty Observable so callers can chain switchIfEmpty. No scheduler
     * is set here, so the query runs on the subscribing thread unless the caller adds subscribeOn.
     */
    fun observeItemFromDatabase(uuid: String, fieldType: FieldType): Observable<List<ItemEntity>> {
        return Observable.fromCallable { getItemsFromDb(uuid, fieldType) }
                .flatMap {
                    itemAuditHelper.writeEntry(uuid, "Found ${it.size} items in the local db")
                    if (it.isNotEmpty()) Observable.just(it) else Observable.empty()
                }
    }

    /**
     * Same empty-to-empty mapping as observeItemFromDatabase, without the audit entry.
     */
    fun observeItemsByCidFromDatabase(cid: String): Observable<List<ItemEntity>> {
        return Observable.fromCallable { getItemsFromDb(cid, FieldType.CID) }
                .flatMap {
                    if (it.isNotEmpty()) Observable.just(it) else Observable.empty()
                }
    }

    fun observeItemsFromTheServerForGroupCode(uuid: String): Observable<List<ItemEntity>> {
        return mNetworkApi.getItemsForGroupCode(uuid)
    }

    fun observeItemsFromTheServerForCustomer(uuid: String): Observable<List<ItemEntity>> {
        return mNetworkApi.getItemsForCustomer(uuid)
    }

    /**
     * Each server item is inserted locally, then its itemType is set on the emitted object from
     * the builder. subscribeOn puts the request and the inserts on the io scheduler.
     */
    private fun observeCheckByNetwork(barcode: String): Observable<List<ItemEntity>> {
        return mNetworkApi.getItemsForGroupCode(barcode)
                .doOnSubscribe { itemAuditHelper.writeEntry(barcode, "Try to fetch from server") }
                .map {
                    itemAuditHelper.writeEntry(barcode, "Found ${it.size} items on the server")
                    it.apply { forEach {
                        saveToDb(it)
                        it.itemType = mItemBuilder.getItemTypeFor(it)
                    }
                }}
                .subscribeOn(Schedulers.io())
    }

    private fun saveToDb(item: ItemEntity) {
        appDatabase.itemDao().insert(item)
    }


    /**
     * defer runs the query anew on each subscription. It matches items whose seasonPassItemId or
     * subscriptionItemId equals the pass id. No rows completes without emitting, and a copy of the
     * list is emitted otherwise.
     */
    fun itemsFromDbBySeasonPass(seasonPass: ItemEntity): Observable<List<ItemEntity>> {
        val callable = Callable {
            val model = mutableListOf<ItemEntity>()
            // entityId is the event id
            val sql = "SELECT i.* FROM vItems i WHERE seasonPassItemId = ? or subscriptionItemId = ? ORDER BY validFrom, entityId"
            val seasonPassId = seasonPass.id.toString()
            appDatabase.query(sql, arrayOf(seasonPassId, seasonPassId)).use { cursor ->
                while (cursor.moveToNext()) {
                    val item = mItemBuilder.build(cursor)
                    model.add(item)
                }
            }
            if (model.isEmpty())
                Observable.empty<List<ItemEntity>>()
            else
                Observable.just<List<ItemEntity>>(model.toList())
        }

        return Observable.defer(callable)
    }

    fun itemsBySeasonPass(seasonPass: ItemEntity): Observable<List<ItemEntity>> {
        return itemsFromDbBySeasonPass(seasonPass)
    }

    /**
     * The callback runs on whatever thread getItemValidation emits on. Errors are only logged.
     */
    fun loadItemValidation(item: ItemEntity, callback: (ItemValidation) -> Unit) {
        mNetworkApi.getItemValidation(item.id).subscribe({ response ->
            callback.invoke(response)
        }, { ex ->
            Timber.e(ex, ex.message)
        })
    }

    /**
     * The query runs on the IO dispatcher and the callback runs on Main, receiving null when no
     * questions match.
     */
    fun loadItemQuestions(item: ItemEntity, callback: (CharSequence?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val builder = loadItemQuestionsInt(item)
            withContext(Dispatchers.Main) {
                callback.invoke(builder)
            }
        }
    }

    /**
     * itemIds is stored as text. Spaces, brackets and quotes are stripped and the result is
     * wrapped in commas, so '[41, "42"]' becomes ',41,42,' and matches '%,42,%' for item 42 but
     * not for 142. group_concat joins each question's answers with commas.
     */
    private fun loadItemQuestionsInt(item: ItemEntity): CharSequence? {
        val sql = "SELECT question, group_concat(answer) answers" +
                " FROM vQuestions" +
                " WHERE ',' || replace(replace(replace(replace(itemIds, ' ', ''), '[', ''), ']', ''), '\"', '') || ','" +
                " LIKE '%,${item.id},%' GROUP BY question"
        // Each row copies the text so far, adds a newline, a bold question, a newline and its
        // answers, giving for example "Q1\nA,B\nQ2\nC".
        var builder: SpannableStringBuilder? = null
        appDatabase.query(sql, null).use { cursor ->
            while (cursor.moveToNext()) {
                val nextItem = SpannableStringBuilder().apply {
                    builder?.let {
                        append(it)
                        append("\n")
                    }
                    append(addSpan(cursor.getString(0), Typeface.BOLD))
                    append("\n").append(cursor.getString(1))
                }
                builder = nextItem
            }
        }
        return builder
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after the question from taking on the bold
     * style.
     */
    private fun addSpan(text: String, type: Int): Spannable {
        return SpannableString(text).apply {
            setSpan(StyleSpan(type), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Results from handleItemByQrCode and loadFromDbByCid reach these callbacks on the main
     * thread.
     */
    interface ItemHandler {
        fun handleCustomerItems(items: List<ItemEntity>, cid: String)
        fun handleGroup(items: List<ItemEntity>)
        fun handleTicket(item: ItemEntity)
        fun handleSeasonPass(item: ItemEntity)
        fun onError(uuid: String, error: Throwable)
        fun showAlert(messageRes: Int)
    }
}
