/*
 * Shared base for event list adapters. Subclasses supply a layout id and a view holder factory,
 * and onCreateViewHolder inflates that layout and hands the view to the factory. The row count
 * follows mData, which swapData replaces wholesale.
 */
package no.peldero.ticketco.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.utils.inflate

abstract class BaseEventsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  protected var mData: List<EventEntity> = listOf()

  protected abstract fun getLayoutId(): Int
  protected abstract fun produceViewHolder(itemView: View): RecyclerView.ViewHolder

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return produceViewHolder(parent.inflate(getLayoutId()))
  }

  override fun getItemCount(): Int {
    return mData.size
  }

  fun swapData(data: List<EventEntity>) {
    mData = data
    // The new list is not compared with the old one, so every visible row is rebound.
    notifyDataSetChanged()
  }
}
