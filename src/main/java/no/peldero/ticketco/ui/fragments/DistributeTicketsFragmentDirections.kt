/*
 * Exposes the navigation action from the ticket distribution screen to the cashless transaction
 * screen. It hands the total, the transaction and balance UUIDs and the item-type amounts
 * unchanged to VerifyCashfreeNavGraphDirections' global action.
 */
package no.peldero.ticketco.ui.fragments

import androidx.navigation.NavDirections
import java.math.BigDecimal
import no.peldero.ticketco.VerifyCashfreeNavGraphDirections
import no.peldero.ticketco.models.itemType.ItemTypeAmountsHolder

class DistributeTicketsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalCashlessTransactionFragment(
       total: BigDecimal,
       transactionUUID: String,
       balanceUUID: String,
       itemTypes: Array<ItemTypeAmountsHolder>,
    ): NavDirections = VerifyCashfreeNavGraphDirections.actionGlobalCashlessTransactionFragment(total, transactionUUID, balanceUUID, itemTypes)
  }
}
