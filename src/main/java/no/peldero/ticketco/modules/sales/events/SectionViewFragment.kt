/*
 * Shows one seating section as a server-rendered SVG inside a WebView, with the section name and
 * event title above it and a Done button that goes back. getInstance stores the section and event
 * as Parcelables under "SECTION_OBJ" and "EVENT_OBJ". onViewCreated reads them back and builds the
 * SVG URL from the selected server, event, section and current AppState session values. It then
 * configures the WebView for zoom and JavaScript, keeps it on that one page, and ties page load
 * start and finish to the progress indicator.
 */
package no.peldero.ticketco.modules.sales.events

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import java.util.Locale
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.ui.fragments.AppNavFragment
import timber.log.Timber

class SectionViewFragment : AppNavFragment() {
    private lateinit var sectionMapViewModel: SectionMapViewModel
    private var section: Section? = null
    private var event: EventEntity? = null

    private val clicker = View.OnClickListener { v ->
        when (v?.id) {
            R.id.btDone -> {
                goBack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.sectionMapViewModel = ViewModelProviders.of(this).get(SectionMapViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the section block below because it fills section and event. It also
        // writes to the view, so it cannot move to onCreate.
        readArguments()
        // Without a section, nothing is loaded and the title keeps its layout text; the rest of
        // the WebView setup still runs.
        section?.let {
            (requireView().findViewById<TextView>(R.id.tvTitle)).text = it.name
            requireView().findViewById<WebView>(R.id.svgContainer).loadUrl(
                "${AppState.instance.selectedServer?.baseUrl}/api/v1/events/${event?.id}/seating_arrangements/sections/${it.id}.svg?udid=${AppState.instance.deviceSerialNum}&v=android 1.8.1 (1063)&locale=${Locale.getDefault().language}&department_id=${AppState.instance.selectedDepartment?.id}&token=${AppState.instance.currentUser?.authToken}"
            )
        }
        requireView().findViewById<Button>(R.id.btDone).setOnClickListener(clicker)
        requireView().findViewById<WebView>(R.id.svgContainer).settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
        }
        // Returning true marks each page console message as handled after it is logged at verbose
        // level.
        requireView().findViewById<WebView>(R.id.svgContainer).webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
                Timber.v("${message?.lineNumber()}\n${message?.messageLevel()}\n${message?.message()}")
                return true
            }
        }
        // Both overloads return true, so any link or redirect the page starts is cancelled and the
        // WebView stays on the section SVG.
        requireView().findViewById<WebView>(R.id.svgContainer).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // onPageFinished uses the same "load-page1" key, so each started load is paired
                // with the hide call that ends it.
                showProgress("load-page1")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideProgress("load-page1")
            }
        }
    }

    private fun readArguments() {
        this.arguments?.run {
            section = getParcelable("SECTION_OBJ")
            // getInstance always puts EVENT_OBJ, even for a null event, so this branch runs for
            // fragments it creates and shows the title, or empty text when event is null.
            if (this.containsKey("EVENT_OBJ")) {
                event = getParcelable("EVENT_OBJ")
                requireView().findViewById<TextView>(R.id.tvEventName).text = event?.title
            }
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(
            R.layout.section_view_fragment,
            container,
            false
        )
    }

    companion object {
        /**
         * A new fragment has no arguments, so the Bundle is always created here. The putParcelable
         * calls compile only because Section and EventEntity are Parcelable, and a null is stored
         * as a null entry.
         */
        fun getInstance(section: Section?, event: EventEntity?): SectionViewFragment {
            val fragment = SectionViewFragment()
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            fragment.arguments?.putParcelable("SECTION_OBJ", section)
            fragment.arguments?.putParcelable("EVENT_OBJ", event)
            return fragment
        }
    }
}
