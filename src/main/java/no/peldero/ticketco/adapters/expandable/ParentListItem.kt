package no.peldero.ticketco.adapters.expandable

/**
 * A parent row of ExpandableRecyclerAdapter: its children and whether it starts expanded.
 */
interface ParentListItem {
    /**
     * An empty list is allowed; the parent then expands to no rows.
     */
    val childItemList: List<Any>
    val isInitiallyExpanded: Boolean
}
