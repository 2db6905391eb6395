/*
 * Makes the whole row clickable and turns each tap into an expand or collapse request, chosen by
 * isExpanded, which goes to the listener the adapter sets, together with the row's adapter
 * position at tap time.
 */
package no.peldero.ticketco.adapters.expandable

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Parent row holder: a tap on the row toggles the expansion of its children.
 */
open class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    interface ParentListItemExpandCollapseListener {
        fun onParentListItemExpanded(position: Int)
        fun onParentListItemCollapsed(position: Int)
    }

    var isExpanded: Boolean = false
    var parentListItemExpandCollapseListener: ParentListItemExpandCollapseListener? = null

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (isExpanded) collapseView() else expandView()
    }

    protected fun expandView() {
        // The flag flips even when no listener is set, so the next tap goes the other way.
        isExpanded = true
        parentListItemExpandCollapseListener?.onParentListItemExpanded(adapterPosition)
    }

    protected fun collapseView() {
        isExpanded = false
        parentListItemExpandCollapseListener?.onParentListItemCollapsed(adapterPosition)
    }
}
