/*
 * Holds the app's shared session state: the signed-in user and organizer, the chosen event,
 * department, server and terminal, printers, scan settings and sync status. It is reached through
 * the companion's instance once that has been assigned. loadFromPrefs fills most selections from
 * PrefsHelper and the device id, but it does not notify observers. Registered observers are called
 * at once, and again whenever currentUser, currentOrganizer, lastSyncError or the sync state
 * changes; other fields change silently.
 */
package no.peldero.ticketco.core

import android.content.Context
import java.util.Date
import java.util.concurrent.TimeUnit
import net.jodah.expiringmap.ExpiringMap
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.models.department.Department
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.models.organizer.Organizer
import no.peldero.ticketco.models.organizer.TerritorySettings
import no.peldero.ticketco.models.user.User
import no.peldero.ticketco.pos.BankTerminal
import no.peldero.ticketco.utils.DeviceUtils

class AppState(private val prefsHelper: PrefsHelper){

    /**
     * Callback that receives the whole AppState rather than the field that changed, so observers
     * must re-read whatever they need.
     */
    interface Observer {
        fun onAppStateChanged(appState: AppState)
    }

    enum class SyncState {
        NOT_INIT,
        NOT_SYNCED,
        FULLY_SYNCED,
        WAS_ERROR,
        INITIAL_SYNC
    }

    companion object {
        /**
         * lateinit, so reading instance or calling getInstance before something assigns it throws
         * UninitializedPropertyAccessException.
         */
        @get:JvmName("instance")
        lateinit var instance: AppState

        fun getInstance(): AppState = instance
    }

    // Read back prefixed with the current organizer id ("0" when none is set)
    var deviceSerialNum: String = ""
        /**
         * The setter stores the raw value; only reads add the prefix. For example, organizer id 42
         * and stored "abc" read back as "42-abc". Before loadFromPrefs with no organizer, the read
         * is "0-".
         */
        @JvmName("deviceSerialNum") get() {
            return  "${currentOrganizer?.id ?: "0"}-$field"
        }
    @get:JvmName("lastSyncDate") var lastSyncDate: Date? = null
    /**
     * Each entry is dropped about 20 seconds after it is put, so lookups only find codes scanned
     * within that window.
     */
    val lastScannedQrCodes: MutableMap<String,String> = ExpiringMap.builder()
        .expiration(20, TimeUnit.SECONDS)
        .build()

    var selectedEvent : EventEntity? = null
    var selectedTerminal : BankTerminal? = null
    var selectedDepartment : Department? = null
    var selectedServer : Server? = null
    /**
     * Separate from currentOrganizer: setting this notifies no observer and does not change the
     * deviceSerialNum prefix.
     */
    var mCurrentOrganizer : Organizer? = null
    @get:JvmName("flashOn") @set:JvmName("flashOn") var isFlashOn : Boolean = false
    var shoppingCard: List<OrderEntity> = emptyList()
    @get:JvmName("territorySettings") var territorySettings : TerritorySettings? = null
    var fiscalPrinter: Printer? = null
    var ticketsPrinter: Printer? = null
    var showDailyTimeSlots : Boolean = false
    var scanMode : Int = 0

    private val mObservers = ArrayList<Observer>()

    /**
     * Starts at NOT_INIT until the first setSyncState call.
     */
    private var mSyncState: SyncState? = SyncState.NOT_INIT

    var currentUser: User? = null
        set(value) {
            field = value
            notifyObservers()
        }

    var currentOrganizer: Organizer? = null
        set(value) {
            field = value
            notifyObservers()
        }

    private var mLastSyncError : String? = null

    var lastSyncError: String?
        get() = mLastSyncError
        set(value) {
            mLastSyncError = value
            notifyObservers()
        }

    // Function forms of the properties above, for callers written against getters.
    fun getDeviceSerialNum(): String = deviceSerialNum
    fun getLastSyncDate(): Date? = lastSyncDate
    fun isFlashOn(): Boolean = isFlashOn
    fun setFlashOn(flashOn: Boolean) { isFlashOn = flashOn }
    fun getTerritorySettings(): TerritorySettings? = territorySettings

    var syncState: SyncState?
        @JvmName("syncState") get() = getSyncState()
        @JvmName("syncState") set(value) = setSyncState(value)

    fun getSyncState(): SyncState? {
        return mSyncState
    }
    fun setSyncState(syncState: SyncState?) {
       _setSyncState(syncState, null)
    }
    fun setSyncState(syncState: SyncState, message: String) {
       _setSyncState(syncState, message)
    }

    private fun _setSyncState(syncState: SyncState?, message: String?){
        // Both the state and the error are assigned before notifying, so observers see them
        // together. The message-less setSyncState therefore clears any previous error to null.
        mSyncState = syncState
        mLastSyncError = message
        notifyObservers()
    }

    fun register(observer: Observer) {
        // Adding the same observer twice makes it called twice per change; unregister removes only
        // one occurrence.
        mObservers.add(observer)
        // Called immediately so a new observer gets the current state without waiting for a
        // change.
        observer.onAppStateChanged(this)
    }

    fun unregister(observer: Observer) {
        mObservers.remove(observer)
    }

    private fun notifyObservers() {
        // The list is iterated directly, so an observer must not register or unregister from
        // inside onAppStateChanged.
        mObservers.forEach(fun(it: Observer) {
            it.onAppStateChanged(this)
        })
    }

    fun loadFromPrefs(appContext: Context){
        // These assignments go to plain properties and fire no notification; observers registered
        // earlier are not told about the loaded values.
        deviceSerialNum = DeviceUtils.getDeviceId(appContext)
        selectedEvent = prefsHelper.getObject("SELECTED_EVENT", EventEntity::class.java)
        selectedDepartment = prefsHelper.getObject("SELECTED_DEPARTMENT", Department::class.java)
        // Falls back to PROD when nothing is stored.
        selectedServer = prefsHelper.getObject("SELECTED_SERVER", Server::class.java) ?: Server.PROD
        selectedTerminal = prefsHelper.getObject("SELECTED_TERMINAL", BankTerminal::class.java)
        territorySettings = prefsHelper.getObject("TERRITORY_SETTINGS_JSON", TerritorySettings::class.java)
        fiscalPrinter = prefsHelper.getObject("FISCAl_PRINTER_JSON", Printer::class.java)
        ticketsPrinter = prefsHelper.getObject("TICKETS_PRINTER_JSON", Printer::class.java)
        showDailyTimeSlots = prefsHelper.getBoolean("SHOW_DAILY_TIMESLOTS")
        // Defaults to 0 when no scan mode index is stored.
        val scanModeIndex = prefsHelper.getObject("SCAN_MODE_INDEX", Int::class.java) ?: 0
        scanMode = scanModeIndex
    }
}
