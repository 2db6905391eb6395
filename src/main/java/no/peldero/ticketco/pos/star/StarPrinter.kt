/*
 * Builds tickets and receipts as StarIO printer commands and writes them to a Bluetooth printer
 * port. `connect` opens the shared `port`. `printOrder`, `printItem` and `printItems` each launch
 * an IO coroutine and build a document: a section of the private print helpers, then a partial cut
 * per ticket. They write it between `beginCheckedBlock` and `endCheckedBlock`, and an offline
 * status becomes a `StarIOPortException`. String text goes through a local `append` extension that
 * encodes it in the code page chosen at construction. The padding helpers size columns to a
 * 63-character row drawn between 64-dash rules. Outcomes are posted to the inherited
 * `successPrintLiveData` and `errorLiveData`.
 */
package no.peldero.ticketco.pos.star

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import com.starmicronics.stario.StarIOPort
import com.starmicronics.stario.StarIOPortException
import com.starmicronics.stario.StarPrinterStatus
import com.starmicronics.starioextension.ICommandBuilder
import com.starmicronics.starioextension.StarIoExt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.pos.TicketsPrinter
import no.peldero.ticketco.pos.vatRateText
import no.peldero.ticketco.utils.FormatUtil
import no.peldero.ticketco.utils.getDrawableCompat
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.Charset
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * `printer` supplies the address, model and title used in logs and errors. `appState` supplies the
 * current user, the organizer and the territory settings printed on the tickets.
 */
