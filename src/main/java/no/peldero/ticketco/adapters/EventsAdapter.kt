/*
 * Plain event list adapter using the event_item layout. Each row shows a cover, title and period.
 * The event is stored as the row's tag, and one click listener passed in by the caller serves
 * every row.
 */
package no.peldero.ticketco.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.peldero.ticketco.R
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.ui.loadImage

class EventsAdapter(private val mOnClickListener: View.OnClickListener) : BaseEventsAdapter() {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val entity = mData[position]
    (holder as ViewHolder).bindView(entity)
  }

  override fun produceViewHolder(itemView: View): RecyclerView.ViewHolder {
    return ViewHolder(itemView, mOnClickListener)
  }

  class ViewHolder(v: View, onClickListener: View.OnClickListener) :
      RecyclerView.ViewHolder(v) {

    fun bindView(event: EventEntity) {
      itemView.apply {
        tag = event
        val image = event.image
        if (image != null) {
          val view: ImageView = findViewById(R.id.ivCover)
          loadImage(view, image)
        } else {
          // loadImage is still called for events without an image, with a null source, rather than
          // leaving the cover view untouched.
          loadImage(findViewById<ImageView>(R.id.ivCover), null as String?)
        }
        findViewById<TextView>(R.id.tvTitle).text = event.title
        findViewById<TextView>(R.id.tvPeriod).text = event.period
      }
    }

    init {
      // The listener is attached once, when the holder is created. The tag set in bindView is what
      // distinguishes one row from another.
      v.setOnClickListener(onClickListener)
    }
  }

  override fun getLayoutId(): Int = R.layout.event_item
}
