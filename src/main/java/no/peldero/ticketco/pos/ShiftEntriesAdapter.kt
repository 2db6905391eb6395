/*
 * Shows each order of a ShiftEntriesResponse as a card in a RecyclerView. Each card lists that
 * order's lines in a nested list driven by ShiftEntryItemsAdapter. setData replaces the whole
 * response and redraws every card. Until it is called, the list is empty.
 */
package no.peldero.ticketco.pos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.shift_entry_card.view.*
import no.peldero.ticketco.R

class ShiftEntriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Stays null until setData, and getItemCount then reports 0.
     */
    private var data: ShiftEntriesResponse? = null
    
    class ReceiptViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        private var c: Context = containerView.context
        /**
         * Each holder owns one nested adapter, created once and refilled on every bind.
         */
        private var adapter: ShiftEntryItemsAdapter = ShiftEntryItemsAdapter()

        /**
         * Runs once per inflated card, so the nested list setup is not repeated on rebinds; adding
         * the divider in bind would stack one more divider each time.
         */
        init {
            containerView.rvItemsList.adapter = adapter
            val layoutManager = LinearLayoutManager(containerView.context)
            containerView.rvItemsList.layoutManager = layoutManager

            val dividerItemDecoration : DividerItemDecoration =
                DividerItemDecoration(c, layoutManager.orientation)

            // If the drawable is missing, the decoration keeps its default divider.
            c.getDrawable(R.drawable.divider)?.let { dividerItemDecoration.setDrawable(it) }

            containerView.rvItemsList.addItemDecoration(dividerItemDecoration)
        }

        fun bind(journalOrder: JournalOrder) {
            // For example, id 42 shows as "#42".
            containerView.tvTitle.text = "#${journalOrder.id}"

            // Joins six labelled values with " || "; each null id shows as "-".
            containerView.tvCaption.text = "${c.getString(R.string.STR_RECEIPT_ID)}: ${journalOrder.receiptNumber}" +
                    " || ${c.getString(R.string.STR_TRANSACTION_ID)}: ${journalOrder.transactionId ?: "-"}" +
                    " || ${c.getString(R.string.STR_REQUEST_ID)}: ${journalOrder.requestId ?: "-"}" +
                    " || ${c.getString(R.string.STR_CONTROL_CODE)}: ${journalOrder.controlCode ?: "-"}" +
                    " || ${c.getString(R.string.STR_CCUID)}: ${journalOrder.ctuId ?: "-"}" +
                    " || ${c.getString(R.string.STR_REGISTER_ID)}: ${journalOrder.registerId ?: "-"}"

            // An order without lines empties the nested list, so a recycled holder does not keep
            // the previous order's lines.
            adapter.setData(journalOrder.orderLines ?: emptyList())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.shift_entry_card, parent, false)
        return ReceiptViewHolder(view)
    }

    /**
     * A null response or a null orders list both give 0 rows.
     */
    override fun getItemCount() = data?.orders?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ReceiptViewHolder; a null order
        // at this position is not bound.
        data?.orders?.get(position)?.let {
            (holder as ReceiptViewHolder).bind(it)
        }
    }

    fun setData(data: ShiftEntriesResponse) {
        this.data = data
        // Redraws every card without diffing old and new orders.
        this.notifyDataSetChanged()
    }
}
