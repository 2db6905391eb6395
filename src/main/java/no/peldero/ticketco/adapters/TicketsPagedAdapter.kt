/*
 * Shows a paged list of ItemEntity rows in a RecyclerView. Each row's holder is created with the
 * one shared click listener and filled from its entity, or with dashes when the paged list has no
 * item at that position. DIFF_CALLBACK matches rows by id and compares their contents with
 * equality, so a new page list only rebinds rows that changed. The clicked row's view carries its
 * bound entity in its tag.
 */
package no.peldero.ticketco.adapters

import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ticket_item.view.*

import no.peldero.ticketco.R
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.ui.loadImage
import no.peldero.ticketco.utils.goneIf
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.utils.inflate

class TicketsPagedAdapter(
    private val mOnClickListener: View.OnClickListener
) : PagedListAdapter<ItemEntity, TicketsPagedAdapter.TicketViewHolder>(DIFF_CALLBACK) {

    init {
        // Asks the activity component to inject this adapter each time one is constructed.
        AppInjector.appComponent.activityComponent().inject(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        return TicketViewHolder(parent.inflate(R.layout.ticket_item), mOnClickListener)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        // getItem can return null when the paged list has a placeholder for a position that has
        // not loaded yet, and bindView handles that case.
        holder.bindView(getItem(position))
    }

    class TicketViewHolder(override val containerView: View, onClick: View.OnClickListener) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        var itemEntity: ItemEntity? = null

        init {
            // The listener is attached once per holder rather than on every bind, because the
            // row's data reaches it through the view tag.
            containerView.setOnClickListener(onClick)
        }

        fun bindView(item: ItemEntity?) {
            item?.let {
                itemEntity = it
                // The shared click listener reads the entity back from this tag.
                containerView.tag = it
                containerView.vImageCover.goneIf(it.canBeCheckedIn())
                containerView.ivTicketType.loadImage(it, R.color.green2, R.color.darkGrey)
                containerView.tvTitle.text = if (it.name.isNotBlank()) it.name else "-"
                containerView.tvCode.text = it.refNumber
                containerView.tvPeriod.text = it.period
                containerView.tvGroupCode.text = it.groupRefNumber
                containerView.tvGroupCode.goneIf(it.groupRefNumber.isNullOrEmpty())
                containerView.tvItemTypeName.text = it.itemTypeTitle
            } ?: run {
                itemEntity = null
                containerView.tag = null
                containerView.vImageCover.hide()
                containerView.tvTitle.text = "-"
                containerView.tvCode.text = "-"
                containerView.tvPeriod.text = "-"
                containerView.tvGroupCode.text = "-"
                containerView.tvGroupCode.hide()
                containerView.tvItemTypeName.text = "-"
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemEntity>() {
            // Same id means the same row, and data class equality then decides whether it must be
            // rebound.
            override fun areItemsTheSame(oldItem: ItemEntity, newItem: ItemEntity) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ItemEntity, newItem: ItemEntity) = oldItem == newItem
        }
    }
}
