/*
 * Dashboard screen shown after login: it displays the signed-in user, the chosen department and
 * the last sync time, and sends button taps to the verify, sale, reports, settings, profile and
 * support screens. Each role button is gated in turn by the sync state in AppState, the
 * organizer's permissions and, when POS compliance is enabled, an open-shift check in
 * PosViewModel. onCreateView builds the view, picks or asks for a department, starts a sync and
 * registers the fragment as an AppState observer. onDestroyView unregisters it. State callbacks
 * recolour the sync button and refresh the reports button. Logout first counts locally changed
 * items and asks again before discarding any.
 */
package no.peldero.ticketco.ui.fragments

import android.content.Intent
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.IntercomHelper
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.helpers.ProfileHelper
import no.peldero.ticketco.helpers.SyncProcessor
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.ui.helpers.AlertHelper
import no.peldero.ticketco.ui.widgets.PolygonalButton
import no.peldero.ticketco.utils.SpannableFormatter
import no.peldero.ticketco.utils.getMethodName
import no.peldero.ticketco.viewModels.PosViewModel

import timber.log.Timber

class DashboardFragment : AppBaseFragment(), AppState.Observer {

    /**
     * Used only at logout, to count items changed locally that have not been synced yet.
     */
    @Inject
    internal lateinit var appDatabase: AppDatabase

    /**
     * Built once in initDialogs and shown by the verify, sale and reports entry points whenever
     * the local database is not ready; it is lateinit, so it must be set in onCreateView before
     * any click can fire.
     */
    private lateinit var updateDbDialog: AlertDialog.Builder
    /**
     * Root view returned by the base onCreateView; every findViewById here except in setSyncText
     * and checkPosCompliance goes through it.
     */
    private lateinit var viewRef: View
    /**
     * Time in epoch milliseconds of the last back press; starting at zero means the first press
     * always shows the toast.
     */
    private var mBackPressed: Long = 0

    private val posViewModel by viewModels<PosViewModel> { viewModelFactory }

    @Inject
    internal lateinit var profileHelper: ProfileHelper

    @Inject
    internal lateinit var mPrefsHelper: PrefsHelper

    @Inject
    internal lateinit var mSyncProcessor: SyncProcessor

    /**
     * Main-thread handler used to move AppState callbacks onto the UI thread before they touch
     * views.
     */
    private val mUiHandler: Handler = Handler(Looper.getMainLooper())

    private var mYellowColorFilter: ColorFilter? = null

    /**
     * Window in milliseconds for the double back press.
     */
    private val TIME_INTERVAL: Long = 2000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mYellowColorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(requireContext(), R.color.mainYellow),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    override fun goBack() {
        // Example: a press at t=10000 stores 10000; a second press at 11500 gives 12000 > 11500
        // and closes the task, while a press at 12500 only shows the toast again and restarts the
        // window.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            // Second back press within the interval closes the app
            requireActivity().finishAndRemoveTask()
            return
        } else {
            Toast.makeText(
                requireContext(),
                R.string.press_back_again,
                Toast.LENGTH_SHORT
            ).show()
        }
        mBackPressed = System.currentTimeMillis()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The non-null assertion throws if the base class returns no view; everything below
        // depends on viewRef.
        viewRef = super.onCreateView(inflater, container, savedInstanceState)!!

        setTitle(R.string.STR_CHOOSE_ACTION)
        setHasOptionsMenu(true)

        // With a null date, setSyncText shows the current time instead.
        setSyncText(AppState.instance.lastSyncDate)
        bindUserCredentials()
        // Registration is paired with unregister in onDestroyView; from here on onAppStateChanged
        // may fire at any time.
        AppState.instance.register(this)
        IntercomHelper.registerUser(AppState.instance)


