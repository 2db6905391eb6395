// Stands in for com.zalsavel.payments.android.ui.payment.CardPaymentResult of the ZalsaVel card-payment SDK
// (not public): the outcome CardPaymentActivity returns under CardPaymentActivity.EXTRA_RESULT.
package com.zalsavel.payments.android.ui.payment

import android.os.Parcelable
import com.zalsavel.payments.android.payment.TransactionApprovedPayload
import kotlinx.parcelize.Parcelize

sealed class CardPaymentResult : Parcelable {
    @Parcelize
    class Completed(val payload: TransactionApprovedPayload) : CardPaymentResult()

    @Parcelize
    object Canceled : CardPaymentResult()

    @Parcelize
    class Failed(val reason: String) : CardPaymentResult()
}
