package no.peldero.ticketco.ui.fragments

import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController

import javax.inject.Inject

import no.peldero.ticketco.R
import no.peldero.ticketco.helpers.ItemAuditHelper
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.helpers.SyncProcessor
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.ui.helpers.FastPanelFacade

/**
 * Scanner screen for items (tickets or cashless balances): typed reference codes, the hint panel,
 * the toolbar buttons shared by the capture layouts, the fast result panel and the alerts shown
 * for rejected scans. Subclasses hold their own item processor.
 */
abstract class ItemScannerFragment : BaseScannerFragment() {

    /**
     * Lateinit: reading it before injection throws UninitializedPropertyAccessException. It is
     * internal rather than private so the Java injector can assign it.
     */
    @Inject
    internal lateinit var mPrefsHelper: PrefsHelper

    @Inject
    internal lateinit var itemAuditHelper: ItemAuditHelper

    @Inject
    internal lateinit var mSyncProcessor: SyncProcessor

    /**
     * Set by initFastPanel once the subclass binding exists.
     */
    var mFastPanelFacade: FastPanelFacade? = null

    /**
     * Kept on the fragment, not the view, so the hint stays hidden when the view is rebuilt after
     * coming back to this screen.
     */
    var hideHint: Boolean = false

    /**
     * Handles the code typed in the reference field.
     */
    protected abstract fun handleItemByRefCodeInt()

    /**
     * Creates mFastPanelFacade from the subclass binding.
     */
    protected abstract fun initFastPanel()

    /**
     * Views this class does not handle fall through to BaseScannerFragment.onClick.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btSend -> {
                // The keyboard is closed before the typed code is handled, so it does not stay
                // over any alert that handling shows.
                hideSoftKeyboard()
                handleItemByRefCodeInt()
            }
            R.id.btFlash -> switchOnOffFlash()
            R.id.btUpdateDatabase -> mSyncProcessor.sync(true)
            R.id.btDone -> {
                // If the view is already gone, the panel is skipped but hideHint is still set.
                view?.findViewById<View>(R.id.rlTopPanel)?.visibility = View.GONE
                hideHint = true
            }
            R.id.btClose -> goBack()
            else -> super.onClick(v)
        }
    }

    fun showAlert(@StringRes messageRes: Int) {
        // With no context the message is null, and the overload below then only restarts the
        // scanner.
        showAlert(context?.getString(messageRes))
    }

    /**
     * The scanner was stopped when the code was taken, so it is started again once the alert is
     * closed, whichever way it is closed.
     */
    fun showAlert(message: String?) {
        val context = context
        // Without a context no dialog can be shown. The scanner is restarted at once so it is not
        // left stopped.
        if (context == null) {
            startScanner()
            return
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.error)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { startScanner() }
            .show()
    }

    /**
     * Opens the list of a group (or of a customer's items when cid is given). The group is the one
     * the scanned items belong to.
     */
    fun showGroupList(items: List<ItemEntity>, cid: String?) {
        // The group is taken only when cid is null. An empty list gives a null groupUuid, which is
        // passed on as it is.
        val groupUuid = if (cid == null) items.firstOrNull()?.groupUuid else null
        findNavController().navigate(
            ScannerFragmentDirections.actionScannerFragmentToGroupItemsFragment(cid, groupUuid)
        )
    }
}