        viewRef.findViewById<Button>(R.id.btSignOut).setOnClickListener { doLogoutWithCheck() }
        viewRef.findViewById<PolygonalButton>(R.id.btRoleVerify).setOnClickListener { startVerifyScreen() }
        viewRef.findViewById<PolygonalButton>(R.id.btRoleSale).setOnClickListener { startSalesScreen() }
        viewRef.findViewById<PolygonalButton>(R.id.btRoleReports).setOnClickListener { startReportsScreen() }
        viewRef.findViewById<Button>(R.id.btSettings).setOnClickListener { showSettingsFragment() }
        viewRef.findViewById<Button>(R.id.btContactUs).setOnClickListener {
            // Opens the support page in whatever app handles an ACTION_VIEW web intent.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://support.vendor.example/")))
        }
        viewRef.findViewById<Button>(R.id.btSyncDatabase).setOnClickListener { startSynchronization() }
        viewRef.findViewById<TextView>(R.id.tvDepartments).setOnClickListener { showProfileFragment() }

        // Must run before the user can tap a role button, because the dialog builder is lateinit.
        initDialogs()

        return viewRef
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        posViewModel.subscribeFragment(this)

        // Runs after the view exists because it looks the button up through view rather than
        // viewRef.
        checkPosCompliance()
    }

    private fun checkPosCompliance() {
        val reportsBtn = view?.findViewById<PolygonalButton>(R.id.btRoleReports)
        // Missing territory settings or a missing posCompliance block count as disabled, so the
        // reports button stays disabled until settings with compliance enabled arrive.
        reportsBtn?.isEnabled = AppState.instance.territorySettings?.posCompliance?.enabled == true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppState.instance.unregister(this)
    }

    /**
     * Only a builder is kept, so each show() creates a fresh dialog; the positive button starts a
     * sync forced with true.
     */
    private fun initDialogs() {
        updateDbDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.you_need_update_db)
            .setTitle(R.string.update_database2)
            .setNegativeButton(R.string.not_now, null)
            .setPositiveButton(R.string.update) { _, _ ->
                startSynchronization()
            }
    }

    private fun bindUserCredentials() {
        // Two nested spans: the full name at size 16 (empty if no user), then a line break and the
        // email, with everything at size 12 except where the inner span applies.
        val userNameStr = SpannableFormatter.size(
            12,
            SpannableFormatter.size(16, AppState.instance.currentUser?.fullName ?: ""),
            "\n",
            AppState.instance.currentUser?.email
        )
        val userNameTv: TextView = viewRef.findViewById(R.id.tvUserName)
        userNameTv.text = userNameStr

        // Three cases: a department is already chosen, so do a normal sync; the organizer has
        // exactly one department, so choose it and rebuild the local data; otherwise go to the
        // profile screen to pick one.
        if (AppState.instance.selectedDepartment != null) {
            viewRef.findViewById<TextView>(R.id.tvDepartments).text =
                AppState.instance.selectedDepartment?.name
            // sync(false) is the non-forced variant; the manual sync button and the update dialog
            // pass true.
            mSyncProcessor.sync(false)
        } else if (AppState.instance.currentOrganizer?.departments?.size == 1) {
            val department = AppState.instance.currentOrganizer?.departments?.get(0)
            if (AppState.instance.selectedDepartment == null ||
                department != AppState.instance.selectedDepartment
            ) {
                AppState.instance.selectedDepartment = department
                // The selection is written through PrefsHelper under the key SELECTED_DEPARTMENT
                // as well as set in memory.
                mPrefsHelper.setObject("SELECTED_DEPARTMENT", department)
            }
            viewRef.findViewById<TextView>(R.id.tvDepartments).text =
                AppState.instance.selectedDepartment?.name
            // Department data was just switched, so the local database is erased and synced
            // instead of incrementally synced.
            mSyncProcessor.eraseAndSync()
        } else {
            findNavController().navigate(R.id.action_dashboardFragment_to_profileFragment)
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dashboard_fragment, container, false)
    }

    private fun showSettingsFragment() {
        findNavController().navigate(R.id.action_dashboardFragment_to_settingsFragment)
    }

    private fun showProfileFragment() {
        findNavController().navigate(R.id.action_dashboardFragment_to_profileFragment)
    }

    private fun startSynchronization() {
        mSyncProcessor.sync(true)
    }

    private fun startVerifyScreen() {
        // Verify needs only some sync to have happened (not NOT_INIT), unlike sale and reports,
        // which require FULLY_SYNCED.
        if (AppState.instance.syncState == AppState.SyncState.NOT_INIT) {
            // Dialog buttons exist only after show(), so the positive button is recoloured on the
            // returned dialog.
            updateDbDialog.show()
                ?.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
                ?.setTextColor(getColor(R.color.red_old))
        } else if (AppState.instance.selectedEvent != null) {
            if (AppState.instance.currentOrganizer?.permissions?.isCanSell == true) {
                val needCheckEmployeeTransactions =
                    AppState.instance.territorySettings?.posCompliance?.enabled == true
                if (needCheckEmployeeTransactions) {
                    // The result arrives in a callback; an open shift leads to the verify flow,
                    // otherwise the user is sent to open a shift first.
                    posViewModel.checkIfShiftIsOpened { isShiftOpened ->
                        if (isShiftOpened) {
                            findNavController().navigate(R.id.action_dashboardFragment_to_verify_cashfree_nav_graph)
                        } else {
                            findNavController().navigate(R.id.action_dashboardFragment_to_openShiftFragment)
                        }
                    }
                } else {
                    findNavController().navigate(R.id.action_dashboardFragment_to_verify_cashfree_nav_graph)
                }
            } else {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.STR_WARNING)
                    .setMessage(R.string.STR_NO_SALE_PERMISSION)
                    .setPositiveButton(
                        R.string.STR_OK,
                        null
                    ).show()
            }
        } else if (AppState.instance.currentOrganizer?.permissions?.isCanValidate
            == true
        ) {
            findNavController().navigate(R.id.action_dashboardFragment_to_verify_nav_graph)
        } else {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.STR_WARNING)
                .setMessage(R.string.STR_NO_VALIDATION_PERMISSION)
                .setPositiveButton(
                    R.string.STR_OK,
                    null
                ).show()
        }
    }

    private fun startSalesScreen() {
        // Any state other than FULLY_SYNCED, including INITIAL_SYNC and WAS_ERROR, shows the
        // update prompt instead of the sale screen.
        if (AppState.instance.syncState == AppState.SyncState.FULLY_SYNCED) {
            if (AppState.instance.currentOrganizer?.permissions?.isCanSell
                == true
            ) {
                val needCheckEmployeeTransactions =
                    AppState.instance.territorySettings?.posCompliance?.enabled == true
                if (needCheckEmployeeTransactions) {
                    // Same shift gate as in startVerifyScreen, but an open shift leads to the sale
                    // graph.
                    posViewModel.checkIfShiftIsOpened { isShiftOpened ->
                        if (isShiftOpened) {
                            findNavController().navigate(R.id.action_dashboardFragment_to_sale_nav_graph)
                        } else {
                            findNavController().navigate(R.id.action_dashboardFragment_to_openShiftFragment)
                        }
                    }
                } else {
                    findNavController().navigate(R.id.action_dashboardFragment_to_sale_nav_graph)
                }
            } else {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.STR_WARNING)
                    .setMessage(R.string.STR_NO_SALE_PERMISSION)
                    .setPositiveButton(
                        R.string.STR_OK,
                        null
                    ).show()
            }
        } else {
            updateDbDialog.show()
                ?.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
                ?.setTextColor(getColor(R.color.red_old))
        }
    }

    private fun startReportsScreen() {
        // Reports need a full sync and the view-report permission; they are not gated on a shift.
        if (AppState.instance.syncState == AppState.SyncState.FULLY_SYNCED) {
            if (AppState.instance.currentOrganizer?.permissions?.isCanViewReport
                == true
            ) {
                findNavController().navigate(R.id.action_dashboardFragment_to_reports_nav_graph)
            } else {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.STR_WARNING)
                    .setMessage(R.string.STR_ERROR)
                    .setPositiveButton(
                        R.string.STR_OK,
                        null
                    ).show()
            }
        } else {
            updateDbDialog.show()
                ?.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
                ?.setTextColor(getColor(R.color.red_old))
        }
    }

    private fun setSyncText(date: Date?) {
        // Resource lookups need an attached context, so the call is skipped once the fragment has
        // no activity.
        if (activity == null) return
        val lastSyncStr = SpannableFormatter.color(
            getColor(R.color.white),
            getString(R.string.STR_LAST_SYNC),
            ":\n",
            SpannableFormatter.color(
                getColor(R.color.textColorWhite),
                String.format("%1\$TH:%1\$TM:%1\$TS", date ?: Calendar.getInstance().time)
            )
        )
        // Goes through view, not viewRef, so nothing is set while the fragment has no view.
        view?.findViewById<TextView>(R.id.tvLastSyncTime)?.text = lastSyncStr
    }

    private fun doLogoutWithCheck() {
        AlertHelper.showAlert(
            requireContext(),
            null,
            R.string.do_you_really_want_to_logout,
            null
        ) {
            // The disposable is kept in compositeDisposable from the base class so the count query
            // is tracked with the fragment's other work.
            compositeDisposable.add(
                Single.fromCallable { appDatabase.itemDao().changedItemsCount }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgress(getMethodName()) }
                    .doFinally { hideProgress(getMethodName()) }
                    .subscribe(
                        { changedItems ->
                            if ((changedItems ?: 0) > 0) {
                                // Second confirmation: continuing discards the unsynced changes;
                                // dismissing keeps the user logged in.
                                AlertHelper.showAlert(
                                    requireContext(),
                                    R.string.STR_WARNING,
                                    "There are $changedItems not synced messages in the database.\nErase database?",
                                    null
                                ) {
                                    Timber.w(
                                        "There were $changedItems " +
                                                "not synced messages " +
                                                "in the database. " +
                                                "Have deleted after alert!"
                                    )
                                    // After the logout finishes, the callback opens the login
                                    // activity.
                                    profileHelper.doLogout(
                                        requireContext(),
                                        mSyncProcessor
                                    ) {
                                        profileHelper.startLoginActivity(requireContext())
                                    }
                                }
                            } else {
                                profileHelper.doLogout(
                                    requireContext(),
                                    mSyncProcessor
                                ) { profileHelper.startLoginActivity(requireContext()) }
                            }
                        },
                        { t ->
                            Timber.e(t)
                        }
                    )
            )
        }
    }


    override fun onStart() {
        super.onStart()
        hideToolbar()
    }

    override fun onAppStateChanged(appState: AppState) {
        // Posted to the main looper so view updates run on the UI thread whatever thread AppState
        // notifies from.
        mUiHandler.post {
            when (appState.syncState) {
                // Fully synced: white text and a yellow refresh icon, plus the time of the last
                // sync.
                AppState.SyncState.FULLY_SYNCED -> {
                    viewRef.findViewById<Button>(R.id.btSyncDatabase)
                        .setTextColor(getColor(R.color.textColorWhite))
                    viewRef.findViewById<Button>(R.id.btSyncDatabase)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0, R.drawable.refresh_32dp_yellow,
                            0, 0
                        )
                    setSyncText(appState.lastSyncDate)
                }
                // Every state that is not fully synced paints the sync button red; the last-sync
                // text is left as it was.
                AppState.SyncState.NOT_INIT,
                AppState.SyncState.WAS_ERROR,
                AppState.SyncState.NOT_SYNCED,
                AppState.SyncState.INITIAL_SYNC -> {
                    viewRef.findViewById<Button>(R.id.btSyncDatabase)
                        .setTextColor(getColor(R.color.red_old))
                    viewRef.findViewById<Button>(R.id.btSyncDatabase)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0, R.drawable.refresh_32dp_red,
                            0, 0
                        )
                }
                else -> {
                }
            }
            // Territory settings may change with a sync, so the reports button is re-evaluated on
            // every state change.
            checkPosCompliance()
        }
    }
}
