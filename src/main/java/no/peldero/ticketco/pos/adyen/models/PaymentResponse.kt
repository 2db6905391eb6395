/*
 * Response model whose every part is nullable, including the receipt list.
 */
package no.peldero.ticketco.pos.adyen.models

import com.google.gson.annotations.SerializedName

/**
 * The field-targeted annotation makes Gson read and write the JSON key POIData for poiData.
 */
data class PaymentResponse(
        @field:SerializedName("POIData")
        val poiData: POIData?,

        val response: Response?,

        val saleData: SaleData?,

        val paymentReceipt: List<PaymentReceipt>?,

        val paymentResult: PaymentResult?
)
