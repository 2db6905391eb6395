/*
 * Opens the cash drawer on the app's configured tickets printer, and does nothing if no printer is
 * set. It wraps that printer in a TicketsPrinter, observes its errors for as long as the
 * fragment's view lives, and connects. Once the connection reports READY, it sends the drawer
 * command and disconnects.
 */
package no.peldero.ticketco.modules.sales.payment

import android.app.AlertDialog
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.pos.BasePrinter
import no.peldero.ticketco.pos.TicketsPrinter
import no.peldero.ticketco.ui.fragments.BaseFragment
import timber.log.Timber

object CashDrawerUtils {
    fun openDrawer(fragment: BaseFragment) {
        AppState.instance.ticketsPrinter?.run {
            val ticketsPrinter: TicketsPrinter = TicketsPrinter.build(this,
                    fragment.requireContext(), AppState.instance, emptyMap())
            // The observer is tied to viewLifecycleOwner, and requireContext is used, so the
            // fragment must be attached and have a view when this is called.
            ticketsPrinter.errorLiveData.observe(fragment.viewLifecycleOwner) {
                it?.let {
                    Timber.v("status $it")
                    // Busy errors are ignored, connection and out-of-tickets errors show a plain
                    // dialog, and any other error goes through the fragment's showError.
                    when(it) {
                        is TicketsPrinter.PrinterBusyError -> {}
                        is TicketsPrinter.PrinterConnectionError, is TicketsPrinter.OutOfTicketsError -> {
                            AlertDialog.Builder(fragment.requireContext()).setTitle(it.message).setPositiveButton("OK", null).show()
                        }
                        else -> fragment.showError(it.message ?: it.toString())
                    }
                }
            }
            ticketsPrinter.connect {
                // Only a READY status opens the drawer; any other status leaves the drawer closed.
                if (it == BasePrinter.Status.READY) {
                    ticketsPrinter.openDrawer()
                    ticketsPrinter.disconnect()
                }
            }
        }
    }
}
