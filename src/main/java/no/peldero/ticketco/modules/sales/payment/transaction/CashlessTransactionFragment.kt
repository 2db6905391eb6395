/*
 * Starts and tracks one cashless payment. Its arguments are read into the two lateinit fields,
 * then onCreate hands them, with the inherited total and transactionUUID, to CashlessViewModel and
 * starts the transaction. Once the view exists, onViewCreated subscribes the fragment to the view
 * model. Back handling depends on currentState: it may leave straight away, or cancel the
 * transaction first and leave when that finishes. Every step also writes an audit entry keyed by
 * transactionUUID and balanceUUID.
 */
package no.peldero.ticketco.modules.sales.payment.transaction

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.helpers.TransactionsAuditHelper
import no.peldero.ticketco.models.itemType.ItemTypeAmountsHolder

/**
 * A (Cashless) Transaction Screen.
 */

class CashlessTransactionFragment : TransactionFragment() {

    @Inject
    internal lateinit var auditHelper: TransactionsAuditHelper

    /**
     * Scoped to this fragment and built by the inherited viewModelFactory; the override narrows
     * the base property to CashlessViewModel.
     */
    override val transactionViewModel: CashlessViewModel by viewModels {
        viewModelFactory
    }

    private lateinit var balanceUUID: String
    private lateinit var itemTypes: List<ItemTypeAmountsHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // balanceUUID is set only in readArguments, so that method must have run before this
        // point, or reading the lateinit field throws.
        auditHelper.writeEntry(transactionUUID,
            balanceUUID,
            "New transaction screen started")
        // All four fields are assigned before startTransaction, so the view model never starts
        // with missing input.
        transactionViewModel.apply {

            this.balanceUUID = this@CashlessTransactionFragment.balanceUUID
            this.selectedItemTypes = itemTypes
            this.total = this@CashlessTransactionFragment.total
            this.transactionUUID = this@CashlessTransactionFragment.transactionUUID

            startTransaction()

        }
    }

    override fun readArguments() {
        super.readArguments()

        // With no arguments bundle, both lateinit fields stay unset, and the later reads in
        // onCreate throw.
        arguments?.let {
            val args = CashlessTransactionFragmentArgs.fromBundle(it)
            balanceUUID = args.balanceUUID
            // Copied from the argument array into a List, which is the type selectedItemTypes
            // takes.
            itemTypes = args.itemTypes.toList()

        }
    }

    override fun goBackInt() {
        auditHelper.writeEntry(transactionUUID,
            balanceUUID,
            "Go back, state: $currentState")
        when (currentState) {
            is ProcessingState.Completed -> findNavController().apply {

                //going back to the cash free due to the fact transaction already happened
                popBackStack(R.id.cashFreeScannerFragment, false)

            }
            is ProcessingState.Failed,
            is ProcessingState.Canceled ->
                findNavController().apply {

                    popBackStack()

                }
            is ProcessingState.InProgress,
            is ProcessingState.Ongoing,
            is ProcessingState.EventNotification -> {
                // A live transaction is canceled first, and the pop happens only in the callback,
                // so the screen stays until cancellation reports back.
                transactionViewModel.cancelTransaction {
                    findNavController().apply {
                        popBackStack()
                    }
                }
            }
            // With no state yet, back does nothing.
            null -> Unit

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvTitle).apply {
            text = getText(R.string.STR_CASHLESS_TRANSACTIONS)
        }

        // Runs after super.onViewCreated, so the fragment's view already exists when it
        // subscribes.
        transactionViewModel.subscribeFragment(this)
    }

    override fun successTransaction(details: String) {
        auditHelper.writeEntry(transactionUUID,
            balanceUUID,
            "Success transaction screen")
        // Shows the dismiss prompt with 5 passed as its count, then returns to the scanner rather
        // than the previous screen.
        startDismissTask(R.string.STR_DISMISS, 5) {
            findNavController().apply {
                //going back to the cash free due to the fact transaction already happened
                popBackStack(R.id.cashFreeScannerFragment, false)
            }
        }
    }
}
