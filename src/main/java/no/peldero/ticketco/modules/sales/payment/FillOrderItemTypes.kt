/*
 * Suspends while a new ItemBuilder fills in the item types of the fragment's current order items.
 */
package no.peldero.ticketco.modules.sales.payment

import no.peldero.ticketco.models.builders.ItemBuilder

internal suspend fun fillOrderItemTypes(fragment: OrderSummarizedFragment) {
    val itemBuilder = ItemBuilder()
    itemBuilder.fillItemTypes(fragment.requireOrder().items)
}
