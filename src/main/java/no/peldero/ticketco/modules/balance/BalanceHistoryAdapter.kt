/*
 * Shows a list of balance history items in a RecyclerView, one data-bound row per item. Every view
 * type inflates balance_history_item. The holder passes each item to the row's binding and sets
 * the row's icon from the item's ticket type. The adapter keeps a reference to the caller's list,
 * so a caller that changes that list must notify the adapter.
 */
package no.peldero.ticketco.modules.balance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

import no.peldero.ticketco.R
import no.peldero.ticketco.databinding.BalanceHistoryItemBinding
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.network.responses.HistoryItem
import no.peldero.ticketco.ui.getDrawableResForTicketType

class BalanceHistoryAdapter(val historyItems: List<HistoryItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.balance_history_item,
            parent, false)
        return BalanceHistoryViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates BalanceHistoryViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BalanceHistoryViewHolder).bind(historyItems[position])
    }

    override fun getItemCount() = historyItems.size

    inner class BalanceHistoryViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {
        /**
         * The binding is looked up once per holder and reused each time a recycled row is bound
         * again.
         */
        private val mBinding = DataBindingUtil.bind<BalanceHistoryItemBinding>(containerView)

        fun bind(historyItem: HistoryItem) {
            // The texts come from the row's binding; a null type falls back to NOT_DEFINED, so
            // every row still gets an icon.
            mBinding!!.historyItem = historyItem
            val logo = (historyItem.type ?: TicketType.NOT_DEFINED).getDrawableResForTicketType()
            containerView.findViewById<ImageView>(R.id.ivLogo).setImageResource(logo)
        }
    }
}
