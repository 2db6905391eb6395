package no.peldero.ticketco.pos

import android.content.Context
import androidx.lifecycle.MutableLiveData
import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.models.ProgressPayload
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.posnet.TemoHSBlePrinter
import no.peldero.ticketco.pos.posnet.TemoHSClassicPrinter
import no.peldero.ticketco.pos.posnet.ThermoXL2Printer

abstract class FiscalPrinter: BasePrinter() {
    /**
     * Print the receipt for the order and report the result to callback
     * @param order
     * @param paymentMethods
     * @param callback
     */
    abstract fun printReceipt(order: OrderEntity, paymentMethods: List<PaymentMethod>, callback: FiscalPrinter.Callback)

    abstract fun printZreport(callback: (String) -> Unit)
    abstract fun printXreport(callback: (String) -> Unit)
    abstract fun printFormat(callback: (String) -> Unit)
    abstract fun printDocCopy(
        docNum: String,
        callback: (String) -> Unit
    )

    abstract fun resetFormat(callback: (String) -> Unit)
    abstract fun cancelTransaction(callback: (String) -> Unit)

    /**
     * Method for registering the fiscal printer cashier.
     * @param cashierName
     * @param cashierId
     * @param callback
     */
    abstract fun login(cashierName: String, cashierId: String, callback: (String) -> Unit)

    /**
     * Method for un-registering/logging out the fiscal printer cashier
     * @param cashierName
     * @param cashierId
     * @param callback
     */
    abstract fun logout(cashierName: String, cashierId: String, callback: (String) -> Unit)


    /**
     * Result of printReceipt: success carries the order id and printer meta info, failure a
     * message that may be null.
     */
    interface Callback {
        fun success(orderId: Long, metaInfo: String)
        fun failure(errorMessage: String)
    }

    companion object {
        /**
         * Picks the concrete fiscal printer from the model and, for TEMO_HS, the connection type.
         */
        fun build(printer: Printer, appContext: Context?): FiscalPrinter {
            return when (printer.model) {
                Printer.Model.TEMO_HS ->
                    // BLE and Classic connections use different printer implementations
                    if (printer.connectionType == Printer.ConnectionType.BLE)  TemoHSBlePrinter(printer, appContext) else TemoHSClassicPrinter(printer, appContext)
                Printer.Model.THERMAL_XL2 -> ThermoXL2Printer(printer, appContext)
                // Building a BOCA, STAR or DUMMY_STAR printer always throws NotImplementedError,
                // so callers must not pass these models here.
                Printer.Model.BOCA -> TODO("Implement BOCA printer first")
                Printer.Model.STAR, Printer.Model.DUMMY_STAR -> TODO("Implement Star printer first")
            }
        }
    }

    /**
     * Progress updates for long fiscal operations, observed separately from the error and success
     * LiveData.
     */
    val progressLiveData = MutableLiveData<ProgressPayload>()
}
