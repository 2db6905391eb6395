package no.peldero.ticketco.adapters.expandable

import no.peldero.ticketco.models.itemType.ItemTypeEntity

/**
 * An item type as a parent row; its sections are the children. Rows start collapsed.
 */
class ItemTypeViewData(val itemType: ItemTypeEntity) : ParentListItem {
    /**
     * Null sections give a parent with no children; expanding it inserts nothing.
     */
    override val childItemList: List<Any>
        get() = itemType.sections ?: emptyList()

    override val isInitiallyExpanded: Boolean
        get() = false
}
