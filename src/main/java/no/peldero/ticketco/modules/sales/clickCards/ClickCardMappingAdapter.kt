/*
 * Shows balance cards as a list, one row per card sorted by title, followed by a single row that
 * holds all unsettled item types when there are any. setData replaces both lists and redraws the
 * whole list. The row's position is compared with the card count to choose its view type. That
 * type picks the layout and holder, and then which list the holder is bound from. Both holder
 * kinds share the same click listener.
 */
package no.peldero.ticketco.modules.sales.clickCards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import no.peldero.ticketco.R
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.network.responses.BalanceCard

class ClickCardMappingAdapter(private val clicker: View.OnClickListener) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private val CLICK_CARD_VIEW = 1
    private val UNSETTLED_VIEW = 2

    private val clickItemTypes = mutableListOf<ItemEntity>()
    private val clickCards = mutableListOf<BalanceCard>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == CLICK_CARD_VIEW)
            ClickCardViewHolder(inflater.inflate(R.layout.click_card_layout, parent, false), clicker)
        else
            UnsettledViewHolder(inflater.inflate(R.layout.unsettled_items_layout, parent, false), clicker)
    }

    // One extra row for the unsettled item types, shown only when there are any
    override fun getItemCount() = clickCards.size + if (clickItemTypes.isEmpty()) 0 else 1

    /**
     * Example: with 3 cards and some item types there are 4 rows; positions 0 to 2 are cards and
     * position 3 is the unsettled row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == clickCards.size && !clickItemTypes.isEmpty()) {
            UNSETTLED_VIEW
        } else {
            CLICK_CARD_VIEW
        }
    }


    /**
     * The type is recomputed from the position, so each cast only holds if the holder was created
     * for that same type.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (itemViewType == UNSETTLED_VIEW) {
            (holder as UnsettledViewHolder).bind(clickItemTypes)
        } else if (itemViewType == CLICK_CARD_VIEW) {
            (holder as ClickCardViewHolder).bind(clickCards[position])
        }
    }

    /**
     * The sets are copied into the adapter's own lists and sorted, so later changes to the
     * caller's sets are not shown until setData runs again.
     */
    fun setData(_clickItemTypes: Set<ItemEntity>, _clickCards: Set<BalanceCard>) {
        clickCards.apply {
            clear()
            addAll(_clickCards)
            if (size > 1) sortBy { it.title }
        }
        clickItemTypes.apply {
            clear()
            addAll(_clickItemTypes)
            if (size > 1) sortBy { it.itemTypeTitle }
        }
        // A full refresh is used because the item count and every row may have changed.
        notifyDataSetChanged()
    }
}
