/*
 * Shows coupon items in a RecyclerView, one summarized row per ItemEntity, and sends taps on a
 * row's printer icon to the listener given at construction. swapData replaces the whole list. Each
 * bound row stores its item in the icon's tag, so the shared listener can tell which coupon was
 * tapped.
 */
package no.peldero.ticketco.modules.sales.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.order_summarized_item.view.*
import no.peldero.ticketco.R
import no.peldero.ticketco.models.item.ItemEntity

class CouponsListAdapter(var clicker: View.OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data = mutableListOf<ItemEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_summarized_item, parent, false)
        return CouponViewHolder(view)
    }

    override fun getItemCount() = data.size

    /**
     * A null list leaves the adapter empty. notifyDataSetChanged redraws every row because no
     * per-item difference is computed.
     */
    fun swapData(items: List<ItemEntity>?) {
        data.clear()
        if (items != null)
            data.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? CouponViewHolder)?.bind(data[position])
    }

    inner class CouponViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * The listener is attached once per holder rather than on every bind, so a recycled row
         * keeps it and only its tag changes.
         */
        init {
            containerView.ivPrinterIco.setOnClickListener(clicker)
        }

        fun bind(item: ItemEntity) {
            containerView.ivPrinterIco.tag = item
            containerView.ivItemIco.setImageResource(R.drawable.season_pass)
            containerView.tvRefNumber.text = item.refNumber
            // The caption joins the type title and the event name, so "Adult" and "Concert" give
            // "Adult/ Concert".
            val itemDescription = containerView.context.let {
                item.itemTypeTitle + "/ " + item.eventName
            }
            containerView.tvCaption.text = itemDescription
        }
    }

}
