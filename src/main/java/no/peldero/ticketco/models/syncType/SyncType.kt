/*
 * Sync targets that Gson reads from "cloud" or "app"; toString lowercases the constant name, so
 * CLOUD prints "cloud".
 */
package no.peldero.ticketco.models.syncType

import com.google.gson.annotations.SerializedName

enum class SyncType {
    @SerializedName("cloud") CLOUD,
    @SerializedName("app") APP;

    override fun toString(): String {
        return super.toString().lowercase()
    }
}
