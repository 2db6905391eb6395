/*
 * Shows events as single-choice rows with a radio indicator and reports selection changes to a
 * listener. Each holder's bindView reads the selected event from AppState to set its radio.
 * mSelectedHolder tracks the holder currently marked, so a tap can uncheck it before marking
 * another. Tapping the marked row again unchecks it and reports unselection instead.
 */
package no.peldero.ticketco.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.ui.loadImage

class ChooseEventAdapter(private val mListener: CurrentEventListener) : BaseEventsAdapter() {
  /**
   * The holder whose radio is shown selected, or null. Holders are recycled, so bindView drops
   * this reference when the holder is rebound to a different event.
   */
  private var mSelectedHolder: ViewHolder? = null
  private val layoutId = R.layout.rd_event_item

  override fun getLayoutId(): Int {
    return layoutId
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val entity = mData[position]
    (holder as ViewHolder).bindView(entity)
  }

  override fun produceViewHolder(itemView: View): ViewHolder {
    return ViewHolder(itemView, mListener)
  }

  inner class ViewHolder(v: View, listener: CurrentEventListener?) : RecyclerView.ViewHolder(v) {
    private fun unCheck() {
      itemView.findViewById<View>(R.id.ivRadio).isSelected = false
    }

    private fun check() {
      itemView.findViewById<View>(R.id.ivRadio).isSelected = true
      mSelectedHolder = this
    }

    fun bindView(event: EventEntity) {
      itemView.tag = event
      itemView.findViewById<TextView>(R.id.tvTitle).text = event.title
      itemView.findViewById<TextView>(R.id.tvPeriod).text = event.period
      val image = event.image
      if (image != null) {
        val view: ImageView = itemView.findViewById(R.id.ivCover)
        loadImage(view, image)
      } else {
        loadImage(itemView.findViewById<ImageView>(R.id.ivCover), null as String?)
      }

      // Example: if AppState holds event id 5, only the row bound to id 5 is checked and becomes
      // mSelectedHolder. All other rows are unchecked.
      val selectedEvent = AppState.instance.selectedEvent
      if (selectedEvent != null && selectedEvent.id == event.id) {
        check()
      } else {
        unCheck()
        // Without this, a later tap would uncheck a recycled row that no longer shows the selected
        // event.
        if (mSelectedHolder === this) mSelectedHolder = null
      }
    }

    init {
      // The event passed to the listener comes from the row's tag, set in bindView. A null
      // listener makes taps do nothing.
      v.setOnClickListener {
        if (listener != null) {
          if (mSelectedHolder != null) {
            mSelectedHolder!!.unCheck()
            // Tapping the already selected event clears the selection
            if (this === mSelectedHolder) {
              mSelectedHolder = null
              listener.onEventUnselected()
            } else {
              listener.onEventSelected(it.tag as EventEntity)
              check()
            }
          } else {
            listener.onEventSelected(it.tag as EventEntity)
            check()
          }
        }
      }
    }
  }

  interface CurrentEventListener {
    fun onEventSelected(event: EventEntity)
    fun onEventUnselected()
  }
}
