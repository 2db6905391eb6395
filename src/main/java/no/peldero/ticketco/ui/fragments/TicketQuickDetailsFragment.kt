/*
 * Shows the status and details of one item passed in through navigation arguments, and lets the
 * user take a photo of it, check it in, or open its bundle. onCreate reads the item before
 * onCreateView binds the layout, and bindView fills every field from mItem. Validation and
 * question data come back later through ItemProcessor callbacks. A SyncEventBus subscription
 * reloads the item from the database and calls bindView again when a sync includes the same id.
 * The check button runs SafeSpotManager validation before CheckInOutProcessor checks the item in.
 */
package no.peldero.ticketco.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.bus.SyncEventBus
import no.peldero.ticketco.databinding.TicketQuickDetailsFragmentBinding
import no.peldero.ticketco.helpers.CheckInOutProcessor
import no.peldero.ticketco.helpers.ItemAuditHelper
import no.peldero.ticketco.helpers.ItemProcessor
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.ui.loadImage
import no.peldero.ticketco.ui.widgets.SafeSpotManager
import no.peldero.ticketco.utils.FormatUtil
import no.peldero.ticketco.utils.PhotoHelper
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.utils.show

class TicketQuickDetailsFragment : AppBaseFragment(), View.OnClickListener {

    @Inject
    internal lateinit var mNetworkApi: INetworkApi

    @Inject
    internal lateinit var appDatabase: AppDatabase

    @Inject
    internal lateinit var mItemProcessor: ItemProcessor

    @Inject
    internal lateinit var itemAuditHelper: ItemAuditHelper

    /**
     * Created in onCreate from the injected database and this fragment; onActivityResult hands it
     * photo results first.
     */
    private lateinit var photoHelper: PhotoHelper


    @Inject
    internal lateinit var mCheckInOutProcessor: CheckInOutProcessor

    /**
     * Comes from the navigation arguments and is replaced with the database copy after a matching
     * sync; when null the screen shows the not-a-ticket state.
     */
    private var mItem: ItemEntity? = null

    private var mRefNum: String? = null

    /**
     * Assigned in onCreateView, so bindView and the async callbacks that force-unwrap it must run
     * after that.
     */
    private var mBinding: TicketQuickDetailsFragmentBinding? = null

