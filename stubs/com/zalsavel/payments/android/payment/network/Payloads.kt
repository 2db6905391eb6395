// Stands in for the payment payloads and their JSON parsers of the ZalsaVel card-payment SDK (not public),
// used by network/Response.kt (toTransactionPayload, toRefundPayload, ...). Keys are the property names.
package com.zalsavel.payments.android.payment.network

import com.zalsavel.payments.android.payment.TransactionApprovedPayload
import com.zalsavel.payments.android.payment.TransactionReference
import com.zalsavel.payments.android.payment.refunds.RefundPayload
import com.zalsavel.payments.android.readers.core.network.PayloadParser
import org.json.JSONObject

class TransactionPayload(val transactionId: String, val state: String, val amount: Long)

class TransactionCommandsPayload(val transactionId: String, val commands: List<String>)

class TransactionDeclinedPayload(val transactionId: String, val reason: String?)

class SignaturePayload(val transactionId: String, val signatureRequired: Boolean)

class TransactionPayloadParser : PayloadParser<TransactionPayload> {
    override fun parse(json: JSONObject) = TransactionPayload(
        json.getString("transactionId"), json.getString("state"), json.getLong("amount")
    )
}

class TransactionCommandsPayloadParser : PayloadParser<TransactionCommandsPayload> {
    override fun parse(json: JSONObject): TransactionCommandsPayload {
        val commands = json.optJSONArray("commands")
        return TransactionCommandsPayload(
            json.getString("transactionId"),
            (0 until (commands?.length() ?: 0)).map { commands!!.getString(it) }
        )
    }
}

class TransactionDeclinedPayloadParser : PayloadParser<TransactionDeclinedPayload> {
    override fun parse(json: JSONObject) =
        TransactionDeclinedPayload(json.getString("transactionId"), json.stringOrNull("reason"))
}

class SignaturePayloadParser : PayloadParser<SignaturePayload> {
    override fun parse(json: JSONObject) =
        SignaturePayload(json.getString("transactionId"), json.optBoolean("signatureRequired"))
}

class RefundPayloadParser(private val originalAmount: Long) : PayloadParser<RefundPayload> {
    override fun parse(json: JSONObject) = RefundPayload(
        json.getString("refundId"), json.getString("state"), json.optLong("amount", originalAmount), originalAmount
    )
}

class TransactionApprovedPayloadParser : PayloadParser<TransactionApprovedPayload> {
    override fun parse(json: JSONObject): TransactionApprovedPayload {
        val reference = json.optJSONObject("reference")?.let { ref ->
            val builder = TransactionReference.Builder(ref.getString("id"))
            ref.optJSONObject("extras")?.let { extras ->
                extras.keys().forEach { key -> builder.put(key, extras.getString(key)) }
            }
            builder.build()
        }
        return TransactionApprovedPayload(
            state = json.getString("state"),
            result = json.getString("result"),
            amount = json.getLong("amount"),
            signatureRequired = json.optBoolean("signatureRequired"),
            cardHolderName = json.stringOrNull("cardHolderName"),
            cardLastDigits = json.stringOrNull("cardLastDigits"),
            applicationIdentifier = json.stringOrNull("applicationIdentifier"),
            cardHash = json.stringOrNull("cardHash"),
            referenceNumber = json.stringOrNull("referenceNumber"),
            cardType = json.stringOrNull("cardType"),
            tsi = json.stringOrNull("tsi"),
            entryMode = json.stringOrNull("cardPaymentEntryMode"),
            tvr = json.stringOrNull("tvr"),
            cardIssuingBank = json.stringOrNull("cardIssuingBank"),
            maskedPan = json.stringOrNull("maskedPan"),
            applicationPreferredName = json.stringOrNull("applicationName"),
            authorizationCode = json.stringOrNull("authorizationCode"),
            cardPaymentUUID = json.stringOrNull("cardPaymentUUID"),
            suggestionEmail = json.stringOrNull("suggestionEmail"),
            suggestionPhone = json.stringOrNull("suggestionPhone"),
            suggestionPhoneCountryCode = json.stringOrNull("suggestionPhoneCountryCode"),
            installmentAmount = if (json.has("installmentAmount")) json.getLong("installmentAmount") else null,
            nrOfInstallments = if (json.has("nrOfInstallments")) json.getInt("nrOfInstallments") else null,
            mxFiid = json.stringOrNull("mxFiid"),
            mxCardType = json.stringOrNull("mxCardType"),
            reference = reference
        )
    }
}

private fun JSONObject.stringOrNull(key: String): String? = if (isNull(key)) null else getString(key)
