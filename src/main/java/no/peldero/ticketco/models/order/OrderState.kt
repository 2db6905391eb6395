/*
 * Lists the four states an order can be in, from LOCAL to CONFIRMED.
 */
package no.peldero.ticketco.models.order

enum class OrderState {
    LOCAL,
    CREATED,
    RESERVED,
    CONFIRMED
}
