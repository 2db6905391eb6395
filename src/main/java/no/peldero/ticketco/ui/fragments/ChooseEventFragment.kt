/*
 * Shows a searchable list of events from which the user picks the current one. Selections reported
 * by the adapter are saved to preferences and to the app-wide AppState. Filtering, refreshing and
 * keyboard hiding are driven through inherited members and the view model.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.choose_event_fragment.view.*
import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.ChooseEventAdapter
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.utils.ClearableEditText
import no.peldero.ticketco.utils.EmptyTextWatcher

class ChooseEventFragment : BaseEventsFragment() {

  @Inject
  internal lateinit var mPrefsHelper: PrefsHelper

  /**
   * Unselecting goes through the same path with null, so the stored preference and AppState are
   * cleared together.
   */
  private val mCurrentEventListener = object : ChooseEventAdapter.CurrentEventListener {
    override fun onEventSelected(event: EventEntity) {
      handleEvent(event)
    }

    override fun onEventUnselected() {
      handleEvent(null)
    }
  }

  override fun initAdapter() {
    mAdapter = ChooseEventAdapter(mCurrentEventListener)
  }

  /**
   * Both stores always receive the same value, including null on unselect, with preferences
   * written first.
   */
  private fun handleEvent(event: EventEntity?) {
    mPrefsHelper.setObject("SELECTED_EVENT", event)
    AppState.getInstance().selectedEvent = event
  }

  override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
    return inflater.inflate(R.layout.choose_event_fragment, container, false)
  }

  /**
   * Row clicks are ignored; selection changes reach this fragment only through
   * mCurrentEventListener.
   */
  override val listItemClickListener: View.OnClickListener get() {
    return View.OnClickListener {
      // No action on item click
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // Throws if the superclass returns null; the list, search field and button below are all
    // looked up on this view.
    val view = super.onCreateView(inflater, container, savedInstanceState)!!
    view.rvEvents.setHasFixedSize(true)
    mLayoutManager = LinearLayoutManager(activity)
    view.rvEvents.layoutManager = mLayoutManager
    view.rvEvents.adapter = mAdapter

    setTitle(R.string.events)

    // Delegation to EmptyTextWatcher supplies the other TextWatcher methods; only afterTextChanged
    // is overridden, so every edit refilters the list and schedules the keyboard to hide.
    view.tvSearch.addTextChangedListener(object : TextWatcher by EmptyTextWatcher() {
      override fun afterTextChanged(editable: Editable) {
        viewModel.applyFilter(editable.toString())
        scheduleKeyboardHiding()
      }
    })

    // Swipe refresh and the first load send the same request, so the list loads each time the view
    // is created.
    view.swipeRefresh.setOnRefreshListener { viewModel.updateModel(listOf(null)) }
    viewModel.updateModel(listOf(null))

    // Returning true consumes the search action; other actions return false so the editor's
    // default handling still runs.
    view.tvSearch.setOnEditorActionListener { tv, actionId, event ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        viewModel.applyFilter(tv.text.toString())
        hideSoftKeyboard()

        return@setOnEditorActionListener true
      }

      return@setOnEditorActionListener false
    }

    // Gaining focus cancels any hide scheduled by a recent edit, so the keyboard stays open while
    // the user types.
    view.tvSearch.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        cancelKeyboardHiding()
      }
    }

    view.btDone.setOnClickListener {
      goBack()
    }

    return view
  }
}
