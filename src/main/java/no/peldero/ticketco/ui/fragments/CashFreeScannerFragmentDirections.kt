/*
 * Builds the navigation requests that leave the cash-free scanner screen. Each companion factory
 * wraps its arguments in a private NavDirections data class, which gives an action id and packs
 * the arguments into a Bundle when navigation asks for them. The global cashless-transaction
 * action is handed on to VerifyCashfreeNavGraphDirections. The private constructor keeps the outer
 * class a pure namespace.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.math.BigDecimal
import no.peldero.ticketco.R
import no.peldero.ticketco.VerifyCashfreeNavGraphDirections
import no.peldero.ticketco.models.customer.Balance
import no.peldero.ticketco.models.customer.Customer
import no.peldero.ticketco.models.itemType.ItemTypeAmountsHolder

class CashFreeScannerFragmentDirections private constructor() {
  /**
   * Carries only the balance history target's uuid; as a data class, two instances with the same
   * uuid compare equal.
   */
  private data class ActionCashFreeScannerFragmentToBalanceHistoryFragment(
    val uuid: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_cashFreeScannerFragment_to_balanceHistoryFragment

    /**
     * A new Bundle is built on every call, so changing one result does not affect later
     * navigations.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("uuid", this.uuid)
      return result
    }
  }

  private data class ActionCashFreeScannerFragmentToWalletMerchandiseListFragment(
    val balance: Balance?,
    val customer: Customer?
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_cashFreeScannerFragment_to_walletMerchandiseListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The branch depends on the declared type Balance, not on the value, so it is the same on
      // every call; a null balance is stored as a null entry under the key rather than skipped.
      if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
        result.putParcelable("balance", this.balance as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
        result.putSerializable("balance", this.balance as Serializable?)
      } else {
        // Reached only if Balance implements neither interface, and then the failure comes when
        // arguments are requested, not when the directions object is created.
        throw UnsupportedOperationException(Balance::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Customer goes through the same type check separately, so the two keys may be written with
      // different Bundle methods.
      if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
        result.putParcelable("customer", this.customer as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
        result.putSerializable("customer", this.customer as Serializable?)
      } else {
        throw UnsupportedOperationException(Customer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Packs the balance the same way as the wallet action but with no customer, so the target
   * receives only the balance key.
   */
  private data class ActionCashFreeScannerFragmentToMerchandiseListFragment(
    val balance: Balance?
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_cashFreeScannerFragment_to_merchandiseListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
        result.putParcelable("balance", this.balance as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
        result.putSerializable("balance", this.balance as Serializable?)
      } else {
        throw UnsupportedOperationException(Balance::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Callers get directions only through these factories, which return the NavDirections interface
   * and keep the concrete classes hidden.
   */
  companion object {
    fun actionCashFreeScannerFragmentToBalanceHistoryFragment(uuid: String): NavDirections =
        ActionCashFreeScannerFragmentToBalanceHistoryFragment(uuid)

    fun actionCashFreeScannerFragmentToWalletMerchandiseListFragment(balance: Balance?,
        customer: Customer?): NavDirections =
        ActionCashFreeScannerFragmentToWalletMerchandiseListFragment(balance, customer)

    fun actionCashFreeScannerFragmentToMerchandiseListFragment(balance: Balance?): NavDirections =
        ActionCashFreeScannerFragmentToMerchandiseListFragment(balance)

    /**
     * Hands off to the nav graph's global action so this screen offers it through its own
     * directions class; argument packing happens there.
     */
    fun actionGlobalCashlessTransactionFragment(total: BigDecimal, transactionUUID: String,
        balanceUUID: String, itemTypes: Array<ItemTypeAmountsHolder>): NavDirections =
        VerifyCashfreeNavGraphDirections.actionGlobalCashlessTransactionFragment(total,
            transactionUUID, balanceUUID, itemTypes)
  }
}
