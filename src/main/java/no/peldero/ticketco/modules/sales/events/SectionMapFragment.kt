/*
 * Shows one seating section as an SVG page in a WebView and lets the user pick seats, each shown
 * as a small ticket view in the selected tickets row. Taps inside the page arrive as link loads,
 * which handleSeatClick parses and answers by calling page JavaScript such as canSelectSeat,
 * getSeatPriceZone, selectSeat and unselectSeat. Picked seats live in the seats map keyed
 * "row|seat", and tapping a ticket view opens a dialog whose callbacks feed SalesPanelHandler.
 * checkOrderState runs after each change so the bottom buttons follow the order's item count, and
 * VIEW mode turns picking off.
 */
package no.peldero.ticketco.modules.sales.events

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.seats.Seat
import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.modules.sales.SalesPanelHandler
import no.peldero.ticketco.ui.fragments.AppNavFragment
import no.peldero.ticketco.utils.hide
import timber.log.Timber
import java.util.Locale

class SectionMapFragment : AppNavFragment(), ItemTypeListDialogFragment.ItemTypeSelector,
    SeatInfoDialogFragment.ItemTypeRemover {

    private lateinit var salesPanelHandler: SalesPanelHandler

    /**
     * Callback from SeatInfoDialogFragment: clears the seat in the page and drops its ticket view.
     * The href has the same "sections/<id>?row=..&seat=.." shape handleSeatClick produces, with
     * section id 0 when no section was passed.
     */
    override fun itemTypeRemoved(row: String?, seat: String?) {
        unselectSeat("sections/${section?.id ?: 0}?row=${row}&seat=${seat}")
        removeSeat(row + "|" + seat)
    }

    /**
     * VIEW makes the map read-only: handleSeatClick swallows every tap and onViewCreated hides the
     * hint, sale buttons and totals. FULL allows seat picking.
     */
    enum class Mode { VIEW, FULL }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(
            R.layout.section_map_fragment,
            container, false
        )
    }

    /**
     * When set, it is appended to the SVG URL as a reservationUUID query parameter.
     */
    private var reservationUUID: String? = null
    private val orderViewModel: OrderViewModel by viewModels { viewModelFactory }
    private val sectionMapViewModel: SectionMapViewModel by viewModels { viewModelFactory }
    private var section: Section? = null
    private var event: EventEntity? = null
    /**
     * One TextView per picked seat, keyed "row|seat" without the section id. Each view carries its
     * Seat under seat_key and, once chosen, its ItemTypeEntity under item_type_key.
     */
    private val seats = mutableMapOf<String, TextView>()
    /**
     * Remembers what was last sent to the page, so switchSeatInfoVisibility is called only when
     * the zoom crosses the threshold.
     */
    private var seatsNumbersShowed = false
    /**
     * Stays at Int.MAX_VALUE until the page reports its viewBox width, which keeps the ratio huge
     * and seat numbers hidden until then.
     */
    private var viewBoxWidth = Int.MAX_VALUE
    private var mode = Mode.FULL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sectionMapViewModel.subscribeFragment(this)
        // Starts an order for the event, using id 0 when no event was passed.
        orderViewModel.createOrder(event?.id ?: 0)

        val eventName = view.findViewById<TextView>(R.id.tvEventName)
        eventName.text = event?.title
        view.findViewById<Button>(R.id.btDone).setOnClickListener(clicker)

        salesPanelHandler = SalesPanelHandler(orderViewModel, this, view)

        // Runs before any seat exists, so the buttons start disabled because seats.size is 0.
        checkOrderState()
        loadSection()
        sectionMapViewModel.subscribeFragment(this)
        val webView: WebView = view.findViewById(R.id.svgContainer)
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        // Needed because every seat operation is a call into the page's JavaScript functions.
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Timber.v(
                    consoleMessage?.lineNumber().toString() + " " +
                            consoleMessage?.messageLevel().toString() + " " +
                            consoleMessage?.message()
                )

                // Returning true marks the console message as handled after it is logged at
                // verbose level.
                return true
            }
        }

        view.findViewById<WebView>(R.id.svgContainer).webViewClient =
            object : WebViewClient() {

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // handleSeatClick returns true for every non-null URL, so super is reached
                    // only for a null URL and the page never navigates away.
                    return handleSeatClick(url) || super.shouldOverrideUrlLoading(view, url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    return handleSeatClick(request.url?.toString()) ||
                            super.shouldOverrideUrlLoading(view, request)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)

                    showProgress("load-page3")
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    // read the width of the SVG view box to compare it with the zoomed view width
                    this@SectionMapFragment.view?.findViewById<WebView>(R.id.svgContainer)?.evaluateJavascript("document.querySelector('svg').getAttribute('viewBox').split(/\\s+|,/)[2]") {
                        // The result comes back JSON-encoded, e.g. "\"1200.5\"", so quotes are
                        // trimmed before parsing: 1200.5 becomes 1200. A result of "null" leaves
                        // the width unchanged.
                        Timber.v("view box $it")
                        if (it != "null") {
                            viewBoxWidth = it.trim('\"').toFloat().toInt()
                        }
                    }

                    hideProgress("load-page3")

                    // A freshly loaded page has no selection of its own, so seats already held in
                    // the map are marked again here.
                    restoreSeatsState()
                }

                override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                    super.onScaleChanged(view, oldScale, newScale)

                    // seat numbers are only shown when the map is zoomed in far enough
                    val thresh = 0.5f
                    // Example: viewBox 2000 and a 1000 px wide WebView give ratio 2. At scale 2
                    // the current scale is 1 and numbers stay hidden; at scale 5 it is 0.4 (below
                    // 0.5) and they show. A width of 0 makes the ratio infinite, so numbers stay
                    // hidden.
                    val ratio = viewBoxWidth.toFloat() / (view?.width?.toFloat() ?: 0.0f)
                    val currentScale = ratio / newScale
                    if (currentScale < thresh) {
                        if (!seatsNumbersShowed) {
                            this@SectionMapFragment.view?.findViewById<WebView>(R.id.svgContainer)
                                ?.evaluateJavascript("switchSeatInfoVisibility('visible')") {}
                            seatsNumbersShowed = true
                        }
                    } else {
                        if (seatsNumbersShowed) {
                            this@SectionMapFragment.view?.findViewById<WebView>(R.id.svgContainer)
                                ?.evaluateJavascript("switchSeatInfoVisibility('hidden')") {}
                            seatsNumbersShowed = false
                        }
                    }
                }
            }

        // Done after all listeners are set, so VIEW mode only changes which panels are visible.
        if (mode == Mode.VIEW) {
            view.findViewById<View>(R.id.tvHint).hide()
            view.findViewById<View>(R.id.saleButtonsPanel).hide()
            view.findViewById<View>(R.id.totalsPanel).hide()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops any page load still running when the fragment's view goes away.
        requireView().findViewById<WebView>(R.id.svgContainer).stopLoading()
    }

    /**
     * Moves each ticket view from its current parent into the selected tickets row of the current
     * view, then asks the page to mark its seat. Views without a Seat tag are moved but not
     * marked.
     */
    private fun restoreSeatsState() {
        seats.values.forEach { view ->
            val seatLayout = view.parent as LinearLayout
            seatLayout.removeView(view)
            val seatsLayout = this.view?.findViewById<LinearLayout>(R.id.llSelectedTickets)
            seatsLayout?.addView(view)
            val seatObj = view.getTag(R.string.seat_key) as? Seat ?: return@forEach

            selectSeat("sections/${seatObj.sectionId}?row=${seatObj.row}&seat=${seatObj.seat}")
        }
    }

    /**
     * Does nothing without a section. Otherwise it sets the title and builds the SVG URL from the
     * selected server's base URL, event and section ids, device serial, locale language,
     * department id, the current user's auth token and the optional reservation UUID. Null values
     * are printed as "null" by the string templates.
     */
    private fun loadSection() {

        if (this.section != null) {
            val section = this.section!!
            val header = view?.findViewById<TextView>(R.id.tvTitle)
            header?.text = section.name

            val webView = view?.findViewById<WebView>(R.id.svgContainer)

            webView?.let {
                val selectedServer = AppState.getInstance().selectedServer
                val url = StringBuilder()
                    .append(selectedServer?.baseUrl)
                    .append("/api/v1/events/${event?.id}/seating_arrangements/sections/${section.id}.svg?udid=")
                    .append(AppState.getInstance().deviceSerialNum)
                    .append("&v=android 1.8.1 (1063)")
                    .append("&locale=${Locale.getDefault().language}")
                    .append("&department_id=${AppState.getInstance().selectedDepartment?.id}")
                    .append("&token=${AppState.getInstance().currentUser?.authToken}")
                    .append(reservationUUID?.let { "&reservationUUID=$it" } ?: "")
                webView.loadUrl(url.toString())
            }

        }
    }

    /**
     * Called from onCreate so section, event, mode and reservation UUID are set before
     * onViewCreated uses them. With no arguments the field defaults stay, including mode FULL.
     */
    private fun readArguments() {
        arguments?.let {
            val args = SectionMapFragmentArgs.fromBundle(it)
            this.section = args.section
            this.event = args.event
            mode = args.mode
            reservationUUID = args.reservationUUID
        }
    }

    /**
     * Example: ".../seating_arrangements/sections/12?row=B&seat=7" gives id "12", row "B", seat
     * "7" and match "12?row=B&seat=7". The key "B|7" decides between deselecting a picked seat and
     * asking the page whether the seat can be picked. Returns true for every non-null URL, which
     * blocks navigation.
     */
    private fun handleSeatClick(url: String?): Boolean {
        if (mode == Mode.VIEW) {
            return true
        }
        if (url == null) return false

        var seat = ""
        var row = ""
        var id = ""
        // The seat group is greedy, so it takes everything after "&seat=" to the end of the URL.
        val r = "^.*/sections/(\\d*)\\?row=(.*)&seat=(.*).*$".toRegex()
        r.find(url)?.let { matchResult ->
            val (sectionId, seatRow, seatNum) = matchResult.destructured
            seat = seatNum
            row = seatRow
            id = sectionId
        }

        val regex = "^.*seating_arrangements/sections/(.*)$".toRegex()
        regex.find(url)?.let { matchResult ->
            val (match) = matchResult.destructured

            Timber.v(match)

            // a click on an already chosen seat deselects it, otherwise the page decides if it can be chosen
            if (seats.containsKey(row + "|" + seat)) {
                // Deselecting does not ask the page first; the seat is cleared in the page and
                // removed locally right away.
                unselectSeat(match)
                removeSeat(row + "|" + seat)
            } else {
                view?.findViewById<WebView>(R.id.svgContainer)
                    ?.evaluateJavascript("canSelectSeat(${jsStringLiteral(match)})") { canSelect ->

                        Timber.v("canSelect -> ${canSelect}")
                        // evaluateJavascript returns JSON text, so a boolean true arrives as the
                        // string "true".
                        if (canSelect == "true") {
                            selectSeat(match)
                            view?.findViewById<WebView>(R.id.svgContainer)
                                ?.evaluateJavascript("getSeatPriceZone(${jsStringLiteral(match)})") { priceZoneId ->
                                    val priceZoneIdLong = priceZoneId.trim().toLong()
                                    Timber.v("priceZone -> $priceZoneIdLong")
                                    addSeat(
                                        Seat(
                                            priceZoneId = priceZoneIdLong,
                                            row = row, seat = seat,
                                            sectionId = id.toLong()
                                        )
                                    )
                                }
                        }
                    }
            }
        }
        return true
    }

    /**
     * Tells SalesPanelHandler to remove the seat's item type, which is null if none was chosen.
     * Then it clears the Seat tag and removes the view. The map entry is removed and the buttons
     * rechecked even when no view was found.
     */
    fun removeSeat(seatKey: String) {
        val view = seats.get(seatKey)
        if (view != null) {
            val type = view.getTag(R.string.item_type_key) as? ItemTypeEntity
            val seatObj = view.getTag(R.string.seat_key) as? Seat
            salesPanelHandler.removeItemType(type, seatObj)

            view.setTag(R.string.seat_key, null)
            val seatsLayout =
                requireView().findViewById<LinearLayout>(R.id.llSelectedTickets)
            seatsLayout.removeView(view)
        }

        seats.remove(seatKey)
        checkOrderState()
    }

    /**
     * Registers the seat under its "row|seat" key, so a later tap on the same seat in the page
     * takes the deselect path.
     */
    private fun addSeat(seatObj: Seat) {
        val view = createSeatView(seatObj)
        seats[seatObj.row + "|" + seatObj.seat] = view
        view.setTag(R.string.seat_key, seatObj)
        view.setOnClickListener(seatClicker)
        val seatsLayout = requireView().findViewById<LinearLayout>(R.id.llSelectedTickets)
        seatsLayout.addView(view)
        checkOrderState()
    }

    private fun selectSeat(href: String) {
        view?.findViewById<WebView>(R.id.svgContainer)?.evaluateJavascript(
            "selectSeat(${jsStringLiteral(href)})"
        ) {
            Timber.v("seat selected -> $it")
        }
    }

    private fun jsStringLiteral(value: String): String {
        val out = StringBuilder("'")
        for (c in value) {
            if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9' || c in "/?=&_.-% ") {
                out.append(c)
            } else {
                out.append(String.format(Locale.ROOT, "\\u%04x", c.toInt()))
            }
        }
        return out.append('\'').toString()
    }

    private fun unselectSeat(href: String) {
        view?.findViewById<WebView>(R.id.svgContainer)?.evaluateJavascript(
            "unselectSeat(${jsStringLiteral(href)})"
        ) {
            Timber.v("seat unselected -> $it")
        }
    }

    override fun onStop() {
        super.onStop()

        view?.findViewById<WebView>(R.id.svgContainer)?.stopLoading()
    }

    /**
     * Builds a 48dp square ticket with an 8dp start margin and the ticket icon above the label.
     * Row "B" and seat "7" give the label "B7". Without a context both sizes fall back to 0.
     */
    private fun createSeatView(seat: Seat): TextView {
        val tv = TextView(context)
        val size = context?.resources?.getDimensionPixelSize(R.dimen.dimen48dp) ?: 0
        val layoutParams =
            LinearLayout.LayoutParams(
                size,
                size
            )

        layoutParams.marginStart = context?.resources?.getDimensionPixelSize(R.dimen.dimen8dp) ?: 0
        tv.layoutParams = layoutParams
        tv.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.entry_ticket, 0, 0)
        tv.text = "" + seat.row + "" + seat.seat
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        tv.setBackgroundResource(R.color.white)
        return tv
    }

    private val clicker = View.OnClickListener {
        when (it.id) {
            R.id.btDone -> goBack()
        }
    }

    /**
     * A seat without an item type opens the list of item types; a seat that already has one opens
     * its info dialog.
     */
    private val seatClicker = View.OnClickListener {
        if (it.getTag(R.string.item_type_key) == null) {
            showItemTypesDialog(it)
        } else {
            showSeatInfoDialog(it)
        }
    }

    /**
     * Passes the event, item type and seat under the keys the dialog reads. The target fragment
     * lets the dialog reach itemTypeRemoved.
     */
    private fun showSeatInfoDialog(it: View) {
        val itemTypeListDialogFragment = SeatInfoDialogFragment()
        itemTypeListDialogFragment.arguments = Bundle()
        itemTypeListDialogFragment.arguments!!.putParcelable("EVENT_OBJ", event)
        itemTypeListDialogFragment.arguments!!.putParcelable("ITEM_TYPE_OBJ", it.getTag(R.string.item_type_key) as ItemTypeEntity)
        itemTypeListDialogFragment.arguments!!.putParcelable("SEAT_OBJ", it.getTag(R.string.seat_key) as Seat)
        itemTypeListDialogFragment.setTargetFragment(this, 0)
        itemTypeListDialogFragment.show(fragmentManager!!, "section-map")
    }

    /**
     * Does nothing when the seat has no price zone. Otherwise it loads item types for that zone
     * and opens the list only on success; errors are just logged. The subscription is held in
     * compositeDisposable.
     */
    private fun showItemTypesDialog(it: View) {
        val seat = it.getTag(R.string.seat_key) as Seat
        seat.priceZoneId?.let {
            compositeDisposable.add(sectionMapViewModel.loadItemTypes(it).subscribe({
                val itemTypeListDialogFragment = ItemTypeListDialogFragment.getInstance(seat)
                itemTypeListDialogFragment.setTargetFragment(this, 0)
                itemTypeListDialogFragment.show(fragmentManager!!, "section-map")

            }) {
                Timber.e(it, "Can't fetch item types")
            })
        }
    }

    /**
     * A null seat gives the key "null|null", which normally finds no view, so nothing changes. On
     * API 23 and up the ticket icon is tinted blue to mark an assigned seat.
     */
    override fun itemTypeSelected(seat: Seat?, itemType: ItemTypeEntity) {
        val view = seats.get(seat?.row + "|" + seat?.seat)

        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val colorStateList = view
                    .context?.resources?.getColorStateList(R.color.blue, view.context?.theme)
                view.setCompoundDrawableTintList(colorStateList)
            }
            view.setTag(R.string.item_type_key, itemType)
            salesPanelHandler.addItemType(itemType, view.getTag(R.string.seat_key) as Seat)
            checkOrderState()
        }
    }

    /**
     * Example: with two seats in the map and getItemsQty at 1, the buttons stay disabled; at 2
     * they are enabled. With no seats they are always disabled.
     */
    private fun checkOrderState() {
        salesPanelHandler.enableBottomButtons(
            orderViewModel.getItemsQty().toInt() == seats.size
                    &&
                    seats.size > 0
        )
    }

}
