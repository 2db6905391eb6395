/*
 * Shows one payment transaction on screen and closes it again. onCreate reads the total and
 * transaction UUID from the arguments. Once the view exists, every ProcessingState the subclass's
 * view model publishes redraws the icon, spinner, texts and action button. Failed,
 * EventNotification and Canceled start a countdown that ends in goBackInt. Completed passes its
 * details to successTransaction. Subclasses supply the view model, goBackInt and
 * successTransaction, and the countdown timer is the one piece of state shared between the state
 * handler, the button and onStop.
 */
package no.peldero.ticketco.modules.sales.payment.transaction

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import at.grabner.circleprogress.Direction

import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.transaction_fragment.*

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.ui.fragments.AppNavFragment
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.utils.show

import timber.log.Timber

abstract class TransactionFragment : AppNavFragment() {
    protected lateinit var transactionUUID: String
    protected lateinit var total: BigDecimal
    protected var currentState: ProcessingState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so total is set before handleProcessingState reads it.
        readArguments()
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.transaction_fragment, container, false)
    }

    /**
     * Left empty, so goBack does nothing here; every way out of this screen goes through
     * goBackInt.
     */
    override fun goBack() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clockwise indeterminate spinner with its unit label hidden, shown while the payment
        // runs.
        progress.direction = Direction.CW
        progress.setUnitVisible(false)
        progress.spin()
        transactionViewModel.processingStateLiveData.observe(viewLifecycleOwner) {
            handleProcessingState(it)
        }

        // Starting listeners. startDismissTask later replaces btProcessingAction's listener with
        // one that also cancels the countdown.
        btProcessingAction.setOnClickListener { goBackInt() }
        btDone.setOnClickListener { goBackInt() }
    }

    protected open fun readArguments() {
        arguments?.let {
            val args = AdyenTransactionFragmentArgs.fromBundle(it)
            total = args.total
            transactionUUID = args.transactionUUID
        }
    }

    /**
     * A state equal to the one last handled is ignored, so a repeated value does not restart the
     * countdown or reset the views.
     */
    private fun handleProcessingState(state: ProcessingState) {
        if (currentState == state) return
        Timber.v("handleProcessingState: curState: ${currentState?.javaClass?.simpleName} new state ${state.javaClass.simpleName}")
        currentState = state
        when (state) {
            ProcessingState.Ongoing -> {
                imageView.hide()
                progress.show()
                btProcessingAction.text = getString(R.string.STR_ABORT_TRANSACTION)
                btProcessingAction.backgroundTintList = ColorStateList.valueOf(getColor(R.color.white))
                // Restores the plain listener, since an earlier startDismissTask call may have
                // left its timer-cancelling one on the button.
                btProcessingAction.setOnClickListener { goBackInt() }
                // Uses the symbol of the first currency entry, or nothing if any link in the chain
                // is null. With symbol "kr" and total 150.00, the title reads "kr150.00";
                // toPlainString keeps the amount out of exponent notation.
                val currencySymbol = AppState.instance.territorySettings?.currencies?.entries?.firstOrNull()?.value?.currencySymbol
                        ?: ""
                tvStateTitle.text = (currencySymbol + total.toPlainString())
                tvDetails.text = getString(R.string.STR_PAYMENT_PROCESSING)
            }
            is ProcessingState.InProgress -> {
                imageView.hide()
                progress.show()
                btProcessingAction.text = getString(R.string.STR_ABORT_TRANSACTION)
                btProcessingAction.backgroundTintList = ColorStateList.valueOf(getColor(R.color.white))
                btProcessingAction.setOnClickListener { goBackInt() }
                val currencySymbol = AppState.instance.territorySettings?.currencies?.entries?.firstOrNull()?.value?.currencySymbol
                        ?: ""
                tvStateTitle.text = (currencySymbol + total.toPlainString())
                tvDetails.text = state.details
            }
            is ProcessingState.Failed -> {
                imageView.show()
                progress.hide()
                imageView.setImageResource(R.drawable.ic_highlight_off_black_24dp)
                imageView.imageTintList = ColorStateList.valueOf(getColor(R.color.rusty_red))
                btProcessingAction.backgroundTintList = ColorStateList.valueOf(getColor(R.color.yellow))
                tvStateTitle.setText(R.string.STR_PAYMENT_FAILED)
                tvDetails.text = state.details
                // Ten one-second ticks before the screen closes itself, unless the button is
                // pressed first.
                startDismissTask(R.string.STR_DISMISS, 10) { goBackInt() }
            }
            is ProcessingState.EventNotification -> {
                imageView.show()
                progress.hide()
                imageView.setImageResource(R.drawable.ic_highlight_off_black_24dp)
                imageView.imageTintList = ColorStateList.valueOf(getColor(R.color.rusty_red))
                btProcessingAction.backgroundTintList = ColorStateList.valueOf(getColor(R.color.yellow))
                tvStateTitle.setText(R.string.STR_PAYMENT_FAILED)
                tvDetails.text = state.details
                startDismissTask(R.string.STR_DISMISS, 10) { goBackInt() }
            }
            is ProcessingState.Canceled -> {
                imageView.show()
                progress.hide()
                imageView.imageTintList = ColorStateList.valueOf(getColor(R.color.rusty_red))
                imageView.setImageResource(R.drawable.ic_highlight_off_black_24dp)
                btProcessingAction.backgroundTintList = ColorStateList.valueOf(getColor(R.color.yellow))
                tvStateTitle.setText(R.string.STR_TERMINAL_WAS_CANCELED)
                tvDetails.text = state.details
                startDismissTask(R.string.STR_DISMISS, 10) { goBackInt() }
            }
            is ProcessingState.Completed -> {
                imageView.show()
                progress.hide()
                imageView.setImageResource(R.drawable.ic_done_black_24dp)
                btProcessingAction.backgroundTintList = ColorStateList.valueOf(getColor(R.color.yellow))
                imageView.imageTintList = ColorStateList.valueOf(getColor(R.color.green))
                tvStateTitle.setText(R.string.STR_PAYMENT_COMPLETED)
                tvDetails.text = ""
                // No countdown here; the subclass decides what follows a completed payment.
                successTransaction(state.details)
            }
        }
    }

    /**
     * Every button press and every finished countdown ends in this call.
     */
    abstract fun goBackInt()

    /**
     * At most one countdown is kept. It is replaced by each startDismissTask call, and cancelled
     * in onStop or by a button press.
     */
    private var dismissTimer: Timer? = null

    override fun onStop() {
        super.onStop()
        Timber.v("onStop: cancel dismiss timer")
        dismissTimer?.cancel()
    }

    /**
     * Rewires the action button and starts a countdown whose ticks rename the button and finally
     * run action.
     */
    protected fun startDismissTask(actionTextRes: Int, initTimeout: Int, action: () -> Unit) {
        Timber.v("startDismissTask")
        btProcessingAction.setOnClickListener {
            dismissTimer?.cancel()
            action.invoke()
        }
        btProcessingAction.setText(actionTextRes)

        // Cancels any earlier countdown so two timers never tick against the same button.
        dismissTimer?.cancel()
        // Decremented only inside the posted block, so each change happens on the button's UI
        // thread.
        var timeout = initTimeout
        dismissTimer = Timer().apply {
            // Fires at once and then every 1000 ms on the Timer's own thread, so each view change
            // is posted to the UI thread.
            schedule(object : TimerTask() {
                override fun run() {
                    // The view may already be gone when the timer fires
                    btProcessingAction?.post {
                        btProcessingAction?.text = "${getString(actionTextRes)} ($timeout)"
                        // With initTimeout 10, the first tick shows "(10)" and leaves 9. The tenth
                        // tick, about nine seconds in, shows "(1)" and brings the count to 0,
                        // which runs action.
                        timeout--
                        if (timeout == 0) {
                            Timber.v("startDismissTask: close fragment by timer")
                            action.invoke()
                        }
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * Receives the details of the Completed state.
     */
    protected abstract fun successTransaction(details: String)

    /**
     * Must be usable by onViewCreated, where its live data is observed.
     */
    abstract val transactionViewModel: TransactionViewModel
}
