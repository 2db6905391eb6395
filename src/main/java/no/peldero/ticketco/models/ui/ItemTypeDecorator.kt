/*
 * Wraps an item type, a group or a separator for display. In item-type mode it holds a per-type
 * amount holder that lives in a LiveData set shared with the other decorators. Increase, decrease
 * and reset change that holder in place and then post the set, so group totals read the same data.
 * Groups have no holder; they sum amounts from the shared set by group id.
 */
package no.peldero.ticketco.models.ui

import androidx.lifecycle.MutableLiveData
import no.peldero.ticketco.models.itemType.ItemTypeAmountsHolder
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.itemType.ItemTypeGroupEntity

class ItemTypeDecorator(
    var itemType: ItemTypeEntity?,
    itemTypeGroupId: Long?,
    var itemTypeGroup: ItemTypeGroupEntity?,
    var preparedItemTypes: MutableLiveData<Set<ItemTypeAmountsHolder>>,
    var decoratorType: Type
) {
    var allowClick: ClicksBlockHolder? = null

    private var amount: Long = 0

    private var holder: ItemTypeAmountsHolder? = null

    enum class Type {
        ITEM_TYPE, GROUP, SEPARATOR
    }

    /**
     * Only item-type decorators with a non-null type get a holder. For groups and separators the
     * amount methods do nothing and getAmount returns 0.
     */
    init {
        if (decoratorType == Type.ITEM_TYPE) {
            itemType?.let { type ->
                var preparedItemTypeHolder: ItemTypeAmountsHolder? = preparedItemTypes.value?.firstOrNull {
                    // Matching by item type id reuses a holder prepared earlier, so its amount
                    // survives when the decorator is rebuilt.
                    it.itemType.id == itemType?.id
                }
                // A new holder starts at 0 with group id 0 when none is given. It is not in the
                // set until the first publish.
                preparedItemTypeHolder = preparedItemTypeHolder ?: ItemTypeAmountsHolder(
                    type,
                    itemTypeGroupId ?: 0L,
                    0
                )

                holder = preparedItemTypeHolder
            }
        }
    }

    fun setAmount(amount: Long) {
        this.amount = amount
    }

    fun getAmount(): Long {
        return holder?.amount ?: 0
    }

    /**
     * Sums amounts over all holders in the set whose group id equals this group's id. For example,
     * holders with 2 and 3 in group 7 give 5.
     */
    fun groupAmount(): Long {
        var amount = 0L
        preparedItemTypes.value?.filter {
            val itemTypeGroupId = it.itemTypeGroupId

            itemTypeGroupId == itemTypeGroup?.id
        }?.forEach {
            amount += it.amount
        }
        return amount
    }

    fun increaseAmount() {
        holder?.let {
            it.amount++
            publishAmount()
        }
    }

    fun decreaseAmount() {
        holder?.let {
            // The amount floors at zero. At 0 nothing changes and nothing is posted.
            if (it.amount > 0) {
                it.amount--
                publishAmount()
            }
        }
    }

    fun resetAmount() {
        holder?.amount = 0
        publishAmount()
    }

    fun getId(): Long {
        // Groups and separators report the group id, and a missing entity gives 0.
        return if (decoratorType == Type.ITEM_TYPE) {
            itemType?.id ?: 0
        } else {
            itemTypeGroup?.id ?: 0
        }
    }

    private fun publishAmount() {
        holder?.let {
            // Adds the holder to the set; set semantics decide whether it is already there. It
            // then posts the same set instance, which notifies observers later on the main thread.
            val preparedSet = preparedItemTypes.value as MutableSet<ItemTypeAmountsHolder>
            preparedSet.add(it)
            preparedItemTypes.postValue(preparedSet)
        }
    }
}
