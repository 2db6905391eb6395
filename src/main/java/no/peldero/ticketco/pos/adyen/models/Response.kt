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
     * Reads the additional response as `&`-separated `name=value` pairs, decodes each name and
     * value as UTF-8 and returns the value of [fieldName], or null if it is missing.
     */
    fun decodeAdditionalResponse(fieldName: String): String? {
        // Splitting happens before decoding, so an encoded "&" or "=" stays inside its value.
        // For example, "a=1&b=2" gives "2" for "b".
        return additionalResponse?.let { toMap(it.split("&")) }?.get(fieldName)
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
                map[URLDecoder.decode(keyValue[0], "UTF-8")] = URLDecoder.decode(keyValue[1], "UTF-8")
            }
        }
        return map
    }
}
