/*
 * Defines the base for coroutine-based ticket printers, whose suspend methods connect, print one
 * item or a whole order, and disconnect. The connect method reports success as a Boolean. Progress
 * and errors are exposed through two LiveData holders that observers can watch. The companion
 * factory builds a concrete printer from the printer model.
 */
package no.peldero.ticketco.pos

import android.content.Context

import androidx.lifecycle.MutableLiveData

import java.io.IOException

import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.models.ProgressPayload
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.boca.BocaPrinterSync

abstract class TicketsPrinterSync {
    abstract suspend fun connect(): Boolean

    abstract suspend fun printItem(item: ItemEntity)

    /**
     * The order is nullable, so every implementation has to handle a null argument.
     */
    abstract suspend fun printOrder(order: OrderEntity?)

    abstract suspend fun disconnect()

    /**
     * Both holders are public and mutable, so any caller can observe them and also set values on
     * them.
     */
    val progressLiveData = MutableLiveData<ProgressPayload>()
    val errorLiveData = MutableLiveData<Throwable>()

    class PrinterConnectionError : Exception("Can't connect to a selected printer")

    class PrinterBusyError(message: String) : Exception(message)

    class OutOfTicketsError(message: String) : Exception(message)

    /**
     * Subclasses IOException, so handlers for IOException catch it as well.
     */
    class WriteError(message: String) : IOException(message)

    companion object {
        // Unlike TicketsPrinter.build, appContext may be null here, and no templates map is
        // passed.
        fun build(
            printer: Printer,
            appContext: Context?,
            appState: AppState
        ): TicketsPrinterSync = when (printer.model) {
            Printer.Model.BOCA -> BocaPrinterSync(printer, appContext, appState)
            Printer.Model.STAR, Printer.Model.DUMMY_STAR -> TODO("Implement Star printer first")
            Printer.Model.TEMO_HS -> TODO("Implement Temo HS printer first")
            Printer.Model.THERMAL_XL2 -> TODO("Implement Thermal XL2 printer first")
        }
    }
}
