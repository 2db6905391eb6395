/*
 * Shows the outcome of a fast scan in an overlay panel with a green, orange or red background,
 * then hides it two seconds later. The three fastHandle entry points sort an item into success,
 * warning or failure and pass it to the private panel builders. The fan-card and error variants
 * fill only a few rows. Every panel method reschedules one shared hide runnable on one Handler,
 * and all except the fan-card one restart the fragment's scanner. The init block must inject the
 * lateinit collaborators and resolve the colours before any method runs.
 */
package no.peldero.ticketco.ui.helpers

import android.os.Build
import android.os.Handler
import android.view.View
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.databinding.FastPanelBinding
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.helpers.CheckInOutProcessor
import no.peldero.ticketco.helpers.ItemAuditHelper
import no.peldero.ticketco.helpers.ItemProcessor
import no.peldero.ticketco.helpers.ScanState
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.item.ItemValidation
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.FanCard
import no.peldero.ticketco.ui.fragments.ItemScannerFragment
import no.peldero.ticketco.utils.AppMediaPlayer
import no.peldero.ticketco.utils.FormatUtil
import no.peldero.ticketco.utils.goneIf
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.utils.show
import no.peldero.ticketco.utils.trimToMidnight
import timber.log.Timber

class FastPanelFacade(val scannerFragment: ItemScannerFragment,
                      val fastPanel: FastPanelBinding) {

    /**
     * Filled by the inject call in init; reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var networkApi: INetworkApi

    @Inject
    internal lateinit var checkInOutProcessor: CheckInOutProcessor

    @Inject
    internal lateinit var itemProcessor: ItemProcessor

    @Inject
    internal lateinit var itemAuditHelper: ItemAuditHelper

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this facade, so
     * the hide runnable runs on that thread.
     */
    private val handler = Handler()
    /**
     * 2000 ms that a panel stays visible after it was last shown.
     */
    private val TIMEOUT = TimeUnit.SECONDS.toMillis(2)

    /**
     * Colour ints that stay 0 until init resolves them; the panel methods pass them straight to
     * setBackgroundColor.
     */
    private var semiGreen: Int = 0
    private var semiRed: Int = 0
    private var semiOrange: Int = 0

    private val context = fastPanel.panel.context
    /**
     * A single instance is kept so removeCallbacks can find and cancel a hide that is still
     * pending.
     */
    private val disappearRunnable = Runnable { fastPanel.panel.visibility = View.GONE }

    init {
        // Must run first so the lateinit fields are set before the helpers below, or any caller,
        // use them.
        AppInjector.appComponent.activityComponent().inject(this)
        // On N and above the colours are read through Context.getColor; older versions fall back
        // to the deprecated Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            semiGreen = context.getColor(R.color.semiGreen)
            semiRed = context.getColor(R.color.semiRed)
            semiOrange = context.getColor(R.color.semiOrange)
        } else {
            semiGreen = context.resources.getColor(R.color.semiGreen)
            semiRed = context.resources.getColor(R.color.semiRed)
            semiOrange = context.resources.getColor(R.color.semiOrange)
        }
    }

    /**
     * Dropping the pending hide before posting gives each new panel the full timeout: a panel
     * shown at t=0 and replaced at t=1.5 s hides at t=3.5 s, not at t=2 s.
     */
    private fun delayDisappear() {
        handler.removeCallbacks(disappearRunnable)
        handler.postDelayed(disappearRunnable, TIMEOUT)
    }

    private fun hideAllFields() {
        fastPanel.rScan.visibility = View.GONE
        fastPanel.rRefNum.visibility = View.GONE
        fastPanel.rType.visibility = View.GONE
        fastPanel.rUser.visibility = View.GONE
        fastPanel.rEvent.visibility = View.GONE
        fastPanel.rExpiresAt.hide()
        fastPanel.ivIcon.hide()
    }

    /**
     * ivIcon is not shown here; callers decide its visibility with goneIf after binding the item.
     */
    private fun showAllFields() {
        fastPanel.rScan.visibility = View.VISIBLE
        fastPanel.rRefNum.visibility = View.VISIBLE
        fastPanel.rType.visibility = View.VISIBLE
        fastPanel.rUser.visibility = View.VISIBLE
        fastPanel.rEvent.visibility = View.VISIBLE
        fastPanel.rExpiresAt.show()
    }

    /**
     * Shows only the status text on red, so no stale item details from an earlier scan remain
     * visible.
     */
    fun showErrorPanel(message: String) {
        hideAllFields()
        fastPanel.tvStatus.text = message
        fastPanel.panel.setBackgroundColor(semiRed)
        fastPanel.panel.visibility = View.VISIBLE
        scannerFragment.startScanner()
        delayDisappear()
    }

    /**
     * Binds the item on red with the given reason, then fills the scan row from a validation
     * lookup.
     */
    private fun showFailPanel(item: ItemEntity, message: String) {
        showAllFields()

        itemAuditHelper.writeEntry(item, "Show fail panel, $message")

        fastPanel.tvStatus.text = message
        fastPanel.panel.setBackgroundColor(semiRed)
        fastPanel.setItem(item)
        fastPanel.panel.visibility = View.VISIBLE
        fastPanel.rExpiresAt.goneIf(item.expiresAt == null)
        fastPanel.ivIcon.goneIf(item.itemType?.ticketType != TicketType.MEMBERSHIP)

        // The scan row gets the result through this callback, as "validator at HH:mm", or an empty
        // text when no validator is recorded.
        itemProcessor.loadItemValidation(item, { itemValidation: ItemValidation ->
            val createdAtStr = FormatUtil.dateToStr(itemValidation.createdAt, "HH:mm")
            if (itemValidation.validator != null) {
                fastPanel.tvScan.text = "${itemValidation.validator} at $createdAtStr"
            } else {
                fastPanel.tvScan.text = ""
            }
        })

        scannerFragment.startScanner()
        delayDisappear()
    }

    /**
     * The panelColor argument picks green or orange. Memberships show their expiry date as the
     * status, and other tickets show the valid-ticket string.
     */
    private fun showSuccessPanel(item: ItemEntity,
                                 panelColor: Int) {
        showAllFields()

        itemAuditHelper.writeEntry(item, "Show success panel")

        val itemType = item.itemType
        if (itemType?.ticketType == TicketType.MEMBERSHIP) {
            val membershipStatus = context.getString(R.string.STR_ITEM_USE_EXPIRE_AT) + ": " + item.expiresAtFormatted
            fastPanel.tvStatus.text = membershipStatus
        } else {
            fastPanel.tvStatus.setText(R.string.STR_VALID_TICKET)
        }

        fastPanel.panel.setBackgroundColor(panelColor)
        fastPanel.setItem(item)
        // Hidden right after showAllFields, so success panels never show a previous validation.
        fastPanel.rScan.visibility = View.GONE
        fastPanel.panel.visibility = View.VISIBLE
        fastPanel.rExpiresAt.goneIf(item.expiresAt == null)
        fastPanel.ivIcon.goneIf(item.itemType?.ticketType != TicketType.MEMBERSHIP)

        scannerFragment.startScanner()
        delayDisappear()
    }

    /**
     * Shows green with only the reference and, where a name exists, the user row; this variant
     * does not restart the scanner.
     */
    fun showSuccessPanel(fanCard: FanCard) {
        hideAllFields()

        // A firstName equal to this marker gets a fixed message and no user row. Otherwise null
        // names become empty strings, so two null names show a single space.
        if (fanCard.firstName == "LOCAL_MIAFRE_ID") {
            fastPanel.tvStatus.text = "Fan card scanned, local mifare ID"
        } else {
            fastPanel.tvStatus.setText(R.string.STR_FAN_CARD_SCANNED)
            fastPanel.rUser.visibility = View.VISIBLE
            fastPanel.tvUser.setText((fanCard.firstName ?: "") + " " + (fanCard.lastName ?: ""))
        }

        fastPanel.rRefNum.visibility = View.VISIBLE
        fastPanel.tvRefNum.setText(fanCard.uuid)
        fastPanel.panel.setBackgroundColor(semiGreen)
        fastPanel.panel.visibility = View.VISIBLE
        delayDisappear()
    }

    /**
     * Order matters: the scan-state checks come before canBeCheckedIn. A JUST scan restarts the
     * scanner with no panel, and a RECENTLY scan shows orange without checking in again.
     */
    fun fastHandleOrdinaryTicket(item: ItemEntity) {
        val scanState = item.scanState()
        if (scanState == ScanState.JUST) {
            itemAuditHelper.writeEntry(item, "Just scanned, skip showing green panel")
            Timber.d("skip ${item.uuid}")
            scannerFragment.startScanner()
        } else if (scanState == ScanState.RECENTLY) {
            itemAuditHelper.writeEntry(item, "Recently scanned, show orange panel")
            Timber.d("warning ${item.uuid}")
            showSuccessPanel(item, semiOrange)
        } else if (item.canBeCheckedIn()) {
            Timber.d("general processing ${item.uuid}")
            if (item.isValid()) {
                itemAuditHelper.writeEntry(item, "General processing, show green panel")
                // Checks in one unit before showing green.
                checkInOutProcessor.checkIn(item, 1)
                showSuccessPanel(item, semiGreen)
            } else {
                // The same valid-from/valid-till text goes to both the audit entry and the fail
                // panel.
                itemAuditHelper.writeEntry(item, "General processing, is not valid " + context.getString(R.string.STR_VALID_FROM_TILL_FORMAT_ANDROID, item.validFrom, item.validTill))
                showFailPanel(item, context.getString(R.string.STR_VALID_FROM_TILL_FORMAT_ANDROID, item.validFrom, item.validTill))
            }
        } else {
            val message = context.getString(R.string.STR_ITEM_WAS_VALID_AND_WAS_CHECKED_IN)
            itemAuditHelper.writeEntry(item, "Fast scan, $message")
            showFailPanel(item, message)
        }
    }

    /**
     * Green while the warning date is still ahead and orange once only the expiration date is
     * ahead. For example, expiry in 10 days with a warning date 3 days ago shows orange, and an
     * expiration date already past shows red.
     */
    fun fastHandleMembership(item: ItemEntity) {
        val now = Calendar.getInstance().time
        if (item.expirationDate().after(now)) {
            if (item.expirationWarningDate().after(now)) {
                Timber.d("membership processing ${item.uuid}")
                itemAuditHelper.writeEntry(item, "Membership processing, show green panel")
                showSuccessPanel(item, semiGreen)
            } else {
                itemAuditHelper.writeEntry(item, "membership will expire soon, show orange panel")
                Timber.d("warning ${item.uuid}")
                showSuccessPanel(item, semiOrange)
            }
        } else {
            itemAuditHelper.writeEntry(item, "membership processing, is not valid ${item.expiresAt}")
            showFailPanel(item, context.getString(R.string.STR_TIME_EXPIRED))
        }
    }

    /**
     * A deactivated pass fails at once, and a couponized one fails on the last branch. Any other
     * pass is resolved to the item of a current event.
     */
    fun fastHandleSeasonPass(item: ItemEntity,
                             failCallback: (ItemEntity) -> Unit) {
        if (item.deactivated) {
            val message = context.getString(R.string.STR_DEACTIVATED)
            itemAuditHelper.writeEntry(item, "Fast handle season pass, $message")
            showFailPanel(item, message)
        } else if (!item.isCouponized && !item.deactivated) {
            val now = Calendar.getInstance().time
            // Start of the day as set by trimToMidnight, plus one day; this is the upper bound for
            // event start times in the filter.
            val tomorrow = Calendar.getInstance().apply {
                trimToMidnight()
                add(Calendar.DATE, 1)
            }

            itemAuditHelper.writeEntry(item, "Get list of events")

            // The items are fetched on the io scheduler. Because observeOn comes first, the
            // flattening, filtering and sorting by start time run on the main thread.
            itemProcessor.itemsBySeasonPass(item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { items -> Observable.fromIterable(items) }
                    // events that have not ended yet and start before tomorrow midnight; missing dates count as epoch
                    .filter { (it.eventEndAt ?: Date(0)).after(now) && (it.eventStartAt ?: Date(0)).before(tomorrow.time) }
                    .toSortedList { o1, o2 -> (o1.eventStartAt ?: Date(0)).compareTo(o2.eventStartAt ?: Date(0)) }
                    .subscribe({ items ->
                        if (items.size > 0) {
                            itemAuditHelper.writeEntry(item, "Fast handle season pass, found ${items.size} items")
                            AppMediaPlayer.playFileConfirm()
                            // Only the earliest-starting matching event is handled, through the
                            // ordinary-ticket path, so its check-in and panel rules apply.
                            fastHandleOrdinaryTicket(items[0])
                        } else {
                            AppMediaPlayer.playFileCancel()
                            itemAuditHelper.writeEntry(item, "Fast handle season pass, items not found")
                            // When no event matches, the caller decides what to show.
                            failCallback(item)
                        }
                    }, {
                        // A null throwable message becomes the text "null" through toString.
                        itemAuditHelper.writeEntry(item, "Show error panel, ${it.message}")
                        showErrorPanel(it.message.toString())
                    })
        } else {
            // A pass that is couponized and not deactivated ends here.
            val message = context.getString(R.string.item_was_couponized)
            itemAuditHelper.writeEntry(item, "Fast handle season pass, $message")
            showFailPanel(item, message)
        }
    }
}
