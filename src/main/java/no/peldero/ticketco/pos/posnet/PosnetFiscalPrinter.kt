/*
 * Drives a fiscal printer over a pair of byte streams: each public operation builds one or more
 * frames with PosnetProtocol, sends them through writeCommand on the RxJava io scheduler, and
 * reports the outcome on the main thread through a callback or the inherited LiveData fields.
 * Subclasses supply inStream and outStream. writeCommand is synchronized, so one frame and its
 * reply finish before the next frame is written, and the shared buffer holds only the latest
 * reply. Ticket printing builds a form line by line with a QR code, while a fiscal receipt runs
 * init, item lines, an optional discount, payments, end and a final status query. Every
 * operation's subscription goes into compositeDisposable, which disconnect clears, and the ticket
 * and receipt flows call disconnect when they finish.
 */
package no.peldero.ticketco.pos.posnet

import android.content.Context

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.DataOutputStream
import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.ProgressPayload
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.FiscalPrinter
import no.peldero.ticketco.pos.PaymentMethod

import timber.log.Timber

@Suppress("StringLiteralDuplication", "TooManyFunctions")
abstract class PosnetFiscalPrinter(
    private val appContext: Context?
) : FiscalPrinter() {

    /**
     * In this class the stream is read only by writeCommand. While it is null, the read is skipped
     * and the reply is empty.
     */
    protected var inStream: InputStream? = null
    /**
     * While this is null, writeCommand writes nothing but still attempts the read.
     */
    protected var outStream: DataOutputStream? = null
    /**
     * Scratch space for replies, reused by every writeCommand call. It is shared state, so it
     * relies on writeCommand being synchronized, and a reply longer than 1024 bytes is cut at that
     * size.
     */
    protected val buffer = ByteArray(1024)
    /**
     * Holds the subscription of every pending operation, so that disconnect can dispose all of
     * them at once.
     */
    protected val compositeDisposable = CompositeDisposable()

    /**
     * Locks on this instance, so frames from concurrent operations cannot interleave with each
     * other or with their replies.
     */
    @Synchronized
    private fun writeCommand(command: ByteArray): PosnetResponse {
        // Both the frame and the reply are turned into text with the platform default charset, for
        // logging and for PosnetResponse.
        Timber.v("stream <- ${String(command)}")
        outStream?.write(command)
        outStream?.flush()

        // The reply is whatever a single read call returns, with no loop until a terminator. If
        // inStream is null, bytesRead is null, zero bytes are taken and the response is built from
        // an empty string.
        val bytesRead = inStream?.read(buffer)
        val response: ByteArray = buffer.take(bytesRead ?: 0).toByteArray()
        val responseStr = String(response)
        Timber.v("stream -> $responseStr")
        return PosnetResponse(responseStr)
    }

    /**
     * Turns an amount into the printer's integer minor-unit text by multiplying by 100 and
     * rounding half up. For example, 12.345 becomes 1234.5 and then "1235", and 12.5 becomes
     * "1250".
     */
    private fun priceToCents(price: BigDecimal): String {
        val newPrice = price
            .multiply(BigDecimal.TEN)
            .multiply(BigDecimal.TEN)
            .setScale(0, RoundingMode.HALF_UP)

        return newPrice.toString()
    }

    /**
     * A LinkedHashMap from mapOf, so iteration keeps this order. printReceipt sends a key's
     * position (0 to 3) as the VAT index, and any rate string not listed exactly, such as "23" or
     * "23.0", gives -1.
     */
    val vatMap: Map<String, String> = mapOf(
        "23.00" to "a",
        "8.00" to "b",
        "5.00" to "c",
        "0.00" to "d"
    )

    override fun cancelTransaction(callback: (error: String) -> Unit) {
        compositeDisposable.add(Single.fromCallable {
            return@fromCallable writeCommand(PosnetProtocol.getTrCancelFrame())
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // The callback gets the printer's error text; a transport failure is logged and passed
            // to the callback.
            callback.invoke(it.errorMessage)
        }, {
            // Transport or stream exceptions reach the callback as their message, or as toString
            // when there is no message.
            callback.invoke(it.message ?: it.toString())
            Timber.e(it,"can't cancel transaction")
        }))
    }

    /**
     * Prints one ticket per order item in list order and stops at the first item whose final reply
     * parses to a non-blank status. A null order or null item list prints nothing but still posts
     * success, with id 0 for a null order.
     */
    override fun printOrder(order: OrderEntity?, grouped: Boolean) {
        progressLiveData.postValue(ProgressPayload(true, "Printing order", "print-order"))
        compositeDisposable.add(Single.fromCallable {
            Timber.i("printOrder: start transaction")

            order?.items?.forEach {
                val response = printItemTicket(it)
                val status = PosnetProtocol.parsePrinterStatus(response.rawResponse)
                if (status.isNotBlank()) {
                    // Throwing here ends the Single with an error, so the remaining items are not
                    // printed and errorLiveData receives the status text.
                    throw Exception(status)
                }
            }

            Timber.i("printOrder: end transaction")
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
            progressLiveData.postValue(ProgressPayload(false, "", "print-order"))
            disconnect()
        }
        .subscribe({
            successPrintLiveData.postValue(Pair("Order", listOf(order?.serverId ?: 0L)))
        }, {
            errorLiveData.postValue(it)
            Timber.e(it, "can't print order tickets: ${it.message}")
        }))
    }

    /**
     * Prints a single ticket for item. Exceptions from the line frames go to errorLiveData, and
     * the parsed status of the end frame becomes the Single's value.
     */
    override fun printItem(order: OrderEntity?, item: ItemEntity) {
        progressLiveData.postValue(ProgressPayload(true, "Printing item", "print-item"))
        compositeDisposable.add(Single.fromCallable {
            Timber.i("printItem: start transaction")
            val response = printItemTicket(item)
            Timber.i("printItem: end transaction")
            return@fromCallable PosnetProtocol.parsePrinterStatus(response.rawResponse)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
            progressLiveData.postValue(ProgressPayload(false, "", "print-item"))
            disconnect()
        }
        .subscribe({
            successPrintLiveData.postValue(Pair("Item", listOf(item.id)))
        }, {
            errorLiveData.postValue(it)
            Timber.e(it, "can't print item ticket: ${it.message}")
        }))
    }

    /**
     * Sends one form text line at column x with format y, and throws the printer's error text when
     * the reply reports an error, which aborts the whole ticket.
     */
    private fun printItemTicketSendLine(printer: PosnetFiscalPrinter, x: Int, y: Int, s: String) {
        val response = printer.writeCommand(PosnetProtocol.getFormLineFrame(x, y, s))
        if (response.hasError) {
            throw Exception(response.errorMessage)
        }
    }

    /**
     * Sends a whole ticket form in a fixed order: header, location, date and time, identifier,
     * name, QR code, reference, seat details, title and price, then the end frame. Its reply is
     * returned so callers can parse the printer status, while an error on any checked line throws
     * before the form is finished.
     */
    private fun printItemTicket(item: ItemEntity): PosnetResponse {
        writeCommand(PosnetProtocol.getFormStartFrame(200, 78))

        val currentOrganizer = AppState.instance.currentOrganizer

        printItemTicketSendLine(this, 200, 711, "Organizator: ${currentOrganizer?.publicName}")
        printItemTicketSendLine(this, 200, 711, "Wydarzenie: ${item.eventName}")

        // The location line is printed only when both the location name and the street address are
        // non-blank.
        if (!item.itemType?.event?.locationName.isNullOrBlank()
            && !item.itemType?.event?.streetAddress.isNullOrBlank()) {
            printItemTicketSendLine(
                this,
                200,
                711,
                "${appContext?.getString(R.string.STR_LOCATION) ?: ""} ${item.itemType?.event?.locationName} " +
                item.itemType?.event?.streetAddress
            )
        }

        // New formatters are created for each ticket and use the device locale's default time
        // zone.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        // A null start time still sends two lines, each with empty text.
        val startAt: Date? = item.itemType?.event?.startAt
        val result = startAt?.let { dateFormat.format(it) } ?: ""
        printItemTicketSendLine(this, 200, 477, result)
        val startAtTime = startAt?.let { timeFormat.format(it) } ?: ""
        printItemTicketSendLine(this, 200, 478, startAtTime)

        printItemTicketSendLine(this, 200, 636, "   ")

        val identifier = item.identifier
        printItemTicketSendLine(this, 200, 636, identifier ?: " ")

        // Printed when either part of the name is present. A missing part becomes empty text, so a
        // null first name and a last name "Smith" print " Smith".
        if (!item.firstName.isNullOrBlank() || !item.lastName.isNullOrBlank())
            printItemTicketSendLine(this, 200, 636, "${item.firstName ?: ""} ${item.lastName ?: ""}")

        // The uppercased uuid is the QR content, and a null uuid sends an empty string.
        val uuidString = item.uuid?.toUpperCase(Locale.getDefault()) ?: ""

        // The QR data frame must come before the 2D barcode frame that places it on form 200.
        var resp = writeCommand(PosnetProtocol.getQRCodeFrame(uuidString))
        if (resp.hasError) {
            throw Exception(resp.errorMessage)
        }
        resp = writeCommand(PosnetProtocol.getFormBarcode2dFrame(200))
        if (resp.hasError) {
            throw Exception(resp.errorMessage)
        }

        val refNumber = item.refNumber?.toUpperCase(Locale.getDefault()) ?: ""

        // barcode bottom
        printItemTicketSendLine(this, 200, 278, refNumber)

        printItemTicketSendLine(this, 200, 711, "   ")

        val entranceInfo = item.entranceInfo
        if (!entranceInfo.isNullOrBlank()) {
            printItemTicketSendLine(this, 200, 711, entranceInfo)
        }

        val sectionName = item.sectionName
        if (!sectionName.isNullOrBlank())
            printItemTicketSendLine(this, 200, 711, sectionName)

        // Missing row or seat values print as empty text while the labels stay. If appContext is
        // null, each label becomes empty as well.
        if (!item.row.isNullOrBlank() || !item.seat.isNullOrBlank()) {
            printItemTicketSendLine(
                this,
                200,
                711,
                "${appContext?.getString(R.string.STR_ROW) ?: ""}: ${item.row ?: ""} "
                    + "${appContext?.getString(R.string.STR_SEAT) ?: ""} : ${item.seat ?: ""}"
            )
        }

        printItemTicketSendLine(this, 200, 711, "   ")
        printItemTicketSendLine(this, 200, 565, item.itemTypeTitle)
        // A null price sends an empty line rather than skipping it.
        printItemTicketSendLine(this, 200, 185, item.actualPrice ?: "")

        return writeCommand(PosnetProtocol.getFormEndFrame(200))
    }

    /**
     * Works like printOrder, but for a plain list. Success posts the ids of all items, even though
     * printing stops at the first item with a non-blank status.
     */
    override fun printItems(items: List<ItemEntity>) {
        progressLiveData.postValue(ProgressPayload(true, "Printing order", "print-items"))
        compositeDisposable.add(Single.fromCallable {
            Timber.i("printItems: start transaction")

            items.forEach {
                val response = printItemTicket(it)
                val status = PosnetProtocol.parsePrinterStatus(response.rawResponse)
                if (status.isNotBlank()) {
                    throw Exception(status)
                }
            }

            Timber.i("printItems: end transaction")
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
            progressLiveData.postValue(ProgressPayload(false, "", "print-items"))
            disconnect()
        }
        .subscribe({
            successPrintLiveData.postValue(Pair("Item", items.map { it.id }))
        }, {
            errorLiveData.postValue(it)
            Timber.e(it, "can't print order tickets: ${it.message}")
        }))
    }

    /**
     * Prints a fixed sample form with placeholder text and a sample QR code. Every frame's reply
     * is checked, so the first error stops the sequence and goes to the callback.
     */
    override fun printFormat(callback: (error: String) -> Unit) {
        compositeDisposable.add(Single.fromCallable {
            var resp = writeCommand(PosnetProtocol.getFormStartFrame(200, 78))
            if (resp.hasError) {
                throw Exception(resp.errorMessage)
            }
            resp = writeCommand(PosnetProtocol.getFormLineFrame(200, 278, "AUWRD"))
            if (resp.hasError) {
                throw Exception(resp.errorMessage)
            }
            resp = writeCommand(PosnetProtocol.getFormLineFrame(200, 565, "Item type title"))
            if (resp.hasError) {
                throw Exception(resp.errorMessage)
            }
            resp = writeCommand(PosnetProtocol.getFormLineFrame(200, 644, "row:4 seat:14"))
            if (resp.hasError) {
                throw Exception(resp.errorMessage)
            }
            resp = writeCommand(PosnetProtocol.getFormLineFrame(200, 161, "1"))
            if (resp.hasError) {
                throw Exception(resp.errorMessage)
            }
            resp = writeCommand(PosnetProtocol.getQRCodeFrame("12345677890123"))
            if (resp.hasError) {
                throw Exception(resp.errorMessage)
            }
            resp = writeCommand(PosnetProtocol.getFormBarcode2dFrame(200))
            if (resp.hasError) {
                throw Exception(resp.errorMessage)
            }
            resp = writeCommand(PosnetProtocol.getFormEndFrame(200))
            if (resp.hasError) {
                throw Exception(resp.errorMessage)
            }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // An empty string tells the callback that every frame succeeded.
            callback.invoke("")
        }, {
            callback.invoke(it.message ?: it.toString())
            Timber.e(it,"can't print format")
        }))
    }

    /**
     * Sends only the end frame for form 200 and reports an empty string on success or the error
     * text on failure.
     */
    override fun resetFormat(callback: (error: String) -> Unit) {
        compositeDisposable.add(Single.fromCallable {
            val resp = writeCommand(PosnetProtocol.getFormEndFrame(200))
            if (resp.hasError) {
                throw Exception(resp.errorMessage)
            }

        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            callback.invoke("")
        }, {
            callback.invoke(it.message ?: it.toString())
            Timber.e(it,"can't reset format")
        }))
    }

    /**
     * The printer's error text from the reply goes straight to the callback, so an empty or blank
     * message means success as far as PosnetResponse reports it. None of these single-frame
     * commands call disconnect.
     */
    override fun printDocCopy(docNum: String, callback: (error: String) -> Unit) {
        compositeDisposable.add(Single.fromCallable {
            return@fromCallable writeCommand(PosnetProtocol.getEcprnDocFrame(docNum))
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            callback.invoke(it.errorMessage)
        }, {
            callback.invoke(it.message ?: it.toString())
            Timber.e(it,"can't print receipt copy")
        }))
    }

    override fun printZreport(callback: (error: String) -> Unit) {
        compositeDisposable.add(Single.fromCallable {
            return@fromCallable writeCommand(PosnetProtocol.getDailyRepFrame())
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            callback.invoke(it.errorMessage)
        }, {
            callback.invoke(it.message ?: it.toString())
            Timber.e(it,"can't print daily report")
        }))
    }

    override fun printXreport(callback: (error: String) -> Unit) {
        compositeDisposable.add(Single.fromCallable {
            return@fromCallable writeCommand(PosnetProtocol.getShiftRepFrame())
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            callback.invoke(it.errorMessage)
        }, {
            callback.invoke(it.message ?: it.toString())
            Timber.e(it,"can't print shift report")
        }))
    }

    /**
     * Sends one login frame for the cashier and passes the reply's error text to the callback.
     */
    override fun login(cashierName: String, cashierId: String, callback: (error: String) -> Unit) {
        compositeDisposable.add(Single.fromCallable {
            return@fromCallable writeCommand(PosnetProtocol.getLoginFrame(cashierName, cashierId))
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            callback.invoke(it.errorMessage)
        }, {
            callback.invoke(it.message ?: it.toString())
            Timber.e(it,"can't print shift report")
        }))
    }

    override fun logout(cashierName: String, cashierId: String, callback: (error: String) -> Unit) {
        compositeDisposable.add(Single.fromCallable {
            return@fromCallable writeCommand(PosnetProtocol.getLogoutFrame(cashierName, cashierId))
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            callback.invoke(it.errorMessage)
        }, {
            callback.invoke(it.message ?: it.toString())
            Timber.e(it,"can't print shift report")
        }))
    }

    /**
     * Prints a fiscal receipt with this frame sequence: init, one line per paid item, an optional
     * whole-bill discount, one payment frame per method, end with the total, and a status query.
     * The callback gets the order's server id and the parsed status, or the failure text.
     */
    override fun printReceipt(
        order: OrderEntity,
        paymentMethods: List<PaymentMethod>,
        callback: Callback
    ) {
        progressLiveData.postValue(ProgressPayload(true, "Printing fiscal receipt", "print-order"))
        compositeDisposable.add(Single.fromCallable {
            // order is a non-null parameter, so only a null item list or a list without paid items
            // ends early. In that case nothing is sent and callback.success receives an empty
            // status.
            order ?: return@fromCallable ""
            val tmpItems = order.items ?: return@fromCallable ""
            // Items are filtered by itemPrice, but the line amount below comes from retailPrice. A
            // price string that is not numeric makes BigDecimal throw, and that error goes to
            // callback.failure.
            val items = tmpItems.filter { BigDecimal(it.itemType?.itemPrice ?: "0.00") > BigDecimal.ZERO}
            if (items.isEmpty()) return@fromCallable ""

            Timber.i("printOrder: start transaction")

            var resp = writeCommand(PosnetProtocol.getTrInitFrame())
            if (resp.hasError) {
                throw Exception(resp.errorMessage)
            }

            //calculate total price
            var totalPrice = BigDecimal.ZERO

            items.forEach { item ->
                val retailPrice = item.itemType?.retailPrice ?: "0.00"
                val price = BigDecimal(retailPrice)
                totalPrice = totalPrice.add(price)

                val vat = item.itemType?.itemVat ?: "0.00"
                // The title carries the rate without decimals, so vat "23.00" becomes
                // "Title(23%)".
                val s = "${item.itemTypeTitle}(${BigDecimal(vat).setScale(0)}%)"

                val vatKey = vatMap.keys.indexOf(vat)

                resp = writeCommand(PosnetProtocol.getTrLineFrame(
                    s,
                    vatKey.toString(),
                    priceToCents(price),
                    "1"
                ))

                if (resp.hasError) {
                    throw Exception(resp.errorMessage)
                }
            }

            //if the order price is below the item prices total, print the difference as a discount
            val orderPrice = order.price
            if (orderPrice != null) {
                // Example: lines that total 150.00 with an order price of 120.00 give a 30.00
                // discount sent as "3000", and the total sent to the end frame becomes 120.00. An
                // order price equal to or above the total sends no discount frame.
                val discount = totalPrice.subtract(orderPrice)

                if (discount > BigDecimal.ZERO) {
                    resp = writeCommand(PosnetProtocol.getTrDiscntBillFrame(
                        "TotalDiscount",
                        "T",
                        discountCentValue = priceToCents(discount)
                    ))

                    if (resp.hasError) {
                        throw Exception(resp.errorMessage)
                    }

                    totalPrice = totalPrice.subtract(discount)
                }
            }

            //add payment methods
            paymentMethods?.forEach {
                // A method with no paymentValue is sent with amount "0".
                resp = writeCommand(
                    PosnetProtocol.getTrPaymentFrame(it, priceToCents(it.paymentValue ?: BigDecimal.ZERO)))
                if (resp.hasError) {
                    throw Exception(resp.errorMessage)
                }
            }

            // The end frame carries the line total minus any discount, not the sum of the payment
            // values.
            resp = writeCommand(
                PosnetProtocol.getTrEndFrame(priceToCents(totalPrice))
            )
            if (resp.hasError) {
                throw Exception(resp.errorMessage)
            }

            Timber.i("printOrder: end transaction")

            // This reply is not checked with hasError. Its parsed status becomes the value handed
            // to callback.success.
            resp = writeCommand(PosnetProtocol.getScntFrame())
            return@fromCallable PosnetProtocol.parsePrinterStatus(resp.rawResponse)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
            progressLiveData.postValue(ProgressPayload(false, "", "print-order"))
            disconnect()
        }
        .subscribe({
            callback.success(order?.serverId ?: 0L, it)
        }, {
            callback.failure(it.message ?: it.toString())
            Timber.e(it, "can't print order: ${it.message}")
        }))
    }

    /**
     * Only logs and clears compositeDisposable, which disposes the pending operations. After clear
     * the composite stays usable for later add calls.
     */
    override fun disconnect() {
        Timber.v("Disconnect")
        compositeDisposable.clear()
    }
}
