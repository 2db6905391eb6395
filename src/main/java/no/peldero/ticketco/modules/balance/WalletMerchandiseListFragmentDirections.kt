/*
 * Builds the navigation actions that leave the wallet merchandise list screen. The companion
 * functions wrap their arguments in private data classes. Each class gives back its action id and
 * packs its arguments into a Bundle under a fixed key when navigation asks for them. The global
 * cashless transaction action is forwarded to VerifyCashfreeNavGraphDirections. The private
 * constructor means callers only reach these actions through the companion functions.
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

class WalletMerchandiseListFragmentDirections private constructor() {
    private data class ActionWalletMerchandiseListFragmentToDistributeTicketsFragment(
        val chargeResponse: CashFreeChargeResponse
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_walletMerchandiseListFragment_to_distributeTicketsFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The check uses the declared class, so a response type that is both Parcelable and
            // Serializable goes in as Parcelable. If it is neither, the exception is thrown when
            // the arguments are read, not when the action is created.
            if (Parcelable::class.java.isAssignableFrom(CashFreeChargeResponse::class.java)) {
                result.putParcelable("chargeResponse", this.chargeResponse as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CashFreeChargeResponse::class.java)) {
                result.putSerializable("chargeResponse", this.chargeResponse as Serializable)
            } else {
                throw UnsupportedOperationException(CashFreeChargeResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionWalletMerchandiseListFragmentToBalanceHistoryFragment(
        val uuid: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_walletMerchandiseListFragment_to_balanceHistoryFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The key must match the argument name the balance history destination reads.
            result.putString("uuid", this.uuid)
            return result
        }
    }

    companion object {
        fun actionWalletMerchandiseListFragmentToDistributeTicketsFragment(chargeResponse: CashFreeChargeResponse): NavDirections = ActionWalletMerchandiseListFragmentToDistributeTicketsFragment(
            chargeResponse
        )

        fun actionWalletMerchandiseListFragmentToBalanceHistoryFragment(uuid: String): NavDirections = ActionWalletMerchandiseListFragmentToBalanceHistoryFragment(uuid)

        /**
         * Forwards the four arguments in the same order, so both calls produce the same action.
         */
        fun actionGlobalCashlessTransactionFragment(
            total: BigDecimal,
            transactionUUID: String,
            balanceUUID: String,
            itemTypes: Array<ItemTypeAmountsHolder>
        ): NavDirections = VerifyCashfreeNavGraphDirections.Companion.actionGlobalCashlessTransactionFragment(
            total, transactionUUID, balanceUUID, itemTypes
        )
    }
}
