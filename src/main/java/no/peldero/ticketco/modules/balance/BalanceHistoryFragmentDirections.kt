/*
 * Navigation directions from the balance history screen. Its one global action to the cashless
 * transaction screen passes total, both UUIDs and the item types unchanged to the shared graph
 * directions. The private constructor leaves only the companion usable.
 */
package no.peldero.ticketco.modules.balance

import androidx.navigation.NavDirections

import java.math.BigDecimal

import no.peldero.ticketco.VerifyCashfreeNavGraphDirections
import no.peldero.ticketco.models.itemType.ItemTypeAmountsHolder

class BalanceHistoryFragmentDirections private constructor() {
  companion object {
    fun actionGlobalCashlessTransactionFragment(
        total: BigDecimal,
        transactionUUID: String,
        balanceUUID: String,
        itemTypes: Array<ItemTypeAmountsHolder>
    ):
        NavDirections =
        VerifyCashfreeNavGraphDirections.actionGlobalCashlessTransactionFragment(total,
        transactionUUID, balanceUUID, itemTypes)
  }
}
