/*
 * Exposes two suspend network calls: one fetches a reservation's items and the other sends a split
 * request for a list of item ids. Each call moves to the IO dispatcher, so callers can invoke them
 * from the main thread.
 */
package no.peldero.ticketco.modules.sales.reservations

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.peldero.ticketco.models.builders.ItemBuilder
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.ReservationResultResponse

class SplitReservationViewModel @Inject constructor(
    private val networkApi: INetworkApi,
    private val itemBuilder: ItemBuilder
): AppViewModel() {
    suspend fun getReservation(uuid: String): List<ItemEntity>? = withContext(Dispatchers.IO) {
        // Returns null if the response or its items are null; otherwise each item is passed
        // through fillItemType with itemBuilder.
        networkApi.getReservation(uuid)?.items?.map { it.fillItemType(itemBuilder) }
    }

    suspend fun splitReservation(uuid: String, itemIds: List<Long>): ReservationResultResponse =
        withContext(Dispatchers.IO) {
            networkApi.splitReservation(uuid, itemIds)
        }
}
