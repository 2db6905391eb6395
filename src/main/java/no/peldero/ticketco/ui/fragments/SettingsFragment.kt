/*
 * Builds the settings screen and keeps it in step with AppState and the stored preferences. When
 * the view is created it binds the layout and fills each row with a large heading plus a smaller
 * subtitle. It also registers for AppState changes, so the last-sync row refreshes after a full
 * sync. Taps reach onClick through the binding's clicker and either navigate to another screen or
 * run a local handler. The cash-free and daily time-slot handlers write the preference and
 * AppState together. Erase-and-sync counts unsynced items off the main thread and asks for
 * confirmation only when some exist.
 */
package no.peldero.ticketco.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import no.peldero.ticketco.BuildConfig
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.databinding.SettingsFragmentBinding
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.helpers.SyncProcessor
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.ui.helpers.AlertHelper
import no.peldero.ticketco.utils.DeviceUtils
import no.peldero.ticketco.utils.SpannableFormatter

import org.json.JSONObject

import timber.log.Timber

/**
 * Acts as the click target for the layout and as an AppState observer. It is registered in
 * onCreateView and unregistered in onDestroyView, so each view lifetime holds exactly one
 * registration.
 */
class SettingsFragment : AppBaseFragment(), View.OnClickListener, AppState.Observer {

    @Inject
    internal lateinit var mPrefsHelper: PrefsHelper
    @Inject
    internal lateinit var appDatabase: AppDatabase
    @Inject
    internal lateinit var mSyncProcessor: SyncProcessor
    @Inject
    internal lateinit var networkApi: INetworkApi

    /**
     * onAppStateChanged posts through this handler, so view updates run on the main thread
     * whatever thread sends the notification.
     */
    private val mUiHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the left drawables of the last-sync and version rows, filled by setIconsTint.
     */
    private var icons: Array<Drawable>? = null

