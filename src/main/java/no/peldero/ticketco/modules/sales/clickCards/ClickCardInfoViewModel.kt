/*
 * Looks up one item type by id in the app database and returns it synchronously for the info
 * screen.
 */
package no.peldero.ticketco.modules.sales.clickCards

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.modules.AppViewModel

class ClickCardInfoViewModel @Inject constructor(val appDatabase: AppDatabase) : AppViewModel() {

    fun fetchItemType(itemTypeId: Long): ItemTypeEntity? {
        // runBlocking holds the calling thread until the query on Dispatchers.IO finishes; a null
        // result means no item type has that id.
        return runBlocking {
            withContext(Dispatchers.IO) {
                appDatabase.itemTypeDao().getById(itemTypeId)
            }
        }
    }
}
