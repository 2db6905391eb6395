/*
 * Lists the two terminal types, ADYEN and ZALSAVEL.
 */
package no.peldero.ticketco.pos

enum class TerminalType {
    ADYEN,
    ZALSAVEL,
}
