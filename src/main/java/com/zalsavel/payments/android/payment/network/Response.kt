/*
 * Turns network responses into typed payloads by handing a freshly built parser to
 * Response.payload, and adds JSON lookups that give null instead of throwing. It also rebuilds an
 * approved-transaction payload with a new card payment UUID. Timestamp strings are parsed into
 * dates, and a parse failure is logged and yields null.
 */
package com.zalsavel.payments.android.payment.network

import com.zalsavel.android.commons.util.Log
import com.zalsavel.payments.android.payment.TransactionApprovedPayload
import com.zalsavel.payments.android.payment.TransactionReference
import com.zalsavel.payments.android.payment.refunds.RefundPayload
import com.zalsavel.payments.android.payment.refunds.refundsManager
import com.zalsavel.payments.android.readers.core.network.Response

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONObject

/**
 * optString with a null fallback gives null when the key is absent.
 */
internal fun JSONObject.getStringOrNull(key: String): String? = optString(key, null)

/**
 * Null when the key is missing or its value is not a JSON array.
 */
internal fun JSONObject.getArrayOrNull(key: String): JSONArray? = optJSONArray(key)

internal fun Response.toTransactionPayload(): TransactionPayload = payload(TransactionPayloadParser())

internal fun Response.toTransactionCommandsPayload(): TransactionCommandsPayload = payload(TransactionCommandsPayloadParser())

internal fun Response.toTransactionDeclinedPayload(): TransactionDeclinedPayload = payload(TransactionDeclinedPayloadParser())

internal fun Response.toTransactionApprovedPayload(): TransactionApprovedPayload = payload(TransactionApprovedPayloadParser())

internal fun Response.toSignaturePayload(): SignaturePayload = payload(SignaturePayloadParser())

/**
 * Only the refund parser takes an extra input: the original amount, passed through its
 * constructor.
 */
internal fun Response.toRefundPayload(originalAmount: Long): RefundPayload = payload(RefundPayloadParser(originalAmount))

/**
 * Every field is copied except cardPaymentUUID. Note that entryMode comes from
 * cardPaymentEntryMode and applicationPreferredName from applicationName. A new constructor
 * parameter must be added here too, or the copy will not carry it.
 */
internal fun TransactionApprovedPayload.updateCardPaymentUUID(uuid: String?) = TransactionApprovedPayload(
    state = state,
    result = result,
    amount = amount,
    signatureRequired = signatureRequired,
    cardHolderName = cardHolderName,
    cardLastDigits = cardLastDigits,
    applicationIdentifier = applicationIdentifier,
    cardHash = cardHash,
    referenceNumber = referenceNumber,
    cardType = cardType,
    tsi = tsi,
    entryMode = cardPaymentEntryMode,
    tvr = tvr,
    cardIssuingBank = cardIssuingBank,
    maskedPan = maskedPan,
    applicationPreferredName = applicationName,
    authorizationCode = authorizationCode,
    cardPaymentUUID = uuid,
    suggestionEmail = suggestionEmail,
    suggestionPhone = suggestionPhone,
    suggestionPhoneCountryCode = suggestionPhoneCountryCode,
    installmentAmount = installmentAmount,
    nrOfInstallments = nrOfInstallments,
    mxFiid = mxFiid,
    mxCardType = mxCardType,
    reference = reference
)

internal fun String.toDateRFC3339(): Date? {
    return try {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // pattern expects milliseconds and a numeric offset such as +0000.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        formatter.parse(this)
    } catch (parseException: ParseException) {
        // The parse failure is logged and turned into null, so callers must handle a missing date.
        Log.refundsManager.e("Failed to parse date $this", parseException)
        null
    }
}
