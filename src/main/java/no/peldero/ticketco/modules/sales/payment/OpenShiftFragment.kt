package no.peldero.ticketco.modules.sales.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.ui.fragments.AppNavFragment
import timber.log.Timber

/**
 * Opens a POS shift. Reached when sales, cashless sales or a report need an open shift and the
 * backend has none: the cashier enters the cash in the drawer, the shift is opened with that
 * balance (POST shifts), and the screen goes back to where it came from, where the sale or report
 * can now start.
 */
class OpenShiftFragment : AppNavFragment() {

    @Inject
    lateinit var networkApi: INetworkApi

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.open_shift_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageButton>(R.id.btDone).setOnClickListener { goBack() }
        view.findViewById<Button>(R.id.btOpenShift).setOnClickListener { openShift() }
        // The keyboard's Done action opens the shift like the button. Other actions keep their
        // default handling.
        view.findViewById<EditText>(R.id.etBalance).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                openShift()
                true
            } else false
        }
    }

    /**
     * The balance is sent with two decimals, e.g. "150" as "150.00"; a blank field counts as 0.
     */
    private fun parseBalance(text: String): String? {
        // A comma decimal separator is accepted, e.g. "150,5" is read as 150.5.
        val normalized = text.trim().replace(',', '.').ifEmpty { "0" }
        val value = normalized.toBigDecimalOrNull() ?: return null
        // A negative drawer balance is refused, like any text that is not a number.
        if (value < BigDecimal.ZERO) return null
        // Rounded half up, e.g. "12.345" gives "12.35".
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    private fun openShift() {
        val balanceField = requireView().findViewById<EditText>(R.id.etBalance)
        val balance = parseBalance(balanceField.text.toString())
        if (balance == null) {
            balanceField.error = "Enter an amount, e.g. 150.00"
            balanceField.requestFocus()
            return
        }
        hideSoftKeyboard()
        // Disabled while the request runs, so another tap or Done press cannot send it twice.
        requireView().findViewById<Button>(R.id.btOpenShift).isEnabled = false

        compositeDisposable.add(networkApi.openShift(balance)
            .doOnSubscribe { showProgress(PROGRESS_TAG) }
            .doFinally {
                hideProgress(PROGRESS_TAG)
                // The view may already be destroyed, in which case the button is skipped.
                view?.findViewById<Button>(R.id.btOpenShift)?.isEnabled = true
            }
            .subscribe({ response ->
                if (response.isSuccessful) {
                    Timber.i("Shift opened with balance $balance")
                    showToast("Shift opened")
                    // Goes back only on success; on error the cashier stays here to retry.
                    goBack()
                } else {
                    // A non-2xx response shows the backend's error text, or a fallback when that
                    // text is blank.
                    showError(networkApi.handleErrorBody(response).ifBlank { "Can't open the shift" })
                }
            }, { error ->
                Timber.e(error, "Can't open shift")
                showError(error.message ?: "Can't open the shift")
            }))
    }

    companion object {
        private const val PROGRESS_TAG = "open-shift"
    }
}
