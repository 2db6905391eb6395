/*
 * A Person tied to one order, holding a mutable list of holders that starts empty.
 */
package no.peldero.ticketco.models

class Shopper(val orderId: Long) : Person() {


    val items: MutableList<Holder> = ArrayList()

}
