/*
 * Lets the user pick a department and view the current organizer's permissions and gate names. The
 * adapter callback records each tapped row and reveals Done. Done and Back both go through
 * attemptSelectDepartment, which stores the pick, erases and resyncs data, and navigates back.
 * Because permission rendering reads views through viewRef, viewRef must be set before updateModel
 * runs. ProfileUpdatedEventBus events rerun updateModel.
 */
package no.peldero.ticketco.ui.fragments

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.DepartmentsAdapter
import no.peldero.ticketco.bus.ProfileUpdatedEventBus
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.helpers.SyncProcessor
import no.peldero.ticketco.models.department.Department

import timber.log.Timber

class ProfileFragment : AppBaseFragment() {

    @Inject
    internal lateinit var mSyncProcessor: SyncProcessor

    @Inject
    internal lateinit var mPrefsHelper: PrefsHelper

    /**
     * Nullable flag compared with == true, so null behaves like false; at its default of true,
     * every confirmed pick erases and resyncs even when it is unchanged.
     */
    var forceUpdate: Boolean? = true

    /**
     * Seeded from AppState, so an existing selection can be confirmed without tapping a row again.
     */
    private var mLastSelectedDepartment: Department? = null
    private lateinit var mLayoutManager: LinearLayoutManager

    private lateinit var mAdapter: DepartmentsAdapter

    private lateinit var viewRef: View

    private lateinit var greyFilter : PorterDuffColorFilter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLastSelectedDepartment = AppState.instance.selectedDepartment
        mLayoutManager = LinearLayoutManager(activity)
        mAdapter = DepartmentsAdapter(context, { setDepartment ->
            mLastSelectedDepartment = setDepartment
            // The view!! call assumes the fragment's view still exists whenever a row is tapped.
            view!!.findViewById<View>(R.id.btDone).visibility = View.VISIBLE
        })
        // Tint applied to the top drawable of a permission label when that permission is denied.
        greyFilter = PorterDuffColorFilter(getColor(R.color.light_grey_old), PorterDuff.Mode.SRC_ATOP)
    }

    override fun onResume() {
        super.onResume()
        hideToolbar()
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.profile_fragment, container, false)
    }

    fun updateModel() {
        initPermissions()
        mAdapter.swapData(AppState.instance.currentOrganizer?.departments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Stored before updateModel below, because initPermissions finds the permission labels
        // through viewRef.
        viewRef = rootView !!

        val title = getString(R.string.STR_ACL)

        setTitle(title)
        rootView.findViewById<RecyclerView>(R.id.rvDepartments).setHasFixedSize(true)
        rootView.findViewById<RecyclerView>(R.id.rvDepartments).layoutManager = mLayoutManager
        rootView.findViewById<RecyclerView>(R.id.rvDepartments).adapter = mAdapter

        updateModel()

        subscribeEventBus()

        // Done stays hidden until the adapter callback reports a pick.
        if(AppState.instance.selectedDepartment == null) {
            rootView.findViewById<View>(R.id.btDone).visibility = View.GONE
        }

        // The root must hold focus to receive key events, which the Back handler below depends on.
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
        rootView.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    attemptSelectDepartment()
                }

                // Returning true consumes Back, so the screen cannot be left without a department;
                // once one is picked, attemptSelectDepartment navigates away on key-up.
                return@setOnKeyListener true
            }

            false
        }

        rootView.findViewById<View>(R.id.btDone).setOnClickListener {
            attemptSelectDepartment()
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null names become empty strings and sort first, so gates B, A and an unnamed one give ",
        // A, B" with the default separator.
        val gateNames = AppState.instance.currentOrganizer?.gates
                ?.map { it.name.orEmpty() }
                ?.sorted()
                ?: emptyList()

        view.findViewById<TextView>(R.id.tvGates).text = gateNames.joinToString()
    }

    private fun subscribeEventBus() {
        // The subscription goes into compositeDisposable; errors are only logged, falling back to
        // toString when the message is null.
        compositeDisposable.add(ProfileUpdatedEventBus.getInstance().busObservable.subscribe({
            updateModel()
        }, { throwable ->
            Timber.w(throwable, throwable.message ?: throwable.toString())
        }))
    }

    private fun initPermissions() {
        // Nothing changes when there is no organizer or it has no permissions.
        AppState.instance.currentOrganizer?.permissions?.let { permission ->
            viewRef.findViewById<TextView>(R.id.tvValidate).applyState(permission.isCanValidate)
            viewRef.findViewById<TextView>(R.id.tvSell).applyState(permission.isCanSell)
            viewRef.findViewById<TextView>(R.id.tvReport).applyState(permission.isCanViewReport)
            viewRef.findViewById<TextView>(R.id.tvPrimary).applyState(permission.isPrimaryContact)
            viewRef.findViewById<TextView>(R.id.tvAdmin).applyState(permission.isCanAccessWeb)
        }
    }

    private fun TextView.applyState(state: Boolean) {
        isEnabled = state
        // Index 1 is the top drawable, so each label needs one; a null filter clears an earlier
        // grey tint.
        compoundDrawables[1].colorFilter = if (state) null else greyFilter
    }

    private fun attemptSelectDepartment() {
        // Without a pick, Back and Done do nothing, which keeps the user on this screen.
        if(mLastSelectedDepartment == null)
            return

        // Saving, erasing and resyncing run only for a first selection, a changed selection or
        // when forceUpdate is true; the screen navigates back in every case.
        if(AppState.instance.selectedDepartment == null ||
                mLastSelectedDepartment != AppState.instance.selectedDepartment || forceUpdate == true) {
            AppState.instance.selectedDepartment = mLastSelectedDepartment
            mPrefsHelper.setObject("SELECTED_DEPARTMENT", mLastSelectedDepartment)
            mSyncProcessor.eraseAndSync()
        }

        goBack()
    }
}