class StarPrinter(
    private val printer: Printer,
    private val appContext: Context,
    private val appState: AppState
) : TicketsPrinter(appContext) {

    /**
     * Stays null until `connect` succeeds for a `Printer.Model.STAR` printer. Every write, status
     * read and drawer command goes through this one port. With a null port, the order and item
     * prints still build a document for `DUMMY_STAR` but write nothing.
     */
    private var port: StarIOPort? = null
    /**
     * Sixty-four dashes plus a newline. The table rows are one character shorter: 27+9+9+15
     * columns plus three bars, or 48+15 for the total line, give 63.
     */
    private val horizontalLine = "-".repeat(64) + "\n"
    /**
     * Rendered once at construction to a fixed 410×110 bitmap, so every printed logo has the same
     * size.
     */
    private val ticketcoLogo: Bitmap = appContext.getDrawableCompat(R.drawable.ticketco).toBitmap(410, 110)
    /**
     * Read from the `AppState.instance` singleton rather than the injected `appState`, once per
     * instance. The same value is sent with `appendCodePage` and used by the `append` extension to
     * encode text, so the printer decodes the bytes with the code page they were written in.
     */
    private var codePage = if (AppState.instance.territorySettings?.locale == "pl")
        ICommandBuilder.CodePageType.CP1250
    else
        ICommandBuilder.CodePageType.CP1252


    /**
     * Returns immediately; the callback runs later on an IO thread with `READY` or
     * `CONNECTION_ERROR`. Only `StarIOPortException` leads to `CONNECTION_ERROR` and is also
     * posted to `errorLiveData`.
     */
    override fun connect(callback: (status: Status) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val tag = "connect-star"

            try {
                Timber.v("Connect to ${printer.title}")
                progress.showProgress("Connecting", tag)

                if (printer.model == Printer.Model.STAR)
                    // The "BT:" prefix makes StarIO open the address as a Bluetooth port. The call
                    // can block for up to 10000 ms before it throws. For any other model no port
                    // is opened, yet the callback still reports `READY`.
                    port = StarIOPort.getPort("BT:" + printer.address, "TSP650II", 10000, appContext)

                progress.hideProgress(tag)
                Timber.v("Connected to ${printer.title}")

                callback(Status.READY)
            } catch (e: StarIOPortException) {
                Timber.e(e, "Error when connecting to ${printer.title}, ${e.message}")
                errorLiveData.postValue(e)

                callback(Status.CONNECTION_ERROR)
            } finally {
                // Hiding again in `finally` removes the "Connecting" indicator when `getPort`
                // throws before the normal hide runs.
                progress.hideProgress(tag)
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread, so the status read and the release block that
     * thread. Does nothing when no port was opened.
     */
    override fun disconnect() {
        if (port != null) try {
            Timber.v("Disconnect from ${printer.title}")
            progress.showProgress("Disconnecting", "disconnect-star")

            if (printer.model == Printer.Model.STAR) {
                // Reads the status once before releasing the port, so the drawer state is logged
                // as it was at disconnect.
                val status = port!!.retreiveStatus()
                checkDrawerStatus(status)

                StarIOPort.releasePort(port)
            }

            progress.hideProgress("disconnect-star")
            Timber.v("Disconnected from ${printer.title}")

        } catch (e: StarIOPortException) {
            Timber.e(e, "Error when disconnecting from ${printer.title}, ${e.message}")
            errorLiveData.postValue(e)

        } finally {
            progress.hideProgress("disconnect-star")
        }
    }

    /**
     * `compulsionSwitch` carries the drawer sensor state, reported here as opened when true and
     * closed when false. It is only logged, at warning level in both cases.
     */
    private fun checkDrawerStatus(status: StarPrinterStatus) {
        if (status.compulsionSwitch)
            Timber.w("Status: cashdrawer is opened")
        else
            Timber.w("Status: cashdrawer is closed")
    }

    override fun onStatusSuccess() {
        TODO("not implemented")
    }

    override fun onStatusError(errorMessage: String) {
        TODO("not implemented")
    }

    override fun printerBusy() {
        TODO("not implemented")
    }

    override fun printerReady() {
        TODO("not implemented")
    }

    /**
     * A null `order` still prints a grouped receipt with empty tables and "-" as payment, but
     * prints nothing in the ungrouped mode. The success event carries 0 as the id when the order
     * or its `serverId` is null.
     */
    override fun printOrder(order: OrderEntity?, grouped: Boolean) {
        Timber.v("Try to print order ${order?.serverId}")

        CoroutineScope(Dispatchers.IO).launch {
            val tag = "print-order"
            progress.showProgress("Printing", tag)

            try {
                // With no port this proceeds only for the `DUMMY_STAR` model. Then `port?` makes
                // both checked-block calls and the write into no-ops, so the document is built and
                // success is posted without any output.
                if (port != null || printer.model == Printer.Model.DUMMY_STAR) {
                    Timber.v("Printer status: ${port?.beginCheckedBlock()}")
                    // Any model other than `STAR` builds into a `ConsolePrinter` through the same
                    // `ICommandBuilder` calls.
                    val builder = if (printer.model == Printer.Model.STAR) {
                        StarIoExt.createCommandBuilder(StarIoExt.Emulation.None)
                    } else
                        ConsolePrinter()

                    builder.beginDocument()
                    builder.appendCodePage(codePage)

                    // Grouped mode makes one receipt for the whole order with a single cut. It
                    // uses the first item with an event for the header. Otherwise each item gets
                    // its own ticket and cut, and cashless items use their own short layout.
                    if (grouped) {
                        printLogo(builder)
                        printPurchaseDate(builder)
                        // The copy banner follows the order's print count here. In the ungrouped
                        // branch it also uses `order.printedAmount`, while `printItem` uses the
                        // item's count.
                        printCopyText(order?.printedAmount ?: 0, builder)

                        order?.items?.find { it.itemType?.event != null }?.let { item ->
                            printHeader(item, builder)
                        }

                        printGroupedTable(order, builder)
                        printFooter(order, builder)
                        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed)
                    } else
                        order?.items?.forEach { item ->
                            if (item.isCashless) {
                                printCashless(order, item, builder)
                            } else {
                                printLogo(builder)
                                printPurchaseDate(builder)
                                printCopyText(order.printedAmount, builder)

                                if (item.itemType?.event != null)
                                    printHeader(item, builder)

                                printSeatingMap(item, builder)
                                printTable(item, builder)
                                printFooter(order, builder)
                            }

                            // Runs for every item, cashless or not, so each ticket is torn off
                            // separately.
                            builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed)
                        }

                    builder.endDocument()

                    // `commands` holds the encoded bytes of everything appended between
                    // `beginDocument` and `endDocument`. It is written in a single `writePort`
                    // call.
                    val inputData = builder.commands
                    Timber.v("Write to printer data size: ${inputData.size}")

                    port?.writePort(inputData, 0, inputData.size)

                    // `endCheckedBlock` waits for the printer to finish the job and returns the
                    // final status. The offline check below relies on this status rather than on
                    // the write call.
                    val status = port?.endCheckedBlock()
                    Timber.v("Printer status end: $status")

                    progress.hideProgress(tag)

                    // The exception is thrown inside the `try`, so the catch below logs it and
                    // posts it to `errorLiveData` instead of reporting success.
                    if (status != null && status.offline)
                        throw StarIOPortException("Can't print item ${order?.serverId} on the ${printer.title} printer")

                    successPrintLiveData.postValue("Order" to listOf(order?.serverId
                        ?: 0L))
                }
            } catch (e: StarIOPortException) {
                Timber.e(e, "Can't print order ${order?.serverId}")
                errorLiveData.postValue(e)

            } finally {
                progress.hideProgress(tag)
            }
        }
    }

    /**
     * Prints entrance, section, row and seat lines, centered and emphasized, and only for fields
     * that are not blank. It resets emphasis and alignment to left at the end, so the next section
     * starts plain. An item with no seating data prints just a blank line.
     */
    private fun printSeatingMap(item: ItemEntity, builder: ICommandBuilder) {
        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center)
        builder.appendEmphasis(true)
        builder.appendLineFeed()

        if (!item.entranceInfo.isNullOrBlank())
            builder.append("${appContext.getString(R.string.STR_PORT)}: ${item.entranceInfo}\n")

        if (!item.sectionName.isNullOrBlank())
            builder.append("${appContext.getString(R.string.STR_SECTION)}: ${item.sectionName}\n")

        if (!item.row.isNullOrBlank())
            builder.append("${appContext.getString(R.string.STR_ROW)}: ${item.row}\n")

        if (!item.seat.isNullOrBlank())
            builder.append("${appContext.getString(R.string.STR_SEAT)}: ${item.seat}\n")

        builder.appendEmphasis(false)
        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left)
    }

    /**
     * Every `append` call with a String in this class resolves to this member extension. It turns
     * the text into bytes of the charset named after the current `CodePageType` constant before
     * handing them to the builder's byte overload.
     */
    private fun ICommandBuilder.append(data: String) {
        val charset = Charset.forName(codePage.name)
        append(data.toByteArray(charset))
    }

    /**
     * A null `order` prints "-" for payment and omits the receipt, register and control-unit
     * lines. Organizer and seller fields are read from `appState` at print time. Font B is used
     * only for the support block, and the method ends back on font A.
     */
    private fun printFooter(order: OrderEntity?, builder: ICommandBuilder) {
        builder.appendFontStyle(ICommandBuilder.FontStyleType.A)
        builder.appendLineSpace(32)
        builder.appendEmphasis(true)
        builder.append("${appContext.getString(R.string.STR_INFO_SETTLEMENT)}:\n")
        builder.append("${appContext.getString(R.string.STR_SELLER)}: ${appState.currentUser?.email}\n")
        builder.append("${appContext.getString(R.string.STR_PAID)}: ${order?.paymentType
            ?: "-"}\n")
        builder.append("- -\n")
        builder.appendLineFeed()
        builder.append("${appContext.getString(R.string.STR_INFO_POINT_OF_SALES)}:\n")
        builder.append("${appState.currentOrganizer?.publicName}\n")
        builder.append("${appContext.getString(R.string.STR_ORG_NUMBER)}:\n")
        builder.append("${appState.currentOrganizer?.regnumber}\n")
        // The receipt number, register id and control unit id each print only when present on the
        // order, so orders without them skip those lines entirely.
        order?.receiptNumber?.let { receiptNumber ->
            builder.append("${appContext.getString(R.string.STR_RECEIPT_ID)}: ")
            builder.append("$receiptNumber\n")
        }
        order?.registerId?.let { registerId ->
            builder.append("${appContext.getString(R.string.STR_REGISTER_ID)}: ")
            builder.append("$registerId\n")
        }
        order?.ccuid?.let { ccuid ->
            builder.append("${appContext.getString(R.string.STR_CCUID)}: ")
            builder.append("$ccuid\n")
        }
        builder.append("${appState.currentOrganizer?.street}\n")
        builder.append("${appState.currentOrganizer?.zip} ${appState.currentOrganizer?.city
            ?: ""}\n")
        builder.append("${appContext.getString(R.string.STR_EMAIL)}: ${appState.currentOrganizer?.email
            ?: ""}\n")
        builder.appendFontStyle(ICommandBuilder.FontStyleType.B)
        builder.appendEmphasis(false)
        builder.append(horizontalLine)
        builder.append("${appContext.getString(R.string.STR_SUPPORT_INFO)}\n")
        builder.append("${appContext.getString(R.string.STR_START_USING_TICKETCO_INFO)}\n")
        builder.append("${appContext.getString(R.string.STR_CHECK_OUT_TICKETCO)}\n")
        builder.appendFontStyle(ICommandBuilder.FontStyleType.A)
    }

    /**
     * Appends the logo bitmap built at construction, followed by a blank line.
     */
    private fun printLogo(builder: ICommandBuilder) {
        builder.appendBitmap(ticketcoLogo, true)
        builder.appendLineFeed()
    }

    private fun printPurchaseDate(builder: ICommandBuilder) {
        // The time is taken at print time, not from the order. One `Date` feeds both lines, so the
        // date and clock always agree even around midnight.
        val purchaseDate = Date()
        builder.append((appContext.getString(R.string.STR_DATE_OF_PURCHASE)
            ?: "") + ":" + FormatUtil.dateToStr(purchaseDate, "dd/MM/yyyy") + "\n")
        builder.append((appContext.getString(R.string.STR_CLOCK)
            ?: "") + ":" + FormatUtil.dateToStr(purchaseDate, "HH:mm") + "\n")
        builder.appendLineFeed()
    }

    /**
     * Lays out a single-item ticket: a price table, a total, the VAT table when required, a QR
     * code of the item uuid and the reference code. The table always has one row, because the map
     * is filled from this one item.
     */
    private fun printTable(item: ItemEntity, builder: ICommandBuilder) {
        // The total line uses the symbol of the first configured currency. The rows instead look
        // up each item's own currency code.
        val currencySymbol = appState.territorySettings?.currencies?.values?.first()?.currencySymbol

        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center)
        builder.appendLineFeed()
        builder.appendEmphasis(true)
        builder.append((appContext.getString(R.string.STR_PRICE_INFORMATION)).toUpperCase() + "\n")
        builder.appendEmphasis(false)
        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left)
        builder.appendFontStyle(ICommandBuilder.FontStyleType.B)
        builder.appendLineSpace(8)
        builder.append(horizontalLine)
        // Column widths 27, 9, 9 and 15 with three bars give 63 characters. The data rows below
        // must use the same widths to stay aligned under these headings.
        builder.append("${getCenteredString(R.string.STR_TITLE, 27).toUpperCase()}|${getCenteredString(R.string.STR_COUNT, 9).toUpperCase()}|${getCenteredString(R.string.STR_VAT_LEVEL,
            9).toUpperCase()}|${getCenteredString(R.string.STR_TOTAL, 15).toUpperCase()}\n")
        builder.append(horizontalLine)

        // Row values: title, count, VAT level, currency code, price
        val groupTicketTypes = mutableMapOf<Long?, MutableList<Any?>>()
        // Items without an `itemType` add no row, so the table shows only its heading and rules
        // while the total still prints.
        item.itemType?.let {
            if (groupTicketTypes.containsKey(item.itemTypeId)) {
                var itemVat = groupTicketTypes[item.itemTypeId]!!

                // The first item of a type seeds the count with its `quantity`; each further item
                // of the same type adds one to it. The price column adds each item's
                // `actualPrice`.
                itemVat[1] = itemVat[1] as Long + 1
                val priceBD = (itemVat[4] as BigDecimal).add(BigDecimal(item.actualPrice))

                itemVat[4] = priceBD

            } else {
                // it.itemVat "25.0" becomes "25 %" and "0.00" "0 %". Trailing zeros are dropped, so a
                // fractional rate such as "12.5" keeps its decimals.
                groupTicketTypes[item.itemTypeId ?: 0L] = mutableListOf(it.title ?: "",
                    item.quantity,
                    "${vatRateText(BigDecimal(it.itemVat))} %",
                    item.itemType?.currency ?: "",
                    BigDecimal(item.actualPrice))
            }
        }
        groupTicketTypes.forEach {
            // An unknown currency code gives a null lookup, and the template then prints "null"
            // before the amount.
            val itemCurrencySymbol = appState.territorySettings?.currencies?.get(it.value[3].toString())?.currencySymbol

            builder.append("${leftText(it.value[0].toString(),
                27)}|${centerText(it.value[1].toString(),
                9)}|${centerText(it
                .value[2].toString(), 9)}|${rightText("$itemCurrencySymbol ${it.value[4] as BigDecimal}",
                15)}\n")
        }
        builder.append(horizontalLine)
        // Pads the label to 48 and the amount to 15 for the 63-character row. Longer text is cut,
        // for example a 20-character amount keeps only its first 15 characters.
        builder.append(leftText(appContext.getString(R.string.STR_TOTAL_PRICE), 48))
        builder.append(rightText("$currencySymbol ${BigDecimal(item.actualPrice
            ?: "0.00").toPlainString()}", 15) + "\n")
        builder.append(horizontalLine)

        val territory = appState.territorySettings?.posCompliance
        // The VAT breakdown is printed on single tickets only when POS compliance is enabled for
        // the "se" territory. Grouped receipts print it unconditionally.
        if (territory?.enabled == true && appState.territorySettings?.posCompliance?.territory == "se") {
            // Wraps the single item in a temporary order so `printVatTable` can be reused. The
            // order price is set to the item price so the VAT table's total matches the line
            // above.
            val orderItem = OrderEntity().apply {
                items = listOf(item)
                price = BigDecimal(item.actualPrice ?: "0.00")
            }

            printVatTable(builder, orderItem)
        }

        builder.appendLineSpace(32)
        builder.append("${appContext.getString(R.string.STR_WHEN_USING_RECEIPT_DISPLAY)}\n")
        builder.append("${appContext.getString(R.string.STR_QR_CODE_TO_ORGANIZER)}\n")
        builder.appendFontStyle(ICommandBuilder.FontStyleType.A)
        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center)
        builder.appendLineFeed()
        // Model 2 QR at error level M with cell size 20, holding the item uuid as bytes. An item
        // without a uuid yields a QR of empty data.
        builder.appendQrCode((item.uuid
            ?: "").toByteArray(),
            ICommandBuilder.QrCodeModel.No2,
            ICommandBuilder.QrCodeLevel.M,
            20)
        builder.appendLineFeed()
        builder.appendEmphasis(true)
        builder.append("${appContext.getString(R.string.STR_REFERENCE_CODE).toUpperCase(Locale.getDefault())}:\n")
        // The reference code is printed at double width and height. It is reset to 1×1 right after
        // so later text is normal size.
        builder.appendMultiple(2, 2)
        builder.append("${item.refNumber?.toUpperCase() ?: ""}\n")
        builder.appendMultiple(1, 1)
        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left)
        builder.appendLineFeed()
        builder.append("${appContext.getString(R.string.STR_EMAIL)}: ${item.email ?: ""}\n")
        builder.appendLineFeed()
    }

    /**
     * Builds the body of a grouped receipt. It groups items by type into rows and prints the order
     * total and the VAT table. Then it adds one QR code and reference for the whole group, taken
     * from the first item, the first event title, a seats table when any item has seating data,
     * and the order email.
     */
    private fun printGroupedTable(order: OrderEntity?, builder: ICommandBuilder) {
        val currencySymbol = appState.territorySettings?.currencies?.values?.first()?.currencySymbol

        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center)
        builder.appendLineFeed()
        builder.append((appContext.getString(R.string.STR_PRICE_INFORMATION)).toUpperCase() + "\n")
        builder.appendEmphasis(false)
        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left)
        builder.appendFontStyle(ICommandBuilder.FontStyleType.B)
        builder.appendLineSpace(8)
        builder.append(horizontalLine)
        builder.append("${getCenteredString(R.string.STR_TITLE, 27).toUpperCase()}|${getCenteredString(R.string.STR_COUNT, 9).toUpperCase()}|${getCenteredString(R.string.STR_VAT_LEVEL,
            9).toUpperCase()}|${getCenteredString(R.string.STR_TOTAL, 15).toUpperCase()}\n")
        builder.append(horizontalLine)

        // Row values: title, count, VAT level, currency code, price
        val groupTicketTypes = mutableMapOf<Long?, MutableList<Any?>>()
        // Items sharing an `itemTypeId` merge into one row, so three tickets of one type become a
        // single row with their prices summed.
        order?.items?.forEach { item ->
            item.itemType?.let {
                if (groupTicketTypes.containsKey(item.itemTypeId)) {
                    var itemVat = groupTicketTypes[item.itemTypeId]!!

                    itemVat[1] = itemVat[1] as Long + 1
                    val priceBD = (itemVat[4] as BigDecimal).add(BigDecimal(item.actualPrice))

                    itemVat[4] = priceBD

                } else {
                    groupTicketTypes[item.itemTypeId ?: 0L] = mutableListOf(it.title ?: "",
                        item.quantity,
                        "${vatRateText(BigDecimal(it.itemVat))} %",
                        item.itemType?.currency ?: "",
                        BigDecimal(item.actualPrice))
                }
            }
        }
        groupTicketTypes.forEach { ticketType ->
            val itemCurrencySymbol = appState.territorySettings?.currencies?.get(ticketType.value[3].toString())?.currencySymbol

            // The printed total is the accumulated price sum. For example, two items at 100 each
            // give 200.
            builder.append("${leftText(ticketType.value[0].toString(),
                27)}|${centerText(ticketType.value[1].toString(),
                9)}|${centerText(ticketType
                .value[2].toString(), 9)}|${rightText("$itemCurrencySymbol ${ticketType.value[4] as BigDecimal}",
                15)}\n")
        }
        builder.append(horizontalLine)
        builder.append(leftText(appContext.getString(R.string.STR_TOTAL_PRICE), 48))
        // Prints `order.price` as stored, not the sum of the rows above. It shows "null" when the
        // order or its price is missing.
        builder.append(rightText("$currencySymbol ${order?.price?.toPlainString()}", 15) + "\n")
        builder.append(horizontalLine)

        // Unlike `printTable`, grouped receipts always include the VAT breakdown, whatever the
        // territory settings say.
        printVatTable(builder, order)

        builder.appendLineSpace(32)
        builder.append("${appContext.getString(R.string.STR_WHEN_USING_RECEIPT_DISPLAY)}\n")
        builder.append("${appContext.getString(R.string.STR_QR_CODE_TO_ORGANIZER)}\n")
        builder.appendFontStyle(ICommandBuilder.FontStyleType.A)

        order?.items?.run {
            // Only the first item's `groupUuid` and `groupRefNumber` are used. The group values
            // are expected to be the same for every item in the order.
            val item = first()

            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center)
            builder.appendLineFeed()
            builder.appendQrCode((item.groupUuid
                ?: "").toByteArray(),
                ICommandBuilder.QrCodeModel.No2,
                ICommandBuilder.QrCodeLevel.M,
                20)
            builder.appendLineFeed()
            builder.appendEmphasis(true)
            builder.append("${appContext.getString(R.string.STR_REFERENCE_CODE).toUpperCase()}:\n")
            builder.appendMultiple(2, 2)
            builder.append("${item.groupRefNumber?.toUpperCase() ?: ""}\n")
            builder.appendMultiple(1, 1)
            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left)
            builder.appendEmphasis(false)
        }

        // Only the first item with an event is used, so an order spanning several events names
        // just one of them.
        order?.items?.find { it.itemType?.event != null }?.let {
            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center)
            builder.append("${appContext.getString(R.string.STR_EVENT_NAME)}\n")
            builder.appendEmphasis(true)
            builder.append("${it.itemType?.event?.title}\n")
            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left)
        }

        builder.appendLineFeed()
        var isEntranceInformation = false
        var isSeatInformation = false
        var isRowInformation = false
        var isSectionInformation = false

        // Each flag becomes true if any item has that field non-blank. A column therefore appears
        // for all rows even when only one item has a value, and the other rows show blanks.
        order?.items?.let { list ->
            list.forEach {
                isEntranceInformation = isEntranceInformation || !it.entranceInfo.isNullOrBlank()
                isSectionInformation = isSectionInformation || !it.sectionName.isNullOrBlank()
                isRowInformation = isRowInformation || !it.row.isNullOrBlank()
                isSeatInformation = isSeatInformation || !it.seat.isNullOrBlank()
            }
        }
        if (isEntranceInformation || isRowInformation || isSeatInformation || isSectionInformation) {
            // Column widths: title, entrance, section, row, seat
            var length = IntArray(5) { 0 }

            // Only six flag combinations have a layout. Any other combination, such as entrance
            // only, keeps every width at zero, so the heading and rules print with no columns.
            if (isEntranceInformation && isSectionInformation && isRowInformation && isSeatInformation)
                length = intArrayOf(14, 13, 13, 9, 9)
            else if (!isEntranceInformation && isSectionInformation && isRowInformation && isSeatInformation)
                // Index 2 is section. With no entrance, the 20 characters of the entrance slot go
                // to section instead: 20 title + 20 section + 9 row + 9 seat + 3 bars = 61.
                length = intArrayOf(20, 0, 20, 9, 9)
            else if (isEntranceInformation && !isSectionInformation && isRowInformation && isSeatInformation)
                length = intArrayOf(20, 20, 0, 9, 9)
            else if (isEntranceInformation && isSectionInformation && !isRowInformation && !isSeatInformation)
                length = intArrayOf(19, 19, 19, 0, 0)
            else if (!isEntranceInformation && !isSectionInformation && isRowInformation && isSeatInformation)
                length = intArrayOf(20, 0, 0, 9, 9)
            else if (!isEntranceInformation && isSectionInformation && !isRowInformation && !isSeatInformation)
                // Title and section at 28 each plus one bar make 57 characters.
                length = intArrayOf(28, 0, 28, 0, 0)

            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center)
            builder.appendEmphasis(true)
            builder.append("${appContext.getString(R.string.STR_SEATS_INFORMATION).toUpperCase(
                Locale.getDefault())}\n")
            builder.appendEmphasis(false)
            builder.appendFontStyle(ICommandBuilder.FontStyleType.B)
            builder.appendLineSpace(8)
            builder.append(horizontalLine)

            // Zero-width columns are skipped entirely, including their leading bar. The header and
            // every data row must test the same widths so the bars line up.
            if (length[0] > 0) builder.append(getCenteredString(R.string.STR_TITLE,
                length[0]).toUpperCase(Locale.getDefault()))
            if (length[1] > 0) builder.append("|${getCenteredString(R.string.STR_PORT,
                length[1]).toUpperCase(Locale.getDefault())}")
            if (length[2] > 0) builder.append("|${getCenteredString(R.string.STR_SECTION,
                length[2]).toUpperCase(Locale.getDefault())}")
            if (length[3] > 0) builder.append("|${getCenteredString(R.string.STR_ROW,
                length[3]).toUpperCase(Locale.getDefault())}")
            if (length[4] > 0) builder.append("|${getCenteredString(R.string.STR_SEAT,
                length[4]).toUpperCase(Locale.getDefault())}")

            builder.append("\n")
            builder.append(horizontalLine)
            order?.items?.forEach {
                // Title, entrance and section are left-aligned, while row and seat are centered in
                // their narrow 9-character columns.
                if (length[0] > 0) builder.append(leftText(it.itemTypeTitle, length[0]))
                if (length[1] > 0) builder.append("|${leftText(it.entranceInfo ?: "", length[1])}")
                if (length[2] > 0) builder.append("|${leftText(it.sectionName ?: "", length[2])}")
                if (length[3] > 0) builder.append("|${centerText(it.row ?: "", length[3])}")
                if (length[4] > 0) builder.append("|${centerText(it.seat ?: "", length[4])}")

                builder.append("\n")
            }
            builder.append(horizontalLine)
            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left)
            builder.appendLineFeed()
        }

        // The email block prints only when the order has an email, followed by a blank line.
        order?.email?.let { email ->
            builder.append("${appContext.getString(R.string.STR_EMAIL)}: $email\n")
            builder.appendLineFeed()
        }
    }

    /**
     * Splits each item's gross price into net and VAT per rate, sums them per rate string, and
     * prints one row per rate plus the order total. Items without an `itemType` are left out of
     * the rows but still count in `order.price`.
     */
    private fun printVatTable(builder: ICommandBuilder, order: OrderEntity?) {
        val currencySymbol = appState.territorySettings?.currencies?.values?.first()?.currencySymbol
        // VAT level -> net amount, VAT amount, currency code
        val vatMap = mutableMapOf<String, MutableList<Any>>()

        order?.items?.forEach { item ->
            item.itemType?.let {
                // Converts a percent string to a gross factor: "25.0" becomes 0.250 + 1 = 1.250.
                // Dividing by 100 always ends in a finite decimal, so the exact `divide` does not
                // throw here.
                val vat = BigDecimal(it.itemVat).divide(
                    BigDecimal("100")).add(BigDecimal.ONE)

                // The quotient keeps the price's scale with HALF_UP rounding. For example, 10.00
                // at "12" gives 10.00 / 1.12 = 8.928…, rounded to 8.93, and VAT is 1.07. Net plus
                // VAT therefore always equals the price exactly.
                val netAmount = BigDecimal(item.actualPrice).divide(vat, RoundingMode.HALF_UP)
                val vatAmount = (BigDecimal(item.actualPrice).subtract(netAmount))

                // Rates are grouped by their exact string, so "25.0" and "25.00" would print as
                // two rows for the same rate.
                if (vatMap.containsKey(it.itemVat)) {
                    var itemVat = vatMap[it.itemVat]!!

                    itemVat[0] = (itemVat[0] as BigDecimal).add(netAmount)
                    itemVat[1] = (itemVat[1] as BigDecimal).add(vatAmount)
                } else {
                    vatMap[it.itemVat] = mutableListOf(netAmount,
                        vatAmount,
                        it.currency ?: "")
                }
            }
        }

        builder.appendLineFeed()
        builder.appendEmphasis(true)
        builder.appendFontStyle(ICommandBuilder.FontStyleType.A)
        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center)
        builder.append("${appContext.getString(R.string.STR_VAT_INFORMATION).toUpperCase()}\n")
        builder.appendEmphasis(false)
        builder.appendFontStyle(ICommandBuilder.FontStyleType.B)
        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left)
        builder.append(horizontalLine)
        builder.append("${getCenteredString(R.string.STR_VAT_LEVEL, 15).toUpperCase()}|${getCenteredString(R.string.STR_NET_AMOUNT,
            15).toUpperCase()}|${getCenteredString(R.string.STR_VAT_AMOUNT, 15).toUpperCase()}|${getCenteredString(R.string.STR_TOTAL,
            15).toUpperCase()}\n")
        builder.append(horizontalLine)
        vatMap.forEach {
            val itemCurrencySymbol = appState.territorySettings?.currencies?.get(it.value[2].toString())?.currencySymbol
            val netAmount = it.value[0] as BigDecimal
            val vatAmount = it.value[1] as BigDecimal

            // Four 15-character columns and three bars fill 63 characters. The total column adds
            // net and VAT back together, which equals the summed gross prices of that rate.
            builder.append(leftText("${vatRateText(BigDecimal(it.key))} %", 15)
                    + "|" +
                    centerText("$itemCurrencySymbol ${netAmount.toPlainString()}",
                        15)
                    + "|" +
                    centerText("$itemCurrencySymbol ${vatAmount.toPlainString()}",
                        15)
                    + "|" +
                    rightText("$itemCurrencySymbol ${(netAmount.add(vatAmount)).toPlainString()}",
                        15) + "\n")
        }
        builder.append(horizontalLine)
        builder.append(leftText(appContext.getString(R.string.STR_TOTAL_PRICE), 48))
        builder.append(rightText("$currencySymbol ${order?.price?.toPlainString()}", 15) + "\n")
        builder.append(horizontalLine)
    }

    /**
     * Centers a string resource in a column of `size` characters, used for all table headings.
     */
    private fun getCenteredString(res: Int, size: Int): String {
        return centerText(appContext.getString(res), size)
    }

    /**
     * Pads on both sides with the odd space on the right. For example, "ABC" in 8 has 5 spare
     * spaces, giving 2 before and 3 after.
     */
    private fun centerText(text: String, size: Int): String {
        val central = size - text.length
        // Text as long as or longer than the column is cut to exactly `size` characters. This
        // keeps every column a fixed width.
        if (central <= 0)
            return text.substring(0, size)

        val before = central / 2
        val after = central - before

        return " ".repeat(before) +
                text +
                " ".repeat(after)
    }

    /**
     * Pads on the right to `size`, for example "Tax" in 6 becomes "Tax   ". Longer text is cut to
     * `size`.
     */
    private fun leftText(text: String, size: Int): String {
        val central = size - text.length
        if (central <= 0)
            return text.substring(0, size)

        return text + " ".repeat(central)
    }

    /**
     * Pads on the left so the text ends at the column edge, which keeps amounts right-aligned.
     * Longer text is cut from the end to `size`.
     */
    private fun rightText(text: String, size: Int): String {
        val central = size - text.length
        if (central <= 0)
            return text.substring(0, size)

        return " ".repeat(central) + text
    }

    /**
     * Chooses the header by ticket type. The season and gift card headers leave alignment centered
     * and emphasis on; the event header switches back to left, but also leaves emphasis on. The
     * sections printed after the header reset these settings.
     */
    private fun printHeader(item: ItemEntity, builder: ICommandBuilder) {
        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center)

        when (item.itemType?.ticketType) {
            TicketType.SEASON -> {
                builder.append("${appContext.getString(R.string.STR_SEASON_PASS)}\n")
                builder.appendEmphasis(true)
                builder.append("${item.itemType?.event?.title
                    ?: "-"}\n")

                // The validity range prints only when both ends are set. A season pass with only
                // one end gets no date line.
                if (item.validFrom != null && item.validTill != null) {
                    builder.append("${FormatUtil.dateToStr(item.validFrom, "dd/MM/yyyy, HH:mm")} - ${FormatUtil.dateToStr(
                        item.validTill, "dd/MM/yyyy, HH:mm")}\n")
                }
            }

            TicketType.GIFT_CARD -> {
                builder.append("${appContext.getString(R.string.STR_GIFT_CARD)}\n")
                builder.appendEmphasis(true)
                builder.append("${item.itemType?.title
                    ?: "-"}\n")

                if (item.validTill != null) {
                    builder.append("${appContext.getString(R.string.STR_GIFT_CARD_EXPIRATION_DATE)}: ${FormatUtil.dateToStr(
                        item.validTill, "dd/MM/yyyy HH:mm")}\n")
                }
            }
            else -> {
                // Covers every ticket type other than season and gift card. The event start date
                // and clock are formatted separately from the same `startAt`.
                builder.append("${appContext.getString(R.string.STR_EVENT_NAME)}\n")
                builder.appendEmphasis(true)
                builder.append("${item.itemType?.event?.title
                    ?: "-"}\n")
                builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left)
                builder.appendLineFeed()
                builder.append("${appContext.getString(R.string.STR_EVENT_STARTS)}:\n")
                builder.append("${appContext.getString(R.string.STR_DATE)}: ${FormatUtil.dateToStr(item.itemType?.event?.startAt,
                    "dd/MM/yyyy")}\n")
                builder.append("${appContext.getString(R.string.STR_CLOCK)}: ${FormatUtil.dateToStr(item.itemType?.event?.startAt,
                    "HH:mm")}\n")
                builder.append("${appContext.getString(R.string.STR_LOCATION)}: ${item.itemType?.event?.locationName
                    ?: "-"}\n")
                // The newline is stripped from the resource because this label must stay on one
                // line before its value.
                builder.append(appContext.getString(R.string.STR_STREET_ADDRESS)
                    .replace("\n", "") + ": ${item.itemType?.event?.streetAddress
                    ?: "-"}\n")
            }
        }
    }

    /**
     * Prints one item as its own ticket. The outcome is reported with the item id, and a null port
     * only proceeds for `DUMMY_STAR`, the same as `printOrder`.
     */
    override fun printItem(order: OrderEntity?, item: ItemEntity) {
        Timber.v("Try to print item ${item.id}")

        CoroutineScope(Dispatchers.IO).launch {
            val tag = "print-item"
            progress.showProgress("Printing", tag)

            try {
                if (port != null || printer.model == Printer.Model.DUMMY_STAR) {
                    Timber.v("Printer status: ${port?.beginCheckedBlock()}")
                    val builder = if (printer.model == Printer.Model.STAR) {
                        StarIoExt.createCommandBuilder(StarIoExt.Emulation.None)
                    } else
                        ConsolePrinter()

                    builder.beginDocument()
                    builder.appendCodePage(codePage)

                    if (item.isCashless) {
                        printCashless(order, item, builder)
                    } else {
                        printLogo(builder)
                        printPurchaseDate(builder)
                        printCopyText(item.printedAmount, builder)
                        // Unlike `printOrder`, the header is printed even when the item type has
                        // no event. In that case the event layout falls back to "-".
                        printHeader(item, builder)
                        printSeatingMap(item, builder)
                        printTable(item, builder)
                        printFooter(order, builder)
                    }

                    // One cut closes the single ticket, after both the cashless and the regular
                    // layout.
                    builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed)
                    builder.endDocument()

                    val inputData = builder.commands
                    Timber.v("Write to printer data size: ${inputData.size}")

                    port?.writePort(inputData, 0, inputData.size)

                    val status = port?.endCheckedBlock()
                    Timber.v("Printer status end: $status")

                    progress.hideProgress(tag)

                    if (status != null && status.offline)
                        throw StarIOPortException("Can't print item ${item.id} on the ${printer.title} printer")

                    // Posted only when the status was not offline. With no port, status is null
                    // and success is posted anyway.
                    successPrintLiveData.postValue("Item" to listOf(item.id))
                }
            } catch (e: StarIOPortException) {
                Timber.e(e, "Can't print order ${item.id}")
                errorLiveData.postValue(e)

            } finally {
                progress.hideProgress(tag)
            }
        }
    }

    /**
     * Short layout for cashless items: a copy banner, a double-width title, a QR code of the item
     * uuid, the reference code, contact details, then a block of purchase and value lines in font
     * B. It restores font A and 32-dot line spacing at the end.
     */
    private fun printCashless(order: OrderEntity?, item: ItemEntity, builder: ICommandBuilder) {
        printCopyText(item.printedAmount, builder)
        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center)
        // Double width at normal height for the title only. It is reset to 1×1 right after so the
        // QR label prints at normal size.
        builder.appendMultiple(2, 1)
        builder.appendEmphasis(true)
        builder.append("${item.itemType?.title ?: ""}\n")
        builder.appendEmphasis(false)
        builder.appendMultiple(1, 1)
        builder.appendLineFeed()
        builder.appendQrCode((item.uuid
            ?: "").toByteArray(),
            ICommandBuilder.QrCodeModel.No2,
            ICommandBuilder.QrCodeLevel.M,
            20)
        builder.appendLineFeed()
        builder.appendEmphasis(true)
        builder.append("${appContext.getString(R.string.STR_REFERENCE_CODE).toUpperCase()}:\n")
        builder.appendMultiple(2, 2)
        builder.append("${item.refNumber?.toUpperCase() ?: ""}\n")
        builder.appendMultiple(1, 1)
        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left)
        builder.appendEmphasis(false)
        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left)
        builder.appendFontStyle(ICommandBuilder.FontStyleType.B)

        if (!item.email.isNullOrBlank()) {
            builder.append("${appContext.getString(R.string.STR_EMAIL)}: ${item.email}\n")
        }

        if (!item.phone.isNullOrBlank()) {
            builder.append(appContext.getString(R.string.STR_PHONE_PARAMETER).replace(":", "") + ": ${item.phone}\n")
        }

        // Checks for null, not blank, so an empty email or phone string still adds the spacing
        // line even though its line was skipped above.
        if (item.email != null || item.phone != null)
            builder.appendLineFeed()

        builder.appendLineSpace(8)
        builder.append(((appContext.getString(R.string.STR_DATE_OF_PURCHASE)
            ?: "") + ": " + FormatUtil.dateToStr(Date(), "dd.MM.yyyy, HH:mm")) + "\n")
        // The value uses the item's own currency code, not the first configured currency used by
        // the regular price table.
        builder.append("${appContext.getString(R.string.STR_ITEM_VALUE)}: ${appState.territorySettings?.currencies?.get(item.currency)?.currencySymbol} ${BigDecimal(item.actualPrice).toPlainString()}\n")
        builder.append("${appContext.getString(R.string.STR_ITEM_CAN_BE_USED_AT)}: ${item.itemType?.event?.title}\n")
        item.validTill?.let {
            builder.append("${appContext.getString(R.string.STR_ITEM_USE_EXPIRE_AT)}: ${FormatUtil.dateToStr(
                it, "dd.MM.yyyy, HH:mm")}\n")
        }
        builder.append("${appContext.getString(R.string.STR_PAID)}: ${order?.paymentType
            ?: "-"}\n")
        builder.append("${appContext.getString(R.string.STR_ISSUER)}: ${appState.currentOrganizer?.publicName}\n")

        order?.receiptNumber?.let { receiptNumber ->
            builder.append("${appContext.getString(R.string.STR_RECEIPT_ID)}: ")
            builder.append("$receiptNumber\n")
        }
        order?.registerId?.let { registerId ->
            builder.append("${appContext.getString(R.string.STR_REGISTER_ID)}: ")
            builder.append("$registerId\n")
        }
        order?.ccuid?.let { ccuid ->
            builder.append("${appContext.getString(R.string.STR_CCUID)}: ")
            builder.append("$ccuid\n")
        }

        builder.appendFontStyle(ICommandBuilder.FontStyleType.A)
        builder.appendLineSpace(32)
    }

    /**
     * Prints every item in one document with a cut after each, all in one checked block. It needs
     * an open port and has no `DUMMY_STAR` path. With no order available, the payment line shows
     * "-" and receipt ids are omitted.
     */
    override fun printItems(items: List<ItemEntity>) {
        Timber.v("Try to print items $items")

        CoroutineScope(Dispatchers.IO).launch {
            val tag = "print-items"
            progress.showProgress("Printing", tag)

            try {
                port?.let { port ->
                    Timber.v("Printer status: ${port.beginCheckedBlock()}")
                    val builder = StarIoExt.createCommandBuilder(StarIoExt.Emulation.None)

                    builder.beginDocument()
                    builder.appendCodePage(codePage)

                    items.forEach { item ->
                        if (item.isCashless) {
                            printCashless(null, item, builder)
                        } else {
                            printLogo(builder)
                            printPurchaseDate(builder)
                            printCopyText(item.printedAmount, builder)
                            printHeader(item, builder)
                            printSeatingMap(item, builder)
                            printTable(item, builder)
                            printFooter(null, builder)
                        }

                        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed)
                    }

                    builder.endDocument()

                    val inputData = builder.commands
                    Timber.v("Write to printer data size: ${inputData.size}")

                    this@StarPrinter.port?.writePort(inputData, 0, inputData.size)

                    val status = port.endCheckedBlock()
                    Timber.v("Printer status end: $status")

                    progress.hideProgress(tag)

                    // A single offline status fails the whole batch, so no item ids are posted as
                    // printed.
                    if (status.offline)
                        throw StarIOPortException("Can't print item $items on the ${printer.title} printer")

                    successPrintLiveData.postValue("Item" to items.map { it.id })
                }
            } catch (e: StarIOPortException) {
                Timber.e(e, "Can't print order $items")
                errorLiveData.postValue(e)

            } finally {
                progress.hideProgress(tag)
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread and blocks it while the printer reports status.
     * Nothing happens when no port is open.
     */
    override fun openDrawer() {
        Timber.v("Try to open drawer")
        progress.showProgress("Open drawer", "open-drawer")

        try {
            port?.let { port ->
                val status = port.beginCheckedBlock()
                checkDrawerStatus(status)

                Timber.v("Printer status: $status")
                val builder = StarIoExt.createCommandBuilder(StarIoExt.Emulation.None)

                builder.beginDocument()
                builder.appendCodePage(codePage)
                // Peripheral channel 1 is the drawer kick command. The document contains only this
                // command, so no paper is fed or cut.
                builder.appendPeripheral(ICommandBuilder.PeripheralChannel.No1)
                builder.endDocument()

                val inputData = builder.commands
                Timber.v("Write to printer data size: ${inputData.size}")

                this@StarPrinter.port?.writePort(inputData, 0, inputData.size)

                // The timeout is raised before ending the block. `endCheckedBlock` then waits up
                // to 30000 ms for the drawer command to finish and returns the status after the
                // drawer moved.
                this@StarPrinter.port?.setEndCheckedBlockTimeoutMillis(30000)
                val newStatus = port.endCheckedBlock()
                checkDrawerStatus(newStatus)

                progress.hideProgress("open-drawer")

                // Both the start and end statuses are logged with the drawer state, but only an
                // offline end status counts as failure.
                if (newStatus.offline)
                    throw StarIOPortException("Can't open drawer on the ${printer.title} printer")
            }
        } catch (e: StarIOPortException) {
            Timber.e(e, "Can't open drawer")
            errorLiveData.postValue(e)

        } finally {
            progress.hideProgress("open-drawer")
        }
    }

    /**
     * Marks reprints: any positive print count adds the centered "copy" banner, while 0 prints
     * nothing. It resets emphasis and alignment so the following section starts plain.
     */
    private fun printCopyText(printedAmount: Int, builder: ICommandBuilder) {
        if (printedAmount > 0) {
            builder.appendEmphasis(true)
            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center)
            builder.append("${appContext.getString(R.string.STR_COPY_RECEIPT).toUpperCase()}\n")
            builder.appendEmphasis(false)
            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left)
            builder.appendLineFeed()
        }
    }
}
