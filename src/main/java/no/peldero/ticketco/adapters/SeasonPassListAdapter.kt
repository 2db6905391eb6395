/*
 * Shows season-pass items in a list where tapping a row's check icon marks that item as the single
 * selectedItem, and each row's icon look depends on the selected tab. The fragment passed in
 * serves both as the row click listener and as the ListStateListener that is told of selections.
 * swapData replaces the list and the tab together. updateSafeSpot patches safeSpotApproved on
 * existing items by id, and both redraw every row.
 */
package no.peldero.ticketco.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import no.peldero.ticketco.R
import no.peldero.ticketco.databinding.SeasonTicketItemBinding
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.ui.fragments.AppBaseFragment
import no.peldero.ticketco.utils.goneIf

class SeasonPassListAdapter(
        private val mContext: Context,
        fragment: AppBaseFragment
): RecyclerView.Adapter<SeasonPassListAdapter.TicketViewHolder>() {

    /**
     * Both casts run at construction, so a fragment that does not implement View.OnClickListener
     * and ListStateListener fails here with ClassCastException.
     */
    private val mOnClickListener = fragment as View.OnClickListener
    private val mListStateListener = fragment as ListStateListener

    /**
     * Tab 0 gives checkable items the green check icons in bindCheckImage, and any other value
     * hides the icon for checkable items.
     */
    private var mSelectedTab = 0
    var selectedItem: ItemEntity? = null
    var data: List<ItemEntity>? = null

    /**
     * Stable ids depend on getItemId returning each item's id, so ids in data should be unique.
     */
    init { setHasStableIds(true) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.season_ticket_item, parent, false)
        v.setOnClickListener(mOnClickListener)
        return TicketViewHolder(v)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        // data is non-null here because getItemCount returns 0 when it is null, so no row gets
        // bound.
        val item = data!![position]
        holder.bindView(item)
    }

    override fun getItemCount() = data?.size ?: 0

    fun swapData(data: List<ItemEntity>?, selectedTab: Int) {
        this.data = data
        mSelectedTab = selectedTab
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int) = data!![position].id

    /**
     * Copies safeSpotApproved onto the item with the same id in the current list. Incoming items
     * with no match, or a null list, change nothing, yet every row is still redrawn.
     */
    fun updateSafeSpot(items: List<ItemEntity>) {
        items.forEach { newItem ->
            data?.find { it.id == newItem.id }?.apply { safeSpotApproved = newItem.safeSpotApproved }
        }
        notifyDataSetChanged()
    }

    inner class TicketViewHolder(v: View): RecyclerView.ViewHolder(v) {
        private val mBinding = DataBindingUtil.bind<SeasonTicketItemBinding?>(v)
        var item: ItemEntity? = null

        init {
            mBinding!!.ivCheck.setOnClickListener {
                // Only checkable items can be selected. The previous selectedItem is cleared, this
                // one is marked, and the listener is told something is selected. The full refresh
                // then redraws the old row's icon.
                if (item!!.canBeCheckedIn()) {
                    selectedItem?.checked = false
                    item!!.checked = true
                    selectedItem = item

                    mListStateListener.onListChanged(true)
                    bindCheckImage()
                    notifyDataSetChanged()
                }
            }
        }

        private fun bindCheckImage() {
            // The icon is reset to VISIBLE first because a recycled holder may still be INVISIBLE
            // from an earlier row.
            mBinding!!.ivCheck.visibility = View.VISIBLE
            // On tab 0, a checkable item shows check_1_green if checked and check_0_green if not.
            // A non-checkable item shows check_1 on every tab, and other tabs hide the icon of
            // checkable items.
            if (mSelectedTab == 0) {
                if (item!!.canBeCheckedIn()) {
                    if (item!!.checked) mBinding.ivCheck.setImageDrawable(mContext.getDrawable(R.drawable.check_1_green))
                    else mBinding.ivCheck.setImageDrawable(mContext.getDrawable(R.drawable.check_0_green))

                } else mBinding.ivCheck.setImageDrawable(mContext.getDrawable(R.drawable.check_1))

            } else {
                if (!item!!.canBeCheckedIn()) mBinding.ivCheck.setImageDrawable(mContext.getDrawable(R.drawable.check_1))
                else mBinding.ivCheck.visibility = View.INVISIBLE
            }
        }

        fun bindView(item: ItemEntity?) {
            if (mBinding == null) return

            mBinding.item = item
            mBinding.root.setOnClickListener(mOnClickListener)
            // The tag lets the shared click listener find which item was tapped.
            mBinding.root.tag = item
            // The safe-spot icon is hidden unless the item is both safeSpotNotPassed() and
            // canBeCheckedIn(). For example, true and false hides it, while a null item leaves it
            // shown.
            mBinding.ivSafeSpot.goneIf(
                    item?.let { !it.safeSpotNotPassed() } == true ||
                    item?.let { !it.canBeCheckedIn() } == true)

            // item must be set before bindCheckImage, which reads it.
            this.item = item
            bindCheckImage()
        }
    }

    interface ListStateListener { fun onListChanged(anySelected: Boolean) }
}
