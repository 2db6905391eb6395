/*
 * Keeps the signed-in user's profile both in SharedPreferences and in AppState. The user and
 * organizer are stored as Gson JSON, and the user's esLogsAws keys are encrypted through
 * KeyStoreManager before saving and decrypted after restoring. When a fresh organizer arrives, it
 * is compared with the previous one: territory settings may reload, the selected department may be
 * reset, and a bus event is posted for department or gate changes. Logout clears sync data,
 * preferences, the server session, AppState fields and photo files, then hands control to the
 * caller's callback. restartApplication relaunches the app through an alarm.
 */
package no.peldero.ticketco.helpers

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.os.Environment
import android.widget.Toast

import com.google.gson.Gson

import java.util.HashSet

import javax.inject.Inject
import javax.inject.Singleton

import no.peldero.ticketco.R
import no.peldero.ticketco.bus.ProfileUpdatedEventBus
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.KeyStoreManager
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.models.gates.Gate
import no.peldero.ticketco.models.organizer.Organizer
import no.peldero.ticketco.models.user.EsLogsAws
import no.peldero.ticketco.models.user.User
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.ui.activity.MainActivity
import no.peldero.ticketco.ui.fragments.ServersFragment
import no.peldero.ticketco.utils.trackOrganizer

import timber.log.Timber

