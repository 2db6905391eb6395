package no.peldero.ticketco.pos.adyen.models

import no.peldero.ticketco.pos.adyen.network.AdyenResult
import java.net.URLDecoder

data class Response(val additionalResponse: String? = null, val errorCondition: String? = null, val result: AdyenResult) {
    /**
     * @return the additional response URL-decoded as UTF-8, or null if there is none
     */
    fun decodeAdditionalResponse(): String? {
        return additionalResponse?.let { URLDecoder.decode(it, "UTF-8") }
    }

    /**
     * Decodes the additional response as UTF-8, reads it as `&`-separated `name=value` pairs
     * and returns the value of [fieldName], or null if it is missing.
     */
    fun decodeAdditionalResponse(fieldName: String): String? {
        // Decoding happens before splitting, so an encoded "&" or "=" inside a value also splits.
        // For example, "a=1&b=2" gives "2" for "b".
        return additionalResponse?.let { toMap(URLDecoder.decode(it, "UTF-8").split("&")) }?.get(fieldName)
    }

    // Pairs that do not split into exactly one name and one value are skipped.
    private fun toMap(list: List<String>): Map<String, String> {
        val map = mutableMapOf<String, String>()
        for (row in list) {
            // A row like "a=b=c" gives three parts and is dropped, while "a=" gives "a" with an
            // empty value.
            val keyValue = row.split("=")
            if (keyValue.size == 2) {
                // A repeated name keeps the last value seen.
                map[keyValue[0]] = keyValue[1]
            }
        }
        return map
    }
}
