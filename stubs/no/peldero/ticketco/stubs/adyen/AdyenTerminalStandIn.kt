// Stands in for the Adyen Terminal API (cloud, synchronous: POST <base>/sync) and the payment
// terminal behind it. A real HTTP server on a loopback port; the app's "ticketco.adyen" setting
// points AdyenApi at it. A PaymentRequest is approved (Result Success, the requested amount echoed)
// unless declineNext is set; an AbortRequest is answered with an empty 200 as the cloud API does;
// a TransactionStatusRequest reports the last payment's result; a DiagnosisRequest reports the
// terminal named in its header (POIID) communicating and its acquirer host reachable.
package no.peldero.ticketco.stubs.adyen

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLEncoder

class AdyenTerminalStandIn(port: Int = 0) {

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Every request body served, oldest first. */
    val requests: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())

    /** When true, the next payment is declined by the terminal (Result Failure). */
    @Volatile
    var declineNext = false

    private var lastResult = "Failure"

    val baseUrl: String get() = "http://${InetAddress.getLoopbackAddress().hostAddress}:${server.address.port}"

    init {
        server.createContext("/sync") { exchange ->
            val request = JsonParser.parseString(String(exchange.requestBody.readBytes(), Charsets.UTF_8)).asJsonObject
            requests.add(request)
            val reply = answer(request.getAsJsonObject("SaleToPOIRequest"))
            val bytes = reply.toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
    }

    fun start(): AdyenTerminalStandIn = apply { server.start() }

    fun stop() = server.stop(0)

    @Synchronized
    private fun answer(request: JsonObject): String {
        val header = request.getAsJsonObject("MessageHeader")
        return when {
            request.has("PaymentRequest") -> {
                val payment = request.getAsJsonObject("PaymentRequest")
                lastResult = if (declineNext) "Failure" else "Success"
                declineNext = false
                val amount = payment.getAsJsonObject("PaymentTransaction")?.getAsJsonObject("AmountsReq")
                val result = JsonObject().apply {
                    addProperty("Result", lastResult)
                    if (lastResult == "Failure") {
                        addProperty("ErrorCondition", "Refusal")
                        addProperty("AdditionalResponse", "message=" + URLEncoder.encode("Declined by the terminal", "UTF-8"))
                    }
                }
                response(header, "PaymentResponse", JsonObject().apply {
                    add("Response", result)
                    // AmountsResp repeats the request's AmountsReq as sent, so it holds
                    // RequestedAmount, not the AuthorizedAmount that an Adyen PaymentResponse
                    // carries.
                    add("PaymentResult", JsonObject().apply { add("AmountsResp", amount ?: JsonObject()) })
                })
            }
            // This gives only the last payment's result, whatever MessageReference names, and has
            // no RepeatedMessageResponse, which Adyen returns for a found transaction.
            request.has("TransactionStatusRequest") -> response(header, "TransactionStatusResponse", JsonObject().apply {
                add("Response", JsonObject().apply { addProperty("Result", lastResult) })
            })
            // the terminal named in the header is reported reachable, with its host
            request.has("DiagnosisRequest") -> response(header, "DiagnosisResponse", JsonObject().apply {
                add("Response", JsonObject().apply { addProperty("Result", "Success") })
                add("POIStatus", JsonObject().apply {
                    addProperty("GlobalStatus", "OK")
                    addProperty("CommunicationOKFlag", header?.get("POIID")?.asString.isNullOrEmpty().not())
                })
                add("HostStatus", JsonArray().apply {
                    add(JsonObject().apply { addProperty("AcquirerID", "0"); addProperty("IsReachableFlag", true) })
                })
            })
            else -> ""
        }
    }

    private fun response(header: JsonObject?, name: String, body: JsonObject): String = JsonObject().apply {
        add("SaleToPOIResponse", JsonObject().apply {
            add("MessageHeader", header ?: JsonObject())
            add(name, body)
        })
    }.toString()
}
