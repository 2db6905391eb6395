/*
 * Builds the flat list the expandable adapter shows. Each parent is wrapped in a ParentWrapper,
 * and an initially expanded parent is followed right away by its children. A collapsed parent adds
 * only its wrapper.
 */
package no.peldero.ticketco.adapters.expandable

/**
 * Helper Object for preparing/managing mItems list in ExpandableRecyclerAdapter
 */
object ExpandableRecyclerAdapterHelper {

    fun generateParentChildItemList(parentItemList: List<ParentListItem>): MutableList<Any> {
        val parentWrapperList = mutableListOf<Any>()
        var parentListItem: ParentWrapper
        for (parent in parentItemList) {
            parentListItem = ParentWrapper(parent)
            parentWrapperList.add(parentListItem)

            // The wrapper is marked expanded so its state matches the children already inserted
            // after it.
            if (parentListItem.isInitiallyExpanded) {
                parentListItem.isExpanded = true
                val childItemList = parentListItem.childItemList
                for (child in childItemList) {
                    parentWrapperList.add(child)
                }
            }
        }

        return parentWrapperList
    }
}
