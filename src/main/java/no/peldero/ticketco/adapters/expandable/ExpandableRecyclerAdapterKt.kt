/*
 * Row view-type codes, with parents as 0 and children as 1.
 */
@file:JvmName("ExpandableRecyclerAdapterKt")

package no.peldero.ticketco.adapters.expandable

val TYPE_CHILD = 1
val TYPE_PARENT = 0
