package no.peldero.ticketco.modules.sales.events

/**
 * Key under which the grid-mode choice is stored.
 */
const val USE_GRID_MODE = "USE_GRID_MODE"
