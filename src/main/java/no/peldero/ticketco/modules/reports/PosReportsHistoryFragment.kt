/*
 * Shows the history list of X or Z point-of-sale reports and lets the user create a new one. The
 * report type comes from navigation arguments in onCreate and then drives the title, every refresh
 * and every create call to PosReportsHistoryViewModel. onViewCreated wires the buttons, the swipe
 * refresh and the list, whose adapter is fed from the view model's LiveData, and ends by starting
 * a first load. Creating a report first asks the view model whether a shift is open, and moves to
 * the open-shift screen when it is not.
 */
package no.peldero.ticketco.modules.reports

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import no.peldero.ticketco.R
import no.peldero.ticketco.modules.sales.payment.CashDrawerUtils
import no.peldero.ticketco.network.responses.PosReport
import no.peldero.ticketco.ui.activity.ImageViewerActivity
import no.peldero.ticketco.ui.fragments.AppBaseFragment

class PosReportsHistoryFragment : AppBaseFragment() {

    private val posReportsHistoryViewModel by viewModels<PosReportsHistoryViewModel> { viewModelFactory }
    /**
     * Stays X when the fragment has no arguments; readArguments overwrites it in onCreate, before
     * any view code reads it.
     */
    private var reportType: Type = Type.X

    /**
     * Null until onViewCreated builds it, which is why the LiveData observer calls it through a
     * safe call.
     */
    private var adapter: PosReportsAdapter? = null

    enum class Type {
        X,
        Z
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    /**
     * If arguments exist but lack reportType, fromBundle throws rather than leaving the type at X.
     */
    private fun readArguments() {
        arguments?.let {
            val args = PosReportsHistoryFragmentArgs.fromBundle(it)
            reportType = args.reportType
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        posReportsHistoryViewModel.subscribeFragment(this)

        requireView().findViewById<ImageButton>(R.id.btDone).setOnClickListener {
            goBack()
        }

        requireView().findViewById<Button>(R.id.btCreateReport).setOnClickListener {
            checkTypeAndRun()
        }

        // Any type other than X gets the Z title.
        requireView().findViewById<TextView>(R.id.tvTitle).setText(
            if (reportType == Type.X) R.string.STR_X_REPORTS else R.string.STR_Z_REPORTS
        )

        // This callback uses getView, so it does nothing if it runs after the view is destroyed,
        // like the initial load below.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefersh).setOnRefreshListener {
            posReportsHistoryViewModel.refreshReports(reportType) {
                getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeRefersh)?.isRefreshing =
                    false
            }
        }

        // LiveData delivers to this observer only once the view lifecycle is started, which comes
        // after onViewCreated returns, so by then the adapter below is set.
        posReportsHistoryViewModel.reportsLiveData.observe(viewLifecycleOwner) {
            adapter?.swapData(it)
        }

        // clicker is a property set during construction, so it is already non-null here although
        // it is declared further down.
        adapter = PosReportsAdapter(clicker)

        requireView().findViewById<RecyclerView>(R.id.rvHistory).adapter = adapter

        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvHistory).layoutManager = linearLayoutManager

        val dividerItemDecoration = DividerItemDecoration(context, linearLayoutManager.orientation)
        // Without a context the decoration keeps its default divider drawable.
        context?.let {
            dividerItemDecoration.setDrawable(it.getDrawable(R.drawable.divider)!!)
        }
        requireView().findViewById<RecyclerView>(R.id.rvHistory).addItemDecoration(
            dividerItemDecoration
        )

        // First load when the view is built; the lambda clears the refresh spinner even though no
        // swipe started it.
        posReportsHistoryViewModel.refreshReports(reportType) {
            // The view may already be gone when the reports arrive
            getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeRefersh)?.isRefreshing = false
        }
    }

    private fun checkTypeAndRun() {
        // Example: with an open shift, type X creates a report at once and type Z only shows
        // WarningFragment; with a closed shift either type leads to the open-shift screen.
        posReportsHistoryViewModel.isShiftOpened {
            if (it) {
                if (reportType == Type.Z) {
                    // The dialog gets this fragment as its target, so it can reach this fragment
                    // after being shown; createReport is public, so it can be called from outside
                    // this class.
                    val newFragment = WarningFragment()
                    newFragment.setTargetFragment(this, 0);
                    newFragment.show(fragmentManager!!, "dialog")
                } else {
                    createReport()
                }
            } else {
                // Navigation is posted after 500 ms on the current thread's looper and is
                // skipped if the fragment's view is gone by then.
                Handler().postDelayed({
                    if (getView() != null) {
                        val action =
                            PosReportsHistoryFragmentDirections.actionPosReportsHistoryFragmentToOpenShiftFragment()
                        findNavController().navigate(action)
                    }
                }, 500)

            }
        }
    }

    /**
     * After the view model reports creation, a Z report also opens the cash drawer, and either
     * type reloads the list.
     */
    fun createReport() {
        posReportsHistoryViewModel.createReport(reportType) {
            if (reportType == Type.Z) {
                CashDrawerUtils.openDrawer(this)
            }

            refreshReportsList()
        }
    }

    private fun refreshReportsList() {
        // Turned on by hand here because this reload does not start from a swipe gesture.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefersh).isRefreshing = true
        posReportsHistoryViewModel.refreshReports(reportType) {
            getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeRefersh)?.isRefreshing = false
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View =
        layoutInflater.inflate(R.layout.pos_reports_history_fragment, container, false)

    /**
     * Rows carry their PosReport in the view tag, and a tag of any other type is ignored. Reports
     * with an image open ImageViewerActivity with the report under report_extra and request code
     * 1234; the others show an error.
     */
    val clicker = View.OnClickListener {
        val report = it.tag as? PosReport
        report?.let {
            if (report.image != null) {
                val intent = Intent(context, ImageViewerActivity::class.java)
                intent.putExtra("report_extra", report as Parcelable)
                startActivityForResult(intent, 1234)
            } else {
                showError("Report doesn't have image")
            }
        }
    }
}
