// Stands in for com.zalsavel.payments.android.ui.payment.CardPaymentActivity of the ZalsaVel card-payment SDK
// (not public). There is no card reader: the activity settles the payment it is started with at once and
// finishes with RESULT_OK and a CardPaymentResult under EXTRA_RESULT: Completed for the given amount and
// reference, or Failed when the amount or reference is missing or the SDK user is logged out (and
// enableLogin is off); after cancelNextPayment() the next payment is cancelled on the reader instead
// (RESULT_CANCELED with Canceled). Needs a manifest entry.
package com.zalsavel.payments.android.ui.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalsavel.payments.android.payment.TransactionApprovedPayload
import com.zalsavel.payments.android.payment.TransactionReference
import com.zalsavel.payments.android.sdk.ZalsaVelSDK
import java.util.UUID

class CardPaymentActivity : Activity() {

    class IntentBuilder(private val context: Context) {
        private var amount = 0L
        private var reference: TransactionReference? = null
        private var enableLogin = false

        /** Amount in minor units (cents). */
        fun amount(amount: Long): IntentBuilder = apply { this.amount = amount }

        fun reference(reference: TransactionReference): IntentBuilder = apply { this.reference = reference }

        /** Whether a logged-out user may log in from the payment screen. */
        fun enableLogin(enableLogin: Boolean): IntentBuilder = apply { this.enableLogin = enableLogin }

        fun build(): Intent = Intent(context, CardPaymentActivity::class.java)
            .putExtra(EXTRA_AMOUNT, amount)
            .putExtra(EXTRA_REFERENCE, reference)
            .putExtra(EXTRA_ENABLE_LOGIN, enableLogin)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (cancelNext) {
            cancelNext = false
            setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_RESULT, CardPaymentResult.Canceled))
            finish()
            return
        }
        val result = settle(
            intent.getLongExtra(EXTRA_AMOUNT, 0L),
            intent.getSerializableExtra(EXTRA_REFERENCE) as TransactionReference?,
            intent.getBooleanExtra(EXTRA_ENABLE_LOGIN, false)
        )
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        finish()
    }

    private fun settle(amount: Long, reference: TransactionReference?, enableLogin: Boolean): CardPaymentResult {
        if (amount <= 0) return CardPaymentResult.Failed("Amount must be greater than zero")
        if (reference == null) return CardPaymentResult.Failed("Missing transaction reference")
        val user = ZalsaVelSDK.user
        if (!user.isLoggedIn) {
            if (!enableLogin) return CardPaymentResult.Failed("User is not logged in")
            user.login(this, 0)
        }
        return CardPaymentResult.Completed(
            TransactionApprovedPayload(
                state = "APPROVED",
                result = "COMPLETED",
                amount = amount,
                signatureRequired = false,
                cardHolderName = null,
                cardLastDigits = null,
                applicationIdentifier = null,
                cardHash = null,
                referenceNumber = null,
                cardType = null,
                tsi = null,
                entryMode = null,
                tvr = null,
                cardIssuingBank = null,
                maskedPan = null,
                applicationPreferredName = null,
                authorizationCode = null,
                cardPaymentUUID = UUID.randomUUID().toString(),
                suggestionEmail = null,
                suggestionPhone = null,
                suggestionPhoneCountryCode = null,
                installmentAmount = null,
                nrOfInstallments = null,
                mxFiid = null,
                mxCardType = null,
                reference = reference
            )
        )
    }

    companion object {
        const val EXTRA_RESULT = "CardPaymentActivity::Result::Payload"
        private const val EXTRA_AMOUNT = "CardPaymentActivity::Amount"
        private const val EXTRA_REFERENCE = "CardPaymentActivity::Reference"
        private const val EXTRA_ENABLE_LOGIN = "CardPaymentActivity::EnableLogin"

        @Volatile
        private var cancelNext = false

        /** The cardholder cancels the next payment on the reader. */
        @JvmStatic
        fun cancelNextPayment() {
            cancelNext = true
        }
    }
}
