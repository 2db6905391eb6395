/*
 * One signature point, with x and y kept as nullable strings rather than numbers.
 */
package no.peldero.ticketco.pos.adyen.models

data class SignaturePoint(val x: String?, val y: String?)
