/*
 * Loads the items of one season pass from the local database and from the network, and publishes a
 * filtered, sorted list of them through modelLiveData. updateModel starts both loads in parallel
 * on the io scheduler, and their results arrive on the main thread. Each result goes through
 * refreshData, which picks a tab and calls showActive or showInactive to build the list.
 * selectedTab records which of those two ran last.
 */
package no.peldero.ticketco.viewModels

import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import no.peldero.ticketco.helpers.ItemProcessor
import no.peldero.ticketco.models.builders.ItemBuilder
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi

import timber.log.Timber

class SeasonPassListViewModel
@Inject constructor(
        private val mItemBuilder: ItemBuilder,
        private val mItemProcessor: ItemProcessor,
        private val mNetworkApi: INetworkApi
) : AppViewModel() {

    // Must be set before updateModel is called; while it is null nothing is loaded.
    var seasonPass: ItemEntity? = null
    // 0 means the active tab and 1 the inactive tab; only showActive and showInactive change it.
    var selectedTab = 0

    private val LOAD_TICKETS = "LOAD_TICKETS"
    private val LOAD_TICKETS_SERVER = "LOAD_TICKETS_SERVER"

    private var serverModel: List<ItemEntity> = emptyList()
    private var localModel: List<ItemEntity> = emptyList()
    // The server list is applied only after the local one, so a server answer arriving first cannot switch
    // the screen to the inactive tab while active local items are still loading.
    private var localLoaded = false

    // Whenever new data is loaded to the ViewModel it updates the LiveData.
    var modelLiveData: MutableLiveData<List<ItemEntity>> = MutableLiveData()

    fun updateModel() {
        if (seasonPass != null) loadSeasonPasses()
    }

    // Builds the list from local items only, keeping the active ones ordered by eventStartAt.
    fun showActive() {
        selectedTab = 0
        modelLiveData.value =
                localModel
                        .filter { it.isActive }
                        .sortedBy { it.eventStartAt }
    }

    fun showInactive() {
        selectedTab = 1
        // Ids of the local items; server items with any of these ids are dropped, so a pass stored
        // locally is listed only once. Example: local {1 active, 2 inactive} and server {1, 3}
        // give items 3 and 2, sorted by eventStartAt.
        val serverIds = localModel
                .distinctBy { it.id }
                .map { it.id }
                .toSet()

        modelLiveData.value =
                serverModel
                        .filter { serverId -> serverId.id !in serverIds }
                        .plus(localModel.filter { localItem -> !localItem.isActive })
                        .sortedBy { it.eventStartAt }
    }

    private fun loadSeasonPasses() {
        seasonPass?.let { seasonPass ->

            localLoaded = false
            showProgress(LOAD_TICKETS)
            // doFinally runs after both success and error, so the server list is always applied
            // once the local query ends.
            mItemProcessor
                    .itemsFromDbBySeasonPass(seasonPass)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { hideProgress(LOAD_TICKETS); localLoaded = true; refreshData() }
                    .subscribe(
                            {
                                localModel = it
                                refreshData()
                            },
                            {
                                Timber.e(it)
                                refreshData()
                            })

            mNetworkApi
                    .getItemsForSeasonPass(seasonPass)
                    .doOnNext { list -> list.forEach { mItemBuilder.fillItemType(it) } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                serverModel = it
                                // While the local load is still running, the list is applied later
                                // by the local stream's doFinally.
                                if (localLoaded) refreshData()
                            },
                            {
                                Timber.e(it)
                                if (localLoaded) refreshData()
                            }
                    )
        }
    }

    private fun refreshData() {
        when {
            // Stays on the active tab only while active local items exist. With no inactive local
            // items and an empty server list it also shows the active tab; otherwise it shows the
            // inactive tab. Example: if the local list holds only the inactive item B,
            // showInactive runs.
            selectedTab == 0 && localModel.any { it.isActive } -> showActive()
            (!localModel.any { !it.isActive } && serverModel.isEmpty()) -> showActive()
            else -> showInactive()
        }
    }
}
