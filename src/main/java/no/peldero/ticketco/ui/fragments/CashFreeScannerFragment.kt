/*
 * Scanner screen for cashless items. It takes a QR code handed in by the base scanner, or a
 * reference number typed into a text field, and checks its format. A valid code either opens its
 * balance history or goes to CashFreeItemProcessor, whose callbacks open a merchandise list or
 * show an error in the toolbar. Errors recolour the toolbar and hide its controls until a delayed
 * runnable restores them and restarts the scanner. mErrorPending lets onResume post that runnable
 * again after onStop removed it. mBinding is set in onCreateView and must exist before any other
 * method touches views.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController

import javax.inject.Inject

import no.peldero.ticketco.R
import no.peldero.ticketco.bus.SyncEventBus
import no.peldero.ticketco.databinding.CashFreeCaptureFragmentBinding
import no.peldero.ticketco.helpers.CashFreeItemProcessor
import no.peldero.ticketco.models.customer.Balance
import no.peldero.ticketco.models.customer.Customer
import no.peldero.ticketco.ui.helpers.FastPanelFacade
import no.peldero.ticketco.utils.FormatUtil

import timber.log.Timber

class CashFreeScannerFragment : ItemScannerFragment() {
    companion object {
        /**
         * Milliseconds a toolbar error stays visible before mHideErrorRunnable clears it.
         */
        private val ERROR_TIMEOUT = 3000L
    }

    private lateinit var mBinding:CashFreeCaptureFragmentBinding

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so the
     * hide runnable runs on that thread.
     */
    private val mErrorHandler = Handler()
    /**
     * True from showToolbarError until the runnable fires. It is not cleared in onStop, so
     * onResume knows an error is still on screen.
     */
    private var mErrorPending = false
    private val mHideErrorRunnable = Runnable {
        mErrorPending = false
        hideToolbarError()
    }

    @Inject
    internal lateinit var mItemProcessor: CashFreeItemProcessor

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.cash_free_capture_fragment, container, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // Binds the view the base class inflated through inflateLayout. Both results are asserted
        // non-null, so a layout without data binding would throw here.
        mBinding = DataBindingUtil.bind(rootView!!)!!

        initFastPanel()

        mBinding.clicker = this@CashFreeScannerFragment

        // hideHint becomes true once any code is handled, so a view created later keeps the hint
        // panel hidden.
        mBinding.rlTopPanel.visibility = if (hideHint) View.GONE else View.VISIBLE

        // The listener returns true for every action, consuming it, but only the Send action
        // starts a lookup.
        mBinding.etRefCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                handleItemByRefCode(mBinding.etRefCode.text!!.toString())
            }
            true
        }

        return rootView
    }

    override fun showSignalStrengthOnUi(levelRes: Int, textRes: Int) {
        mBinding.statusPanel.tvSignal.setCompoundDrawablesWithIntrinsicBounds(0, levelRes, 0, 0)
        mBinding.statusPanel.tvSignal.setText(textRes)
    }

    override fun setStatusText(text: String) {
        mBinding.statusPanel.tvLastSync.text = text
    }

    override fun bindCameraView() {
        Timber.v("add preview to the layout")
        mBinding.cameraPreview.addView(mPreview)
        Timber.v("finish init camera")
        hideProgress()
    }

    override fun setSyncStatusEvent(syncEvent: SyncEventBus.SyncEvent) {
        mBinding.statusPanel.setSyncEvent(syncEvent)
    }

    override fun releaseCameraView() {
        mBinding.cameraPreview.removeView(mPreview)
    }

    override fun handleItemByRefCodeInt() {
        handleItemByRefCode(mBinding.etRefCode.text!!.toString())
    }

    /**
     * Every callback first hides the "handle_item" progress and then either navigates or shows an
     * error. onError falls back to toString() when the throwable has no message.
     */
    private val mItemHandler =
        object : CashFreeItemProcessor.ItemHandler {
            override fun handleCashFreeItem(balance: Balance) {
                hideProgress("handle_item")
                showMerchandiseListFragment(balance)
            }

            override fun handleWallet(customer: Customer) {
                hideProgress("handle_item")
                showWalletMerchandiseListFragment(customer)
            }

            override fun onError(throwable: Throwable) {
                hideProgress("handle_item")
                showToolbarError(throwable.message ?: throwable.toString())
            }

            override fun showAlert(message: String) {
                hideProgress("handle_item")
                showToolbarError(message)
            }
        }

    /**
     * The audit entry is written before validation, so malformed reference numbers are logged too.
     * A valid number is lowercased before it reaches the processor. An invalid one shows an error
     * without calling the processor.
     */
    private fun handleItemByRefCode(refCode: String) {
        itemAuditHelper.writeEntry(null, refCode, "[Cashless] ref number entered")
        mBinding.rlTopPanel.visibility = View.GONE
        hideHint = true
        if (FormatUtil.isCorrectRefNum(refCode)) {
            mItemProcessor.handleItemByRefNumber(refCode.toLowerCase(), mItemHandler)
        } else {
            showToolbarError(getString(R.string.STR_WRONG_REF_NUMBER))
        }
    }

    override fun onStop() {
        super.onStop()
        // Drops the pending hide so it cannot run while the fragment is stopped. mErrorPending
        // stays as it is so onResume can post it again.
        mErrorHandler.removeCallbacks(mHideErrorRunnable)
        mBinding.etRefCode.setText("")
    }

    override fun handleItemByQrCode(qrCode: String) {
        itemAuditHelper.writeEntry(qrCode, null, "[Cashless] QR code scanned")
        mBinding.rlTopPanel.visibility = View.GONE
        hideHint = true
        // A QR code that fails the format check is ignored without any message, unlike the
        // reference-number path.
        if (FormatUtil.isCorrectQrCode(qrCode)) {
            // With the history switch on, the code opens balance history and the processor is
            // never called.
            if (mBinding.swHistory.isChecked) {
                itemAuditHelper.writeEntry(qrCode, null, "[Cashless] show history")
                val direction =
                    CashFreeScannerFragmentDirections.actionCashFreeScannerFragmentToBalanceHistoryFragment(qrCode)
                findNavController().navigate(direction)
            } else if (mItemProcessor != null) {
                mItemProcessor.handleItemByQrCode(requireContext(), qrCode, mItemHandler)
            }
        }
    }

    fun showProgress() {
        mBinding.progress.progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        mBinding.progress.progressBar.visibility = View.INVISIBLE
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btBack -> {
                goBack()
            }
            R.id.btCloseHint -> {
                mBinding.rlTopPanel.visibility = View.GONE
            }
            else -> {
                super.onClick(view)
            }
        }
    }

    /**
     * Hides the toolbar controls and shows the faded cover. hideToolbarError reverses these steps
     * ERROR_TIMEOUT later.
     */
    fun showToolbarError(message: String) {
        mBinding.rlToolbar.setBackgroundResource(R.color.red_old)
        mBinding.tvTitle.text = message
        mBinding.swHistory.visibility = View.GONE
        mBinding.ivCashFree.visibility = View.GONE
        mBinding.btFlash.visibility = View.GONE
        mBinding.btUpdateDatabase.visibility = View.GONE
        mBinding.lCashFree.visibility = View.GONE
        mBinding.fadedCover.visibility = View.VISIBLE
        mErrorPending = true
        mErrorHandler.postDelayed(mHideErrorRunnable, ERROR_TIMEOUT)
    }

    private fun hideToolbarError() {
        // Scanning restarts as soon as the error clears.
        startScanner()
        mBinding.rlToolbar.setBackgroundResource(R.color.brownish_grey)
        mBinding.tvTitle.text = ""
        mBinding.swHistory.visibility = View.VISIBLE
        mBinding.ivCashFree.visibility = View.VISIBLE
        mBinding.btFlash.visibility = View.VISIBLE
        mBinding.btUpdateDatabase.visibility = View.VISIBLE
        mBinding.lCashFree.visibility = View.VISIBLE
        mBinding.fadedCover.visibility = View.GONE
    }

    fun showMerchandiseListFragment(balance: Balance) {
        itemAuditHelper.writeEntry(null, balance.uuid, "[Cashless] show simple merchandise")
        val direction = CashFreeScannerFragmentDirections.actionCashFreeScannerFragmentToMerchandiseListFragment(balance)
        findNavController().navigate(direction)
    }

    fun showWalletMerchandiseListFragment(customer: Customer) {
        // The first navigation argument is passed as null and the customer as the second.
        val direction = CashFreeScannerFragmentDirections.actionCashFreeScannerFragmentToWalletMerchandiseListFragment(null, customer)
        findNavController().navigate(direction)
    }

    override fun onResume() {
        super.onResume()
        startScanner()
        // The delay starts again in full. An error shown 1 s before onStop stays on screen for
        // another 3 s after onResume.
        if (mErrorPending) {
            mErrorHandler.postDelayed(mHideErrorRunnable, ERROR_TIMEOUT)
        }
    }

    override fun initFastPanel() {
        // Needs mBinding.fastPanel, so it can only run after the bind in onCreateView.
        mFastPanelFacade = FastPanelFacade(this, mBinding.fastPanel)
    }
}
