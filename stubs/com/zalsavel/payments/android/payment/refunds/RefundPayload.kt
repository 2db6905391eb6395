// Stands in for com.zalsavel.payments.android.payment.refunds.RefundPayload of the ZalsaVel card-payment SDK
// (not public): a refund's result, read by payment.network.RefundPayloadParser.
package com.zalsavel.payments.android.payment.refunds

class RefundPayload(
    val refundId: String,
    val state: String,
    val amount: Long,
    val originalAmount: Long
)
