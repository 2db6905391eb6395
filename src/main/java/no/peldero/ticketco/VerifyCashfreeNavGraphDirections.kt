/*
 * Creates the NavDirections for the global action that opens the cashless transaction screen. The
 * companion factory wraps the total, the transaction and balance UUID strings and the
 * ItemTypeAmountsHolder array in a private data class. That class writes them into a fresh Bundle
 * whenever navigation calls getArguments.
 */
package no.peldero.ticketco

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.math.BigDecimal
import no.peldero.ticketco.models.itemType.ItemTypeAmountsHolder

class VerifyCashfreeNavGraphDirections private constructor() {
  private data class ActionGlobalCashlessTransactionFragment(
    val total: BigDecimal,
    val transactionUUID: String,
    val balanceUUID: String,
    val itemTypes: Array<ItemTypeAmountsHolder>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_cashlessTransactionFragment

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        // BigDecimal implements Serializable and not Parcelable, so the total is always stored
        // with putSerializable. For this type the other two branches are never reached.
        if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
          result.putParcelable("total", this.total as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
          result.putSerializable("total", this.total as Serializable)
        } else {
          throw UnsupportedOperationException(BigDecimal::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("transactionUUID", this.transactionUUID)
        result.putString("balanceUUID", this.balanceUUID)
        // This call only compiles because ItemTypeAmountsHolder is Parcelable. The array goes in
        // as given, so an empty array stays empty.
        result.putParcelableArray("itemTypes", this.itemTypes)
        return result
      }
  }

  companion object {
    fun actionGlobalCashlessTransactionFragment(
      total: BigDecimal,
      transactionUUID: String,
      balanceUUID: String,
      itemTypes: Array<ItemTypeAmountsHolder>
    ): NavDirections = ActionGlobalCashlessTransactionFragment(
      total = total,
      transactionUUID = transactionUUID,
      balanceUUID = balanceUUID,
      itemTypes = itemTypes
    )
  }
}
