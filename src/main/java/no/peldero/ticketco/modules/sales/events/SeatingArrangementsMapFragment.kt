/*
 * Shows an event's seating map as an SVG in a WebView, beside a collapsible panel that lists item
 * types in expandable groups. readArguments takes the event from the arguments and asks the view
 * model for its sections, and the view model's item types LiveData then refills the adapter. A tap
 * on a child row, or on an SVG link ending in /sections/<id>, goes to openSection, which loads
 * that section's map and navigates to one of two screens. The panel's height switches between two
 * dimensions, and its tag records which height the next toggle applies.
 */
package no.peldero.ticketco.modules.sales.events

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import kotlinx.android.synthetic.main.seating_arrangements_map_fragment.*

import no.peldero.ticketco.BuildConfig
import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.ExpandableItemTypesAdapter
import no.peldero.ticketco.adapters.expandable.ExpandableRecyclerAdapter
import no.peldero.ticketco.adapters.expandable.ItemTypeViewData
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.ui.fragments.AppNavFragment

class SeatingArrangementsMapFragment : AppNavFragment() {
  /**
   * Set by readArguments; stays null without arguments, and then no map is loaded and every event
   * id passed on falls back to 0.
   */
  private var event: EventEntity? = null
  private val seatingArrangementsMapViewModel: SeatingArrangementsMapViewModel by viewModels { viewModelFactory }
  private val orderViewModel: OrderViewModel by viewModels { viewModelFactory }
  private lateinit var adapter: ExpandableItemTypesAdapter
  /**
   * Pixel heights are read in initItemTypesPanel, so openItemTypes must not run before it, or the
   * panel gets height 0.
   */
  private var hidedSize = 0
  private var fullSize = 0

  /**
   * Only btDone is handled; clicks from any other view id do nothing.
   */
  val clicker = View.OnClickListener { v ->
    when (v.id) {
      R.id.btDone -> goBack()
    }
  }

  override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
    return layoutInflater.inflate(R.layout.seating_arrangements_map_fragment, container, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The adapter is built here, not in a property initializer, because childClickListener is
    // declared further down and would still be null while earlier initializers run.
    adapter = ExpandableItemTypesAdapter(requireContext(), childClickListener)
  }

  private fun initItemTypesAdapter() {
    rvItemTypesPlus.layoutManager = LinearLayoutManager(context)
    rvItemTypesPlus.adapter = adapter

    // Expanding a group grows the panel only while it is small ("show"), and collapsing changes
    // nothing, so the panel stays at full height.
    adapter.setExpandCollapseListener(object : ExpandableRecyclerAdapter.ExpandCollapseListener {
      override fun onListItemExpanded(position: Int) {
        if (itemTypesPanel.tag == "show") {
          openItemTypes()
        }
      }

      override fun onListItemCollapsed(position: Int) {

      }
    })
  }

  fun initItemTypesPanel(){
    hidedSize = requireContext().resources.getDimensionPixelSize(R.dimen.dimen180dp)
    fullSize = requireContext().resources.getDimensionPixelSize(R.dimen.dimen300dp)

    val layoutParams = itemTypesPanel.layoutParams
    layoutParams.height = hidedSize
    itemTypesPanel.layoutParams = layoutParams

    // "show" means the panel is at its small height and the next toggle will grow it.
    itemTypesPanel.tag = "show"
  }

  private fun openItemTypes(){
    val transformSet = AutoTransition()
    transformSet.addListener(object : androidx.transition.Transition.TransitionListener{
      override fun onTransitionStart(transition: androidx.transition.Transition) {
      }

      // The panel tag tracks whether the next toggle expands or collapses it
      override fun onTransitionEnd(transition: androidx.transition.Transition) {
        // Safe calls are used because the transition can end after the view is gone.
        if (itemTypesPanel?.tag == "hide"){
          itemTypesPanel?.tag = "show"
        } else {
          itemTypesPanel?.tag = "hide"
        }
      }

      override fun onTransitionCancel(transition: androidx.transition.Transition) {
      }

      override fun onTransitionPause(transition: androidx.transition.Transition) {
      }

      override fun onTransitionResume(transition: androidx.transition.Transition) {
      }

    })

    // The transition must start before the layout params change, so that the height change is
    // animated instead of applied at once.
    TransitionManager.beginDelayedTransition(rootContainer, transformSet)

    val layoutParams = itemTypesPanel.layoutParams

    // The tag is "hide" while the panel is full, so it shrinks to hidedSize; otherwise it grows to
    // fullSize. The tag itself flips only when the transition ends.
    if (itemTypesPanel.tag == "hide"){
      layoutParams.height = hidedSize
    }
    else {
      layoutParams.height = fullSize
    }

    itemTypesPanel.layoutParams = layoutParams
  }

