/*
 * Runs a card payment on the selected bank terminal through AdyenApi and reports its progress as
 * ProcessingState values in a LiveData that the screen observes. A caller sets total and uuid,
 * then calls startTransaction, and the JSON reply is routed by its top-level key to either a
 * payment result or an event notification. When the payment call fails with an I/O error,
 * checkTransactionStatus asks the terminal for the transaction status every five seconds while the
 * terminal reports the InProgress condition. cancelTransaction sends a cancel request. A volatile
 * cleared flag stops further polling once the view model is cleared.
 */
package no.peldero.ticketco.modules.sales.payment.transaction

import androidx.lifecycle.MutableLiveData
import java.io.IOException
import java.math.BigDecimal
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.pos.BankTerminal
import no.peldero.ticketco.pos.adyen.models.EventNotificationResponse
import no.peldero.ticketco.pos.adyen.models.PaymentResponse
import no.peldero.ticketco.pos.adyen.models.PriceInfo
import no.peldero.ticketco.pos.adyen.models.SaleToPOIResponse
import no.peldero.ticketco.pos.adyen.network.AdyenApi
import no.peldero.ticketco.pos.adyen.network.AdyenResult
import org.json.JSONObject
import timber.log.Timber

class AdyenTransactionViewModel @Inject constructor(private val adyenApi: AdyenApi) : AppViewModel(),
    TransactionViewModel {

    /**
     * This is the amount sent to the terminal. The caller sets it before startTransaction,
     * otherwise the default ONE is sent.
     */
    var total: BigDecimal = BigDecimal.ONE
    /**
     * Sent with the payment request. It stays empty until the caller sets it.
     */
    var uuid: String = ""

    /**
     * Starts as Ongoing, so an observer that attaches before any request sees a running state.
     * Values are posted from Rx callbacks, so several quick posts may reach observers only as the
     * last one.
     */
    override val processingStateLiveData: MutableLiveData<ProcessingState> by lazy {
        MutableLiveData<ProcessingState>().apply {
            value = ProcessingState.Ongoing
        }
    }

    /**
     * Read once, when the view model is constructed; no selected terminal leaves this null.
     */
    private var terminal: BankTerminal? = AppState.getInstance().selectedTerminal

    /**
     * Written by onCleared and read inside subscription callbacks that can run on other threads.
     * Volatile makes the polling loop see the change.
     */
    @Volatile
    private var cleared = false

    override fun onCleared() {
        // Set before super.onCleared, so any recheck that starts after this point returns early.
        cleared = true
        super.onCleared()
    }

    /**
     * Does nothing when no terminal was selected. The price uses the first currency key from the
     * territory settings.
     */
    override fun startTransaction() {
        terminal?.let { terminal ->
            processingStateLiveData.postValue(ProcessingState.Ongoing)
            adyenApi.makePayment(
                terminal,
                PriceInfo(total, AppState.getInstance().territorySettings?.currencies?.keys?.first()), uuid
            ).subscribe({
                val jsonObject = JSONObject(it)
                // A reply wrapped in SaleToPOIResponse carries the payment result. A reply wrapped
                // in SaleToPOIRequest is the terminal sending an EventNotification. Anything else
                // is thrown as an IllegalStateException.
                when {
                    jsonObject.has("SaleToPOIResponse") -> {
                        val responseObject =
                            jsonObject.getJSONObject("SaleToPOIResponse").toString()
                        val adyenSaleResponse =
                            adyenApi.gson.fromJson(responseObject, SaleToPOIResponse::class.java)
                        // A Completed state carries the raw reply string, not the parsed object.
                        handlePaymentResponse(adyenSaleResponse.paymentResponse, it!!)
                    }
                    jsonObject.has("SaleToPOIRequest") -> {
                        val request = jsonObject.getJSONObject("SaleToPOIRequest")
                        if (request.has("EventNotification")) {
                            val eventObject = request.getJSONObject("EventNotification").toString()
                            val eventResponse =
                                adyenApi.gson.fromJson(eventObject, EventNotificationResponse::class.java)
                            handleEventNotification(eventResponse)
                        } else throw IllegalStateException("Unhandled Adyen response")
                    }
                    else -> {
                        throw IllegalStateException("Unhandled Adyen response")
                    }
                }
            }, {
                // Any IOException, timeouts included, does not fail the sale. It switches to
                // status polling so that the outcome is read back from the terminal.
                when (it) {
                    is SocketTimeoutException, is IOException -> {
                        Timber.w(it, "Adyen timeout, start recheck")
                        checkTransactionStatus()
                    }
                    else -> {
                        Timber.e(it, "Can't make Adyen payment")
                        processingStateLiveData.postValue(
                            ProcessingState.Failed(
                                it.message ?: "Transaction error"
                            )
                        )
                    }
                }
            })
        }
    }

    /**
     * A missing notification, or one that can't be decoded, still posts an EventNotification,
     * using fallback text.
     */
    private fun handleEventNotification(eventNotificationResponse: EventNotificationResponse?) {
        val eventContent = eventNotificationResponse?.decodeEventNotification() ?: "Can't parse response"
        processingStateLiveData.postValue(ProcessingState.EventNotification(eventContent))
    }

    /**
     * Only a result equal to AdyenResult.Success counts as completed. A null at any level of the
     * response falls through to Failed.
     */
    private fun handlePaymentResponse(paymentResponse: PaymentResponse?, paymentResponseStr: String) {
        if (paymentResponse?.response?.result == AdyenResult.Success) {
            processingStateLiveData.postValue(
                ProcessingState.Completed(paymentResponseStr)
            )
        } else {
            // The reason is taken from the message entry of the additional response when one is
            // present.
            val failReason = paymentResponse?.response?.decodeAdditionalResponse("message")
                ?: "Can't parse response"
            processingStateLiveData.postValue(
                ProcessingState.Failed(failReason)
            )
        }
    }

    /**
     * Each call posts InProgress, then Ongoing, and schedules one status request. The callbacks
     * call this method again on InProgress or on a socket timeout, so the loop runs until a final
     * result, another error or clearing.
     */
    private fun checkTransactionStatus() {
        if (cleared) return
        Timber.w("Start transaction recheck")
        processingStateLiveData.postValue(ProcessingState.InProgress("Recheck transaction state"))
        terminal?.let { terminal ->
            processingStateLiveData.postValue(ProcessingState.Ongoing)
            // delaySubscription holds the status request back for five seconds, which spaces the
            // polls five seconds apart.
            val poll = adyenApi.transactionStatus(terminal).delaySubscription(5L, TimeUnit.SECONDS).subscribe({
                val responseObject = JSONObject(it).getJSONObject("SaleToPOIResponse")
                val adyenSaleResponse =
                    adyenApi.gson.fromJson(responseObject.toString(), SaleToPOIResponse::class.java)
                Timber.w("Recheck status ${adyenSaleResponse.transactionStatusResponse?.response?.result}")
                // On Success, the original payment response is taken from the repeated message
                // body. A null result or any other result posts nothing and leaves the state as it
                // was.
                when (adyenSaleResponse.transactionStatusResponse?.response?.result) {
                    AdyenResult.Success -> {
                        val paymentResponse =
                            adyenSaleResponse.transactionStatusResponse?.repeatedMessageResponse?.repeatedResponseMessageBody?.paymentResponse
                        handlePaymentResponse(paymentResponse, it!!)
                    }
                    AdyenResult.Failure -> {
                        // The terminal is still processing the payment, so poll again
                        if (adyenSaleResponse.transactionStatusResponse?.response?.errorCondition == "InProgress") {
                            // The next poll is scheduled first and the status is posted after it.
                            // As a result, this status replaces the Ongoing that the new call has
                            // just posted.
                            checkTransactionStatus()
                            val status =
                                adyenSaleResponse.transactionStatusResponse?.response?.decodeAdditionalResponse(
                                    "status"
                                ) ?: "Recheck transaction state"
                            processingStateLiveData.postValue(ProcessingState.InProgress(status))
                        } else {
                            val failReason =
                                adyenSaleResponse.transactionStatusResponse?.response?.decodeAdditionalResponse(
                                    "message"
                                ) ?: "Can't parse response"
                            processingStateLiveData.postValue(
                                ProcessingState.Failed(failReason)
                            )
                        }
                    }
                    else -> {
                    }
                }
            }, {
                // Unlike startTransaction, only a socket timeout keeps polling here. Other I/O
                // errors end as Failed.
                when (it) {
                    is SocketTimeoutException -> {
                        Timber.w("Adyen timeout, start recheck")
                        checkTransactionStatus()
                    }
                    else -> {
                        Timber.e(it, "Can't recheck Adyen payment")
                        processingStateLiveData.postValue(
                            ProcessingState.Failed(
                                it.message ?: "Transaction error"
                            )
                        )
                    }
                }
            })
            // Tied to the view model's disposables, so clearing can stop a poll that is still
            // pending.
            compositeDisposable.add(poll)
            // Covers onCleared running between the check at the top and this add, so that a poll
            // set up during clearing is stopped at once.
            if (cleared) poll.dispose()
        }
    }

    override fun cancelTransaction(successCallBack: () -> Unit) {
        // Canceled("Canceling") is posted straight away, even when no terminal is selected. In
        // that case nothing else is sent.
        processingStateLiveData.postValue(ProcessingState.Canceled("Canceling"))
        terminal?.let { terminal ->
            adyenApi.cancelRequest(terminal)
                .doOnSubscribe { showProgress("cancel-adyen-transaction") }
                .doFinally { hideProgress("cancel-adyen-transaction") }
                .subscribe({
                    // The callback runs before the final Canceled state is posted. The progress
                    // indicator keyed cancel-adyen-transaction is shown on subscribe and hidden
                    // after either success or error.
                    successCallBack()
                    Timber.v("result cancel payment: $it")
                    processingStateLiveData.postValue(ProcessingState.Canceled("Canceled by user"))
                }, {
                    Timber.e(it, "Can't make Adyen payment")
                    processingStateLiveData.postValue(
                        ProcessingState.Failed(
                            it.message ?: "Transaction error"
                        )
                    )
                })
        }
    }
}