@Singleton
class ProfileHelper
@Inject
constructor() {

    @Inject internal lateinit var context: Context
    @Inject internal lateinit var gson: Gson
    @Inject internal lateinit var networkApi: INetworkApi
    @Inject internal lateinit var zalsaVelHelper: ZalsaVelHelper
    @Inject internal lateinit var prefsHelper: PrefsHelper
    @Inject internal lateinit var keyStoreManager: KeyStoreManager

    // Alias under which KeyStoreManager creates, and later looks up, the key used for the AWS
    // credentials.
    private val AWS_KEY = "AWS_KEY"

    // Property initializers and init blocks run in declaration order, so injection must come
    // first: the prefs initializer below reads context, and the second init block uses
    // keyStoreManager.
    init {
        AppInjector.getAppComponent().inject(this)
    }

    // Private preferences file named after the app_name string resource; every save, restore and
    // remove method here reads or writes it.
    private val prefs =
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)

    init {
        keyStoreManager.createNewKeys(AWS_KEY, context)
    }

    // commit writes synchronously, so both keys are removed from storage before this returns,
    // unlike the apply calls in the save methods.
    fun removeUserFromPreferences() {
        prefs.edit().remove("ORGANIZER_JSON").remove("USER_JSON").commit()
    }

    fun saveUserToPreferences(user: User) {
        // Encrypts in place on the passed user, so after saving, the caller's User object holds
        // encrypted keys until restoreUserFromPreferences decodes them; the isEncoded flag stops a
        // second save from encrypting twice.
        encodeAwsCredentials(user.esLogsAws)
        val json = gson.toJson(user)
        prefs.edit().putString("USER_JSON", json).apply()
    }

    fun restoreUserFromPreferences() {
        // When nothing was saved, the empty default is handed to Gson, so the restored user and
        // organizer are only used through ?. below.
        var json = prefs.getString("USER_JSON", "")
        AppState.instance.currentUser = gson.fromJson<User>(json, User::class.java)

        json = prefs.getString("ORGANIZER_JSON", "")
        AppState.instance.currentOrganizer = gson.fromJson<Organizer>(json, Organizer::class.java)
        // trackOrganizer is called only when an organizer was actually restored.
        AppState.instance.currentOrganizer?.let { trackOrganizer(it.id) }

        // Runs after assignment, so the User held in AppState ends up with plain-text keys.
        decodeAwsCredentials(AppState.instance.currentUser?.esLogsAws)
    }

    private fun decodeAwsCredentials(esLogsAws: EsLogsAws?) {
        // Acts only on encoded credentials; a null result from decryptString becomes an empty
        // string, and clearing the flag makes a repeat call do nothing.
        if (esLogsAws != null && esLogsAws.isEncoded) {
            esLogsAws.accessKey = keyStoreManager.decryptString(AWS_KEY, esLogsAws.accessKey) ?: ""
            esLogsAws.secretKey = keyStoreManager.decryptString(AWS_KEY, esLogsAws.secretKey) ?: ""
            esLogsAws.isEncoded = false
        }
    }

    private fun encodeAwsCredentials(esLogsAws: EsLogsAws?) {
        // Mirror of decodeAwsCredentials: skips credentials already marked encoded, stores an
        // empty string when encryptString returns null, then sets the flag.
        if (esLogsAws != null && !esLogsAws.isEncoded) {
            esLogsAws.accessKey = keyStoreManager.encryptString(AWS_KEY, esLogsAws.accessKey) ?: ""
            esLogsAws.secretKey = keyStoreManager.encryptString(AWS_KEY, esLogsAws.secretKey) ?: ""
            esLogsAws.isEncoded = true
        }
    }

    fun saveOrganizerToPreferences(organizer: Organizer) {
        val json = gson.toJson(organizer)
        prefs.edit().putString("ORGANIZER_JSON", json).apply()
    }

    // The new organizer becomes current and is persisted first, and the comparisons then run
    // against the saved previous reference. With no previous organizer, featuresChangedAt differs
    // unless both values are null, so territory settings reload.
    fun checkIfOrganizerWasChanged(updatedOrganizer: Organizer) {
        val prevOrganizer = AppState.instance.currentOrganizer
        AppState.instance.currentOrganizer = updatedOrganizer
        saveOrganizerToPreferences(updatedOrganizer)

        if (prevOrganizer?.featuresChangedAt != updatedOrganizer.featuresChangedAt)
            loadTerritorySettings()

        // At most one event is posted: if departments changed, gates are not compared. Example:
        // previous departments {A, B} and updated {A} count as a change, A is auto-selected, and
        // STR_PROFILE_WAS_CHANGED is posted even if gates also changed.
        if (checkDepartments(prevOrganizer, updatedOrganizer)) {
            ProfileUpdatedEventBus.getInstance().post(R.string.STR_PROFILE_WAS_CHANGED)
        } else if (checkGates(prevOrganizer, updatedOrganizer)) {
            ProfileUpdatedEventBus.getInstance().post(R.string.STR_GATE_WAS_CHANGED)
        }
    }

    fun loadTerritorySettings() {
        // On success the body is kept both as TERRITORY_SETTINGS_JSON through prefsHelper and in
        // AppState. An error response shows the parsed server message or a fallback toast, while a
        // thrown error is only logged.
        networkApi.getTerritorySettings()
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        prefsHelper.setObject("TERRITORY_SETTINGS_JSON", response.body())
                        AppState.instance.territorySettings = response.body()
                    } else {
                        val err = networkApi.parseError(response.errorBody())
                        Toast.makeText(context, err?.error ?: "Can't fetch territory settings", Toast.LENGTH_SHORT).show()
                    }
                },
                        { throwable -> Timber.e(throwable, "Can't get territory settings from the server") })

    }

    private fun checkGates(prevOrganizer: Organizer?, updatedOrganizer: Organizer): Boolean {
        // Sets make the comparison ignore order and duplicates and rely on Gate equality; a
        // missing previous organizer counts as having no gates.
        val previousGates = HashSet(prevOrganizer?.gates ?: emptyList())
        val currentGates = HashSet(updatedOrganizer.gates)

        val isEqual = previousGates == currentGates

        if (!isEqual) {
            val sb = StringBuffer()
            sb.append("--Previous gates--\n")
            sb.append(previousGates.map(Gate::name).joinToString())
            sb.append('\n')
            sb.append("--Updated gates--\n")
            sb.append(currentGates.map(Gate::name).joinToString())
            sb.append('\n')
            // Both gate name lists are logged at verbose level, and only when they differ.
            Timber.v(sb.toString())
        }
        return !isEqual
    }

    private fun checkDepartments(
            prevOrganizer: Organizer?,
            updatedOrganizer: Organizer): Boolean {
        // Same set comparison as checkGates, but a difference also resets the selected department
        // below.
        val previousDepartments = HashSet(prevOrganizer?.departments ?: emptyList())
        val currentDepartments = HashSet(updatedOrganizer.departments)

        val isEqual = previousDepartments == currentDepartments

        if (!isEqual) {
            val sb = StringBuffer()
            // Records the selection before it is reset below.
            sb.append("Current department ").append(AppState.instance.selectedDepartment?.name ?: "null").append("\n")
            sb.append("--Previous deps--\n")
            for (department in previousDepartments) {
                sb.append(department.name)
                sb.append('\n')
            }
            sb.append("--Updated deps--\n")
            for (department in currentDepartments) {
                sb.append(department.name)
                sb.append('\n')
            }
            Timber.v(sb.toString())

            // A single department is selected automatically
            if (updatedOrganizer.departments?.size == 1) {
                AppState.instance.selectedDepartment = updatedOrganizer.departments?.first()
                prefsHelper.setObject("SELECTED_DEPARTMENT", updatedOrganizer.departments?.first())
            } else {
                // Zero or several departments clear the selection, both in memory and in stored
                // preferences, so no earlier department stays selected.
                AppState.instance.selectedDepartment = null
                prefsHelper.setObject("SELECTED_DEPARTMENT", null)
            }
        }
        return !isEqual
    }

    // Steps run in this order: sync prefs and database, then a server session delete request whose
    // result is not awaited, then preferences, the stored user and organizer, AppState fields,
    // photo files and the zalsaVelHelper logout. doFinal runs after all of these calls return.
    fun doLogout(context: Context, syncProcessor: SyncProcessor, doFinal: () -> Unit) {
        syncProcessor.clearPrefs()
        syncProcessor.eraseDatabase()
        deleteSession()
        prefsHelper.clearPrefs()
        removeUserFromPreferences()
        AppState.instance.apply {
            selectedEvent = null
            currentUser = null
            selectedDepartment = null
            selectedTerminal = null
            fiscalPrinter = null
            ticketsPrinter = null
            syncState = AppState.SyncState.NOT_INIT
            territorySettings = null
            currentOrganizer = null
            lastSyncDate = null
            lastScannedQrCodes.clear()
            shoppingCard = emptyList()
            showDailyTimeSlots = false
        }
        cleanPhotoFiles(context)
        zalsaVelHelper.logout()
        doFinal.invoke()
    }

    // Does nothing when context is not a MainActivity.
    fun startLoginActivity(context: Context) {
        (context as? MainActivity)?.startLoginActivity()
    }

    private fun cleanPhotoFiles(context: Context) {
        // getExternalFilesDir and listFiles may return null when storage or the folder is
        // unavailable, which skips deletion. Only direct entries are deleted, and File.delete
        // fails on non-empty subfolders.
        val file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        file?.listFiles()?.forEach { it.delete() }
    }

    fun restartApplication(activity: Activity) {
        // The alarm must be set before the process ends. RTC_WAKEUP takes a wall-clock time 10 ms
        // ahead, and AlarmManager fires the ServersFragment pending intent after finishAffinity
        // closes the task's activities and System.exit stops the process.
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Relaunch shortly after the process is killed
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10, ServersFragment.preparePendingIntent(activity))
        activity.finishAffinity()
        System.exit(0)
    }


    private fun deleteSession() {
        // Fire-and-forget: success is ignored and failure is only logged, so logout goes on
        // whether or not the server was reached.
        networkApi.deleteSessions()
                .subscribe({},
                        {throwable -> Timber.e(throwable, "can't send delete session request") })
    }
}
