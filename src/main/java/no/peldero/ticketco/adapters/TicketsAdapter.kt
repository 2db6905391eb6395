/*
 * Shows ticket items using TicketsPagedAdapter.TicketViewHolder rows inflated from ticket_item,
 * each given the same click listener. The list starts empty. swapData replaces it wholesale,
 * treating null as an empty list and redrawing every row.
 */
package no.peldero.ticketco.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import no.peldero.ticketco.R
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.utils.inflate

class TicketsAdapter(
    private val mOnClickListener: View.OnClickListener
) : RecyclerView.Adapter<TicketsPagedAdapter.TicketViewHolder>() {

    var data: List<ItemEntity>

    init {
        // Injection through the app component's activity component runs before data gets its empty
        // starting list.
        AppInjector.appComponent.activityComponent().inject(this)
        data = listOf()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketsPagedAdapter.TicketViewHolder {
        return TicketsPagedAdapter.TicketViewHolder(parent.inflate(R.layout.ticket_item), mOnClickListener)
    }

    override fun onBindViewHolder(holder: TicketsPagedAdapter.TicketViewHolder, position: Int) = holder.bindView(data[position])

    fun swapData(items: List<ItemEntity>?) {
        data = items ?: listOf()
        notifyDataSetChanged()
    }
}
