/*
 * Wraps either an item or a view item type, so one list can mix item entries with section entries.
 * Each wrapper also carries selected and clickable flags.
 */
package no.peldero.ticketco.models.ui

import no.peldero.ticketco.models.item.ItemEntity

class ItemDecorator {
    var item: ItemEntity? = null
    var itemType: ViewItemType? = null
    var itemSelected = false
    var clickable = true

    constructor(item: ItemEntity?) {
        this.item = item
    }

    constructor(viewItemType: ViewItemType?) {
        itemType = viewItemType
    }

    fun hasItem(): Boolean {
        return item != null
    }

    override fun toString(): String {
        // Prints the item when one is set and the type otherwise, so a wrapper built with a null
        // type prints <null>.
        return "<${item ?: itemType.toString()}>"
    }

    companion object {
        /**
         * These are shared single instances, and their flags are mutable, so a change made through
         * one is seen by every user.
         */
        val ACTIVE = ItemDecorator(ViewItemType.ACTIVE)
        val USED = ItemDecorator(ViewItemType.USED)
        val UNAVAILABLE = ItemDecorator(ViewItemType.UNAVAILABLE)
    }
}