    private lateinit var binding: SettingsFragmentBinding

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?) = inflater.inflate(R.layout.settings_fragment, container, false)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view= super.onCreateView(inflater, container, savedInstanceState)
        // Binds to the view that the base class inflated through inflateLayout. Setting clicker
        // lets the layout's click bindings call onClick.
        this.binding = DataBindingUtil.bind(view!!)!!
        this.binding.clicker = this
        setTitle(R.string.settings)
        setIconsTint()
        // The prod flavor shows "name (code)", and other flavors add the flavor name. For example,
        // version 1.2, flavor dev and code 5 gives "1.2-dev (5)".
        this.binding.tvAppVersion.text = SpannableFormatter.size(17,
            SpannableFormatter.bold(
                if (BuildConfig.FLAVOR == "prod") "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"
                else "${BuildConfig.VERSION_NAME}-${BuildConfig.FLAVOR} (${BuildConfig.VERSION_CODE})"),
            "\n",
            SpannableFormatter.size(14, SpannableFormatter.normal(getString(R.string.app_version)))
        )
        // Shows the stored sync date before registering, so the row is filled even if no state
        // change arrives. A null date shows the current time.
        setSyncText(AppState.instance.lastSyncDate)
        AppState.instance.register(this)
        // Returns true only for move events, which consumes drags so the switch cannot be slid.
        // Taps still reach the click handling, and that handling decides the cash-free state.
        this.binding.swCashFree.setOnTouchListener { _, motionEvent -> motionEvent.actionMasked == MotionEvent.ACTION_MOVE }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppState.instance.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.requireView().findViewById<TextView>(R.id.tvAdditionalInfo).text = "${getString(R.string.STR_DEVICE_ID)}: ${AppState.instance.deviceSerialNum}"
        // A long press opens the posnet service screen, while a normal tap goes to printer setup
        // through onClick. Returning true consumes the long press so no click follows it.
        this.requireView().findViewById<TextView>(R.id.tvFiscalPrinterSettings).setOnLongClickListener {
            val directions = SettingsFragmentDirections.actionSettingsFragmentToPosnetServiceFragment()
            this.findNavController().navigate(directions)
            true
        }
        loadSettings()
    }

    /**
     * A missing SCAN_MODE_INDEX counts as 0, which shows the approve-results text. Any other index
     * shows continuous scanning.
     */
    private fun loadSettings() {
        binding.tvContScan
            .text = SpannableFormatter.size(17,
                    "${getString(R.string.scanner_settings)}", "\n",
                    SpannableFormatter.size(14, getString(if ((mPrefsHelper.getObject("SCAN_MODE_INDEX", Int::class.java) ?: 0) == 0) R.string.approve_scan_results else R.string.continuous_scanning)))

        updateCashFreeUi(AppState.instance.selectedEvent)

        binding.tvServer
            .text = SpannableFormatter.size(17,
                    "${getString(R.string.STR_SELECTED_SERVER)}", "\n",
                    SpannableFormatter.size(14, AppState.instance.selectedServer?.serverName))

        binding.tvTerminalSettings
                .text = SpannableFormatter.size(17,
                "Payment terminal settings", "\n",
                SpannableFormatter.size(14, AppState.instance.selectedTerminal?.title.orEmpty()))

        // When no fiscal printer is set the subtitle is empty, otherwise it reads "title
        // (address)". The ticket printer row below follows the same rule.
        binding.tvFiscalPrinterSettings
                .text = SpannableFormatter.size(17,
                "Fiscal printer", "\n",
                SpannableFormatter.size(14, if (AppState.instance.fiscalPrinter != null) "${AppState.instance.fiscalPrinter?.title} (${AppState.instance.fiscalPrinter?.address})" else ""))

        binding.tvTicketsPrinterSettings
                .text = SpannableFormatter.size(17,
                "Ticket printer", "\n",
                SpannableFormatter.size(14, if (AppState.instance.ticketsPrinter != null) "${AppState.instance.ticketsPrinter?.title} (${AppState.instance.ticketsPrinter?.address})" else ""))

        // Shows the AppState value, which switchDailyTimeSlots keeps equal to the stored
        // preference.
        this.requireView().findViewById<SwitchCompat>(R.id.swDailyTimeSlots).isChecked = AppState.instance.showDailyTimeSlots
    }

    private fun setIconsTint() {
        // Index 0 of compoundDrawables is the left drawable. Both rows must have one set in the
        // layout, because no null check is made.
        icons = arrayOf(binding.tvLastSynchronization.compoundDrawables[0], binding.tvAppVersion.compoundDrawables[0])

        var color = getColor(R.color.iconGrey)
        // The array is passed without a spread, so the observable emits the whole array once. The
        // subscriber then tints each drawable synchronously.
        Observable.fromArray(this.icons!!).subscribe { array -> array.forEach { it.setTint(color) } }

        color = getColor(R.color.brown)
        // mutate gives the server icon its own drawable state, so the brown tint does not spread
        // to other views sharing that drawable.
        binding.tvServer.compoundDrawables[0].mutate().setTint(color)
    }

    private fun setSyncText(date: Date?) {
        // The pattern yields zero-padded year-month-day hour:minute:second, with syncDate used for
        // every field through the 1$ index.
        val syncDate = date ?: Calendar.getInstance().time
        // Skips the update when the fragment is detached. This can happen because the call may
        // arrive from a posted AppState callback.
        if (this.activity != null) {
            binding.tvLastSynchronization.text = SpannableFormatter.size(17,
                    SpannableFormatter.bold(java.lang.String.format("%1\$TY-%1\$Tm-%1\$Td %1\$TH:%1\$TM:%1\$TS", syncDate)), "\n",
                    SpannableFormatter.size(14, SpannableFormatter.normal(getString(R.string.STR_LAST_SYNCHRONIZATION))))
        }
    }

    override fun onClick(view: View) {
        // Ids not listed here are ignored.
        when (view.id) {
            R.id.btnBack -> goBack()
            R.id.tvCashFree -> showListOfEvents()
            R.id.swCashFree -> switchOfOnCashFree()
            R.id.tvContScan -> showConScanSettings()
            R.id.tvEraseAndSyncDatabase -> eraseAndSync()
            R.id.tvServer -> showListOfServers()
            R.id.tvTerminalSettings -> showListOfTerminals()
            R.id.tvFiscalPrinterSettings -> showFiscalPrinterSettings()
            R.id.tvTicketsPrinterSettings -> showTicketPrinterSettings()
            R.id.swDailyTimeSlots -> switchDailyTimeSlots()
            R.id.tvProductDeclaration -> showProductDeclataion()
            else -> {
            }
        }
    }

    /**
     * Runs after the switch has toggled, so isChecked is already the new value. It is both
     * persisted and mirrored in AppState.
     */
    private fun switchDailyTimeSlots() {
        mPrefsHelper.setBoolean("SHOW_DAILY_TIMESLOTS", this.requireView().findViewById<SwitchCompat>(R.id.swDailyTimeSlots).isChecked)
        AppState.instance.showDailyTimeSlots = this.requireView().findViewById<SwitchCompat>(R.id.swDailyTimeSlots).isChecked
    }

    private fun showTicketPrinterSettings() {
        val directions = SettingsFragmentDirections.actionSettingsFragmentToTicketPrintersFragment()
        this.findNavController().navigate(directions)
    }

    private fun showFiscalPrinterSettings() {
        val directions = SettingsFragmentDirections.actionSettingsFragmentToFiscalPrinterSetupFragment()
        this.findNavController().navigate(directions)
    }

    /**
     * The body is parsed as JSON and its product_declaration field is read. A JSON null there
     * comes back as the text "null", which is reported as an empty link. A failed response uses
     * the API's parsed error, or the fallback message.
     */
    private fun showProductDeclataion() {
        compositeDisposable.addAll(networkApi
                .productDeclaration()
                .subscribe({
                    if (it.isSuccessful) {
                        val respString = JSONObject(it.body()?.string()).getString("product_declaration")
                        if (respString != "null")
                            DeviceUtils.openPdfLink(context, respString)
                        else
                            showError("Link is empty")
                    } else {
                        showError(networkApi.handleErrorBody(it) ?: "Can't fetch product declaration link")
                    }
                },{
                    showError(it.message ?: "Can't fetch product declaration link")
                }))
    }

    private fun showListOfServers() {
        val directions = SettingsFragmentDirections.actionSettingsFragmentToServersFragment()
        this.findNavController().navigate(directions)
    }

    private fun showListOfTerminals() {
        val directions = SettingsFragmentDirections.actionSettingsFragmentToTerminalsFragment()
        this.findNavController().navigate(directions)
    }

    /**
     * Called after the toggle. Unchecking clears the event at once, while checking only opens the
     * event chooser; onResume then resets the switch from AppState, so it stays on only if an
     * event was really chosen.
     */
    private fun switchOfOnCashFree() {
        if (!binding.swCashFree.isChecked) {
            selectedEvent(null)
            return
        }
        showListOfEvents()
    }

    private fun showListOfEvents() {
        val directions = SettingsFragmentDirections.actionSettingsFragmentToChooseEventFragment()
        this.findNavController().navigate(directions)
    }

    private fun showConScanSettings() {
        val directions = SettingsFragmentDirections.actionSettingsFragmentToConScanFragment()
        this.findNavController().navigate(directions)
    }

    /**
     * The changed-item count is read on a computation thread and handled on the main thread. A
     * null count counts as zero. With a count of 3 the user sees a warning and must confirm before
     * erasing. With 0 the erase starts straight away.
     */
    private fun eraseAndSync() {
        compositeDisposable.add(Single.fromCallable { appDatabase.itemDao().changedItemsCount }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ entriesCount ->
                    if ((entriesCount ?: 0) > 0) {
                        AlertHelper.showAlert(requireContext(), R.string.STR_WARNING, "There are $entriesCount not synced messages in the database.\nErase database?", null) {
                            Timber.w("There were $entriesCount not synced messages in the database. Have deleted after alert!")
                            mSyncProcessor.eraseAndSync()
                        }
                    } else {
                        mSyncProcessor.eraseAndSync()
                    }
                }, {
                    Timber.e(it)
                }))
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the selected event on each resume, because the chooser screen may have changed
        // it while this fragment was in the background.
        binding.swCashFree.isChecked = AppState.instance.selectedEvent != null
    }

    override fun onStart() {
        super.onStart()
        hideToolbar()
    }

    override fun onAppStateChanged(appState: AppState) {
        mUiHandler.post {
            // Only a fully synced state updates the row. Other sync states leave the last shown
            // date.
            if(appState.syncState == AppState.SyncState.FULLY_SYNCED){
                setSyncText(appState.lastSyncDate)
            }
        }
    }

    /**
     * Saves the event under SELECTED_EVENT, updates the label, and publishes it to AppState.
     * Passing null turns cash-free mode off in all three places.
     */
    private fun selectedEvent(event: EventEntity?) {
        mPrefsHelper.setObject("SELECTED_EVENT", event)
        updateCashFreeUi(event)
        AppState.instance.selectedEvent = (event)
    }

    /**
     * With no event the row is a single prompt line. With an event it shows the enabled heading
     * over the event title in black.
     */
    private fun updateCashFreeUi(event: EventEntity?) {
        if (event == null) {
            binding.tvCashFree.text = SpannableFormatter.size(17, getString(R.string.STR_ENABLE_CASH_FREE_MODE))
        } else {
            binding.tvCashFree.text = SpannableFormatter.size(17,
                getString(R.string.STR_CASH_FREE_MODE_ENABLED),
                "\n",
                SpannableFormatter.size(14, SpannableFormatter.color(R.color.black, event.title))
            )
        }
    }
}
