/*
 * Shows a list of ItemEntity cards in a RecyclerView and keeps a set of selected item ids that
 * drives each card's highlight. Data enters through swapData, which diffs the old and new lists so
 * that only changed rows are updated. Every card shares one click listener, and bind stores the
 * card's ItemEntity in the tag of its content view so the clicked item can be found. selectItem
 * toggles an id in selectedItems and rebinds all rows, so the yellow cover and black stroke follow
 * the set.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import no.peldero.ticketco.R
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.ui.ItemTypeImageLoader
import no.peldero.ticketco.utils.TextMarkers
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.utils.show

class SplitReservationItemsAdapter(
    var clicker: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * swapData refills this list in place rather than replacing it.
     */
    private val items = ArrayList<ItemEntity>()
    /**
     * Holds item ids rather than positions, so a selection stays with its item when the list is
     * reordered; swapData leaves this set unchanged.
     */
    val selectedItems = mutableSetOf<Long>()

    /**
     * If the id is already in the set it is removed, otherwise it is added, so tapping the same
     * item twice leaves it unselected.
     */
    fun selectItem(itemEntity: ItemEntity) {
        if (selectedItems.contains(itemEntity.id)) selectedItems.remove(itemEntity.id)
        else selectedItems.add(itemEntity.id)
        // Refreshes every row because no position is passed in.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sale_item_card, parent, false)
        return ItemEntityViewHolder(view)
    }

    inner class ItemEntityViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            // bind puts the ItemEntity in this view's tag, so the shared listener can get the item
            // from the clicked view.
            containerView.findViewById<ConstraintLayout>(R.id.content)
                .setOnClickListener(clicker)

            // hide tvCount, tvRestCount and btMinus
            containerView.findViewById<View>(R.id.tvCount).hide()
            containerView.findViewById<View>(R.id.tvRestCount).hide()
            containerView.findViewById<View>(R.id.btMinus).hide()
        }
        fun bind(itemEntity: ItemEntity, position: Int) {
            containerView.findViewById<ConstraintLayout>(R.id.content).tag = itemEntity
            // The image, caption and price are set only when itemType is non-null.
            itemEntity.itemType?.let { itemType ->
                ItemTypeImageLoader(containerView.findViewById<ImageView>(R.id.ivItemIco), itemType).load()
                containerView.findViewById<TextView>(R.id.tvCaption).text = itemType.title
                // Markers are applied in a fixed order, each one wrapping the result before it.
                // For example, an item with clickCardRequired true and a non-empty discountIds
                // list gets the click-card marker first and then the discount marker. A null flag
                // counts as false.
                var priceText: CharSequence = "${itemType.currency} ${itemType.retailPrice}"
                if(itemType.clickCardRequired == true) {
                    priceText = TextMarkers.addClickCardMarker(priceText, containerView)
                }
                if (!itemType.discountIds.isNullOrEmpty()) {
                    priceText = TextMarkers.addDiscountMarker(priceText, containerView)
                }
                if(itemType.membershipRequired == true) {
                    priceText = TextMarkers.addMembershipMarker(priceText, containerView)
                }
                containerView.findViewById<TextView>(R.id.tvItemPrice).text = priceText
            }
            // The highlight is set or cleared on every bind, so a recycled view never keeps
            // another item's highlight.
            if (selectedItems.contains(itemEntity.id)) {
                containerView.findViewById<View>(R.id.yellowCover).show()
                containerView.findViewById<View>(R.id.blackStroke).show()
            } else {
                containerView.findViewById<View>(R.id.blackStroke).hide()
                containerView.findViewById<View>(R.id.yellowCover).hide()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemEntityViewHolder).bind(items[position], position)
    }

    /**
     * Null clears the list with a full refresh, while a list is diffed against the current items.
     */
    fun swapData(itemTypes: List<ItemEntity>?) {
        if (itemTypes == null) {
            items.clear()
            notifyDataSetChanged()
        }
        else {
            // The diff runs before items is cleared because the callback holds this same list and
            // would otherwise see it empty.
            val diffResult = DiffUtil.calculateDiff(ItemTypesDiffCallback(items, itemTypes))
            items.clear()
            items.addAll(itemTypes)
            // Dispatched only after items holds the new list, so the rebinds it triggers read the
            // new data.
            diffResult.dispatchUpdatesTo(this)
        }
    }

    class ItemTypesDiffCallback(
        private val oldItems: List<ItemEntity>,
        private val newItems: List<ItemEntity>
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        /**
         * Two rows count as unchanged when both their defaultImage and their id are equal.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].defaultImage == newItems[newItemPosition].defaultImage &&
                    oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }
    }
}
