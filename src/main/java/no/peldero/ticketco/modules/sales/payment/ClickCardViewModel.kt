/*
 * Tracks which order items need a click card and which click cards cover them while a payment is
 * settled. Setting orders rebuilds clickItemTypes from every item whose type requires a click
 * card. handleClickCard moves the items a card covers from that set onto the card, and
 * removeItemFromClickCard and moveItemToClickCard shift items back or between cards, each then
 * dropping cards that have no items left. isSettled is true only when no item is unassigned and
 * every tracked card reports itself settled. Because it is a @Singleton, its sets live on until
 * clearViewModel empties them.
 */
package no.peldero.ticketco.modules.sales.payment

import javax.inject.Inject
import javax.inject.Singleton
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.responses.BalanceCard
import timber.log.Timber

@Singleton
class ClickCardViewModel @Inject constructor() : AppViewModel() {
    /**
     * Each assignment clears and rebuilds clickItemTypes; null orders, or orders with no items,
     * leave it empty. Cards in clickCards are not touched.
     */
    var orders: List<OrderEntity>? = null
        set(value) {
            field = value
            clickItemTypes.clear()
            value?.filter {
                it.items != null
            }?.flatMap {
                it.items!!
            }?.filter {
                it.itemType?.clickCardRequired == true
            }?.forEach {
                clickItemTypes.add(it)
            }
        }

    /**
     * Being a set, equal items from different orders count only once.
     */
    val clickItemTypes = mutableSetOf<ItemEntity>()
    val clickCards = mutableSetOf<BalanceCard>()
    fun notSettledItemTypesCount() = clickItemTypes.count()

    fun clearViewModel() {
        clickCards.clear()
        clickItemTypes.clear()
    }

    fun removeItemFromClickCard(clickCard: BalanceCard, item: ItemEntity) {
        clickCard.removeItem(item)
        clickItemTypes.add(item)
        cleanClickCards()
    }

    /**
     * If a card with the same uuid is already tracked, that instance is reused, so items build up
     * on it rather than on a duplicate.
     */
    fun handleClickCard(_clickCard: BalanceCard?) {
        val clickCard = clickCards.find{
            it.uuid == _clickCard?.uuid
        } ?: _clickCard
        // For example, with unassigned items of type ids 1, 2 and 3 and a card covering [1, 3],
        // items 1 and 3 go onto the card and only item 2 stays in clickItemTypes; a card with null
        // coverage assigns nothing.
        if (clickCard?.coversItemTypeIds != null) {
            val notMapped = mutableListOf<ItemEntity>()
            clickItemTypes.forEach {
                if (clickCard.coversItemTypeIds!!.contains(it.itemTypeId)) {
                    clickCard.addItem(it)
                } else {
                    notMapped.add(it)
                }
            }
            clickItemTypes.clear()
            clickItemTypes.addAll(notMapped)
            // Only a card that was not already tracked is added, and it is added even if it
            // received no items.
            if (_clickCard == clickCard) {
                clickCards.add(clickCard)
            }
            Timber.v("we found (${clickCard.items.count()}) mapping for ${clickCard.uuid}")
        }
        Timber.v("we didn't find mapping for ${clickCard?.uuid}")
    }

    /**
     * Lists the other tracked cards whose coverage includes the item's type, as candidates for a
     * move.
     */
    fun getAlternatives(clickCard: BalanceCard, item: ItemEntity): List<BalanceCard> = clickCards.filter {
        it.uuid != clickCard.uuid && it.coversItemTypeIds?.contains(item.itemTypeId) == true
    }

    /**
     * A null target only removes the item from the source card.
     */
    fun moveItemToClickCard(fromClickCard: BalanceCard, toClickCard: BalanceCard?, item: ItemEntity) {
        fromClickCard.removeItem(item)
        toClickCard?.addItem(item)
        cleanClickCards()
    }

    private fun cleanClickCards() {
        // Rebuilding from a filtered copy avoids changing the set while iterating over it.
        val newClickCards = clickCards.filter {
            it.itemsSize() > 0
        }
        clickCards.clear()
        clickCards.addAll(newClickCards)
    }

    fun isSettled(): Boolean {
        if (notSettledItemTypesCount() > 0) {
            return false
        }
        clickCards.forEach {
            if (!it.isSettled()) {
                return false
            }
        }
        return true
    }
}
