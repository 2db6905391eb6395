/*
 * An empty class with no members; OrderPrintingResponse uses a fresh instance as the default for
 * itemsPrinted.
 */
package no.peldero.ticketco.network.responses

class ItemsPrinted
