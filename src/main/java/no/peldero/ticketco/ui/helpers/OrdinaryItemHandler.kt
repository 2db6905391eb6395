/*
 * Reacts to each outcome of processing a scanned item on the scanner screen. Each callback plays a
 * confirm or cancel sound, then navigates the scanner fragment to a details screen, shows a group
 * list or shows an alert. The audit helper is injected during construction, so it is ready before
 * any callback runs. It records what was shown for errors. Subclasses reuse
 * handleTicketWithApprove and the injected helper to change the routing.
 */
package no.peldero.ticketco.ui.helpers

import androidx.navigation.fragment.findNavController

import javax.inject.Inject

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.AvailabilityListEmpty
import no.peldero.ticketco.core.EventDidntPublished
import no.peldero.ticketco.core.ItemNotFoundOnServerException
import no.peldero.ticketco.core.ItemTypeEmpty
import no.peldero.ticketco.core.ServerException
import no.peldero.ticketco.core.WrongTicketTypeException
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.helpers.ItemAuditHelper
import no.peldero.ticketco.helpers.ItemProcessor
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.ui.fragments.ScannerFragment
import no.peldero.ticketco.ui.fragments.ScannerFragmentDirections
import no.peldero.ticketco.utils.AppMediaPlayer

import timber.log.Timber

open class OrdinaryItemHandler(open val scannerFragment: ScannerFragment) : ItemProcessor.ItemHandler {

    /**
     * Set by the activity component in init; reading a lateinit property before injection throws,
     * so injection must stay in the constructor path.
     */
    @Inject internal lateinit var itemAuditHelper: ItemAuditHelper

    init {
        AppInjector.appComponent.activityComponent().inject(this)
    }

    override fun handleCustomerItems(items: List<ItemEntity>, cid: String) {
        AppMediaPlayer.playFileConfirm()
        // Passing the customer id lets the group list show this customer's items, whereas
        // handleGroup passes null.
        scannerFragment.showGroupList(items, cid)
    }

    override fun handleTicket(item: ItemEntity) {
        handleTicketWithApprove(item)
    }

    /**
     * Picks the destination in priority order: time-slot first (wrapped in a one-element array),
     * then quantity above 1, then quick details. For example, a time-slot item with quantity 4
     * still opens the time-slot screen.
     */
    protected fun handleTicketWithApprove(item: ItemEntity) {
        AppMediaPlayer.playFileConfirm()
        val directions = if (item.isTimeSlot()) {
            ScannerFragmentDirections.actionScannerFragmentToTicketTimeSlotDetailsFragment(arrayOf(item))
        } else if (item.quantity > 1) {
            ScannerFragmentDirections.actionScannerFragmentToMultiTicketDetailsFragment(item)
        } else {
            ScannerFragmentDirections.actionScannerFragmentToTicketQuickDetailsFragment(item)
        }

        scannerFragment.findNavController().navigate(directions)
    }

    override fun handleSeasonPass(item: ItemEntity) {
        AppMediaPlayer.playFileConfirm()
        // A couponized or deactivated pass shows only its quick details; any other pass opens the
        // season pass list.
        val directions = if (item.isCouponized || item.deactivated) {
            ScannerFragmentDirections.actionScannerFragmentToTicketQuickDetailsFragment(item)
        } else {
            ScannerFragmentDirections.actionGlobalSeasonPassListFragment(item)
        }
        scannerFragment.findNavController().navigate(directions)
    }

    override fun handleGroup(items: List<ItemEntity>) {
        AppMediaPlayer.playFileConfirm()
        scannerFragment.showGroupList(items, null)
    }

    override fun showAlert(messageRes: Int) {
        AppMediaPlayer.playFileCancel()
        scannerFragment.showAlert(messageRes)
    }

    /**
     * Matches the error to an alert and an audit entry; when-branches are tested in order and the
     * first matching type wins.
     */
    override fun onError(uuid: String, error: Throwable) {
        AppMediaPlayer.playFileCancel()
        val context = scannerFragment.context

        when (error) {
            is WrongTicketTypeException -> {
                // The fragment has no context when detached, so the English text is used instead
                // of the string resource.
                val wrongTypeMsg = context?.getString(R.string.wrong_ticket_type) ?: "Wrong ticket type"
                itemAuditHelper.writeEntry(uuid, wrongTypeMsg)
                scannerFragment.showAlert(wrongTypeMsg)
            }
            is ItemNotFoundOnServerException -> {
                if (context != null) {
                    // The message is compared case-insensitively, so "OK" and "ok" both get the
                    // not-in-event text followed by the current organizer's public name; any other
                    // message is shown as is.
                    when (error.message?.toLowerCase()) {
                        "ok" -> {
                            val alertMsg = "${context.getString(R.string.STR_ITEM_DOES_NOT_BELONG_EVENT)} " +
                                    "${AppState.instance.currentOrganizer?.publicName}"
                            itemAuditHelper.writeEntry(uuid, "$alertMsg, original: ${error.message}")
                            scannerFragment.showAlert(alertMsg)
                        }
                        else -> {
                            itemAuditHelper.writeEntry(uuid, error.message!!)
                            scannerFragment.showAlert(error.message!!)
                        }
                    }
                }
            }
            is ServerException -> {
                itemAuditHelper.writeEntry(uuid, error.message ?: "Server exception")
                scannerFragment.showAlert(error.message)
            }
            is EventDidntPublished -> {
                val eventDidntPublishedMsg = context?.getString(R.string.STR_EVENT_HAS_ENDED) ?: "Event didn't published"
                itemAuditHelper.writeEntry(uuid, eventDidntPublishedMsg)
                scannerFragment.showAlert(eventDidntPublishedMsg)
            }
            is ItemTypeEmpty -> {
                // The audit keeps the exception's own detail when present, while the user always
                // sees the fixed text.
                itemAuditHelper.writeEntry(uuid, error.message ?: "Item type is not available")
                scannerFragment.showAlert("Item type is not available")
            }
            is AvailabilityListEmpty -> {
                itemAuditHelper.writeEntry(uuid, error.message ?: "Event is not available")
                scannerFragment.showAlert("Event is not available")
            }
            else -> {
                // Unrecognised errors are logged with their stack trace and reported to the user
                // with the generic not-in-database message.
                Timber.e(error, "error ${uuid.javaClass.simpleName} ${error.message}")
                itemAuditHelper.writeEntry(uuid, error.message ?: error.toString())
                scannerFragment.showAlert(R.string.STR_TICKET_NOT_IN_DATABASE_INFO)
            }
        }
    }
}
