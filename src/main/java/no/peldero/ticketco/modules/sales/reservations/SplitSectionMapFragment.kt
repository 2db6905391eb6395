/*
 * Shows one seating section of a reservation as an SVG page in a WebView and lets the user pick
 * seats to split off into a new reservation. onViewCreated sets up the WebView and calls
 * loadSection, which fetches the reservation's items through the view model and then loads the
 * section URL built from them. Seat taps arrive as link loads that the WebViewClient diverts into
 * handleSeatClick; it asks the page's canSelectSeat, then updates selectedItems, the page
 * highlight and the ticket strip together. The action button splits off the selected items and
 * navigates on, while zoom changes toggle seat numbers using the width read after each page load.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.annotation.SuppressLint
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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.button.MaterialButton

import java.lang.ref.WeakReference
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.seats.Seat
import no.peldero.ticketco.ui.fragments.AppNavFragment
import no.peldero.ticketco.utils.hide

import timber.log.Timber

class SplitSectionMapFragment : AppNavFragment() {

    /**
     * VIEW makes the map read-only: handleSeatClick swallows every tap, and onViewCreated hides
     * the hint, sale buttons and totals panels.
     */
    enum class Mode {
        VIEW,
        FULL
    }
    
    /**
     * When non-null, loadSection adds it to the section URL as a reservationUUID parameter;
     * otherwise nothing is added.
     */
    private var reservationUUID: String? = null

    /**
     * Filled by loadSection. The first item's sectionId picks the section to load, and seat taps
     * are matched to an item by row and seat.
     */
    private var items : List<ItemEntity>? = null

    private var event: EventEntity? = null

    private val args: SplitSectionMapFragmentArgs by navArgs()


    /**
     * The visibility last sent to the page, so switchSeatInfoVisibility runs only when the state
     * actually changes.
     */
    private var seatsNumbersShowed: Boolean = false

    /**
     * Keys have the form "row|seat", matching what addSeat builds and removeSeat receives; values
     * point to ticket views inside llSelectedTickets.
     */
    private val seats = mutableMapOf<String, WeakReference<TextView>>()

    /**
     * SVG width in viewBox units. Int.MAX_VALUE until the page reports a width, which keeps the
     * zoom ratio large and seat numbers hidden.
     */
    private var viewBoxWidth = Int.MAX_VALUE

    private var mode: Mode = Mode.FULL

    /**
     * Items picked for the split. Their ids go to splitReservation, and a second tap on the same
     * row and seat removes the entry.
     */
    private val selectedItems = mutableSetOf<ItemEntity>()

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?) =
        layoutInflater.inflate(R.layout.split_section_map_fragment, container, false)


    private val splitReservationViewModel by viewModels<SplitReservationViewModel> {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Shared by both buttons; it dispatches on the view id.
     */
    private val clicker = View.OnClickListener { view ->
        when (view.id) {
            R.id.btDone -> goBack()
            R.id.btAction -> navigateToDetailsScreen()
        }
    }

    private fun navigateToDetailsScreen() {
        // Does nothing while no seat is picked, so the split is never requested empty.
        if (selectedItems.isNotEmpty()) {
            // showProgress and hideProgress are paired by the same tag string.
            showProgress("split-reservation")
            lifecycleScope.launch {
                val newReservation = splitReservationViewModel.splitReservation(
                    args.reservation.uuid ?: "",
                    selectedItems.map {
                        it.id
                    }
                )
                withContext(Dispatchers.Main) {
                    hideProgress("split-reservation")
                }
                // If splitReservation returns null, both arguments fall back to their defaults and
                // navigation still happens.
                val action = SplitSectionMapFragmentDirections.actionSplitSectionMapFragmentToAddReservationDetailsFragment(
                    newReservation?.uuid ?: "", newReservation?.orderId ?: 0
                )
                findNavController().navigate(action)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val definedTitleTextView = requireView().findViewById<TextView>(R.id.tvTitle)
        definedTitleTextView.text = args.reservation.uuid

        requireView().findViewById<Button>(R.id.btDone).setOnClickListener(clicker)
        requireView().findViewById<MaterialButton>(R.id.btAction).setOnClickListener(clicker)

        // Wide viewport with overview mode fits the SVG to the screen at first; pinch zoom stays
        // on while the zoom buttons are hidden. JavaScript is required because every page call
        // here goes through evaluateJavascript.
        requireView().findViewById<WebView>(R.id.svgContainer).settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
        }

        requireView().findViewById<WebView>(R.id.svgContainer).webChromeClient = object : WebChromeClient() {

            // Returning true marks the message as handled; page console output is only logged at
            // verbose level.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Timber.v("${consoleMessage?.lineNumber()} ${consoleMessage?.messageLevel()} ${consoleMessage?.message()}")
                return true
            }
        }

        requireView().findViewById<WebView>(R.id.svgContainer).webViewClient = object : WebViewClient() {
            // The String overload is the older callback, and the WebResourceRequest one is used on
            // newer platforms. Both route through handleSeatClick so seat taps are caught either
            // way.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val isHandled = handleSeatClick(url)
                return isHandled || super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url?.toString()
                val isHandled = handleSeatClick(url)
                return isHandled || super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showProgress("load-page3")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Reads the third viewBox field, the width. The values may be separated by
                // whitespace or commas. The result arrives JSON-encoded, as a quoted string or
                // "null", hence the trim before parsing.
                this@SplitSectionMapFragment.view?.findViewById<WebView>(R.id.svgContainer)?.evaluateJavascript("document.querySelector('svg').getAttribute('viewBox').split(/\\s+|,/)[2]") {
                    Timber.v("view box $it")
                    if (it != "null") {
                        // Example: a result of "\"1200.5\"" is trimmed to 1200.5 and stored as
                        // 1200.
                        viewBoxWidth = it.trim('\"').toFloat().toInt()
                    }
                }
                hideProgress("load-page3")
            }

            override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                super.onScaleChanged(view, oldScale, newScale)
                // Seat numbers are shown only once the map is zoomed in far enough
                val realScale = ((viewBoxWidth.toFloat() / (view?.width?.toFloat() ?: 0F)) / newScale)
                if (realScale < 0.5F) {
                    if (!(seatsNumbersShowed)) {
                        this@SplitSectionMapFragment.view?.findViewById<WebView>(R.id.svgContainer)?.evaluateJavascript("switchSeatInfoVisibility('visible')") { }
                        seatsNumbersShowed = true
                    }
                }
                else {
                    if (seatsNumbersShowed) {
                        this@SplitSectionMapFragment.view?.findViewById<WebView>(R.id.svgContainer)?.evaluateJavascript("switchSeatInfoVisibility('hidden')") { }
                        seatsNumbersShowed = false
                    }
                }
            }
        }

        if (mode == Mode.VIEW) {
            requireView().findViewById<View>(R.id.tvHint).hide()
            requireView().findViewById<View>(R.id.saleButtonsPanel).hide()
            requireView().findViewById<View>(R.id.totalsPanel).hide()
        }

        loadSection()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<WebView>(R.id.svgContainer)?.stopLoading()
    }

    private fun loadSection() {
        showProgress("get-reservation")
        lifecycleScope.launch {
            items = splitReservationViewModel.getReservation(args.reservation.uuid ?: "")
            withContext(Dispatchers.Main) {
                hideProgress("get-reservation")
            }
            // An empty or null list leaves sectionId null, which then appears as "null" in the
            // URL.
            val sectionId = items?.firstOrNull()?.sectionId
            val eventId = args.reservation.eventId
            // Example: items with ids 3 and 7 give "&item_ids[]=3&item_ids[]=7". A null list gives
            // the literal "null".
            val itemIds = items?.joinToString(separator = "") {
                "&item_ids[]=${it.id}"
            } ?: "null"
            // The request carries the server base URL, device serial, locale language, department,
            // auth token and the item ids, so the page can mark which seats belong to this
            // reservation.
            view?.findViewById<WebView>(R.id.svgContainer)?.loadUrl("${AppState.instance.selectedServer?.baseUrl}/api/v1/events/$eventId/seating_arrangements/sections/$sectionId.svg?udid=${AppState.instance.deviceSerialNum}&allocation=true&v=android 1.8.1 (1063)&locale=${Locale.getDefault().language}${itemIds}&department_id=${AppState.instance.selectedDepartment?.id}&token=${AppState.instance.currentUser?.authToken}${reservationUUID?.let { "&reservationUUID=$it" } ?: ""}")

        }
    }

    private fun handleSeatClick(url: String?): Boolean {
        // Returning true here also blocks the WebView from following the link, so taps in VIEW
        // mode have no effect.
        if (mode == Mode.VIEW) {
            return true
        }
        if (url == null) {
            return false
        }
        var seat = ""
        var row = ""
        var sectionId = ""

        // Example: ".../sections/12?row=A&seat=5" yields section "12", row "A" and seat "5". The
        // greedy groups mean any parameters after seat end up inside the seat value.
        val paramsRegex = "^.*/sections/(\\d*)\\?row=(.*)&seat=(.*).*$".toRegex()
        val paramsMatch = paramsRegex.find(url)
        if (paramsMatch != null) {
            seat = paramsMatch.groupValues[3]
            row = paramsMatch.groupValues[2]
            sectionId = paramsMatch.groupValues[1]
        }

        // href is everything after "sections/", such as "12?row=A&seat=5", and the page's select
        // functions identify the seat by it.
        val regex = "^.*seating_arrangements/sections/(.*)$".toRegex()
        val matchResult = regex.find(url)
        if (matchResult != null) {
            val href = matchResult.groupValues[1]
            Timber.v(href)
            // Selection is keyed only by row and seat, not by section.
            val itemInSelectedSet = selectedItems.find { it.row == row && it.seat == seat }
            if (itemInSelectedSet == null) {
                view?.findViewById<WebView>(R.id.svgContainer)?.evaluateJavascript(
                    "canSelectSeat(${JSONObject.quote(href)})"
                ) {
                    Timber.v("canSelect -> " + it)
                    if (it == "true") {
                        selectSeat(href)
                        // Only a seat that matches one of the reservation's items is recorded and
                        // added to the ticket strip.
                        items?.find { it.row == row && it.seat == seat }
                            ?.let {
                                selectedItems.add(it)
                                addSeat(
                                    Seat(
                                        null,
                                        row,
                                        seat,
                                        null,
                                        null,
                                        sectionId.toLong(),
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                )
                            }
                    }
                }
            } else {
                // The list, the page highlight and the strip are updated together, so the three
                // stay in step.
                selectedItems.remove(itemInSelectedSet)
                unselectSeat(href)
                removeSeat("$row|$seat")
            }
        }
        // Every non-null URL in FULL mode is consumed, so the WebView never navigates away from
        // the map.
        return true
    }

    private fun selectSeat(href: String) {
        view?.findViewById<WebView>(R.id.svgContainer)?.evaluateJavascript("selectSeat(${JSONObject.quote(href)})") {
            Timber.v("seat selected -> " + it)
        }
    }

    private fun unselectSeat(href: String) {
        view?.findViewById<WebView>(R.id.svgContainer)?.evaluateJavascript("unselectSeat(${JSONObject.quote(href)})") {
            Timber.v("seat unselected -> " + it)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops any map request or page load still running once the fragment is no longer visible.
        view?.findViewById<WebView>(R.id.svgContainer)?.stopLoading()
    }

    fun removeSeat(seatKey: String) {
        // If the weak reference has already been cleared, no view is removed, but the key is still
        // dropped below.
        seats[seatKey]?.get()
            ?.let {
                // Clears the Seat tag that addSeat attached before the view is detached.
                it.setTag(R.string.seat_key, null)
                requireView()
                    .findViewById<LinearLayout>(R.id.llSelectedTickets).removeView(it)
            }
        seats.remove(seatKey)
    }

    private fun addSeat(seatObj: Seat) {
        val seat = createSeatView(seatObj)
        // A second add with the same row and seat replaces the map entry, but the earlier view
        // stays in the strip.
        seats.put("${seatObj.row}|${seatObj.seat}", WeakReference(seat))
        seat.setTag(R.string.seat_key, seatObj)

        requireView()
            .findViewById<LinearLayout>(R.id.llSelectedTickets)
            .addView(seat)

    }

    private fun createSeatView(seat: Seat): TextView {
        val seatTextView = TextView(context)

        // The view is a 48dp square with an 8dp start margin. With no context attached, both sizes
        // fall back to 0.
        val size = context?.resources?.getDimensionPixelSize(R.dimen.dimen48dp) ?: 0
        val seatLP = LinearLayout.LayoutParams(size, size)
        seatLP.marginStart = context?.resources?.getDimensionPixelSize(R.dimen.dimen8dp) ?: 0
        seatTextView.layoutParams = seatLP
        seatTextView.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

        // The ticket icon sits above the text, and gravity pins the label under it.
        seatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.entry_ticket, 0, 0)
        // compoundDrawableTintList exists only from API 23, so older devices show the icon
        // untinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            seatTextView.compoundDrawableTintList =
                context?.resources?.getColorStateList(
                    R.color.blue,
                    requireContext().theme
                )
        }

        // Example: row "A" and seat "5" render as "R:A S:5".
        seatTextView.text = "R:${seat.row} S:${seat.seat}"


        seatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        seatTextView.setBackgroundResource(R.color.white)
        return seatTextView
    }
}
