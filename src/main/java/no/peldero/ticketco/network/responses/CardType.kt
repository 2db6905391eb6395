/*
 * Card kinds; Gson maps the JSON names VoucherType, ClickCardType and GiftCardType to these
 * constants.
 */
package no.peldero.ticketco.network.responses

import com.google.gson.annotations.SerializedName

enum class CardType {

    @SerializedName("VoucherType")
    VOUCHER_TYPE,
    @SerializedName("ClickCardType")
    CLICK_CARD_TYPE,
    @SerializedName("GiftCardType")
    GIFT_CARD_TYPE

}
