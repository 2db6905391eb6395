/*
 * Null receivers count as not empty; only a zero-length string returns true.
 */
package no.peldero.ticketco.utils

fun String?.isEmpty(): Boolean = this != null && this.length == 0