  /**
   * Each child row's tag must hold its Section; a section without an id is opened as 0.
   */
  private val childClickListener = View.OnClickListener { view ->
    val sectionSmall = view.tag as Section
    openSection(sectionSmall.id ?: 0)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    btDone.setOnClickListener(clicker)
    // The order is cleared each time the view is created.
    orderViewModel.clearOrder()

    seatingArrangementsMapViewModel.subscribeFragment(this)

    // readArguments has to run before the event block below, because it is what sets event.
    readArguments()

    initItemTypesAdapter()
    initItemTypesPanel()

    l1.setOnClickListener{
      openItemTypes()
    }

    // Pinch zoom stays on with no on-screen buttons, and the wide viewport with overview mode fits
    // the SVG to the width. JavaScript is off.
    svgContainer.settings.setSupportZoom(true)
    svgContainer.settings.builtInZoomControls = true
    svgContainer.settings.displayZoomControls = false
    svgContainer.settings.useWideViewPort = true
    svgContainer.settings.loadWithOverviewMode = true
    svgContainer.settings.javaScriptEnabled = false

    event?.let {
      tvTitle.text = it.title

      // With event id 42 and no department selected, this gives
      // <baseUrl>/api/v1/events/42/seating_arrangements.svg?department_id=0 followed by the
      // device, token and version parameters.
      val url = Uri.parse("${AppState.instance.selectedServer?.baseUrl}/api/v1/events/${event!!.id}/seating_arrangements.svg")
        .buildUpon()
        .appendQueryParameter("department_id", "${AppState.instance.selectedDepartment?.id ?: 0}")
        .appendQueryParameter("sn", AppState.instance.deviceSerialNum)
        .appendQueryParameter("token", AppState.instance.currentUser?.authToken)
        .appendQueryParameter("udid", AppState.instance.deviceSerialNum)
        .appendQueryParameter("v", "android ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})")
        .build()
        .toString()

      svgContainer.loadUrl(url)
      svgContainer.webViewClient = object : WebViewClient() {
        // This overload gets the full URL and the one below gets only the encoded path. Both end
        // in /sections/<id>, which the regex accepts either way. Returning true stops the WebView
        // from loading the link.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
          return handleSectionClick(url) || super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(
          view: WebView,
          request: WebResourceRequest
        ): Boolean {
          return handleSectionClick(request.url?.encodedPath) || super.shouldOverrideUrlLoading(
            view,
            request
          )
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
          super.onPageStarted(view, url, favicon)
          // The same key is used in show and hide, so each page load's indicator is matched up.
          showProgress("load-page2")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
          super.onPageFinished(view, url)
          hideProgress("load-page2")
        }
      }
    }

    // Every emission replaces the adapter's whole data set, with each item type wrapped in
    // ItemTypeViewData.
    seatingArrangementsMapViewModel.itemTypesLiveData.observe(viewLifecycleOwner) {
      adapter.swapData(it.map {
        ItemTypeViewData(it)
      })
    }
  }

  private fun readArguments() {
    arguments?.let {
      event = SeatingArrangementsMapFragmentArgs.fromBundle(it).event
      seatingArrangementsMapViewModel.loadSections(event?.id ?: 0)
    }
  }

  // Section links inside the SVG map open that section instead of loading in the WebView
  private fun handleSectionClick(url: String?): Boolean {
    // For example, "/api/v1/events/42/sections/15" matches, and group 1 holds "15".
    val regex = Regex("^.*/sections/(\\d*)$")
    if (url != null && regex.matches(url)) {
      val matchResult = regex.find(url)
      matchResult?.groupValues?.let {
        // The pattern allows an empty id, which is ignored; only a present numeric id opens a
        // section.
        it[1].toLongOrNull()?.let { sectionId -> openSection(sectionId) }
      }
      // Any URL that matches is consumed, even one with an empty id, so the WebView never
      // navigates to a section link.
      return true
    }
    return false
  }

  private fun openSection(sectionId: Long){
    // A null section map means no navigation. A map whose areas list is empty goes to item
    // selection, while non-empty or null areas go to the sale item types screen.
    seatingArrangementsMapViewModel.loadSectionMap(event?.id ?: 0, sectionId) {
      if (it != null) {
        findNavController().navigate(
          if (it.areas?.isEmpty() == true) SeatingArrangementsMapFragmentDirections.actionSeatingArrangementsMapFragmentToItemsSelectionFragment(event, it)
          else SeatingArrangementsMapFragmentDirections.actionSeatingArrangementsMapFragmentToSaleItemTypesFragment(event, it)
        )
      }
    }
  }
}
