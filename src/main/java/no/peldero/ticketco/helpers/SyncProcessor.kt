/*
 * Keeps a local database in step with a server through NetworkSyncApi, one sync pass at a time. A
 * pass is either an initial sync, which downloads all items in batches, or an incremental sync,
 * which uploads locally changed items and fetches changes since stored timestamps. Each pass is an
 * Observable.concat of per-entity steps that each emit one Boolean. Steps write to the database
 * and update the lastUpdatedAt map on the single-thread syncScheduler, and that map is persisted
 * as JSON in SharedPreferences. Every finished pass calls scheduleSync, whose delay grows with the
 * squared error count. Progress text is rebuilt from syncStateMessagesMap after each state change
 * and shown only while mShowProgress is set.
 */
package no.peldero.ticketco.helpers

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.schedulers.RxThreadFactory
import io.reactivex.schedulers.Schedulers
import no.peldero.ticketco.R
import no.peldero.ticketco.bus.SyncEventBus
import no.peldero.ticketco.core.AppConstants
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.SyncNotificator
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.itemType.ItemTypeInGroupEntity
import no.peldero.ticketco.models.operation.Operation
import no.peldero.ticketco.models.questionAnswer.QuestionAnswerEntity
import no.peldero.ticketco.network.NetworkSyncApi
import no.peldero.ticketco.network.requests.ItemSyncRequest
import no.peldero.ticketco.network.responses.EventsResponse
import no.peldero.ticketco.network.responses.ItemsResponse
import no.peldero.ticketco.utils.FormatUtil
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Pair
import kotlin.math.pow
import kotlin.to

