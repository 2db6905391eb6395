/*
 * Factory lambda: each call to NetworkApiInstance() builds a new NetworkApi.
 */
package no.peldero.ticketco.network

internal val NetworkApiInstance = {
    NetworkApi()
}
