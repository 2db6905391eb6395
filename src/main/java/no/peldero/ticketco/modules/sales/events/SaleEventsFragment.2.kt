package no.peldero.ticketco.modules.sales.events

/**
 * Key string identifying this screen; changing it breaks lookups that use the old value.
 */
const val SaleEventsFragmentKey = "sale_events"
