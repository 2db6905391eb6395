/*
 * Runs a card payment for one order and decides where the user goes when it ends or is abandoned.
 * onCreate hands the inherited total and transaction id to the view model and starts the
 * transaction, and onViewCreated subscribes the fragment to it. Back handling depends on the
 * current processing state: a finished or failed payment just leaves the screen, while one still
 * in flight is cancelled first and may also cancel the order. A successful payment is confirmed
 * through OrderProcessor, and the user is then sent to the order summary with the card amount plus
 * any remaining cash.
 */
package no.peldero.ticketco.modules.sales.payment.transaction

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.helpers.OrderProcessor
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.pos.PaymentMethod

import timber.log.Timber

class AdyenTransactionFragment : TransactionFragment() {
    /**
     * Created through the inherited viewModelFactory and scoped to this fragment, so it lives as
     * long as the fragment does.
     */
    override val transactionViewModel: AdyenTransactionViewModel by viewModels { viewModelFactory }
    private val orderViewModel: OrderViewModel by viewModels { viewModelFactory }
    /**
     * One processor per fragment, used both to cancel the order on back and to confirm payment on
     * success.
     */
    val orderProcessor = OrderProcessor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // total and uuid are assigned before startTransaction so the transaction starts with this
        // fragment's amount and id.
        transactionViewModel.apply {
            this.total = this@AdyenTransactionFragment.total
            this.uuid = transactionUUID
            startTransaction()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes only once the view exists, so state updates arrive when they can be shown.
        transactionViewModel.subscribeFragment(this)
    }

    fun requireOrder(): OrderEntity = orderViewModel.requireOrder()

    override fun goBackInt() {
        // The state is read once, so every branch below works from the same snapshot.
        val finishState = currentState
        when (finishState) {
            is ProcessingState.Canceled, is ProcessingState.Failed ->
                findNavController().popBackStack()
            is ProcessingState.Completed ->
                findNavController().popBackStack(R.id.saleEventsFragment, false)
            is ProcessingState.Ongoing,
            is ProcessingState.EventNotification,
            is ProcessingState.InProgress -> {
                // The transaction is cancelled first, and only its callback decides whether the
                // order is cancelled and the screen left.
                transactionViewModel.cancelTransaction {
                    if (needOrderCancel) {
                        // If order cancellation fails, the error is only logged and the user stays
                        // on this screen.
                        compositeDisposable.add(orderProcessor.cancelOrders(
                            listOf(
                                requireOrder()
                            )
                        )
                            .doOnSubscribe {
                                // The same "cancel-order" tag is used in doFinally, so the
                                // indicator is hidden on both success and error.
                                showProgress("cancel-order")
                            }
                            .doFinally {
                                hideProgress("cancel-order")
                            }
                            .subscribe({
                                Timber.v("Success canceled order")
                                findNavController().popBackStack()
                            }, {
                                Timber.e(it, "Can't cancel order after card payment")
                            }))
                    } else {
                        findNavController().popBackStack()
                    }

                }
            }
            // With no state yet, the back press is ignored.
            null -> Unit
        }
    }

    /**
     * Stays false unless readArguments finds arguments that set it.
     */
    private var needOrderCancel: Boolean = false

    override fun readArguments() {
        super.readArguments()
        // With no arguments bundle, the previous value is kept.
        arguments?.let {
            needOrderCancel =
                AdyenTransactionFragmentArgs.fromBundle(it).needOrderCancel

        }
    }

    override fun successTransaction(details: String) {
        Timber.v("successTerminalPayment:")
        orderProcessor.confirmPayment(requireOrder(), details,
            object : OrderProcessor.SimpleCallback(this) {
                override fun successConfirmation(order: OrderEntity?) {
                    super.successConfirmation(order)
                    // Navigation happens inside the block passed to startDismissTask, not
                    // immediately after confirmation.
                    startDismissTask(R.string.STR_DISMISS, 5) {
                        // If confirmation returns a null order, nothing navigates.
                        order?.let {
                            val paymentMethods = mutableListOf<PaymentMethod>(
                                PaymentMethod.CARD(total)
                            )
                            // Any part of the order price not covered by the card is recorded as cash
                            val paidPrice = orderProcessor.totalPrice(listOf(requireOrder()))
                            // For example, an order price of 500 with a card total of 350 gives
                            // CARD(350) and CASH(150). If the price is at most the total, only the
                            // card entry is sent.
                            if (paidPrice > total) {
                                paymentMethods.add(
                                    PaymentMethod.CASH(
                                        paidPrice.subtract(total)
                                    )
                                )
                            }

                            val action =
                                SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(
                                    order, true,
                                    paymentMethods.toTypedArray()
                                )
                            findNavController().navigate(action)
                        }
                    }
                }
            })
    }

}
