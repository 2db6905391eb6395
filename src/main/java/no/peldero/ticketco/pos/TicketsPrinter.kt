/*
 * Defines the shared base for callback-style ticket printers. A subclass gets receipt labels read
 * from string resources when it is built, plus a progress event bus, and it must implement the
 * drawer, ready, busy and status callbacks. Nested exception types cover connection, busy, status,
 * out-of-tickets and write failures. The companion factory picks the concrete printer from the
 * printer's model.
 */
package no.peldero.ticketco.pos

import android.content.Context

import java.io.IOException

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.ProgressMessageEventBus
import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.network.responses.BocaTemplate
import no.peldero.ticketco.pos.boca.BocaPrinter
import no.peldero.ticketco.pos.star.StarPrinter

abstract class TicketsPrinter(private val appContext: Context) : BasePrinter() {
    /**
     * Each label is read once, when the object is constructed, so a later locale change does not
     * update an existing printer.
     */
    protected val lPort = appContext.getString(R.string.STR_PORT)
    /**
     * The section label is capitalized and the reference label further down is upper-cased before
     * any subclass uses them.
     */
    protected val lSection = appContext.getString(R.string.STR_SECTION)?.capitalize()
    protected val lDate = appContext.getString(R.string.STR_DATE)
    protected val lRow = appContext.getString(R.string.STR_ROW)
    protected val lSeat = appContext.getString(R.string.STR_SEAT)
    protected val lIncludedVAT = appContext.getString(R.string.STR_INCLUDED_VAT)
    protected val lPrice = appContext.getString(R.string.STR_PRICE)
    protected val lRef = appContext.getString(R.string.STR_REF)?.toUpperCase()

    abstract fun openDrawer()

    abstract fun printerReady()

    abstract fun printerBusy()

    abstract fun onStatusError(errorMessage: String)

    abstract fun onStatusSuccess()

    /**
     * Built from the same application context as the labels; it is public, so callers outside
     * subclasses can use it too.
     */
    val progress = ProgressMessageEventBus(appContext)

    class PrinterConnectionError : Exception("Can't connect to a selected printer")

    class PrinterBusyError(message: String) : Exception(message)

    class PrinterStatusError(message: String) : Exception(message)

    class OutOfTicketsError(message: String) : Exception(message)

    /**
     * Extends IOException rather than Exception, so code that catches IOException also catches
     * this error.
     */
    class WriteError(message: String) : IOException(message)

    companion object {
        // Chooses by printer.model: STAR and DUMMY_STAR share StarPrinter, and only BocaPrinter
        // receives the templates map.
        fun build(
            printer: Printer,
            appContext: Context,
            appState: AppState,
            templates: Map<String, BocaTemplate?>
        ): TicketsPrinter = when (printer.model) {
            Printer.Model.BOCA -> BocaPrinter(printer, appContext, appState, templates)
            Printer.Model.STAR,
            Printer.Model.DUMMY_STAR -> StarPrinter(printer, appContext, appState)
            Printer.Model.TEMO_HS -> TODO("Implement Temo HS printer first")
            Printer.Model.THERMAL_XL2 -> TODO("Implement Thermal XL2 printer first")
        }
    }
}
