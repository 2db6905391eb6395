/*
 * Describes one history entry and renders its amount with a currency symbol looked up in shared
 * app state.
 */
package no.peldero.ticketco.network.responses

import java.util.Date

import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.ticketType.TicketType

data class HistoryItem(
	var itemTypeTitle: String?,
	var currency: String?,
	var type: TicketType?,
	var orderId: Int?,
	var issuer: String?,
	var submittedAt: Date?,
	var amount: String?
) {

	fun formattedAmount(): String {
		// Looks the currency code up in the territory settings; a null anywhere on the chain falls
		// back to "kr", so amount "150" gives "kr 150".
		val currencySymbol = AppState.instance.territorySettings?.currencies?.get(currency)?.currencySymbol ?: "kr"
		return "$currencySymbol $amount"
	}
}
