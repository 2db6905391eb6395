/*
 * Builds the navigation actions that leave the season pass print screen. A private data class
 * carries a coupons array and one season pass item, and turns them into an action id and a Bundle
 * keyed "coupons" and "seasonPass". The companion object is the only way in: it builds that action
 * and also offers the sale graph's global actions, which delegate to SaleNavGraphDirections with
 * the same arguments and defaults.
 */
package no.peldero.ticketco.modules.sales.events

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable
import java.math.BigDecimal

import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.pos.PaymentMethod

/**
 * The private constructor means callers cannot make an instance and must use the companion
 * functions.
 */
class SeasonPassPrintFragmentDirections private constructor() {
    /**
     * Being a data class, equality compares the coupons array by reference, not by its contents.
     */
    private data class ActionSeasonPassPrintFragmentToCouponsListFragment(
        val coupons: Array<ItemEntity>,
        val seasonPass: ItemEntity
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_seasonPassPrintFragment_to_couponsListFragment

        /**
         * Each call builds a new Bundle, using the argument names as keys.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The whole array is stored under one key, with its elements typed as Parcelable.
            result.putParcelableArray("coupons", coupons as Array<out Parcelable>)
            // Parcelable is checked before Serializable, so a class that implements both is stored
            // as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(ItemEntity::class.java)) {
                result.putParcelable("seasonPass", seasonPass as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ItemEntity::class.java)) {
                result.putSerializable("seasonPass", seasonPass as Serializable)
            } else {
                // The check is made on the ItemEntity class, not on the instance, so every call
                // takes the same branch.
                throw UnsupportedOperationException(
                    ItemEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }

    companion object {
        fun actionSeasonPassPrintFragmentToCouponsListFragment(
            coupons: Array<ItemEntity>,
            seasonPass: ItemEntity
        ): NavDirections = ActionSeasonPassPrintFragmentToCouponsListFragment(coupons, seasonPass)

        /**
         * fiscalPrintingAllowed has a default but comes before paymentMethods, which has none, so
         * a caller that skips it must pass paymentMethods by name.
         */
        fun actionGlobalOrderSummarizedFragment(
            order: OrderEntity?,
            fiscalPrintingAllowed: Boolean = true,
            paymentMethods: Array<PaymentMethod>?
        ): NavDirections = SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(
                order,
                fiscalPrintingAllowed,
                paymentMethods
            )

        /**
         * Defaults needOrderCancel to false and passes all three values through unchanged.
         */
        fun actionGlobalAdyenTransactionFragment(
            total: BigDecimal,
            transactionUUID: String,
            needOrderCancel: Boolean = false
        ): NavDirections = SaleNavGraphDirections.actionGlobalAdyenTransactionFragment(
                total,
                transactionUUID,
                needOrderCancel
            )

        /**
         * Defaults hideReservation to true.
         */
        fun actionGlobalMixedPaymentFragment(
            orders: Array<OrderEntity>,
            hideReservation: Boolean = true
        ): NavDirections = SaleNavGraphDirections.actionGlobalMixedPaymentFragment(
                orders,
                hideReservation
            )

        fun actionGlobalShoppingCardFragment(): NavDirections =
                SaleNavGraphDirections.actionGlobalShoppingCardFragment()

        fun actionGlobalPersonalizationFragment(): NavDirections =
                SaleNavGraphDirections.actionGlobalPersonalizationFragment()
    }
}
