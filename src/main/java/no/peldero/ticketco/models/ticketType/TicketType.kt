/*
 * Ticket kinds, each paired with a lowercase string that matches its Gson serialized name, except
 * NOT_DEFINED. toString returns that string, and of() maps a string back to a kind, falling back
 * to NOT_DEFINED when nothing matches.
 */
package no.peldero.ticketco.models.ticketType

import android.util.Log

import com.google.gson.annotations.SerializedName

enum class TicketType(val stingValue: String) {
    @SerializedName("ticket")
    TICKET("ticket"),

    @SerializedName("coupon")
    COUPON("coupon"),

    @SerializedName("donation")
    DONATION("donation"),

    @SerializedName("fb")
    FB("fb"),

    @SerializedName("lodging")
    LODGING("lodging"),

    @SerializedName("season")
    SEASON("season"),

    @SerializedName("merchandise")
    MERCHANDISE("merchandise"),

    @SerializedName("gift_card")
    GIFT_CARD("gift_card"),

    @SerializedName("transportation")
    TRANSPORTATION("transportation"),

    @SerializedName("cash_free")
    CASH_FREE("cash_free"),

    @SerializedName("membership")
    MEMBERSHIP("membership"),

    @SerializedName("click_card")
    CLICK_CARD("click_card"),

    @SerializedName("open_bundle")
    OPEN_BUNDLE("open_bundle"),

    @SerializedName("closed_bundle")
    CLOSED_BUNDLE("closed_bundle"),

    @SerializedName("vod")
    VOD("vod"),

    @SerializedName("stream")
    STREAM("stream"),

    @SerializedName("subscription_coupon")
    SUBSCRIPTION_COUPON("subscription_coupon"),

    @SerializedName("subscription")
    SUBSCRIPTION("subscription"),

    /**
     * Gson reads "unknown" into this constant, but its string is "NOT_DEFINED", so of("unknown")
     * matches nothing and still returns it through the fallback.
     */
    @SerializedName("unknown")
    NOT_DEFINED("NOT_DEFINED");

    override fun toString(): String {
        return stingValue
    }

    companion object {
        fun of(str: String): TicketType {
            try {
                // The match ignores case, so "Ticket" or "TICKET" both give TICKET; first throws
                // NoSuchElementException when no constant matches.
                return values().first { it.stingValue.equals(str, true) }
            } catch (error: NoSuchElementException) {
                Log.e("TicketType", "no such element $str", error)
                return NOT_DEFINED
            }
        }
    }
}
