/*
 * Request model whose transaction and sale data are both non-nullable.
 */
package no.peldero.ticketco.pos.adyen.models

data class PaymentRequest(
        val paymentTransaction: PaymentTransaction,
        val saleData: SaleData
)
