// Stands in for com.zalsavel.payments.android.payment.TransactionApprovedPayload of the ZalsaVel card-payment
// SDK (not public): what an approved card payment reports. The constructor names `entryMode` and
// `applicationPreferredName` are read back as cardPaymentEntryMode and applicationName (as network/Response.kt
// uses them).
package com.zalsavel.payments.android.payment

import java.io.Serializable

class TransactionApprovedPayload(
    val state: String,
    val result: String,
    val amount: Long,
    val signatureRequired: Boolean,
    val cardHolderName: String?,
    val cardLastDigits: String?,
    val applicationIdentifier: String?,
    val cardHash: String?,
    val referenceNumber: String?,
    val cardType: String?,
    val tsi: String?,
    entryMode: String?,
    val tvr: String?,
    val cardIssuingBank: String?,
    val maskedPan: String?,
    applicationPreferredName: String?,
    val authorizationCode: String?,
    val cardPaymentUUID: String?,
    val suggestionEmail: String?,
    val suggestionPhone: String?,
    val suggestionPhoneCountryCode: String?,
    val installmentAmount: Long?,
    val nrOfInstallments: Int?,
    val mxFiid: String?,
    val mxCardType: String?,
    val reference: TransactionReference?
) : Serializable {
    val cardPaymentEntryMode: String? = entryMode
    val applicationName: String? = applicationPreferredName
}
