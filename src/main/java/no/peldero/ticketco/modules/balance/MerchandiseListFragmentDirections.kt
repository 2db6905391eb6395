/*
 * Supplies the navigation actions available from the merchandise list screen, through companion
 * functions only, since the constructor is private. One action leads to ticket distribution and
 * carries a CashFree charge response. The other delegates to a global action in the
 * verify-cashfree graph that opens a cashless transaction with the total, the transaction and
 * balance uuids, and the item amounts.
 */
package no.peldero.ticketco.modules.balance

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable
import java.math.BigDecimal

import no.peldero.ticketco.R
import no.peldero.ticketco.VerifyCashfreeNavGraphDirections
import no.peldero.ticketco.models.itemType.ItemTypeAmountsHolder
import no.peldero.ticketco.network.responses.CashFreeChargeResponse

class MerchandiseListFragmentDirections private constructor() {
  private data class ActionMerchandiseListFragmentToDistributeTicketsFragment(
    val chargeResponse: CashFreeChargeResponse
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_merchandiseListFragment_to_distributeTicketsFragment

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        // The charge response is packed under "chargeResponse" as Parcelable if possible and
        // otherwise as Serializable. If it is neither, requesting the arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CashFreeChargeResponse::class.java)) {
          result.putParcelable("chargeResponse", this.chargeResponse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CashFreeChargeResponse::class.java)) {
          result.putSerializable("chargeResponse", this.chargeResponse as Serializable?)
        } else {
          throw UnsupportedOperationException(CashFreeChargeResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionMerchandiseListFragmentToDistributeTicketsFragment(chargeResponse: CashFreeChargeResponse):
        NavDirections = ActionMerchandiseListFragmentToDistributeTicketsFragment(chargeResponse)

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
