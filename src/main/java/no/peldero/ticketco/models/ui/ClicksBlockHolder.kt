/*
 * Holds two mutable flags, both starting true, that permit increase and decrease clicks.
 */
package no.peldero.ticketco.models.ui

class ClicksBlockHolder {
    var allowIncrease = true
    var allowDecrease = true
}
