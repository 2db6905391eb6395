/*
 * An item holder built on Person. With default Gson, transient fields are left out, so only the
 * title, the item id (named "id") and Person's non-transient fields reach JSON.
 */
package no.peldero.ticketco.models

import com.google.gson.annotations.SerializedName

class Holder(val itemTypeTitle: String,
             @Transient val caption: String,
             @SerializedName("id") val itemId: Long,
             @Transient val isMerchandise: Boolean,
             @Transient var itemTypeId: Long? = null,
             @Transient var membershipRequired: Boolean? = null) : Person()
