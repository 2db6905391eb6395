/*
 * Gives the section map screens database access; loadItemTypes wraps the item-type lookup for one
 * price zone in a Single.
 */
package no.peldero.ticketco.modules.sales.events

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.modules.AppViewModel

class SectionMapViewModel @Inject constructor(
        private val appDatabase: AppDatabase
) : AppViewModel() {

    /**
     * The query runs only on subscription, on the computation scheduler, and the list or any DAO
     * exception arrives on the main thread.
     */
    fun loadItemTypes(priceZoneId: Long): Single<List<ItemTypeEntity>> =
            Single
                    .fromCallable { appDatabase.itemTypeDao().getByPriceZone(priceZoneId) }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
}
