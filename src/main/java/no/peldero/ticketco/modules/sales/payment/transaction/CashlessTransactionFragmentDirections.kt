/*
 * Offers the navigation action to the cashless transaction screen by forwarding its four arguments
 * unchanged to the global action in VerifyCashfreeNavGraphDirections. The private constructor
 * means only the companion function can be used.
 */
package no.peldero.ticketco.modules.sales.payment.transaction

import androidx.navigation.NavDirections
import java.math.BigDecimal
import no.peldero.ticketco.VerifyCashfreeNavGraphDirections
import no.peldero.ticketco.models.itemType.ItemTypeAmountsHolder

class CashlessTransactionFragmentDirections private constructor() {
  companion object {
    fun actionGlobalCashlessTransactionFragment(
      total: BigDecimal,
      transactionUUID: String,
      balanceUUID: String,
      itemTypes: Array<ItemTypeAmountsHolder>
    ): NavDirections =
        VerifyCashfreeNavGraphDirections.actionGlobalCashlessTransactionFragment(total,
        transactionUUID, balanceUUID, itemTypes)
  }
}
