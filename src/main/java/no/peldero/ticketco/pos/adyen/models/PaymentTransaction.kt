/*
 * Wraps the amounts request of a payment transaction in one immutable value.
 */
package no.peldero.ticketco.pos.adyen.models

data class PaymentTransaction(val amountsReq: AmountsReq)
