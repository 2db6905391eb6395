/*
 * Shows a list of InfoType items in a RecyclerView, with one of three row layouts per item.
 * getItemViewType maps each item's runtime class to a view-type number, and onCreateViewHolder
 * inflates the layout and holder for that number. onBindViewHolder then hands the item to the
 * holder, which casts it back to its expected class and fills its text views.
 */
package no.peldero.ticketco.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.common_info_item.tvCaption
import kotlinx.android.synthetic.main.common_info_item.tvTitle
import kotlinx.android.synthetic.main.price_info_item.tvPrice

import no.peldero.ticketco.R

class InfoAdapter(val data: List<InfoType>) : RecyclerView.Adapter<InfoAdapter.BaseViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            COMMON_VIEW_TYPE -> CommonViewHolder(inflater.inflate(R.layout.common_info_item, parent, false))
            PRICE_VIEW_TYPE -> PriceViewHolder(inflater.inflate(R.layout.price_info_item, parent, false))
            else -> TitleViewHolder(inflater.inflate(R.layout.title_info_item, parent, false))
        }
    }

    /**
     * The checks run in order. An item that is neither CommonInfo nor PriceInfo gets the title
     * type, so such an item must be a TitleInfo, or the cast in TitleViewHolder throws
     * ClassCastException.
     */
    override fun getItemViewType(position: Int) = when (data[position]) {
        is CommonInfo -> COMMON_VIEW_TYPE
        is PriceInfo -> PRICE_VIEW_TYPE
        else -> TITLE_VIEW_TYPE
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(data[position])
    }

    /**
     * Implementing LayoutContainer with containerView lets the synthetic tvTitle, tvCaption and
     * tvPrice accessors find their views inside this row.
     */
    abstract class BaseViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {
        abstract fun bind(infoType: InfoType)
    }

    class CommonViewHolder(containerView: View) : BaseViewHolder(containerView) {
        override fun bind(infoType: InfoType) {
            with(infoType as CommonInfo) {
                tvTitle.text = title
                tvCaption.text = caption
            }
        }
    }

    class TitleViewHolder(containerView: View) : BaseViewHolder(containerView) {
        override fun bind(infoType: InfoType) {
            with(infoType as TitleInfo) {
                tvTitle.text = title
            }
        }
    }

    class PriceViewHolder(containerView: View) : BaseViewHolder(containerView) {
        override fun bind(infoType: InfoType) {
            with(infoType as PriceInfo) {
                tvTitle.text = title
                tvPrice.text = price
            }
        }
    }

    /**
     * The numbers only need to differ from each other, since they link getItemViewType to
     * onCreateViewHolder.
     */
    companion object {
        private const val COMMON_VIEW_TYPE = 1
        private const val PRICE_VIEW_TYPE = 2
        private const val TITLE_VIEW_TYPE = 0
    }
}
