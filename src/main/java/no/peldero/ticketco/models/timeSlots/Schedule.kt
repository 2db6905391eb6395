/*
 * Holds one time slot: its from and to strings, capacities and ended flag.
 */
package no.peldero.ticketco.models.timeSlots

data class Schedule(
        var capacities : List<Capacity>? = listOf(),
        var ended : Boolean? = false,
        var from : String? = "",
        var id : Int? = 0,
        var to : String? = "")
