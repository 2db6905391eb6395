/*
 * Builds the navigation requests that leave the scanner screen, each pairing an action id with a
 * Bundle of arguments. Each private data class implements NavDirections for one destination, and
 * the companion's factory functions are the only way to create them. Callers receive only the
 * NavDirections interface and pass it to a navigation controller, which reads getActionId and
 * getArguments. Being data classes, two requests with equal arguments compare equal.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import no.peldero.ticketco.R
import no.peldero.ticketco.VerifyNavGraphDirections
import no.peldero.ticketco.models.item.ItemEntity

/**
 * The private constructor means this class is never instantiated; it only namespaces the companion
 * factories.
 */
class ScannerFragmentDirections private constructor() {
    private data class ActionScannerFragmentToTicketTimeSlotDetailsFragment(
        val items: Array<ItemEntity>? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_scannerFragment_to_ticketTimeSlotDetailsFragment

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle =
            run {
                val result = Bundle()
                // The array cast is unchecked, hence the suppression; a null items array is stored
                // as null under the "items" key.
                result.putParcelableArray("items", this.items as Array<Parcelable>?)
                return result
            }
    }

    /**
     * Both strings may be null and are stored as such; the keys "cid" and "groupUUID" must match
     * the names the destination reads.
     */
    private data class ActionScannerFragmentToGroupItemsFragment(
        val cid: String?,
        val groupUUID: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_scannerFragment_to_groupItemsFragment

        override fun getArguments(): Bundle =
            run {
                val result = Bundle()
                result.putString("cid", this.cid)
                result.putString("groupUUID", this.groupUUID)
                return result
            }
    }

    private data class ActionScannerFragmentToTicketQuickDetailsFragment(
        val item: ItemEntity?
    ) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_scannerFragment_to_ticketQuickDetailsFragment

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle =
            run {
                val result = Bundle()
                // The check is made on the ItemEntity class, not on the runtime value, so a null
                // item takes the same branch and is stored as null under "item". If neither
                // interface applies, every call to getArguments throws instead of returning a
                // Bundle.
                if (Parcelable::class.java.isAssignableFrom(ItemEntity::class.java)) {
                    result.putParcelable("item", this.item as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ItemEntity::class.java)) {
                    result.putSerializable("item", this.item as Serializable?)
                } else {
                    throw UnsupportedOperationException(ItemEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Packs its argument exactly like the quick-details request; only the action id differs.
     */
    private data class ActionScannerFragmentToMultiTicketDetailsFragment(
        val item: ItemEntity?
    ) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_scannerFragment_to_multiTicketDetailsFragment

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle =
            run {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ItemEntity::class.java)) {
                    result.putParcelable("item", this.item as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ItemEntity::class.java)) {
                    result.putSerializable("item", this.item as Serializable?)
                } else {
                    throw UnsupportedOperationException(ItemEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Each factory returns the NavDirections interface, so the private classes never leak to
     * callers.
     */
    companion object {
        fun actionScannerFragmentToValidationEventsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_scannerFragment_to_validationEventsFragment)

        /**
         * Omitting items yields a request whose "items" entry is null.
         */
        fun actionScannerFragmentToTicketTimeSlotDetailsFragment(items: Array<ItemEntity>? = null):
                NavDirections = ActionScannerFragmentToTicketTimeSlotDetailsFragment(items)

        fun actionScannerFragmentToGroupItemsFragment(cid: String?, groupUUID: String?):
                NavDirections = ActionScannerFragmentToGroupItemsFragment(cid, groupUUID)

        fun actionScannerFragmentToTicketQuickDetailsFragment(item: ItemEntity?): NavDirections =
            ActionScannerFragmentToTicketQuickDetailsFragment(
                item
            )

        fun actionScannerFragmentToMultiTicketDetailsFragment(item: ItemEntity?): NavDirections =
            ActionScannerFragmentToMultiTicketDetailsFragment(
                item
            )

        /**
         * This global action is delegated to VerifyNavGraphDirections, which supplies its action
         * id and argument packing.
         */
        fun actionGlobalSeasonPassListFragment(item: ItemEntity?): NavDirections =
            VerifyNavGraphDirections.actionGlobalSeasonPassListFragment(item)
    }
}