    private lateinit var safeSpotManager: SafeSpotManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, because bindView and the loaders read mItem.
        readArguments()
        photoHelper = PhotoHelper(appDatabase, this)
    }

    private fun readArguments() {
        arguments?.let {
            mItem = TicketQuickDetailsFragmentArgs.fromBundle(it).item
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Attaches a binding to the view the base class already inflated; setting clicker sends
        // the layout's click handlers to onClick.
        mBinding = DataBindingUtil.bind(view!!)
        mBinding!!.clicker = this

        bindView()

        // Both loaders force-unwrap mItem, so they run only when an item was passed.
        if (mItem != null) {
            loadItemValidation()
            loadItemQuestions()
        }

        subscribeTicketsChangedEvens()

        setTitle(R.string.ticket_info)
        setHasOptionsMenu(true)

        return view
    }

    private fun loadItemQuestions() {
        // The callback reveals the questions text only when the processor delivers one; otherwise
        // tvQuestions keeps its layout visibility.
        mItemProcessor.loadItemQuestions(mItem!!) {
            mBinding!!.tvQuestions.visibility = View.VISIBLE
            mBinding!!.tvQuestions.text = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here because it needs the root view as a ViewGroup, and onClick uses it later
        // for validation.
        safeSpotManager = SafeSpotManager(view as ViewGroup, lifecycleScope)
        mItem?.let { safeSpotManager.apply(listOf(it)) }
    }

    private fun bindView() {
        // A gift card is handled like a missing item: it shows the stop and not-a-ticket texts and
        // hides the event, expiry, reference, scan, section, seat and row rows.
        if (mItem == null || mItem!!.ticketType == TicketType.GIFT_CARD) {
            mBinding?.run {
                tvRefNum.text = mRefNum
                tvInfo.setTextColor(getColor(R.color.red_old))
                tvUser.setText(R.string.stop)
                tvInfo.setText(R.string.not_a_ticket)

                lEvent.visibility = View.GONE
                tvEvent.visibility = View.GONE
                lExpiresAt.visibility = View.GONE
                tvExpiresAt.visibility = View.GONE
                lInfo2.visibility = View.GONE
                tvInfo2.visibility = View.GONE
                lRefNum.visibility = View.GONE
                tvRefNum.visibility = View.GONE
                lScanTime.visibility = View.GONE
                tvScanTime.visibility = View.GONE
                lSection.visibility = View.GONE
                tvSection.visibility = View.GONE
                lSeat.visibility = View.GONE
                tvSeat.visibility = View.GONE
                lRow.visibility = View.GONE
                tvRow.visibility = View.GONE
            }
        } else {
            mBinding!!.run {
                // The first matching case wins, so a couponized item that is also deactivated
                // shows only the couponized text. For example, used = null and localUsed = 1 gives
                // 0 + 1 > 0, which counts as checked in.
                when {
                    mItem!!.isCouponized -> {
                        tvInfo.setText(R.string.item_was_couponized)
                        tvInfo.setTextColor(getColor( R.color.red_old))
                    }
                    mItem?.deactivated == true -> {
                        tvInfo.setText(R.string.STR_DEACTIVATED)
                        tvInfo.setTextColor(getColor(R.color.red_old))
                    }
                    (mItem!!.used ?: 0L) + mItem!!.localUsed > 0 -> {
                        // Audit entries are written only in the checked-in and valid cases, and
                        // again on each rebind after a sync.
                        itemAuditHelper.writeEntry(mItem, "Show quick info, checked in")
                        tvInfo.setText(R.string.STR_TICKET_VALIDATED_AND_CHECKED_IN)
                        tvInfo.setTextColor(getColor( R.color.red_old))
                    }
                    else -> {
                        itemAuditHelper.writeEntry(mItem, "Show quick info, valid")
                        tvInfo.setText(R.string.STR_VALID)
                        tvInfo.setTextColor(getColor( R.color.green2))
                    }
                }
                tvRefNum.text = mItem!!.refNumber
                tvUser.text = mItem!!.name
                tvEvent.text = mItem!!.eventName
                tvInfo2.text = mItem!!.itemTypeTitle

                if (mItem?.entranceInfo.isNullOrEmpty()) {
                    lEntrance.visibility = View.GONE
                    tvEntrance.visibility = View.GONE
                } else {
                    tvEntrance.text = mItem!!.entranceInfo
                }

                if (!TextUtils.isEmpty(mItem!!.sectionName)) {
                    tvSection.text = mItem!!.sectionName
                } else {
                    lSection.visibility = View.GONE
                    tvSection.visibility = View.GONE
                }

                // The elvis branch runs only when expiresAt (or mItem) is null, because the run
                // block ends in an assignment and yields Unit, not null.
                mItem?.expiresAt?.run {
                    lExpiresAt.show()
                    tvExpiresAt.show()
                    tvExpiresAt.text = mItem?.expiresAtFormatted
                } ?: run {
                    lExpiresAt.hide()
                    tvExpiresAt.hide()
                }

                if (!TextUtils.isEmpty(mItem!!.seat)) {
                    tvSeat.text = mItem!!.seat
                } else {
                    lSeat.visibility = View.GONE
                    tvSeat.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(mItem!!.row)) {
                    tvRow.text = mItem!!.row
                } else {
                    lRow.visibility = View.GONE
                    tvRow.visibility = View.GONE
                }


                ivTicketType.loadImage(
                    mItem,
                    R.color.red_old,
                    R.color.green2
                )
            }
        }


        // Runs after the when block and replaces its status text, so an item outside its validity
        // window shows its valid-from and valid-till range in red even if it was marked valid
        // above.
        if (mItem != null && !mItem!!.isValid()) {
            mBinding!!.tvInfo.setTextColor(getColor( R.color.red_old))
            mBinding!!.tvInfo.text = getString(
                R.string.STR_VALID_FROM_TILL_FORMAT_ANDROID,
                mItem!!.validFrom,
                mItem!!.validTill
            )
        }

        // For a membership that is valid and not expired, the text turns orange and shows the
        // expiry only once the warning date has passed; before that, the earlier status text
        // stays.
        if (TicketType.MEMBERSHIP == mItem?.itemType?.ticketType && mItem!!.isValid() && !mItem!!.isExpired()
        ) {
            val currentDate = Calendar.getInstance().time
            if (mItem!!.expirationWarningDate().before(currentDate)) {
                mBinding!!.tvInfo.setTextColor(getColor(R.color.semiOrange))
                mBinding!!.tvInfo.text =
                    requireContext().getString(R.string.STR_ITEM_USE_EXPIRE_AT) + ": " + mItem!!.expiresAtFormatted
            }
        } else if (TicketType.MEMBERSHIP == mItem?.itemType?.ticketType && (!mItem!!.isValid() || mItem!!.isExpired())
        ) {
            mBinding!!.tvInfo.setTextColor(getColor(R.color.red_old))
            mBinding!!.tvInfo.text = getString(R.string.STR_TIME_EXPIRED)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tickets_info_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close action behaves like the system back press.
        if (item.itemId == R.id.action_close) {
            requireActivity().onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.ticket_quick_details_fragment, container, false)

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.t_back -> {
                goBack()
            }
            R.id.btMakePhoto -> {
                mItem?.let { photoHelper.makePhoto(it) }
            }
            R.id.btChecked -> {
                // A check-in happens only when every condition holds. The manager's callback then
                // checks in a count of 1 and leaves the screen.
                if (mItem != null && mItem!!.isValid() && !mItem!!.isCouponized && !mItem!!.deactivated && !mItem!!.isBundle() && mItem!!.canBeCheckedIn()) {
                    safeSpotManager.validate(listOf(mItem!!)) {
                        mCheckInOutProcessor.checkIn(mItem!!, 1)
                        goBack()
                    }
                } else if (mItem != null && mItem!!.isBundle()) {
                    findNavController().navigate(
                        TicketQuickDetailsFragmentDirections.actionTicketQuickDetailsFragmentToGroupItemsFragment(
                            null, mItem!!.groupUuid
                        ), NavOptions.Builder().setPopUpTo(R.id.ticketQuickDetailsFragment, true).build()
                    )

                } else {
                    goBack()
                }
            }
        }
    }


    private fun subscribeTicketsChangedEvens() {
        // Added to compositeDisposable and observed on the main thread, so bindView runs on the UI
        // thread; bus errors are shown to the user.
        compositeDisposable.add(
            SyncEventBus.instance.busObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    checkIfOurTicketChanged(event.ticketsSynced)
                }, { error ->
                    showError(error.message ?: error.toString())
                })
        )
    }

    // Reloads the shown item from the database when a sync contains it
    private fun checkIfOurTicketChanged(items: List<ItemEntity>?) {
        if (items == null || mItem == null) return
        for (item in items) {
            // Destructuring takes the item's first and fourth components as id and uuid. The match
            // is by id, but the reload is by uuid.
            val (id, _, _, uuid) = item
            if (id == mItem!!.id) {
                // firstElement takes one emission only, and it[0] is the first row of that list.
                // The loop returns after the first match, so later duplicates are ignored.
                mItemProcessor.observeItemFromDatabase(uuid!!, ItemProcessor.FieldType.UUID).firstElement()
                    .subscribe({
                        mItem = it[0]
                        bindView()
                    }, { error ->
                        showError(error.message ?: error.toString())
                    })
                return
            }
        }
    }

    private fun loadItemValidation() {
        mItemProcessor.loadItemValidation(mItem!!)
        { (_, scanDate, checkedInBy) ->
            if (scanDate == null || TextUtils.isEmpty(scanDate.toString())) {
                mBinding!!.tvScanTime.visibility = View.GONE
                mBinding!!.lScanTime.visibility = View.GONE
            } else {
                mBinding!!.tvScanTime.text = FormatUtil.dateToStr(scanDate, "dd-MM-yyyy HH:mm")
            }

            // An empty or null checker name hides both the label and the value.
            if (!TextUtils.isEmpty(checkedInBy)) {
                mBinding!!.tvWhoCheckedIn.text = checkedInBy
            } else {
                mBinding!!.tvWhoCheckedIn.visibility = View.GONE
                mBinding!!.lWhoCheckedIn.visibility = View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        hideToolbar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // handleResult reports whether PhotoHelper consumed the result; only unconsumed results
        // reach the base class.
        if (!photoHelper.handleResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
