/*
 * Shows journal order lines as rows, each with its item type title, its amount and its price with
 * the VAT rate. Until setData is first called the list is null and no rows appear; each later call
 * replaces the whole list and redraws every row.
 */
package no.peldero.ticketco.pos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import kotlinx.android.extensions.LayoutContainer
import no.peldero.ticketco.R

class ShiftEntryItemsAdapter : RecyclerView.Adapter<ViewHolder>() {

    private var data: List<JournalOrderLine>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.shift_entry_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        data?.get(position)?.let { (holder as ItemViewHolder).bind(it) }
    }

    fun setData(data: List<JournalOrderLine>) {
        this@ShiftEntryItemsAdapter.data = data
        notifyDataSetChanged()
    }

    class ItemViewHolder(override val containerView: View) : ViewHolder(containerView),
        LayoutContainer {

        fun bind(journalOrderLine: JournalOrderLine) {
            containerView.findViewById<TextView>(R.id.tvTitle).text =
                journalOrderLine.itemTypeTitle
            // An amount of 2 shows as "x 2".
            containerView.findViewById<TextView>(R.id.tvCaption).text =
                "x ${journalOrderLine.amount}"
            // For example, actualPrice 100 and vat 25 show as "100 (25%)".
            containerView.findViewById<TextView>(R.id.tvPrice).text = "${journalOrderLine.actualPrice} (${journalOrderLine.vat}%)"
        }

    }
}
