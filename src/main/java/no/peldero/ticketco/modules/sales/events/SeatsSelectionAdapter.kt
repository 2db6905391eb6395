/*
 * Shows seats as two-line RecyclerView items and sends every item click to one listener given by
 * the caller. swapData replaces the whole list and redraws it. Each bound item keeps its Seat as a
 * view tag under R.string.seat_key, so the shared listener can tell which seat was clicked.
 */
package no.peldero.ticketco.modules.sales.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

import no.peldero.ticketco.R
import no.peldero.ticketco.models.seats.Seat

class SeatsSelectionAdapter(val clicker: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own list: swapData clears it and copies the given seats in.
     */
    private var data: MutableList<Seat> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.title_and_caption_two_lines_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val seat: Seat = data[position]
        (holder as ViewHolder).bindView(seat)
    }

    override fun getItemCount() = data.size

    /**
     * A null list empties the adapter instead of keeping the old seats.
     */
    fun swapData(seats: List<Seat>?) {
        data.clear()
        if (seats != null) {
            data.addAll(seats)
        }
        notifyDataSetChanged()
    }

    private inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            // The listener is set once, when the holder is created, and binding only swaps the
            // tag, so recycled views report the right seat.
            containerView.findViewById<ConstraintLayout>(R.id.itemContent).setOnClickListener(clicker)
        }

        fun bindView(seat: Seat) {
            // The seat is stored on the item so the click listener can read it back
            containerView.findViewById<ConstraintLayout>(R.id.itemContent).setTag(R.string.seat_key, seat)
            // A seat with no title shows a prompt string instead.
            containerView.findViewById<TextView>(R.id.tvTitle).text = seat.title
                    ?: containerView.context.getString(R.string.STR_CLICK_TO_SELECT_TICKET_TYPE)
            containerView.findViewById<TextView>(R.id.tvCaption).text = "${containerView.context.getString(R.string.STR_SEAT)}: ${seat.seat} ${containerView.context.getString(R.string.STR_ROW)}: ${seat.row}"
        }
    }
}
