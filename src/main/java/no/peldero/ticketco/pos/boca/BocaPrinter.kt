/*
 * Drives a Boca ticket printer through BocaDirectSDK: it connects, checks readiness, loads fonts
 * and sends ticket markup built from a server-supplied BocaTemplate or from a fixed built-in
 * layout. Connecting runs as a chain: the SDK connect, then an <S1> query that waits for an X-On
 * reply, then an <S2> query whose seven-digit ticket count decides whether fonts are loaded. All
 * printer replies arrive on one status stream subscribed at construction. catchPrinterStatus fires
 * the one-shot handlers stored by checkStatus and initPrinterAssets, and a status 6 reply reports
 * the pending printingBuffer as printed. Each print call records that buffer first, then sends
 * markup encoded with the locale's code page.
 */
package no.peldero.ticketco.pos.boca

import android.content.Context

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.nio.charset.Charset
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.network.responses.BocaTemplate
import no.peldero.ticketco.pos.TicketsPrinter
import no.peldero.ticketco.pos.vatRateText
import no.peldero.ticketco.utils.FormatUtil

import timber.log.Timber

/**
 * templates maps a bocaTemplateId string to its template; a key that maps to null is handled by
 * iterateItems the same way as a missing key.
 */
class BocaPrinter(
        private val printer: Printer,
        private val appContext: Context,
        private val appState: AppState,
        val templates: Map<String, BocaTemplate?>) : TicketsPrinter(appContext) {

    /**
     * Receives the base class's errorLiveData, the same sink this class posts connection and
     * status errors to.
     */
    private val boca = BocaDirectSDK(printer.address, errorLiveData)
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set by checkStatus and cancelled only by the ready handler; otherwise it fires once after 5
     * seconds.
     */
    private var statusTimeoutTimer: Timer? = null

    /**
     * One-shot handlers: each sets itself to null on its first call, so later matching status
     * lines are ignored until checkStatus or initPrinterAssets installs a new one.
     */
    private var ticketsCountCallback: ((Int) -> Unit)? = null
    private var printerReadyCallback: (() -> Unit)? = null

    private val lorem = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum."
    /**
     * Highest template version that checkTemplateVersion accepts.
     */
    private val supportedTemplateVersion = 1

    /**
     * Maps a locale to a pair of printer code page number and Java charset name. The number goes
     * into the TTCP tag and the charset encodes the bytes, so both halves must name the same
     * table; for example, locale pl gives TTCP1 with cp1250.
     */
    private val codePages = mapOf(
            "pl" to (1 to "cp1250"),
            "nb" to (3 to "cp1252"),
            "en" to (3 to "cp1252")
    )

    /**
     * Kind and ids of the job in flight, for example ("Item", [12, 13]) or ("Order", [serverId]);
     * it is posted to successPrintLiveData when status 6 arrives, and it is null while no job is
     * pending.
     */
    private var printingBuffer: Pair<String, List<Long>>? = null

    private val parser = BocaTemplateParser()

    private val printingTag = "printing-tag"

    /**
     * The status reader is subscribed before any connect, so no reply to <S1> or <S2> can arrive
     * unhandled.
     */
    init {
        setupStatusReader()
        AppState.instance.territorySettings?.let {
            // Unknown locales fall back to the nb entry. If territorySettings is null, codePage
            // stays unset, and the first print that reads it throws
            // UninitializedPropertyAccessException, which the print methods catch and post to
            // errorLiveData.
            codePage = codePages[it.locale] ?: codePages["nb"] ?: error("Can't find code page")
        }
    }

    override fun connect(callback: (Status) -> Unit) {
        progress.showProgress("Connecting to Boca", "connect-boca")
        // The SDK connect runs on the io scheduler, and its result is handled on the main thread,
        // where onConnected continues the setup chain.
        compositeDisposable.add(boca.connect()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { connected -> onConnected("connect-boca", callback, connected) },
                        { e -> onConnectFailed("connect-boca", callback, e) }
                ))
    }

    /**
     * Not connected gives CONNECTION_ERROR, and no X-On before the timeout gives NOT_READY. Ready
     * gives READY or FONT_LOAD_ERROR, depending on font loading. The progress tag is hidden on
     * each branch before the callback runs; on timeout that callback runs on the timer's thread.
     */
    private fun onConnected(tag : String, callback: (Status) -> Unit, connected: Boolean) {
        if (connected) {
            checkStatus { ready ->
                if (ready) {
                    initPrinterAssets { fontsLoaded ->
                        progress.hideProgress(tag)
                        callback(if (fontsLoaded) Status.READY else Status.FONT_LOAD_ERROR)
                    }
                } else {

                    Timber.v("Not ready")
                    progress.hideProgress(tag)
                    callback(Status.NOT_READY)
                }
            }
        } else {
            Timber.v("Not connected")
            progress.hideProgress(tag)
            callback(Status.CONNECTION_ERROR)
        }
    }

    private fun onConnectFailed(tag : String, callback: (Status) -> Unit, e: Throwable) {
        progress.hideProgress(tag)
        Timber.e(e, "Can't connect to ${printer.address}")
        errorLiveData.postValue(e)
        callback(Status.CONNECTION_ERROR)
    }

    /**
     * The count handler is installed before <S2> is sent, so the reply, which reaches
     * catchPrinterStatus through onStatusRead, finds it in place.
     */
    internal fun initPrinterAssets(callback: ((Boolean) -> Unit)) {
        ticketsCountCallback = { count ->
            ticketsCountCallback = null
            Timber.v("Already printed tickets=$count")
            if (count == 0) // Do not load fonts if the printer has already printed at least one ticket
            {
                // Both fonts load in one action on the computation scheduler, so a failure in
                // either one reports false and the progress tag is hidden either way.
                compositeDisposable.add(Completable
                        .fromAction {
                            progress.showProgress("Load fonts", "load-fonts")
                            boca.loadFonts(appContext, R.raw.aller, 1)
                            boca.loadFonts(appContext, R.raw.antonio_regular, 2)
                        }
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { progress.hideProgress("load-fonts") }
                        .subscribe(
                                {
                                    Timber.v("Boca printer initialized")
                                    callback(true)
                                }
                                ,
                                { e ->
                                    callback(false)
                                    Timber.e(e, "Can't initialize Boca printer")
                                }
                        ))
            } else callback(true)
        }
        // send read printed tickets count command
        boca.sendData("<S2>".toByteArray())
    }

    /**
     * Sends <S1> and waits for a status line containing X-On. If none arrives within 5000 ms, the
     * timer posts a status error and reports false; the ready handler cancels the timer before it
     * reports true.
     */
    private fun checkStatus(callback: ((Boolean) -> Unit)) {
        // start status timeout timer
        statusTimeoutTimer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    Timber.v("Status timeout")
                    onStatusError("Can't check printer status")
                    callback(false)
                }
            }, 5000)
        }

        printerReadyCallback = {
            printerReadyCallback = null
            statusTimeoutTimer?.cancel()
            Timber.v("Printer ready")
            callback(true)
        }

        boca.sendData("<S1>".toByteArray())
    }

    /**
     * Clearing the composite also disposes the status-reader subscription made in init, so this
     * instance handles no further status replies after disconnect.
     */
    override fun disconnect() {
        compositeDisposable.clear()
        boca.close()
    }

    override fun onStatusSuccess() {
    }

    /**
     * The grouped check throws before the try, so that exception reaches the caller rather than
     * errorLiveData. A null order, or one without items, sets the buffer to ("Order", [0]) and
     * sends nothing.
     */
    override fun printOrder(order: OrderEntity?, grouped: Boolean) {
        if (grouped) throw IllegalArgumentException("Boca can't print grouped ticket!")
        progress.showProgress("Printing tickets", printingTag)
        try {
            printingBuffer = "Order" to listOf(order?.serverId ?: 0)
            order?.items?.let {
                iterateItems(it)
            }

        } catch (e: Exception) {
            printingBuffer = null
            progress.hideProgress(printingTag)
            Timber.e(e, "can't print tickets on boca printer")
            errorLiveData.postValue(e)
        }
    }

    /**
     * Fills the template's placeholders and sends the result as one job. The fee is retail price
     * minus item price minus itemFee; for example, 125.00 − 100.00 − 5.00 = 20.00, printed as
     * ITEM_VAT_VALUE with the currency sign.
     */
    private fun printItemFromTemplate(item: ItemEntity, template: BocaTemplate) {
        val currencySign = appState.territorySettings?.currencies?.get(item.currency)?.currencySymbol ?: "??"

        // Missing price fields count as zero.
        var itemFee = BigDecimal(item.itemType?.retailPrice ?: "0.0").subtract(BigDecimal(item.itemType?.itemPrice ?: "0.0"))
        itemFee = itemFee.subtract(BigDecimal(item.itemType?.itemFee ?: "0.00"))

        val itemVat = BigDecimal(item.itemType?.itemVat ?: "0.00")

        // setScale(2) has no rounding mode, so a fee that needs more than two decimals throws
        // ArithmeticException, which the calling print method catches. Missing dates are passed as
        // Date(0L), not as empty strings.
        val params: Map<String, Any> = mapOf(
                "TTCP" to "TTCP${codePage.first}",
                "ORG_NAME" to (appState.currentOrganizer?.publicName ?: ""),
                "ORG_STREET" to (appState.currentOrganizer?.street ?: ""),
                "ORG_CITY" to (appState.currentOrganizer?.city ?: ""),
                "ORG_ZIP" to (appState.currentOrganizer?.zip ?: ""),
                "EVENT_NAME" to (item.itemType?.eventName ?: ""),
                "EVENT_DATE" to (item.itemType?.event?.startAt ?: Date(0L)),
                "EVENT_LOCATION" to (item.itemType?.event?.locationName ?: ""),
                "EVENT_STREET_ADDRESS" to (item.itemType?.event?.streetAddress ?: ""),
                "SECTION" to (item.sectionName ?: ""),
                "ITEM_UUID" to (item.uuid?.toLowerCase(Locale.ROOT) ?: ""),
                "REF_NUMBER" to (item.refNumber?.toLowerCase(Locale.ROOT) ?: ""),
                "ROW" to (item.row ?: ""),
                "SEAT" to (item.seat ?: ""),
                "PRICE" to ("$currencySign ${item.itemType?.retailPrice ?: "0.00"}"),
                "END" to (if ("prod" == "dev") "<q>" else "<p>"),
                "GUEST_NAME" to ("${item.firstName ?: ""} ${item.lastName ?: ""}"),
                "GUEST_IDN" to (item.identifier ?: ""),
                "ITEM_TYPE_NAME" to (item.itemType?.title ?: ""),
                "ITEM_VAT" to vatRateText(itemVat),
                "ITEM_VAT_VALUE" to ("$currencySign ${itemFee.setScale(2).toPlainString()}"),
                "GATE" to (item.entranceInfo ?: ""),
                "WAIVER" to (item.itemType?.event?.waiver ?: ""),
                "RESTRICTIONS" to (item.itemType?.event?.restrictions ?: ""),
                "EMAIL" to (appState.currentOrganizer?.email ?: ""),
                "ORG_NUMBER" to (appState.currentOrganizer?.regnumber?.toString() ?: ""),
                "TIME_SLOT_FROM" to (item.itemType?.timeSlotFrom ?: Date(0L)),
                "TIME_SLOT_TO" to (item.itemType?.timeSlotTo ?: Date(0L)),
                "TIME_SLOT_CAPACITY" to (item.itemType?.capacityName ?: "")
        )
        val res = parser.parse(template.body ?: "", params)
        // The bytes use the charset half of codePage, which must match the TTCP number placed in
        // the TTCP parameter.
        boca.sendData(res.toByteArray(Charset.forName(codePage.second)))
    }

    override fun printItems(items: List<ItemEntity>) {
        progress.showProgress("Printing tickets", printingTag)
        try {
            // The buffer records every item id of the call, so a successful job is reported with
            // the whole list.
            printingBuffer = "Item" to items.map { it.id }
            iterateItems(items)
        } catch (e: Exception) {
            printingBuffer = null
            progress.hideProgress(printingTag)
            Timber.e(e, "can't print tickets on boca printer")
            errorLiveData.postValue(e)
        }
    }

    /**
     * An item with no event template id looks up key "0"; a missing or null entry falls back to
     * the built-in layout of printItemInt. Each item is sent as its own job, in list order.
     */
    private fun iterateItems(items: List<ItemEntity>) {
        for (item in items) {
            val templateId = item.itemType?.event?.bocaTemplateId ?: "0"
            Timber.v("Search template# $templateId")
            val template = templates[templateId]

            if (template == null) {
                Timber.v("Default template for item ${item.id}")
                printItemInt(item)
            } else {
                Timber.v("Found template for item ${item.id}")
                printItemFromTemplate(item, template)
            }
        }
    }

    /**
     * Also hides the busy indicator, so a failed status check does not leave it showing.
     */
    override fun onStatusError(errorMessage: String) {
        errorLiveData.postValue(PrinterStatusError(errorMessage))
        progress.hideProgress("printer-busy")
    }

    override fun printerBusy() {
        Timber.v("Printer busy")
        progress.showProgress(R.string.STR_PRINTER_IS_BUSY, "printer-busy")
    }

    override fun printerReady() {
        Timber.v("Printer ready")
        progress.hideProgress("printer-busy")
    }

    override fun printItem(order: OrderEntity?, item: ItemEntity) {
        progress.showProgress("Printing tickets", printingTag)
        try {
            printingBuffer = "Item" to listOf(item.id)
            iterateItems(listOf(item))
        } catch (e: Exception) {
            printingBuffer = null
            progress.hideProgress(printingTag)
            Timber.e(e, "can't print tickets on boca printer")
            errorLiveData.postValue(e)
        }
    }

    /**
     * Builds the fixed layout in two columns. The left column, at x=100, starts at y=220 and steps
     * 35. For example, with two-line organizer and event names, the names sit at 220, 255, 290 and
     * 325, entrance/section at 395 and row/seat at 430.
     */
    private fun printItemInt(item: ItemEntity) {
        val template = StringBuilder()
        val currencySign = appState.territorySettings?.currencies?.get(item.currency)?.currencySymbol ?: "??"
        template.clear()
        Timber.v("print item ${item.id}")
        // base printer setup
        template.append("<S3><NR><TTCP${codePage.first}><TTF1,12><BS20,33>")

        // section #1 header for organizer public name
        var top = 220
        val step = 35
        if (appState.currentOrganizer?.publicName != null) {
            // Names are split into 45-character pieces, and at most two pieces are printed; the
            // rest is dropped.
            appState.currentOrganizer?.publicName?.chunked(45)?.take(2)?.forEach { publicName ->
                template.append("<RC$top,100>$publicName")
                top += step
            }
        }

        item.itemType?.eventName?.let {
            it.chunked(45).take(2).forEach { eventName ->
                template.append("<RC$top,100>$eventName")
                top += step
            }
        }

        // Leaves one empty row between the names and the seat block.
        top += step
        // section #2 header for entrance info/ section / row /seat
        template.append("<RC$top,100>")
        item.entranceInfo?.let {
            template.append("$lPort: $it ")
        }
        item.sectionName?.let {
            template.append("$lSection: $it")
        }
        top += step
        template.append("<RC$top,100>")
        item.row?.let {
            template.append("$lRow: $it ")
        }
        item.seat?.let {
            template.append("$lSeat: $it")
        }

        // main qr code
        template.append("<QRV2><RC30,900><QR9>{${item.uuid?.toUpperCase()}}")

        template.append("<BS15,33><TTF2,10>")
        // The right column, at x=900, restarts at y=290 and steps 30: ref at 290, date label at
        // 320, date at 350, and section at 380 only when present, so the row/seat line lands at
        // 410 or 380.
        top = 290
        template.append("<RC${top},900>$lRef: ${item.refNumber?.toUpperCase()}")
        top += 30
        template.append("<RC${top},900>$lDate:")
        top += 30
        template.append("<RC${top},900>${FormatUtil.dateToStr(item.itemType?.validFrom, "dd/MM/yyyy HH:mm")}")
        item.sectionName?.let {
            top += 30
            template.append("<RC${top},900>$lSection: $it")
        }

        top += 30
        template.append("<RC$top,900>")
        item.row?.let {
            template.append("$lRow: $it ")
        }
        item.seat?.let {
            template.append("$lSeat: $it")
        }

        top += 30
        item.itemType?.title?.let {
            // Titles are cut into up to three 25-character lines, each 30 below the last, and the
            // price follows one empty row later.
            it.chunked(25).take(3).forEach { title ->
                template.append("<RC$top,900>$title")
                top += 30
            }
        }
        top += 30
        template.append("<RC$top,900>$lPrice: $currencySign ${item.itemType?.retailPrice}")
        top += 30

        template
                .append(
                        "<RC$top,900>(" +
                                "$lIncludedVAT ${vatRateText(BigDecimal(item.itemType?.itemVat ?: "0.00"))}%)"
                )
        if ("prod" == "dev") {
            template.append("<q>")
        } else {
            template.append("<p>")
        }
        boca.sendData(template.toString().toByteArray(Charset.forName(codePage.second)))
    }

    private fun setupStatusReader() {
        compositeDisposable.add(boca.statusReader
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { status -> onStatusRead(status) },
                        { e -> onStatusReadError(e) }
                ))
    }

    /**
     * Codes 0 and 17 hide the busy indicator, 19 shows it, and 16 posts OutOfTicketsError with the
     * printer's text. Every line, whatever its code, is then passed to catchPrinterStatus.
     */
    private fun onStatusRead(status: Pair<Int, String>) {
        when (status.first) {
            0 -> printerReady()
            19 -> printerBusy()
            16 -> errorLiveData.postValue(OutOfTicketsError(status.second))
            17 -> {
                printerReady()
            }
            // Status 6 marks a finished command: the socket is closed, and the buffer set by the
            // print call is reported as printed once and then cleared; the acks of the job's
            // other tickets report nothing.
            6 -> {
                // command completed
                boca.closeSocket()
                Timber.v("Printing finished $printingBuffer")
                printingBuffer?.let { successPrintLiveData.postValue(it) }
                printingBuffer = null
                progress.hideProgress(printingTag)
            }
        }

        catchPrinterStatus(status)
        Timber.v("boca status: ${status.second}")
    }

    private fun onStatusReadError(e: Throwable) {
        errorLiveData.postValue(e)
        Timber.e(e, "status read error")
    }

    /**
     * Printer code page number and charset name, set in init from the territory locale.
     */
    private lateinit var codePage: Pair<Int, String>

    /**
     * For example, "0000003 PROM=FGL,..." matches and passes 3 to the ticket-count handler, so
     * fonts are skipped; only "0000000" yields 0. Any line containing X-On fires the ready
     * handler, while an X-Off line does not. Both calls do nothing when no handler is installed.
     */
    private fun catchPrinterStatus(status: Pair<Int, String>?) {
        // <S2>             0000000 PROM=FGL,RTC=FGL,RFID=FGL,VET.=----,FAN=FGL
        // <S1>             X-Off DCA=FGL,DCB=FGL,M=FGL
        val readTicketsCountRegex = Regex("^(\\d{7}) PROM=FGL.*$")
        val printerReadyRegex = "X-On"

        if (status?.second != null && readTicketsCountRegex.matches(status.second)) {
            readTicketsCountRegex.find(status.second)?.groupValues?.let {
                ticketsCountCallback?.invoke(it[1].toInt())
            }
        }

        if (status?.second != null && status.second.contains(printerReadyRegex))
            printerReadyCallback?.invoke()
    }

    /**
     * Sends four pages, one per charset, each labelled with its number and printing the same
     * letters under TTCP1 to TTCP10, so each row shows how one printer code page renders bytes
     * from that charset.
     */
    private fun printFontTestInt() {
        val letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZÆØÅ"
        var template = """
            <NR><TTF1,10>1250
            <RC10,20><TTCP1>$letters
            <RC30,20><TTCP2>$letters
            <RC60,20><TTCP3>$letters
            <RC90,20><TTCP4>$letters
            <RC120,20><TTCP5>$letters
            <RC150,20><TTCP6>$letters
            <RC180,20><TTCP7>$letters
            <RC210,20><TTCP8>$letters
            <RC240,20><TTCP9>$letters
            <RC270,20><TTCP10>$letters
            <p>
        """.trimIndent()

        boca.sendData(template.toByteArray(Charset.forName("cp1250")))

        template = """
            <NR><TTF1,10>1252
            <RC10,20><TTCP1>$letters
            <RC30,20><TTCP2>$letters
            <RC60,20><TTCP3>$letters
            <RC90,20><TTCP4>$letters
            <RC120,20><TTCP5>$letters
            <RC150,20><TTCP6>$letters
            <RC180,20><TTCP7>$letters
            <RC210,20><TTCP8>$letters
            <RC240,20><TTCP9>$letters
            <RC270,20><TTCP10>$letters
            <p>
        """.trimIndent()

        boca.sendData(template.toByteArray(Charset.forName("cp1252")))

        template = """
            <NR><TTF1,10>1257
            <RC10,20><TTCP1>$letters
            <RC30,20><TTCP2>$letters
            <RC60,20><TTCP3>$letters
            <RC90,20><TTCP4>$letters
            <RC120,20><TTCP5>$letters
            <RC150,20><TTCP6>$letters
            <RC180,20><TTCP7>$letters
            <RC210,20><TTCP8>$letters
            <RC240,20><TTCP9>$letters
            <RC270,20><TTCP10>$letters
            <p>
        """.trimIndent()

        boca.sendData(template.toByteArray(Charset.forName("cp1257")))

        template = """
            <NR><TTF1,10>858
            <RC10,20><TTCP1>$letters
            <RC30,20><TTCP2>$letters
            <RC60,20><TTCP3>$letters
            <RC90,20><TTCP4>$letters
            <RC120,20><TTCP5>$letters
            <RC150,20><TTCP6>$letters
            <RC180,20><TTCP7>$letters
            <RC210,20><TTCP8>$letters
            <RC240,20><TTCP9>$letters
            <RC270,20><TTCP10>$letters
            <p>
        """.trimIndent()

        boca.sendData(template.toByteArray(Charset.forName("cp858")))
    }

    /**
     * A template id with no entry, or a template whose version is null, counts as version 1 and so
     * passes against supportedTemplateVersion.
     */
    fun checkTemplateVersion(templateId: String?): Boolean {
        return getTemplateVersion(templateId) <= supportedTemplateVersion
    }

    fun getTemplateVersion(templateId: String?): Int {
        return this.templates[templateId]?.version ?: 1
    }

    override fun openDrawer() {
    }
}
