package no.peldero.ticketco.di

/**
 * When we want to inject something into an object, we have to make it aware of that by making it implement the Injectable interface.
 */
interface Injectable
