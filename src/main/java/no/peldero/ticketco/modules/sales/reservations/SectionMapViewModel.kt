/*
 * Loads the item types of one price zone from the local database as an Rx Single, running the
 * query on the computation scheduler and delivering the list on the main thread.
 */
package no.peldero.ticketco.modules.sales.reservations

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.modules.AppViewModel

class SectionMapViewModel @Inject constructor(
    private val appDatabase: AppDatabase
): AppViewModel() {
    fun loadItemTypes(priceZoneId: Long): Single<List<ItemTypeEntity>> =
        Single.fromCallable {
            // Runs only when subscribed, and each new subscription repeats the query.
            appDatabase.itemTypeDao().getByPriceZone(priceZoneId)
        }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
}
