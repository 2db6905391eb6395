/*
 * Reads the "opened" flag from a shift JSON object and returns false when the key is absent.
 */
package no.peldero.ticketco.modules

import org.json.JSONObject

class ReportsHelper {
    companion object {
        fun isShiftOpened(jsonObject: JSONObject): Boolean {
            return if (jsonObject.has("opened")) {
                jsonObject.getBoolean("opened")
            } else {
                false
            }
        }
    }
}
