/*
 * Shows item types as cards in a RecyclerView. Each card carries a count taken from the current
 * order, a low-stock hint and a price line with markers. swapData replaces the list and diffs old
 * against new by id. swapOrder and setGridMode redraw every row, because each row's count or
 * layout depends on them. Each card stores its item type, count view and position as view tags,
 * and all cards share one click listener passed in by the owner, which reads those tags to act on
 * the tapped card.
 */
package no.peldero.ticketco.modules.sales.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.sale_item_card.view.*

import no.peldero.ticketco.R
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.ui.ItemTypeImageLoader
import no.peldero.ticketco.utils.TextMarkers

/**
 * clicker is attached to the content area, minus button and info button of every card created.
 */
class SaleItemTypesAdapter(var clicker: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemTypes = mutableListOf<ItemTypeEntity>()
    /**
     * Starts true, so cards use the grid layout until setGridMode(false) is called.
     */
    private var gridMode: Boolean = true
    /**
     * Null until swapOrder is called; with no order every count shows 0.
     */
    private var order: OrderEntity? = null
    /**
     * The layout is picked from gridMode, not from viewType; because getItemViewType changes with
     * gridMode, holders inflated for the other mode are not reused after a switch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ItemTypeViewHolder(
        LayoutInflater.from(parent.context).inflate(
            if (gridMode) R.layout.sale_item_card_grid else R.layout.sale_item_card, parent, false
        )
    )

    /**
     * Rebinds all rows so each is recreated with the layout for the new mode.
     */
    fun setGridMode(gridMode: Boolean) {
        this.gridMode = gridMode
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemTypes.size
    override fun getItemViewType(position: Int) = if (gridMode) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemTypeViewHolder).bind(itemTypes[position], position)
    }

    /**
     * Replaces the shown item types; a null list clears the adapter.
     */
    fun swapData(itemTypes: List<ItemTypeEntity>?) {
        if (itemTypes == null) {
            this.itemTypes.clear()
            notifyDataSetChanged()
        } else {
            // The callback reads this.itemTypes directly, so the diff must be computed before the
            // list is cleared and refilled below; dispatching afterwards sends only the inserts,
            // moves, removals and changes it found.
            val result = DiffUtil.calculateDiff(ItemTypesDiffCallback(this.itemTypes, itemTypes))
            this.itemTypes.clear()
            this.itemTypes.addAll(itemTypes)
            result.dispatchUpdatesTo(this)
        }
    }

    /**
     * Every row's count and highlight depend on the order, so all rows are rebound.
     */
    fun swapOrder(order: OrderEntity?) {
        this.order = order
        notifyDataSetChanged()
    }

    inner class ItemTypeViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        /**
         * Listeners are set once per holder; the tags set in bind tell the shared listener which
         * item type a click belongs to.
         */
        init {
            containerView.findViewById<ConstraintLayout>(R.id.content).setOnClickListener(clicker)
            containerView.findViewById<ImageButton>(R.id.btMinus).setOnClickListener(clicker)
            containerView.findViewById<ImageButton>(R.id.btInfo).setOnClickListener(clicker)
        }

        fun bind(itemType: ItemTypeEntity, position: Int) {
            // The minus button and the content area both carry the item type, the count view and
            // the adapter position; the info button carries only the item type.
            containerView.btMinus.setTag(R.string.item_type_key, itemType)
            containerView.btMinus.setTag(R.string.amount_view_key, containerView.tvCount)
            containerView.btMinus.setTag(R.string.position_key, position)
            containerView.content.setTag(R.string.item_type_key, itemType)
            containerView.content.setTag(R.string.amount_view_key, containerView.tvCount)
            containerView.content.setTag(R.string.position_key, position)
            containerView.btInfo.setTag(R.string.item_type_key, itemType)
            ItemTypeImageLoader(containerView.ivItemIco, itemType).load()
            containerView.tvCaption.text = itemType.title

            // The order line for this item type, matched by id; with no order or no matching line
            // the count falls back to 0.
            val line = order?.lines?.firstOrNull { it.itemTypeId == itemType.id }
            containerView.tvCount.text = (line?.amount ?: 0L).toString()

            // A positive count highlights the card and shows the count and minus button; at zero
            // they are hidden.
            if ((line?.amount ?: 0L) > 0L) {
                containerView.yellowCover.setBackgroundResource(R.color.yellow_87)
                containerView.blackStroke.visibility = View.VISIBLE
                containerView.tvCount.visibility = View.VISIBLE
                containerView.btMinus.visibility = View.VISIBLE
            } else {
                containerView.yellowCover.setBackgroundResource(R.color.white_87)
                containerView.blackStroke.visibility = View.GONE
                containerView.tvCount.visibility = View.GONE
                containerView.btMinus.visibility = View.GONE
            }

            // Shows "/total" once the total minus the ordered amount is 10 or less; e.g. total 12
            // with 3 ordered gives 9 and shows "/12", while total 50 with nothing ordered gives 50
            // and hides it.
            if (itemType.amount - (line?.amount ?: 0L) <= 10) {
                containerView.tvRestCount.text = "/${itemType.amount}"
                containerView.tvRestCount.visibility = View.VISIBLE
            } else {
                containerView.tvRestCount.visibility = View.GONE
            }

            // Each marker call takes the current text and returns the new one, so the markers
            // stack in the order click card, discount, membership.
            var priceString: CharSequence = "${itemType.currency} ${itemType.retailPrice}"
            if (itemType.clickCardRequired == true) {
                priceString = TextMarkers.addClickCardMarker(priceString, containerView)
            }
            if (!itemType.discountIds.isNullOrEmpty()) {
                priceString = TextMarkers.addDiscountMarker(priceString, containerView)
            }
            if (itemType.membershipRequired == true) {
                priceString = TextMarkers.addMembershipMarker(priceString, containerView)
            }

            containerView.tvItemPrice.text = priceString
        }

    }

    /**
     * Items match when their ids match; contents count as unchanged when defaultImage and amount
     * are equal, so a change in other fields alone does not mark a row as changed.
     */
    class ItemTypesDiffCallback(
        private val oldItemTypes: List<ItemTypeEntity>, private val newItemTypes: List<ItemTypeEntity>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItemTypes[oldItemPosition].id == newItemTypes[newItemPosition].id
        }

        override fun getOldListSize(): Int = oldItemTypes.size

        override fun getNewListSize(): Int = newItemTypes.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItemTypes[oldItemPosition]
            val newItem = newItemTypes[newItemPosition]

            return (oldItem.defaultImage == newItem.defaultImage) && (oldItem.amount == newItem.amount)
        }
    }

}
