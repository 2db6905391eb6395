// Stands in for com.zalsavel.payments.android.readers.core.network.Response of the ZalsaVel card-payment SDK
// (not public): a JSON response of the SDK's payment service, turned into a typed payload by a parser.
package com.zalsavel.payments.android.readers.core.network

import org.json.JSONObject

class Response(val code: Int, val body: String) {
    fun <T> payload(parser: PayloadParser<T>): T = parser.parse(JSONObject(body))
}

interface PayloadParser<T> {
    fun parse(json: JSONObject): T
}