@Singleton
class SyncProcessor @Inject
constructor() {

    // Preferences
    private val LAST_UPDATED_AT = "LAST_UPDATED_AT"
    // LAST_UPDATED_AT names the preferences file, and LAST_UPDATED_AT_MAP is the single entry in
    // it that holds the whole timestamp map as JSON.
    private val LAST_UPDATED_AT_MAP = "LAST_UPDATED_AT_MAP"
    // The keys below index lastUpdatedAt. Whether LAST_ITEMS is present decides in sync() between
    // an initial and an incremental pass.
    private val LAST_ITEMS = "LAST_ITEMS"
    private val LAST_MEMBERSHIPS = "LAST_MEMBERSHIPS"
    private val LAST_EVENTS = "LAST_EVENTS"
    private val LAST_ITEM_TYPES = "LAST_ITEM_TYPES"
    private val LAST_QUESTIONS = "LAST_QUESTIONS"
    private val LAST_GROUPS = "LAST_GROUPS"
    private val LAST_PRICE_ZONES = "LAST_PRICE_ZONES"

    @Inject
    internal lateinit var appDatabase: AppDatabase

    @Inject
    internal lateinit var progressMessageBridge: ProgressMessageBridge

    // A one-thread executor, so the map stages that touch the database and lastUpdatedAt run one
    // after another and never in parallel.
    private val syncScheduler: Scheduler =
            Schedulers.from(Executors.newFixedThreadPool(1, RxThreadFactory("sync_processor")))

    // Recreated by each scheduleSync call after the previous instance is shut down. It is null
    // until the first schedule and again after unscheduleSync.
    private var unprocessedScheduleTaskExecutor: ScheduledExecutorService? = null
    // A pass counts as running while its disposable is non-null and not disposed; sync() checks
    // this before starting another.
    private var initialSyncDisposable: Disposable? = null
    private var incSyncDisposable: Disposable? = null

    protected var compositeDisposable: CompositeDisposable

    // Sync state
    private var mShowProgress: Boolean = false

    // One instance is reused for the whole lifetime: each pass resets its fields, and
    // sendSyncEvent mutates it and posts the same object again.
    private val syncEvent: SyncEventBus.SyncEvent = SyncEventBus.SyncEvent()

    // mutableMapOf keeps insertion order, which fixes the order of lines in the progress text, and
    // prepareStateMessage relies on keys.last() being "Organizers".
    private val syncStateMessagesMap = mutableMapOf<String, String>(
            "Items" to "wait",
            "Events" to "wait",
            "ItemTypes" to "wait",
            "PriceZones" to "wait",
            "Questions" to "wait",
            "Groups" to "wait",
            "Memberships" to "wait",
            "Organizers" to "wait")
    private val syncStateTag = "sync-state"
    // Holds the server's lastUpdateAt per entity key. A missing key means that entity has never
    // completed a sync since the last erase.
    private val lastUpdatedAt: MutableMap<String, String>

    @Inject
    internal lateinit var networkSyncApi: NetworkSyncApi

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var gson: Gson

    @Inject
    internal lateinit var profileHelper: ProfileHelper

    init {
        // Injection must come first because loadFromPreferences reads context and gson.
        AppInjector.getAppComponent().inject(this)
        lastUpdatedAt = loadFromPreferences()
        compositeDisposable = CompositeDisposable()
    }

    // Returns a fresh empty HashMap when the entry is absent or empty, otherwise the map decoded
    // from the stored JSON.
    private fun loadFromPreferences(): MutableMap<String, String> {
        val sharedPreferences = context.getSharedPreferences(LAST_UPDATED_AT, 0)
        val lastUpdatedAtJson = sharedPreferences.getString(LAST_UPDATED_AT_MAP, null)
        if (TextUtils.isEmpty(lastUpdatedAtJson)) {
            return HashMap()
        } else {
            // The anonymous TypeToken carries the generic Map<String, String> type, which a plain
            // class literal would lose to erasure.
            return gson.fromJson<MutableMap<String, String>>(lastUpdatedAtJson, object : TypeToken<Map<String, String>>() {

            }.type)
        }
    }

    // The whole map is serialized on every call; apply() commits in memory at once and writes to
    // disk in the background.
    private fun saveToPreferences(map: Map<String, String>) {
        val sharedPreferences = context.getSharedPreferences(LAST_UPDATED_AT, 0)
        val editor = sharedPreferences.edit()
        editor.putString(LAST_UPDATED_AT_MAP, gson.toJson(map))
        editor.apply()
    }

    // Incremental item step: the changed items are sent together with the stored timestamp, and
    // the server's reply is applied like any other item batch. The timestamp and the "Wait" state
    // are read when the Observable is built, not when concat subscribes to it.
    private fun syncItems(): Observable<Boolean> {
        val lastUpdateAt = lastUpdatedAt[LAST_ITEMS]
        setSyncState("Items", "Wait")
        return Observable.fromCallable {
            Timber.v("start sync tickets")
            setSyncState("Items", "Load")
            Timber.v("will use last updated items date $lastUpdateAt")

            // locally changed items are sent to the server
            val changedTickets = appDatabase.itemDao().changedItems
            if (!changedTickets.isEmpty()) {
                Timber.i("Will sync " + changedTickets.size + " items")
            }
            // Building the request runs on the computation scheduler, while the response is
            // handled on syncScheduler.
            getUpdatedItems(changedTickets)
        }.subscribeOn(Schedulers.computation())
                .flatMap { requestBody -> networkSyncApi.putItemsSync(lastUpdateAt, requestBody) }
                .observeOn(syncScheduler)
                .map { response ->
                    Timber.v("stop sync tickets")
                    if (response.isSuccessful) {
                        handleItems(response, "Items")
                        // A missing body stores an empty string. The key then exists, so the next
                        // sync() still chooses the incremental path.
                        lastUpdatedAt[LAST_ITEMS] = response.body()?.lastUpdateAt ?: ""
                        saveLastUpdatedDates()
                        setSyncState("Items", "Done")
                        true
                    } else {
                        setSyncState("Items", "Error")
                        false
                    }
                }
    }

    // Membership responses have the items response type and go through handleItems, so they are
    // written into the item table. This is why eraseDatabaseInt clears LAST_MEMBERSHIPS together
    // with the items.
    private fun syncMemberships(): Observable<Boolean> {
        setSyncState("Memberships", "Wait")
        // The "Load" state is set on subscription, that is, only when concat reaches this step.
        return networkSyncApi.getMemberships(null, lastUpdatedAt[LAST_MEMBERSHIPS])
                .doOnSubscribe {
                    Timber.v("start memberships sync")
                    setSyncState("Memberships", "Load")
                }
                .observeOn(syncScheduler)
                .map { response ->
                    if (response.isSuccessful) {
                        handleItems(response, "Memberships")
                        lastUpdatedAt[LAST_MEMBERSHIPS] = response.body()?.lastUpdateAt ?: ""
                        saveLastUpdatedDates()
                        setSyncState("Memberships", "Done")
                        true
                    } else {
                        try {
                            Timber.e("error " + response.errorBody()!!.string())
                        } catch (e: IOException) {
                            Timber.e(e)
                        }

                        setSyncState("Memberships", "Error")
                        false
                    }
                }
    }

    // Every state change re-renders the complete multi-line message, not only the changed line.
    private fun setSyncState(key: String, state: String) {
        syncStateMessagesMap[key] = state
        showProgress(prepareStateMessage(), syncStateTag)
    }

    // Produces one "Key...state" line per entry, joined by newlines with none after the last. For
    // example, after Items is set to "Load" the text begins "Items...Load\nEvents...wait".
    private fun prepareStateMessage(): String {
        val stringBuffer = StringBuffer()
        val lastKey = syncStateMessagesMap.keys.last()
        for (key in syncStateMessagesMap.keys) {
            if (lastKey == key) {
                stringBuffer.append(key)
                stringBuffer.append("...")
                stringBuffer.append(syncStateMessagesMap[key])
            } else {
                stringBuffer.append(key)
                stringBuffer.append("...")
                stringBuffer.append(syncStateMessagesMap[key])
                stringBuffer.append("\n")
            }
        }
        return stringBuffer.toString()
    }

    // Maps each changed item's id to its localUsed count, attachment state and usedAt, using the
    // current time when usedAt is null. A null list yields an empty request, and any exception
    // while building it yields null.
    private fun getUpdatedItems(changedTickets: List<ItemEntity>?): ItemSyncRequest? {
        return try {

            val itemSyncRequest = ItemSyncRequest()
            changedTickets?.forEach {
                val usedAt = if (it.usedAt != null) {
                    it.usedAt!!
                } else {
                    Date()
                }
                itemSyncRequest.items.put(it.id.toString(), ItemSyncRequest.ItemQuantity(it.localUsed, usedAt, it.attachmentState))
            }
            itemSyncRequest
        } catch (e: Exception) {
            Timber.e(e, "can't build json from changed items")
            null
        }
    }

    // Can only turn the flag on: once it is true, a later false is ignored until hideProgress with
    // syncStateTag clears it. For example, set(true) followed by set(false) leaves progress shown.
    private fun setShowProgress(showProgress: Boolean) {
        Timber.v("Set show progress $mShowProgress -> $showProgress")
        if (!mShowProgress) {
            mShowProgress = showProgress
            showProgress(prepareStateMessage(), syncStateTag)
        }
    }

    // Does nothing without a current user. Without a stored LAST_ITEMS timestamp it starts an
    // initial sync unless one is already running. Otherwise it starts an incremental sync only
    // when neither kind of pass is running.
    fun sync(showProgress: Boolean) {
        if (AppState.getInstance().currentUser == null) {
            return
        }
        if (!this.lastUpdatedAt.containsKey(LAST_ITEMS)) {
            if (initialSyncDisposable?.isDisposed == false) {
                Timber.w("Initial sync is going but another sync was started! Skip sync...")
                return
            }
            initialSync(showProgress, getSessionId("initial"))
            return
        }
        val sessionId = getSessionId("inc")
        if (initialSyncDisposable?.isDisposed == false) {
            Timber.w("${sessionId} Initial sync is going but inc sync was started! Skip inc sync...")
            return
        }
        if (incSyncDisposable?.isDisposed == false) {
            Timber.w("${sessionId} Inc sync is going but another inc sync was started! Skip inc sync...")
            return
        }
        incSync(showProgress, sessionId)
    }

    private fun getSessionId(prefix: String): String {
        // The id combines the prefix with the current time to the second. It is used in log lines
        // and to tag which pass scheduled the pending task.
        return prefix + ": " + FormatUtil.dateToStr(Date(), "dd-MM-yyyy-HH-mm-ss")
    }

    // The shown progress flag is applied before the department check, so an early return leaves
    // the flag set and schedules no follow-up sync.
    private fun incSync(showProgress: Boolean, sessionId: String) {
        Timber.i("$sessionId Start incremental synchronization, show progress: $showProgress")
        SyncNotificator.updateNotification(context, "Start incremental synchronization")
        setShowProgress(showProgress)

        if (AppState.getInstance().selectedDepartment == null) {
            return
        }

        if (incSyncDisposable?.isDisposed != false) {
            val date = Date()
            // The shared event is reset here, so ticketsSynced collects only items stored during
            // this pass.
            syncEvent.lastEventTime = date
            syncEvent.ticketsSynced = emptyList()
            AppState.getInstance().lastSyncDate = date
            sendSyncEvent(R.string.checking_for_update)

            showProgress(prepareStateMessage(), syncStateTag)

            // concat subscribes to each step only after the previous one completes, and an error
            // in any step ends the remaining ones. The onNext handler runs once per step, so the
            // sync state left at the end is the one set by the last step's result.
            incSyncDisposable = Observable.concat(listOf(
                    syncItems(),
                    syncEvents(),
                    syncItemTypes(),
                    syncPriceZones(),
                    syncQuestions(),
                    syncItemTypeGroups(),
                    syncMemberships(),
                    syncOrganizer()))
                    .timeout(10, TimeUnit.MINUTES)
                    .observeOn(syncScheduler)
                    .doFinally {
                        // doFinally runs on completion, on error and on dispose, so each of these
                        // outcomes leads to a new scheduleSync.
                        Timber.i("$sessionId Stop incremental synchronization")
                        SyncNotificator.updateNotification(context, "Idle")
                        scheduleSync(sessionId)
                        hideProgress(syncStateTag)
                    }
                    .subscribe(
                            { result ->
                                if (result) {
                                    // A successful step clears the error count, which resets the
                                    // backoff in scheduleSync to the base interval.
                                    errorsNum = 0
                                    AppState.getInstance().syncState = AppState.SyncState.FULLY_SYNCED
                                } else {
                                    AppState.getInstance().syncState = AppState.SyncState.WAS_ERROR
                                }
                            },
                            { e ->
                                errorsNum++
                                AppState.getInstance().syncState = AppState.SyncState.WAS_ERROR
                                if (e is TimeoutException) {
                                    Timber.e("Can't finish incremental sync, force timeout")
                                } else {
                                    handleException(e)
                                }
                            })
        } else {
            Timber.w("incSync in progress!!!")
        }
    }

    // Has no stored timestamp: the organizer is fetched in full on every pass. The time from
    // subscription to response, in milliseconds, is passed to NetworkAnalyzer.
    private fun syncOrganizer(): Observable<Boolean> {
        var timeStart = 0.0
        setSyncState("Organizers", "Wait")
        return networkSyncApi.organizer
                .doOnSubscribe {
                    Timber.v("start sync organizer")
                    setSyncState("Organizers", "Load")
                    // Captured in doOnSubscribe so that the measured time covers only this request
                    // and not the earlier steps in the concat.
                    timeStart = System.currentTimeMillis().toDouble()
                }
                .map {
                    val time = System.currentTimeMillis() - timeStart
                    NetworkAnalyzer.analyze(time.toDouble())
                    Timber.v("stop sync organizer")
                    if (it.isSuccessful) {
                        val organizer = it.body()
                        if (organizer != null) {
                            // The body is handed on only when present; a successful empty response
                            // still counts as Done.
                            profileHelper.checkIfOrganizerWasChanged(organizer)
                        }
                        setSyncState("Organizers", "Done")
                        return@map true
                    } else {
                        Timber.w(networkSyncApi.handleErrorBody(it))
                        setSyncState("Organizers", "Error")
                        return@map false
                    }
                }
                .doOnError {
                    NetworkAnalyzer.error()
                }
    }

    private fun syncQuestions(): Observable<Boolean> {
        // The local copy shadows the field, which is why the map below is reached through
        // this.lastUpdatedAt.
        val lastUpdatedAt = this.lastUpdatedAt[LAST_QUESTIONS]
        val questionAnswerDao = appDatabase.questionAnswerDao()
        val questionDao = appDatabase.questionDao()
        setSyncState("Questions", "Wait")
        return networkSyncApi.getQuestionResponses(lastUpdatedAt)
                .doOnSubscribe {
                    Timber.v("start sync questions")
                    setSyncState("Questions", "Load")
                }
                .observeOn(syncScheduler)
                .map {
                    if (it.isSuccessful) {
                        setSyncState("Questions", "Processing")
                        val data = it.body()
                        // Questions are inserted first, then every answer is tagged with its
                        // parent questionId and all of them are inserted in one call.
                        if (data != null) {
                            questionDao.insert(data.questions)
                            val answers = mutableListOf<QuestionAnswerEntity>()
                            data.questions.forEach {question ->
                                val responses = question.responses
                                responses?.forEach {answer ->
                                    answer.questionId = question.questionId
                                    answers.add(answer)
                                }
                            }
                            questionAnswerDao.insert(answers)
                            // Only the in-memory map changes here; the value reaches preferences
                            // when a later step calls saveLastUpdatedDates.
                            this.lastUpdatedAt[LAST_QUESTIONS] = data.lastUpdateAt
                        }
                        setSyncState("Questions", "Done")
                        Timber.v("stop sync questions")
                        return@map true
                    } else {
                        Timber.w(networkSyncApi.handleErrorBody(it))
                        setSyncState("Questions", "Error")
                        Timber.v("stop sync questions")
                        return@map false
                    }
                }
    }


    private fun syncPriceZones(): Observable<Boolean> {
        // Same pattern as syncQuestions: insert what arrived, then keep the new timestamp in
        // memory only.
        val lastUpdatedAt = this.lastUpdatedAt[LAST_PRICE_ZONES]
        val priceZoneDao = appDatabase.priceZoneDao()
        setSyncState("PriceZones", "Wait")
        return networkSyncApi.getPriceZones(lastUpdatedAt)
                .doOnSubscribe {
                    Timber.v("start sync price zones")
                    setSyncState("PriceZones", "Load")
                }
                .observeOn(syncScheduler)
                .map {
                    if (it.isSuccessful) {
                        setSyncState("PriceZones", "Processing")
                        val data = it.body()
                        if (data != null) {
                            priceZoneDao.insert(data.priceZones)
                            this.lastUpdatedAt[LAST_PRICE_ZONES] = data.lastUpdateAt
                        }
                        setSyncState("PriceZones", "Done")
                        Timber.v("stop sync price zones")
                        return@map true
                    } else {
                        Timber.w(networkSyncApi.handleErrorBody(it))
                        setSyncState("PriceZones", "Error")
                        Timber.v("stop sync price zones")
                        return@map false
                    }
                }
    }


    // Groups marked REMOVE are deleted. All other groups are inserted, and their item-type
    // membership is replaced completely.
    private fun syncItemTypeGroups(): Observable<Boolean> {
        val lastUpdatedAt = this.lastUpdatedAt[LAST_GROUPS]
        val itemTypeGroupDao = appDatabase.itemTypeGroupDao()
        val itemTypeInGroupDao = appDatabase.itemTypeInGroupDao()
        setSyncState("Groups", "Wait")
        // May be null when no event is selected, and it is passed to the request as is.
        val eventId = AppState.getInstance().selectedEvent?.id
        return networkSyncApi.getItemTypeGroups(lastUpdatedAt, eventId)
                .doOnSubscribe {
                    Timber.v("start sync item type groups")
                    setSyncState("Groups", "Load")
                }
                .observeOn(syncScheduler)
                .map { response ->
                    if (response.isSuccessful) {
                        setSyncState("Groups", "Processing")
                        val data = response.body()
                        if (data != null) {
                            val groups = data.groups
                            itemTypeGroupDao.insert(groups.filter { it.op != Operation.REMOVE })
                            groups
                                    .filter { it.op == Operation.REMOVE }
                                    .forEach {
                                        itemTypeGroupDao.delete(it)
                                    }

                            val forInsert: MutableList<ItemTypeInGroupEntity> = mutableListOf()
                            // The groups that are not being removed have their membership rebuilt.
                            val groupsToRebuild = groups.filter { it.op != Operation.REMOVE }
                            groupsToRebuild
                                    .forEach { group ->
                                        itemTypeInGroupDao.deleteAllItemTypesForGroup(group.id)
                                        group.itemTypes?.let {
                                            it.forEach { item ->
                                                item.groupId = group.id
                                                forInsert.add(item)
                                            }
                                        }
                                    }
                            itemTypeInGroupDao.insert(forInsert)
                            this.lastUpdatedAt[LAST_GROUPS] = data.lastUpdateAt
                        }
                        setSyncState("Groups", "Done")
                        Timber.v("stop sync item type groups")
                        return@map true
                    } else {
                        Timber.w(networkSyncApi.handleErrorBody(response))
                        setSyncState("Groups", "Error")
                        Timber.v("stop sync item type groups")
                        return@map false
                    }
                }


    }


    // Wraps the paged loader so that the ItemTypes line shows Done or Error once after the last
    // page.
    private fun syncItemTypes(): Observable<Boolean> {
        setSyncState("ItemTypes", "Wait")
        return getItemTypes(null, null)
                .doOnSubscribe {
                    Timber.v("start sync item types")
                    setSyncState("ItemTypes", "Load")
                }
                .map {
                    Timber.v("stop sync item types")
                    setSyncState("ItemTypes", if (it) "Done" else "Error")
                    it
                }
    }

    private fun getItemTypes(batchUuid: String?, batchNum: String?): Observable<Boolean> {
        // Requests pages of 500. A recursive call reads the timestamp that the previous page has
        // just saved, together with that page's batch id.
        return networkSyncApi.getItemTypes(lastUpdatedAt[LAST_ITEM_TYPES], 500, batchUuid, null)
                .observeOn(syncScheduler)
                .map { response ->
                    if (response.isSuccessful) {
                        val number = response.body()?.number
                        response.body()?.itemTypes?.let {
                            setSyncState("ItemTypes", "Save ${number ?: ""}")
                            val startTime = System.currentTimeMillis()
                            val itemTypeDao = appDatabase.itemTypeDao()
                            // ADD and REPLACE entries are stored and REMOVE entries deleted; other
                            // operations are neither stored nor deleted.
                            itemTypeDao.insert(it.filter { it.op in listOf(Operation.REPLACE, Operation.ADD) })
                            SyncLogger.writeItemTypes(it)
                            it.filter { it.op == Operation.REMOVE }
                                    .forEach { itemTypeDao.delete(it) }
                            setSyncState("ItemTypes", "Saved")
                            Timber.d("insert item types to db duration ${System.currentTimeMillis() - startTime}")
                        }
                        // The timestamp is saved after every page rather than only after the last
                        // one.
                        response.body()?.lastUpdateAt?.let {
                            this.lastUpdatedAt[LAST_ITEM_TYPES] = it
                            saveLastUpdatedDates()
                        }
                        Pair(response.body()?.nextBatchUuid, calcNextBatchNum(number))
                    } else {
                        Timber.e("error " + response.errorBody())
                        setSyncState("Items", "Error")
                        Pair("", "")
                    }
                }
                .flatMap { pair ->
                    if (pair.first.isNullOrEmpty()) {
                        Observable.just(true)
                    } else {
                        getItemTypes(pair.first, pair.second)
                    }
                }
    }

    // Turns "a/b" into "(a+1)/b", so "3/10" becomes "4/10". "5" has no second part, so get(1)
    // throws and "" is returned, and a non-numeric first part also gives "". A null number gives
    // "null/null".
    private fun calcNextBatchNum(number: String?): String {
        try {
            val numberArray = number?.split("/")
            val number = numberArray?.get(0)?.toInt()?.plus(1)
            return "$number/${numberArray?.get(1)}"
        } catch (e: Exception) {
            Timber.e(e)
            return ""
        }
    }

    private fun syncEvents(): Observable<Boolean> {
        // Read when the step is built, so a value changed by an earlier step in the same pass is
        // not seen here.
        val lastUpdateAt = lastUpdatedAt[LAST_EVENTS]

        setSyncState("Events", "Wait")
        return networkSyncApi.getEvents(null, lastUpdateAt)
                .doOnSubscribe {
                    Timber.v("start sync events")
                    setSyncState("Events", "Load")
                }
                .observeOn(syncScheduler)
                .map {
                    Timber.v("stop sync events")
                    if (it.isSuccessful) {
                        handleEvents(it.body()!!)
                        setSyncState("Events", "Done")
                        true
                    } else {
                        try {
                            Timber.e("error " + it.errorBody()!!.string())
                        } catch (e: IOException) {
                            Timber.e(e)
                        }

                        setSyncState("Events", "Error")
                        false
                    }
                }
    }

    // Everything, including the timestamp update, happens only when the list is non-empty. An
    // empty response leaves LAST_EVENTS unchanged.
    private fun handleEvents(eventsResponse: EventsResponse) {
        if (eventsResponse.events.size > 0) {
            setSyncState("Events", "Save")
            val startTime = System.currentTimeMillis()
            val eventDao = appDatabase.eventDao()
            eventDao.insert(eventsResponse.events.filter { it.op in listOf(Operation.ADD, Operation.REPLACE) })
            SyncLogger.writeEvents(eventsResponse.events)
            // fromIterable without a scheduler runs its deletes synchronously on the calling
            // thread, so they finish before "Saved" is set.
            Observable.fromIterable((eventsResponse.events))
                    .filter { it.op == Operation.REMOVE }
                    .subscribe(
                            { eventDao.delete(it) },
                            { handleException(it) })
            setSyncState("Events", "Saved")
            Timber.d("insert events to db duration ${System.currentTimeMillis() - startTime}")
            lastUpdatedAt[LAST_EVENTS] = eventsResponse.lastUpdateAt
            saveLastUpdatedDates()
        }
    }

    private fun saveLastUpdatedDates() {
        saveToPreferences(lastUpdatedAt)
    }

    // Removing LAST_ITEMS makes the next sync() choose an initial sync. Timestamps are persisted
    // after the item and event parts and once more at the end.
    private fun eraseDatabaseInt() {
        // Cancels any pending scheduled task, so none fires while tables are being cleared.
        unscheduleSync()
        // A running pass holds no scheduled task; it is stopped too, so it writes nothing back.
        incSyncDisposable?.dispose()
        initialSyncDisposable?.dispose()

        appDatabase.itemDao().truncate()
        lastUpdatedAt.remove(LAST_ITEMS)
        lastUpdatedAt.remove(LAST_MEMBERSHIPS)
        saveLastUpdatedDates()

        appDatabase.eventDao().truncate()
        lastUpdatedAt.remove(LAST_EVENTS)
        saveLastUpdatedDates()

        appDatabase.itemTypeDao().truncate()
        lastUpdatedAt.remove(LAST_ITEM_TYPES)

        appDatabase.itemTypeGroupDao().truncate()
        appDatabase.itemTypeInGroupDao().truncate()
        lastUpdatedAt.remove(LAST_GROUPS)

        lastUpdatedAt.remove(LAST_PRICE_ZONES)

        appDatabase.questionDao().truncate()
        appDatabase.questionAnswerDao().truncate()
        lastUpdatedAt.remove(LAST_QUESTIONS)

        appDatabase.orderDao().truncate()
        appDatabase.orderLinesDao().truncate()

        appDatabase.mifareDao().truncate()

        appDatabase.attachmentStateDao().truncate()
        saveLastUpdatedDates()
    }

    // Erases without starting a new sync. The toast is shown on the main thread, and progress is
    // hidden whether the erase succeeds or fails.
    internal fun eraseDatabase() {
        setShowProgress(true)
        Completable.fromAction { eraseDatabaseInt() }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideProgress(syncStateTag) }
                .subscribe(
                        { Toast.makeText(context, R.string.database_erased, Toast.LENGTH_SHORT).show() },
                        { e -> Timber.e(e) })
    }

    // Disposes any running pass before starting, then runs the full batch item download followed
    // by the same remaining steps as an incremental pass, with no timeout.
    private fun initialSync(showProgress: Boolean, sessionId: String) {
        Timber.i(sessionId + " Start initial synchronization, show progress:" + mShowProgress)
        SyncNotificator.updateNotification(context, "Start initial synchronization")
        val date = Date()
        syncEvent.lastEventTime = date
        syncEvent.ticketsSynced = emptyList()
        AppState.getInstance().lastSyncDate = date
        AppState.getInstance().syncState = AppState.SyncState.INITIAL_SYNC
        // Clearing the error count here means an initial sync's first schedule uses the base
        // interval unless this pass itself fails.
        errorsNum = 0
        sendSyncEvent(R.string.initial_sync)

        // Disposing a running pass runs its doFinally and therefore a scheduleSync. The task it
        // creates is cancelled again when this pass's own doFinally reschedules.
        incSyncDisposable?.dispose()
        initialSyncDisposable?.dispose()
        setShowProgress(showProgress)

        showProgress(prepareStateMessage(), syncStateTag)
        initialSyncDisposable = Observable.concat(listOf(
                itemsBatchLoad(),
                syncEvents(),
                syncItemTypes(),
                syncPriceZones(),
                syncQuestions(),
                syncItemTypeGroups(),
                syncMemberships(),
                syncOrganizer()))
                .observeOn(syncScheduler)
                .doFinally {
                    scheduleSync(sessionId)
                    hideProgress(syncStateTag)
                    Timber.i("$sessionId Stop initial synchronization")
                    SyncNotificator.updateNotification(context, "Idle")
                }
                .subscribe(
                        { result ->
                            if (result) {
                                errorsNum = 0
                                AppState.getInstance().syncState = AppState.SyncState.FULLY_SYNCED
                            } else {
                                // Unlike incSync, a false step result also increases the error
                                // count here, which lengthens the next delay.
                                errorsNum++
                                AppState.getInstance().syncState = AppState.SyncState.WAS_ERROR

                            }
                        },
                        { e ->
                            errorsNum++
                            AppState.getInstance().syncState = AppState.SyncState.WAS_ERROR
                            handleException(e)
                        })
    }

    // The number of failures since the last success. scheduleSync squares it to stretch the delay.
    private var errorsNum: Int = 0

    // Runs the paged full download and marks Items Done or Error once after all batches.
    private fun itemsBatchLoad(): Observable<Boolean> {
        setSyncState("Items", "Wait")
        return getItems(null, null)
                .doOnSubscribe { Timber.v("start items batch load") }
                .map {
                    setSyncState("Items", if (it) "Done" else "Error")
                    Timber.v("itemsBatchLoad map")
                    it
                }
    }

    private fun getItems(batchUuid: String?, batchNum: String?): Observable<Boolean> {
        setSyncState("Items", "Load ${batchNum ?: ""}")
        // No timestamp is sent, so the server returns every item, page by page, through the batch
        // id.
        return networkSyncApi.getItems(null, null, null, batchUuid, null, null)
                .observeOn(syncScheduler)
                .map { response ->
                    if (response.isSuccessful) {
                        handleItems(response, "Items")
                        // LAST_ITEMS is written only after the final batch. A download that stops
                        // midway leaves it absent, so the next sync() starts the initial sync
                        // again.
                        if (response.body()?.nextBatchUuid.isNullOrBlank()) {
                            lastUpdatedAt[LAST_ITEMS] = response.body()?.lastUpdateAt ?: ""
                            saveLastUpdatedDates()
                        }
                        val number = response.body()?.number
                        Pair(response.body()?.nextBatchUuid, calcNextBatchNum(number))
                    } else {
                        setSyncState("Items", "Error")
                        Pair("", "")
                    }
                }
                .flatMap {
                    if (it.first.isNullOrEmpty()) {
                        Observable.just(true)
                    } else {
                        getItems(it.first, it.second)
                    }
                }
    }

    // Stores ADD and REPLACE items, deletes REMOVE items, records the items in ticketsSynced and
    // posts a sync event. A response without items does nothing.
    private fun handleItems(response: Response<ItemsResponse>, key: String) {
        val items = response.body()?.items
        if (items != null) {
            val number = response.body()?.number
            setSyncState(key, "Save ${number ?: ""}")
            val startTime = System.currentTimeMillis()
            val itemDao = appDatabase.itemDao()
            itemDao.insert(items.filter { it.op in listOf(Operation.ADD, Operation.REPLACE) })
            Timber.d("insert items to db duration ${System.currentTimeMillis() - startTime}")
            Observable.fromIterable(items)
                    .filter { it.op == Operation.REMOVE }
                    .subscribe(
                            { itemDao.delete(it) },
                            { handleException(it) })
            setSyncState(key, "Saved")
            SyncLogger.writeItems(items)
            // An empty batch keeps the list from an earlier batch of the same pass, so the posted
            // message still reports updates.
            if (items.isNotEmpty()) {
                syncEvent.ticketsSynced = items
            }
            checkSyncResultAndSendEvent()
        }
    }

    private fun handleException(e: Throwable) {
        Timber.e(e, e.message ?: e.toString())
    }

    // The message depends on whether any batch in the current pass stored items, because
    // ticketsSynced is reset only at the start of a pass.
    private fun checkSyncResultAndSendEvent() {
        if (!syncEvent.ticketsSynced.isEmpty()) {
            sendSyncEvent(R.string.updated_items_)
        } else {
            sendSyncEvent(R.string.STR_NOTHING_WAS_CHANGED)
        }
    }

    // Erases on the computation scheduler and then starts an initial sync from doFinally, so it
    // starts whether or not the erase succeeded.
    fun eraseAndSync() {
        setShowProgress(true)
        Timber.d("-------------------------- eraseAndSync" + " " + AppState.getInstance().selectedDepartment)
        showProgress(R.string.STR_ERASING_DATABASE, "eraseDatabase")
        Single.fromCallable { eraseDatabaseInt() }
                .subscribeOn(Schedulers.computation())
                .observeOn(syncScheduler)
                .doFinally {
                    Timber.d("-------------------------- eraseAndSync end" + " " + AppState.getInstance().selectedDepartment)
                    // Hiding with this tag leaves mShowProgress set, so the following
                    // initialSync(true) still shows its progress.
                    hideProgress("eraseDatabase")
                    initialSync(true, getSessionId("erase"))
                }
                .subscribe(
                        { },
                        { e -> Timber.e(e) })
    }

    // Pairs the session id that scheduled the pending task with its future; it is null when no
    // task is pending.
    private var syncTask: Pair<String, ScheduledFuture<*>?>? = null
    // Cancels any pending task without interrupting it and schedules a new one on a new executor.
    // The delay is SYNC_INTERVAL seconds with no errors, otherwise SYNC_INTERVAL × errorsNum², so
    // three errors give nine times the interval.
    private fun scheduleSync(sessionId: String) {
        val syncTaskHolder = syncTask
        if (syncTaskHolder != null) {
            Timber.w(sessionId + " Sync has already scheduled by " + syncTaskHolder.first + ", isDone: " + syncTaskHolder.second?.isDone + ", reschedule")
            syncTaskHolder.second?.cancel(false)
            syncTask = null
        }
        var scheduleSeconds = AppConstants.SYNC_INTERVAL
        if (errorsNum != 0) {
            scheduleSeconds = (AppConstants.SYNC_INTERVAL * errorsNum.toDouble().pow(2.0)).toLong()
        }
        Timber.i(sessionId + " schedule sync, errors: " + errorsNum + ", delay: " + scheduleSeconds + " s")
        unprocessedScheduleTaskExecutor?.shutdown()
        unprocessedScheduleTaskExecutor = Executors.newSingleThreadScheduledExecutor()
        syncTask = Pair(sessionId, unprocessedScheduleTaskExecutor!!.schedule(
                {
                    // Clearing the holder first keeps unscheduleSync from cancelling a task that
                    // has already fired.
                    syncTask = null
                    sync(false)
                }, scheduleSeconds, TimeUnit.SECONDS))
    }

    // Drops the pending task, and any running pass when one was pending, then starts a sync at
    // once without progress.
    fun immediateSync() {
        unscheduleSync()
        sync(false)
    }

    // Acts only when a task is pending. Then it interrupts that task, shuts down its executor and
    // disposes any running pass. With no task recorded, running passes are left alone.
    private fun unscheduleSync() {
        Timber.v("unschedule sync")
        val syncTaskHolder = syncTask
        if (syncTaskHolder != null) {
            val result = syncTaskHolder.second!!.cancel(true)
            Timber.d("is sync schedule was canceled - $result")
            syncTask = null
            unprocessedScheduleTaskExecutor!!.shutdown()
            unprocessedScheduleTaskExecutor = null

            if (incSyncDisposable?.isDisposed == false) {
                Timber.w("Un-schedule sync, inc sync is going, will stop it")
                incSyncDisposable?.dispose()
            }
            if (initialSyncDisposable?.isDisposed == false) {
                Timber.w("Un-schedule sync, initial sync is going, will stop it")
                initialSyncDisposable?.dispose()
            }
        }
    }

    // Both overloads are no-ops unless progress was requested through setShowProgress.
    private fun showProgress(message: String, tag: String) {
        if (mShowProgress) {
            progressMessageBridge.showProgress(message, tag)
        }
    }

    private fun showProgress(messageRes: Int, tag: String) {
        if (mShowProgress) {
            progressMessageBridge.showProgress(messageRes, tag)
        }
    }

    // Always hides the bridge entry for the tag, but clears the progress flag only for the sync
    // state tag.
    private fun hideProgress(tag: String) {
        progressMessageBridge.hideProgress(tag)
        Timber.v("Hide progress")
        if (tag == syncStateTag) {
            mShowProgress = false
        }
    }

    private fun checkNeedInitialSync(): Boolean {
        return !lastUpdatedAt.containsKey(LAST_EVENTS) || !lastUpdatedAt.containsKey(LAST_ITEMS)
    }

    // Updates AppState's last sync time along with the event, then posts the shared event object.
    private fun sendSyncEvent(messageRes: Int) {
        val date = Date()
        syncEvent.lastEventTime = date
        syncEvent.message = context.getString(messageRes)
        AppState.getInstance().lastSyncDate = date
        SyncEventBus.getInstance().post(syncEvent)
        Timber.v(syncEvent.message + ", tickets synced: " + syncEvent.ticketsSynced.size)
    }

    // Removes only the stored JSON entry; the in-memory lastUpdatedAt map loaded at construction
    // is left as is.
    fun clearPrefs() {
        val sharedPreferences = context.getSharedPreferences(LAST_UPDATED_AT, 0)
        val editor = sharedPreferences.edit()
        editor.remove(LAST_UPDATED_AT_MAP)
        editor.apply()
    }
}
