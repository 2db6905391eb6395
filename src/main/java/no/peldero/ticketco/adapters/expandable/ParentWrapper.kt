package no.peldero.ticketco.adapters.expandable

/**
 * Holds a ParentListItem in the flat item list of ExpandableRecyclerAdapter together with its
 * current expanded state.
 */
class ParentWrapper(val parentListItem: ParentListItem) {
    /**
     * Starts collapsed regardless of isInitiallyExpanded, which is only passed through.
     */
    var isExpanded: Boolean = false

    val isInitiallyExpanded: Boolean
        get() = parentListItem.isInitiallyExpanded

    val childItemList: List<Any>
        get() = parentListItem.childItemList
}
