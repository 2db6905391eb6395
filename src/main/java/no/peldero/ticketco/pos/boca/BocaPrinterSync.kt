/*
 * Drives a Boca ticket printer through BocaDirectSyncSDK by building each ticket as a string of
 * printer commands, then encoding it with a charset picked from the territory locale. connect
 * opens the link and sends a status request, and the printed-ticket count in the reply decides
 * whether fonts are uploaded. A coroutine started at construction reads the SDK status channel for
 * as long as it stays open. Status 6 polls PrintQueueSync, whose callback logs the id and closes
 * the socket, and status 16 posts an out-of-tickets error. printOrder and printItem add an id to
 * that queue before sending the ticket data.
 */
package no.peldero.ticketco.pos.boca

import android.content.Context
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.models.ProgressPayload
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.TicketsPrinterSync
import no.peldero.ticketco.pos.vatRateText
import no.peldero.ticketco.utils.FormatUtil
import timber.log.Timber

class BocaPrinterSync(
    private val printer: Printer,
    private val appContext: Context?,
    private val appState: AppState
) : TicketsPrinterSync() {
    private val boca = BocaDirectSyncSDK(printer.address, errorLiveData)
    private var ticketsCountCallback: ((Int) -> Unit)? = null
    /**
     * Labels are read once at construction, and they stay null when appContext is null.
     */
    private val lPort: String? = appContext?.getString(R.string.STR_PORT)
    private val lSection: String? = appContext?.getString(R.string.STR_SECTION)?.capitalize()
    private val lDate: String? = appContext?.getString(R.string.STR_DATE)
    private val lRow: String? = appContext?.getString(R.string.STR_ROW)
    private val lSeat: String? = appContext?.getString(R.string.STR_SEAT)
    private val lIncludedVAT: String? = appContext?.getString(R.string.STR_INCLUDED_VAT)
    private val lPrice: String? = appContext?.getString(R.string.STR_PRICE)
    private val lRef: String? = appContext?.getString(R.string.STR_REF)?.uppercase(Locale.getDefault())
    /**
     * Each locale maps to a printer code page number for the TTCP command and a Java charset name
     * for encoding the bytes, and the two must describe the same table. For example "pl" gives
     * TTCP1 with cp1250. Any other locale falls back to the "nb" entry.
     */
    private val codePages: Map<String, Pair<Int, String>> = mapOf(
       "pl" to (1 to "cp1250"),
       "nb" to (3 to "cp1252"),
       "en" to (3 to "cp1252"),
    )
    private val printQueue = PrintQueueSync { orderId ->
        Timber.v("Order $orderId was printed")
        boca.closeSocket()
    }
    /**
     * Set only when the singleton's territorySettings is non-null at construction, and
     * printItemInt reads it, so printing without it throws UninitializedPropertyAccessException.
     */
    private lateinit var codePage: Pair<Int, String>

    init {
        AppState.getInstance().territorySettings?.let { settings ->
            codePage = codePages[settings.locale] ?: codePages["nb"] ?: error("Can't find code page")
        }
        // consumeEach suspends on the IO dispatcher until the SDK closes statusChannel.
        CoroutineScope(Dispatchers.IO).launch {
            setupStatusReader()
        }
    }

    /**
     * The show and hide progress posts share the "connect" tag, and finally hides the progress on
     * success, failure and exception alike. An exception is posted to errorLiveData instead of
     * being thrown.
     */
    override suspend fun connect(): Boolean {
        progressLiveData.postValue(
            ProgressPayload(show = true, message = "Connecting to Boca", tag = "connect")
        )
        return try {
            if (boca.connect()) {

                initPrinterAssets()

                true
            } else {
                Timber.e("Can't connect to ${this.printer.address}")
               false
            }
        } catch (e: Exception) {
            errorLiveData.postValue(e)
            false
        } finally {
            progressLiveData.postValue(
                ProgressPayload(show = false, message = "", tag = "connect")
            )
        }
    }

    private suspend fun initPrinterAssets() {
        // This is a one-shot callback and it is set before "<S2>" is sent, so the reply that
        // catchTicketsCount parses finds it. It clears itself first, so later matching statuses do
        // not reload fonts. It runs on the status reader coroutine, which means connect can return
        // true before the fonts are loaded.
        ticketsCountCallback = fun(count: Int) {
            ticketsCountCallback = null
            Timber.v("Already printed tickets=$count")

            if (count == 0) {
                progressLiveData.postValue(
                    ProgressPayload(
                        show = true,
                        message = "Load fonts",
                        tag = "load-fonts"
                    )
                )

                appContext?.let {
                    // Font numbers 1 and 2 are the same numbers that printItemInt selects with
                    // TTF1 and TTF2. Without a context, no fonts are sent.
                    boca.loadFonts(it, R.raw.aller, 1)
                    boca.loadFonts(it, R.raw.antonio_regular, 2)
                }

                progressLiveData.postValue(
                    ProgressPayload(show = false, message = "", tag = "load-fonts")
                )
            }
        }
        boca.sendData("<S2>".toByteArray())
    }

    override suspend fun disconnect() {
        boca.close()
    }

    suspend fun printOrder2(order: OrderEntity) {
        var ticket = ""

        ticket += "<QRV2>"
        ticket += "<RC80,900><QR9>{1234567890}"

        ticket += "<q>"
        boca.sendData(ticket.toByteArray())
    }

    /**
     * The queue gets one entry, the order's serverId, while every item is sent as its own ticket.
     * A null order only shows and hides progress. Errors are logged and rethrown after the
     * progress is hidden.
     */
    override suspend fun printOrder(order: OrderEntity?) {
        val progressType = "print-order";
        progressLiveData.postValue(
            ProgressPayload(show = true, message = "Printing tickets", tag = progressType)
        )

        try {
            order?.let { printQueue.addItem(it.serverId) }

            order?.items?.forEach {
                printItemInt(it)
            }
        } catch (e: Exception) {
            Timber.e(e, "can't print tickets on boca printer")
            throw e
        } finally {
            progressLiveData.postValue(
                ProgressPayload(show = false, message = "", tag = progressType)
            )
        }
    }

    override suspend fun printItem(item: ItemEntity) {
        val progressType = "print-item";
        progressLiveData.postValue(
            ProgressPayload(show = true, message = "Printing tickets", tag = progressType)
        )

        try {
            printQueue.addItem(item.id)
            printItemInt(item)
        } catch (e: Exception) {
            Timber.e(e, "can't print tickets on boca printer")
            throw e
        } finally {
            progressLiveData.postValue(
                ProgressPayload(show = false, message = "", tag = progressType)
            )
        }
    }

    /**
     * The left block advances y by 35 per line, starting at 220. The organizer name and the event
     * name are each cut into chunks of 45 characters, with at most 2 kept, so a 100-character name
     * prints 45 + 45 and drops the last 10. With two organizer lines and one event line, y reaches
     * 325, the gap makes it 360 for the port/section line, and row/seat goes at 395.
     */
    private suspend fun printItemInt(item: ItemEntity) {
        var ticket: String
        // When the currency is not found in the settings, "??" is used instead of a symbol.
        val code = appState.territorySettings?.currencies?.get(item.currency)?.currencySymbol ?: "??"

        Timber.v("print item ${item.id}")
        ticket = "<S3>"
        ticket += "<NR><TTCP${codePage.first}><TTF1,12><BS20,33>"

        var y = 220
        appState.currentOrganizer?.publicName?.chunked(45)?.take(2)?.forEach {
            ticket += "<RC$y,100>$it"
            y += 35
        }
        item.itemType?.eventName?.chunked(45)?.take(2)?.forEach {
            ticket += "<RC$y,100>$it"
            y += 35
        }
        y += 35;

        ticket += "<RC$y,100>"
        item.entranceInfo?.let { ticket += "$lPort: $it " }
        item.sectionName?.let { ticket += "$lSection: $it" }

        y += 35;
        ticket += "<RC$y,100>"
        item.row?.let { ticket += "$lRow: $it " }
        item.seat?.let { ticket += "$lSeat: $it" }

        ticket += "<QRV2><RC30,900><QR9>{" + item.uuid?.uppercase(Locale.getDefault()) + "}"

        ticket += "<BS15,33><TTF2,10>"
        // The right block uses fixed rows 290, 320 and 350 for the reference, the date label and
        // the date.
        ticket += "<RC290,900>$lRef: ${item.refNumber?.uppercase(Locale.getDefault())}"
        ticket += "<RC320,900>$lDate:"
        ticket += "<RC350,900>${FormatUtil.dateToStr(item.itemType?.validFrom, "dd/MM/yyyy HH:mm")}"
        y = 380
        // Without a section, y drops back to 350, so row/seat moves up to 380, the slot the
        // section line would have used.
        item.sectionName?.let { ticket += "<RC$y,900>$lSection: $it" } ?: run { y = 350 }

        y += 30;
        ticket += "<RC$y,900>"
        item.row?.let { ticket += "$lRow: $it " }
        item.seat?.let { ticket += "$lSeat: $it" }

        y += 30;
        // The title wraps at 25 characters, with at most 3 lines. With a section and two title
        // lines, row/seat lands at 410, the titles at 440 and 470, the price at 530 and the VAT at
        // 560.
        item.itemType?.title?.chunked(25)?.take(3)?.forEach {
            ticket += "<RC$y,900>$it"
            y += 30;
        }
        y += 30

        ticket += "<RC$y,900>$lPrice: $code ${item.itemType?.retailPrice}"
        y += 30;
        // The VAT is shown without trailing zeros, for example 12.5 stays 12.5 while 25.00 gives
        // 25. The line is left out when there is no VAT.
        item.itemType?.itemVat?.let {
            val vat = vatRateText(BigDecimal(it.toString()))
            ticket += "<RC$y,900>($lIncludedVAT $vat%)"
        }

        // "<p>" closes the ticket. The bytes are encoded with the charset that is paired with the
        // TTCP number above, so the printed letters match the table.
        ticket += "<p>"

        boca.sendData(ticket.toByteArray(charset(codePage.second)))
    }

    /**
     * Each status is a pair of a numeric code and its text. Every status, whatever its code, is
     * also checked for a ticket count.
     */
    private suspend fun setupStatusReader() {
        val channel = boca.statusChannel
        channel.consumeEach { s ->
            when(s.first) {
                6  -> { printQueue.poll() } // Ticket was printed
                16 -> { errorLiveData.postValue(OutOfTicketsError(s.second)) }
            }

            catchTicketsCount(s)
            Timber.v("boca status: ${s.second}")
        }
    }

    private fun catchTicketsCount(status: Pair<Int, String>?) {
        // The regex needs the whole text to be seven digits followed by " PROM=FGL". For example
        // "0000012 PROM=FGL..." passes 12 to the callback. When no callback is set, nothing
        // happens.
        val regex = "^(\\d{7}) PROM=FGL.*\$".toRegex()
        if (status == null || !regex.matches(status.second)) return

        regex.find(status.second)?.let {
            ticketsCountCallback?.invoke(it.groupValues[1].toInt())
        }
    }

    /**
     * Sends four test tickets with the same letters. Each ticket is encoded in a different
     * charset, whose number appears as its heading, and it repeats the letters under TTCP1 through
     * TTCP10.
     */
    private suspend fun printFontTestInt() {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZÆØÅ"
        var ticket = """
            <NR><TTF1,10>1250
            <RC10,20><TTCP1>$chars
            <RC30,20><TTCP2>$chars
            <RC60,20><TTCP3>$chars
            <RC90,20><TTCP4>$chars
            <RC120,20><TTCP5>$chars
            <RC150,20><TTCP6>$chars
            <RC180,20><TTCP7>$chars
            <RC210,20><TTCP8>$chars
            <RC240,20><TTCP9>$chars
            <RC270,20><TTCP10>$chars
            <p>
        """.trimIndent()
        boca.sendData(ticket.toByteArray(charset("cp1250")))

        ticket = """
            <NR><TTF1,10>1252
            <RC10,20><TTCP1>$chars
            <RC30,20><TTCP2>$chars
            <RC60,20><TTCP3>$chars
            <RC90,20><TTCP4>$chars
            <RC120,20><TTCP5>$chars
            <RC150,20><TTCP6>$chars
            <RC180,20><TTCP7>$chars
            <RC210,20><TTCP8>$chars
            <RC240,20><TTCP9>$chars
            <RC270,20><TTCP10>$chars
            <p>
        """.trimIndent()
        boca.sendData(ticket.toByteArray(charset("cp1252")))

        ticket = """
            <NR><TTF1,10>1257
            <RC10,20><TTCP1>$chars
            <RC30,20><TTCP2>$chars
            <RC60,20><TTCP3>$chars
            <RC90,20><TTCP4>$chars
            <RC120,20><TTCP5>$chars
            <RC150,20><TTCP6>$chars
            <RC180,20><TTCP7>$chars
            <RC210,20><TTCP8>$chars
            <RC240,20><TTCP9>$chars
            <RC270,20><TTCP10>$chars
            <p>
        """.trimIndent()
        boca.sendData(ticket.toByteArray(charset("cp1257")))

        ticket = """
            <NR><TTF1,10>858
            <RC10,20><TTCP1>$chars
            <RC30,20><TTCP2>$chars
            <RC60,20><TTCP3>$chars
            <RC90,20><TTCP4>$chars
            <RC120,20><TTCP5>$chars
            <RC150,20><TTCP6>$chars
            <RC180,20><TTCP7>$chars
            <RC210,20><TTCP8>$chars
            <RC240,20><TTCP9>$chars
            <RC270,20><TTCP10>$chars
            <p>
        """.trimIndent()
        boca.sendData(ticket.toByteArray(charset("cp858")))
    }
}
