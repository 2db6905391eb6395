/*
 * Shows a paged list of orders as rows, each with creation date, event title, total price, an icon
 * and amount pair for each item type, and the email and phone when present. The diff callback lets
 * the paging adapter match rows across list updates by server id and redraw only those whose data
 * changed. Each bound row stores its order in the row view's tag, and every row shares the single
 * click listener given to the constructor, which can read the order back from the tag.
 */
package no.peldero.ticketco.modules.sales

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.sale_history_item.view.*

import no.peldero.ticketco.R
import no.peldero.ticketco.models.order.ItemsTypes
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.ui.getDrawableResForTicketType
import no.peldero.ticketco.utils.FormatUtil

class SalesHistoryAdapter(
    val clicker: View.OnClickListener
) : PagedListAdapter<OrderEntity, SalesHistoryAdapter.OrderViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<OrderEntity> =
            object : DiffUtil.ItemCallback<OrderEntity>() {
                // Identity is the server id, so an order whose fields change is treated as the
                // same row and updated in place rather than removed and reinserted.
                override fun areItemsTheSame(oldOrder: OrderEntity, newOrder: OrderEntity): Boolean {
                    return oldOrder.serverId == newOrder.serverId
                }

                // Relies on OrderEntity equality; any difference reported by equals makes the row
                // rebind.
                override fun areContentsTheSame(oldOrder: OrderEntity, newOrder: OrderEntity): Boolean {
                    return oldOrder == newOrder
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder =
        OrderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.sale_history_item,
                parent,
                false
            )
        )

    /**
     * A paged list can hold null placeholders for items not yet loaded; those rows are blanked
     * with clear() instead of being bound.
     */
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bindTo(it)
        } ?: holder.clear()
    }

    inner class OrderViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        /**
         * Set once per holder, since holders are reused across many orders; the clicked view is
         * the row itself, whose tag carries the order.
         */
        init {
            containerView.setOnClickListener(clicker)
        }

        /**
         * Resets every field bindTo may set, so a recycled holder shows nothing from its previous
         * order; email and phone are hidden because bindTo only reveals them when present.
         */
        fun clear() {
            containerView.tvDate.text = ""
            containerView.tvTitle.text = ""
            containerView.tvTotalPrice.text = ""
            containerView.llDetails.removeAllViews()
            containerView.tvEmail.visibility = View.GONE
            containerView.tvPhone.visibility = View.GONE
        }

        fun bindTo(order: OrderEntity) {
            // Clearing first matters most for llDetails: buildDetailsView only appends, so without
            // it the detail views of earlier orders would pile up.
            clear()
            containerView.tag = order

            containerView.tvDate.text = FormatUtil.dateToStr(order.createdAt, "dd-MM HH:mm")
            containerView.tvTitle.text = order.eventTitle
            containerView.tvTotalPrice.text = order.price?.toString()

            // Each item type adds two children, an icon then its amount, so an order with three
            // types yields six views in llDetails.
            order.itemsTypes?.forEach {
                buildDetailsView(containerView.llDetails, it)
            }

            order.email?.let {
                containerView.tvEmail.visibility = View.VISIBLE
                containerView.tvEmail.text = it
            }
            order.phone?.let {
                containerView.tvPhone.visibility = View.VISIBLE
                containerView.tvPhone.text = it
            }
        }

        /**
         * The size is 24dp converted to pixels for the current screen, used for both width and
         * height.
         */
        private fun buildDetailsView(llDetails: LinearLayout, itemsTypes: ItemsTypes) {
            val size = llDetails.context.resources.getDimensionPixelSize(R.dimen.dimen24dp)
            // Icon and amount share the same square layout params
            val params = ViewGroup.LayoutParams(size, size)

            val icon = ImageView(llDetails.context).apply {
                setImageResource(itemsTypes.type.getDrawableResForTicketType())

                layoutParams = params

                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
            llDetails.addView(icon)

            val amount = TextView(llDetails.context).apply {
                textSize = 16f

                setText(itemsTypes.amount)

                layoutParams = params

                gravity = Gravity.CENTER_VERTICAL
            }
            llDetails.addView(amount)
        }
    }
}
