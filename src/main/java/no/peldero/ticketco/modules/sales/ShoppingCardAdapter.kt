/*
 * Shows a shopping cart as one flat list, in which OrderDetails entries act as group headers and
 * OrderLineDetails entries as the lines beneath them. getItemViewType picks the layout from the
 * entry's class, onCreateViewHolder inflates that layout and onBindViewHolder fills the matching
 * holder. swapData replaces the whole list and redraws it. Each header's remove button reports to
 * the single clicker listener, and the header's OrderDetails is kept in the button's tag so the
 * listener can tell which order was tapped.
 */
package no.peldero.ticketco.modules.sales

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

import no.peldero.ticketco.R
import no.peldero.ticketco.models.order.OrderDetails
import no.peldero.ticketco.models.order.OrderLineDetails
import no.peldero.ticketco.ui.ItemTypeImageLoader

/**
 * clicker is a var, but each header holder reads it once at creation, so a new value reaches only
 * holders created after the change.
 */
class ShoppingCardAdapter(
        var clicker: View.OnClickListener

): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val HEADER_VIEW = 1
    private val ORDER_LINE_VIEW = 2
    /**
     * Typed Any because headers and lines share one list, and the list order is the display order.
     */
    var orderLines = mutableListOf<Any>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        return if (viewType == ORDER_LINE_VIEW) {
            val view = inflater.inflate(R.layout.shopping_card_item, parent, false)
            return OrderLineViewHolder(view)
        }else{
            val view = inflater.inflate(R.layout.shopping_header_item, parent, false)
            return HeaderViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return orderLines.size
    }

    /**
     * Only OrderDetails gets the header layout. Every other entry, whatever its class, gets the
     * order-line layout.
     */
    override fun getItemViewType(position: Int): Int {

        val user = orderLines.get(position)
        if (user is OrderDetails) {
            return HEADER_VIEW
        }else
            if (user is OrderLineDetails){
                return ORDER_LINE_VIEW
            }else{
                return ORDER_LINE_VIEW
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = getItemViewType(position)

        // The casts rely on getItemViewType having sent this same position to a holder of the
        // matching kind.
        if (view == ORDER_LINE_VIEW){
            val holderType = holder as OrderLineViewHolder
            val thisOrderLine = orderLines.get(position) as OrderLineDetails
            holderType.bind(thisOrderLine)
        }else if (view == HEADER_VIEW){
            val holderType = holder as HeaderViewHolder
            val thisOrderHeader = orderLines.get(position) as OrderDetails
            holderType.bind(thisOrderHeader)
        }

    }

    /**
     * A null list leaves the adapter empty, and the full refresh redraws every row.
     */
    fun swapData(it: List<Any>?) {
        this.orderLines.clear()
        it?.let {
            this.orderLines.addAll(it)
        }
        notifyDataSetChanged()
    }

    inner class OrderLineViewHolder(
            override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(shoppingCardLine: OrderLineDetails){
            val itemType = shoppingCardLine.itemType
            containerView.findViewById<android.widget.TextView>(R.id.tvTitle).text = itemType.title
            // For example, currency NOK, retail price 100 and amount 5 read "NOK 100; 5 left".
            containerView.findViewById<android.widget.TextView>(R.id.tvCaption).text = "${itemType.currency} ${itemType.retailPrice}; ${itemType.amount} left"
            containerView.findViewById<TextView>(R.id.tvQty).text = shoppingCardLine.amount.toString()
            val imageView = containerView.findViewById<android.widget.ImageView>(R.id.ivCover)
            ItemTypeImageLoader(imageView, itemType).load()
            containerView.findViewById<TextView>(R.id.tvQty).text = shoppingCardLine.amount.toString()

        }
    }

    inner class HeaderViewHolder(
            override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            // The listener is set once per holder. bind refreshes the tag, so a recycled header
            // reports its current order.
            containerView.findViewById<ImageButton>(R.id.ibRemove).setOnClickListener(clicker)
        }
        fun bind(orderEntity: OrderDetails){

            containerView.findViewById<ImageButton>(R.id.ibRemove).tag = orderEntity
            containerView.findViewById<TextView>(R.id.tvGroupTitle).text = orderEntity.dbEventTitle

        }

    }


}
