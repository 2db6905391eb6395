// Stands in for com.zalsavel.payments.android.payment.TransactionReference of the ZalsaVel card-payment SDK
// (not public): the caller's id for a payment plus extra key/value pairs sent along with it.
package com.zalsavel.payments.android.payment

import java.io.Serializable

class TransactionReference private constructor(
    val id: String,
    val extras: Map<String, String>
) : Serializable {

    class Builder(private val id: String) {
        private val extras = LinkedHashMap<String, String>()

        fun put(key: String, value: String): Builder = apply { extras[key] = value }

        fun build(): TransactionReference = TransactionReference(id, LinkedHashMap(extras))
    }
}
