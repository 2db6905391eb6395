/*
 * Turns parents and the children of expanded parents into one flat list for RecyclerView. swapData
 * rebuilds itemList with ExpandableRecyclerAdapterHelper and redraws every row; view type and
 * binding then depend on whether an entry is a ParentWrapper. Parent holders get this adapter as
 * their listener. A tap therefore comes back here, splices the children into or out of itemList,
 * posts a range notification and reports the parent's index among parents to the optional
 * ExpandCollapseListener.
 */
package no.peldero.ticketco.adapters.expandable

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a flat list of parents (ParentWrapper) and the children of the
 * expanded parents. Tapping a parent row inserts or removes its children right after it.
 */
abstract class ExpandableRecyclerAdapter<PVH : ParentViewHolder, CVH : ChildViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ParentViewHolder.ParentListItemExpandCollapseListener {

    interface ExpandCollapseListener {
        fun onListItemExpanded(position: Int)
        fun onListItemCollapsed(position: Int)
    }

    private var parentItemList: List<ParentListItem> = emptyList()
    /**
     * Adapter positions index this list directly, with ParentWrapper entries for parents and plain
     * child objects for all other entries; the range notifications below describe changes to this
     * exact order.
     */
    private var itemList: MutableList<Any> = mutableListOf()
    private var expandCollapseListener: ExpandCollapseListener? = null

    abstract fun onCreateParentViewHolder(parentViewGroup: ViewGroup): PVH

    abstract fun onCreateChildViewHolder(childViewGroup: ViewGroup): CVH

    abstract fun onBindParentViewHolder(parentViewHolder: PVH, position: Int, parentListItem: ParentListItem)

    abstract fun onBindChildViewHolder(childViewHolder: CVH, position: Int, childListItem: Any)

    fun setExpandCollapseListener(listener: ExpandCollapseListener?) {
        expandCollapseListener = listener
    }

    fun swapData(parentItemList: List<ParentListItem>) {
        this.parentItemList = parentItemList
        itemList = ExpandableRecyclerAdapterHelper.generateParentChildItemList(parentItemList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemList.size

    override fun getItemViewType(position: Int): Int =
        if (itemList[position] is ParentWrapper) TYPE_PARENT else TYPE_CHILD

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_PARENT) {
            onCreateParentViewHolder(viewGroup).also { it.parentListItemExpandCollapseListener = this }
        } else {
            onCreateChildViewHolder(viewGroup)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        if (item is ParentWrapper) {
            val parentViewHolder = holder as PVH
            // Copies the wrapper's state onto a possibly recycled holder, because the holder's
            // flag decides whether its next tap expands or collapses.
            parentViewHolder.isExpanded = item.isExpanded
            onBindParentViewHolder(parentViewHolder, position, item.parentListItem)
        } else {
            onBindChildViewHolder(holder as CVH, position, item)
        }
    }

    override fun onParentListItemExpanded(position: Int) {
        // Returns quietly for NO_POSITION (-1), a position out of range or a child row; an already
        // expanded parent is also left alone, so its children are never inserted twice.
        val parentWrapper = itemList.getOrNull(position) as? ParentWrapper ?: return
        if (parentWrapper.isExpanded) return
        parentWrapper.isExpanded = true
        val children = parentWrapper.childItemList
        itemList.addAll(position + 1, children)
        notifyItemRangeInserted(position + 1, children.size)
        // Example: parent A with two children, followed by B, with A expanded, gives [A, a1, a2,
        // B]. Expanding B at position 3 reports parent index 1, since only A among the first three
        // entries is a ParentWrapper.
        expandCollapseListener?.onListItemExpanded(parentIndexOf(position))
    }

    override fun onParentListItemCollapsed(position: Int) {
        val parentWrapper = itemList.getOrNull(position) as? ParentWrapper ?: return
        if (!parentWrapper.isExpanded) return
        parentWrapper.isExpanded = false
        val count = parentWrapper.childItemList.size
        // Each removal at position + 1 pulls the next child into that slot. This relies on the
        // children still sitting right after the parent, and on childItemList having the same size
        // as when they were inserted.
        repeat(count) { itemList.removeAt(position + 1) }
        notifyItemRangeRemoved(position + 1, count)
        expandCollapseListener?.onListItemCollapsed(parentIndexOf(position))
    }

    /** Index of the parent at the given adapter position among the parents only. */
    private fun parentIndexOf(position: Int): Int =
        (0 until position).count { itemList[it] is ParentWrapper }
}
