/*
 * Groups sale data around its single sale transaction identifier.
 */
package no.peldero.ticketco.pos.adyen.models

data class SaleData(val saleTransactionID: SaleTransactionID)
