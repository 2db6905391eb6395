/*
 * Shows one multi-use ticket and lets the user choose how many of its remaining uses to check in.
 * The ticket arrives through navigation arguments in onCreate. onCreateView then binds it,
 * computes the available count, starts the asynchronous validation and question loads, and
 * subscribes to sync events. The plus and minus buttons keep mUse between zero and the remaining
 * count, with each change redrawn by bindView, and the action button passes mUse to the check-in
 * processor. When a sync event names this ticket's id, the ticket is reloaded from the database
 * and the selection goes back to zero.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale

import javax.inject.Inject

import no.peldero.ticketco.R
import no.peldero.ticketco.bus.SyncEventBus
import no.peldero.ticketco.databinding.MultiTicketDetailsFragmentBinding
import no.peldero.ticketco.helpers.CheckInOutProcessor
import no.peldero.ticketco.helpers.ItemProcessor
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.item.ItemValidation
import no.peldero.ticketco.network.INetworkApi

class MultiTicketDetailsFragment : AppBaseFragment(), View.OnClickListener {

    private var mBinding: MultiTicketDetailsFragmentBinding? = null

    @Inject
    internal lateinit var mItemProcessor: ItemProcessor

    @Inject
    internal lateinit var mCheckInOutProcessor: CheckInOutProcessor

    @Inject
    internal lateinit var mNetworkApi: INetworkApi


    /**
     * Ticket on screen, set from the arguments and replaced on each sync reload; most methods
     * dereference it with !!, so they expect the arguments to carry a non-null item.
     */
    private var mItem: ItemEntity? = null
    /**
     * Uses selected for the next check-in, kept from zero up to the remaining count by the plus
     * and minus handlers.
     */
    private var mUse = 0
    /**
     * Remaining uses shown in the available label; for example quantity 5, used 2 and localUsed 1
     * give 2.
     */
    private var mAvailable: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    private fun readArguments() {
        // fromBundle throws if the item key is absent, while a missing arguments bundle leaves
        // mItem null.
        arguments?.let { MultiTicketDetailsFragmentArgs.fromBundle(it) }?.also { mItem = it.item }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        mBinding = DataBindingUtil.bind(view)
        // Every new view starts with nothing selected, even if the fragment is recreated.
        mUse = 0
        // A null used count counts as zero, here as in bindView and the plus handler.
        mItem?.let { mAvailable = it.quantity - (it.used ?: 0L) - it.localUsed }
        mBinding!!.item = mItem
        mBinding!!.clicker = this
        loadItemValidation()
        loadItemQuestions()
        bindView()
        subscribeTicketsChangedEvens()
        setTitle(R.string.ticket_info)
        setHasOptionsMenu(true)
        return view
    }

    private fun bindView() {
        // Hide the amount controls once every ticket has been used
        if (mItem!!.quantity == mItem!!.localUsed + (mItem!!.used ?: 0L)) {
            mBinding!!.amountPanel.btMinus.visibility = View.INVISIBLE
            mBinding!!.amountPanel.btPlus.visibility = View.INVISIBLE
        } else {
            mBinding!!.amountPanel.btMinus.visibility = View.VISIBLE
            mBinding!!.amountPanel.btPlus.visibility = View.VISIBLE
        }
        // Check-in stays disabled until at least one use is selected.
        mBinding!!.btAction.isEnabled = mUse != 0
        mBinding!!.amountPanel.tvUse.text = String.format(Locale.getDefault(), "%s %d", getString(R.string.STR_USE), mUse)
        mBinding!!.amountPanel.tvAvailable.text = String.format(
                Locale.getDefault(),
                "%s %d/%d",
                getString(R.string.available), mAvailable, mItem!!.quantity
        )
        // An invalid item disables the amount panel container, whatever the button visibility
        // above.
        if (!mItem!!.isValid()) {
            mBinding!!.amountPanel.rlAmountPanel.isEnabled = false
        }
    }

    private fun loadItemValidation() {
        mItemProcessor.loadItemValidation(mItem!!) { itemValidation: ItemValidation -> mBinding!!.itemValidation = itemValidation }
    }

    private fun loadItemQuestions() {
        // The questions view is made visible only when the callback delivers text, and it then
        // shows that text.
        mItemProcessor.loadItemQuestions(mItem!!) { cardQuestions: CharSequence? -> mBinding!!.root.findViewById<TextView>(R.id.tvCardQuestions).apply { visibility = View.VISIBLE }.text = cardQuestions }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tickets_info_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_close) {
            activity!!.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.multi_ticket_details_fragment, container, false)
    }

    override fun onClick(v: View) {
        when {
            v.id == R.id.btAction -> {
                // Check-in runs only when the item allows it; the selected count is passed as is
                // and is not reset here.
                if (this.mItem!!.canBeCheckedIn()) {
                    mCheckInOutProcessor.checkIn(mItem!!, mUse)
                }
            }
            v.id == R.id.btPlus -> {
                // Compares with the remaining count recomputed from the item, not with mAvailable;
                // with 2 remaining, mUse can reach 2 and further taps leave it there but still
                // redraw.
                if (mUse.toLong() < mItem!!.quantity - (mItem!!.used ?: 0L) - mItem!!.localUsed) {
                    mUse++
                }
                bindView()
            }
            v.id == R.id.btMinus -> {
                // Stops at zero, so minus never makes the selection negative.
                if (mUse > 0) {
                    mUse--
                }
                bindView()
            }
        }
    }

    private fun subscribeTicketsChangedEvens() {
        // Events are observed on the main thread because the handler updates the binding and
        // views.
        compositeDisposable.add(SyncEventBus.getInstance().busObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ syncEvent: SyncEventBus.SyncEvent -> checkIfOurTicketChanged(syncEvent.ticketsSynced) }) { e: Throwable -> showError(if (e.message != null) e.message!! else e.toString()) })
    }

    private fun checkIfOurTicketChanged(items: List<ItemEntity>?) {
        if (items == null) {
            return
        }
        for (itemEntity in items) {
            // Matches by id, although the reload below looks the ticket up by its uuid.
            if (itemEntity.id != mItem!!.id) {
                continue
            }
            // Reload the current ticket from the database and reset the selection
            mItemProcessor.observeItemFromDatabase(itemEntity.uuid!!, ItemProcessor.FieldType.UUID)
                    .firstElement()
                    .subscribe({ items1: List<ItemEntity> ->
                        mItem = items1[0]
                        mBinding!!.item = mItem
                        mUse = 0
                        // Recomputed from the reloaded ticket so that the label reflects uses
                        // recorded by the sync.
                        mAvailable = mItem!!.quantity - (mItem!!.used ?: 0L) - mItem!!.localUsed
                        bindView()
                    }) { e: Throwable -> showError(if (e.message != null) e.message!! else e.toString()) }
            // Only the first entry matching this ticket triggers a reload.
            break
        }
    }
}
