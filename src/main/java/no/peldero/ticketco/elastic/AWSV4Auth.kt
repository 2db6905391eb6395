/*
 * Computes the two AWS Signature Version 4 headers for one request. The Builder collects
 * credentials, region, service, method, path, query, headers and payload, and build() fixes the
 * signing time. The constructor copies these inputs and formats that time twice in UTC. On the
 * first read of headers, buildHeaders adds x-amz-date to the copied headers, builds the canonical
 * request and string to sign, derives the signing key and returns the header pair.
 */
package no.peldero.ticketco.elastic

import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * AWS Signature Version 4 for one request. The signed headers are the given AWS headers plus
 * x-amz-date; [headers] holds the two values the request must carry: "x-amz-date" and
 * "Authorization".
 */
class AWSV4Auth private constructor(builder: Builder, private val now: Date) {

    private val accessKeyID: String = builder.accessKeyID ?: ""
    private val secretAccessKey: String = builder.secretAccessKey ?: ""
    private val regionName: String = builder.regionName
    private val serviceName: String = builder.serviceName
    private val httpMethodName: String = builder.httpMethodName
    /**
     * An empty path is signed as "/", the canonical form of the root path.
     */
    private val canonicalURI: String = builder.canonicalURI.ifEmpty { "/" }
    private val queryParameters: Map<String, String> = builder.queryParameters ?: emptyMap()
    /**
     * This is a mutable copy, because buildHeaders adds x-amz-date to it without changing the
     * caller's map.
     */
    private val awsHeaders: MutableMap<String, String> = builder.awsHeaders.toMutableMap()
    private val payload: String = builder.payload

    /**
     * Both strings come from the same now, so the day in the credential scope matches the day of
     * x-amz-date even a moment before midnight UTC.
     */
    private val xAmzDate: String = format("yyyyMMdd'T'HHmmss'Z'")
    private val currentDate: String = format("yyyyMMdd")

    /**
     * Lazy, so the signature is computed once per instance and awsHeaders is modified only once.
     */
    val headers: Map<String, String> by lazy { buildHeaders() }

    private fun buildHeaders(): Map<String, String> {
        // Added before sorting so that x-amz-date is one of the signed headers; an existing entry
        // under this exact key is overwritten.
        awsHeaders["x-amz-date"] = xAmzDate

        // Task 1: canonical request
        val sortedHeaders = awsHeaders.entries
            .map { it.key.lowercase(Locale.US).trim() to it.value.trim().replace(Regex("\\s+"), " ") }
            .sortedBy { it.first }
        val canonicalHeaders = sortedHeaders.joinToString("") { "${it.first}:${it.second}\n" }
        val signedHeaders = sortedHeaders.joinToString(";") { it.first }
        // Keys and values are encoded before sorting, then ordered by key and then by value: {b=2,
        // a=1} gives a=1&b=2, and a null or empty map gives an empty query line.
        val canonicalQuery = queryParameters.entries
            .map { encode(it.key) to encode(it.value) }
            .sortedWith(compareBy({ it.first }, { it.second }))
            .joinToString("&") { "${it.first}=${it.second}" }
        val canonicalRequest = listOf(
            httpMethodName.uppercase(Locale.US),
            canonicalURI,
            canonicalQuery,
            canonicalHeaders,
            signedHeaders,
            sha256Hex(payload.toByteArray(Charsets.UTF_8))
        ).joinToString("\n")

        // Task 2: string to sign
        val credentialScope = "$currentDate/$regionName/$serviceName/$AWS4_REQUEST"
        val stringToSign = listOf(
            HMAC_ALGORITHM,
            xAmzDate,
            credentialScope,
            sha256Hex(canonicalRequest.toByteArray(Charsets.UTF_8))
        ).joinToString("\n")

        // Task 3: signature, from a key derived through the date, region and service
        var key = hmacSha256("AWS4$secretAccessKey".toByteArray(Charsets.UTF_8), currentDate)
        // Each step keys the next HMAC with the previous result, in the fixed order date, region,
        // service, aws4_request; reordering the steps yields a different key.
        key = hmacSha256(key, regionName)
        key = hmacSha256(key, serviceName)
        key = hmacSha256(key, AWS4_REQUEST)
        val signature = hmacSha256(key, stringToSign).toHex()

        // Task 4: Authorization header
        val authorization = "$HMAC_ALGORITHM Credential=$accessKeyID/$credentialScope, " +
            "SignedHeaders=$signedHeaders, Signature=$signature"

        // Only these two headers are returned. Every entry of awsHeaders was signed too, so the
        // request must carry each one with exactly the value given.
        return mapOf("x-amz-date" to xAmzDate, "Authorization" to authorization)
    }

    private fun format(pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(now)

    class Builder(internal val accessKeyID: String?, internal val secretAccessKey: String?) {
        internal var regionName: String = ""
        internal var serviceName: String = ""
        internal var httpMethodName: String = "GET"
        internal var canonicalURI: String = "/"
        internal var queryParameters: Map<String, String>? = null
        internal var awsHeaders: Map<String, String> = emptyMap()
        internal var payload: String = ""

        fun regionName(regionName: String) = apply { this.regionName = regionName }
        fun serviceName(serviceName: String) = apply { this.serviceName = serviceName }
        fun httpMethodName(httpMethodName: String) = apply { this.httpMethodName = httpMethodName }
        fun canonicalURI(canonicalURI: String) = apply { this.canonicalURI = canonicalURI }
        fun queryParameters(queryParameters: Map<String, String>?) = apply { this.queryParameters = queryParameters }
        fun awsHeaders(awsHeaders: Map<String, String>) = apply { this.awsHeaders = awsHeaders }
        fun payload(payload: String?) = apply { this.payload = payload ?: "" }

        // The signing time is taken here, not when the request is sent, so a request sent long
        // after build carries an old x-amz-date.
        fun build(): AWSV4Auth = AWSV4Auth(this, Date())
    }

    companion object {
        private const val HMAC_ALGORITHM = "AWS4-HMAC-SHA256"
        private const val AWS4_REQUEST = "aws4_request"

        /**
         * URLEncoder produces form encoding, and the replacements turn it into the
         * percent-encoding used for signing: "a b*~" first becomes a+b*%7E and then a%20b%2A~. A
         * literal "+" in the input is already %2B and is left alone.
         */
        private fun encode(value: String): String =
            URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")

        private fun sha256Hex(data: ByteArray): String =
            MessageDigest.getInstance("SHA-256").digest(data).toHex()

        private fun hmacSha256(key: ByteArray, data: String): ByteArray =
            Mac.getInstance("HmacSHA256").run {
                init(SecretKeySpec(key, "HmacSHA256"))
                doFinal(data.toByteArray(Charsets.UTF_8))
            }

        /**
         * %02x on a Byte prints its unsigned value, so -1 gives ff and every byte takes exactly
         * two lowercase digits.
         */
        private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
    }
}
