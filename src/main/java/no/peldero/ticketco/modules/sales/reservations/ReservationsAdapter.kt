/*
 * Lists reservations as rows with a title, a caption and an optional color strip. The list changes
 * only through swapData, which copies the given items into the adapter's own list and redraws
 * every row. Each row built by ReservationViewHolder gets the same clicker and carries its
 * reservation as the view's tag.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.title_and_caption_two_lines_item.view.*
import no.peldero.ticketco.R
import no.peldero.ticketco.models.reservation.ReservationEntity
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.utils.show

class ReservationsAdapter(
  val clicker: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var reservations: MutableList<ReservationEntity> = mutableListOf()

  /**
   * Every row uses one layout, so the view type is always 0.
   */
  override fun getItemViewType(position: Int): Int = 0

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      ReservationViewHolder(
          LayoutInflater.from(parent.context)
              .inflate(R.layout.title_and_caption_two_lines_item, parent, false)
      )

  override fun getItemCount(): Int = reservations.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as ReservationViewHolder).bindTo(reservations[position])
  }

  /**
   * Null leaves the list empty. The items are copied, so later changes to the caller's list do not
   * reach the adapter until swapData is called again.
   */
  fun swapData(newReservations: List<ReservationEntity>?) {
    reservations.clear()
    newReservations?.let { reservations.addAll(it) }
    notifyDataSetChanged()
  }

  inner class ReservationViewHolder(override val containerView: View)
    : RecyclerView.ViewHolder(containerView),
      LayoutContainer {

    fun bindTo(reservation: ReservationEntity) {
      itemView.tag = reservation
      itemView.setOnClickListener(clicker)
      val info = StringBuilder()
      when {
        // Without a name, the UUID becomes the title. With a name, the UUID becomes the first part
        // of the caption instead.
        reservation.reservationName.isNullOrEmpty() -> {
          itemView.tvTitle.text = reservation.uuid
        }
        else -> {
          itemView.tvTitle.text = reservation.reservationName
          info.appendPart(reservation.uuid ?: "")
        }
      }
      reservation.email?.let { info.appendPart(it) }
      reservation.phone?.let { info.appendPart(it) }
      // The name is added when either part is set, and a missing part becomes empty. So a first
      // name alone leaves a trailing space.
      if (reservation.firstName != null || reservation.lastName != null) {
        info.appendPart("${reservation.firstName ?: ""} ${reservation.lastName ?: ""}")
      }
      reservation.companyName?.let { info.appendPart(it) }
      reservation.eventTitle?.let { info.appendPart(it) }
      itemView.tvCaption.text = info.toString()
      // The color string goes to Color.parseColor, which throws on text it cannot parse. A null
      // color hides the strip.
      when (val color = reservation.color) {
        null -> itemView.vColor.hide()
        else -> {
          itemView.vColor.setBackgroundColor(Color.parseColor(color))
          itemView.vColor.show()
        }
      }
    }

    private fun StringBuilder.appendPart(part: String) {
      // The separator goes only between parts. For a UUID "abc" followed by an email "a@b", the
      // caption is "abc | a@b".
      if (isNotBlank()) append(" | ")
      append(part)
    }
  }
}
