/*
 * Sends scanned items to either a fast-scan handler or an ordinary handler, and picks the fast one
 * only when scanMode is nonzero and no event or item involved uses safe spots. Errors, customer
 * items and alerts always go to the ordinary handler. For a season pass, the related items are
 * first looked up in the background, and the handler is then chosen from them on the main thread.
 */
package no.peldero.ticketco.ui.helpers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.helpers.ItemProcessor
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.ui.fragments.ScannerFragment
import timber.log.Timber

class CommonItemHandler(val scannerFragment: ScannerFragment) : ItemProcessor.ItemHandler {

    @Inject internal lateinit var itemProcessor: ItemProcessor

    private val fastItemHandler = FastScanItemHandler(scannerFragment)
    private val ordinaryItemHandler = OrdinaryItemHandler(scannerFragment)

    init {
        // Injection must run before itemProcessor is used, because the lateinit field is unset
        // until then.
        AppInjector.appComponent.activityComponent().inject(this)
    }

    override fun handleTicket(item: ItemEntity) = getHandler(item).handleTicket(item)

    override fun handleSeasonPass(item: ItemEntity) {
        itemProcessor.itemsBySeasonPass(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .switchIfEmpty { getHandler(item).handleSeasonPass(item) }
                .subscribe({ items ->
                    val isSafeSpotUsed = items.any { it.safeSpotEnabled() }
                    // For example, scanMode 1 with no safe-spot item goes to the fast handler,
                    // while scanMode 0 always goes to the ordinary one.
                    if (!isSafeSpotUsed && AppState.instance.scanMode != 0) {
                        fastItemHandler.handleSeasonPass(item)
                    } else {
                        ordinaryItemHandler.handleSeasonPass(item)
                    }
                }, { error ->
                    Timber.e(error)
                    // A failed lookup falls back to the ordinary handler instead of dropping the
                    // scan.
                    ordinaryItemHandler.handleSeasonPass(item)
                })
    }

    override fun onError(uuid: String, error: Throwable) = ordinaryItemHandler.onError(uuid, error)

    override fun handleGroup(items: List<ItemEntity>) {
        val isSafeSpotUsed = items.any { it.safeSpotEnabled() }
        if (AppState.instance.scanMode == 0 || isSafeSpotUsed)
            ordinaryItemHandler.handleGroup(items)
        else
            fastItemHandler.handleGroup(items)
    }

    override fun handleCustomerItems(items: List<ItemEntity>, cid: String) = ordinaryItemHandler.handleCustomerItems(items, cid)

    override fun showAlert(messageRes: Int) = ordinaryItemHandler.showAlert(messageRes)

    private fun getHandler(item: ItemEntity): ItemProcessor.ItemHandler {
        // A null safeSpotEnabled counts as off, and an item with no type or no event throws.
        return item.itemType?.event?.let { event ->
            if (event.safeSpotEnabled != true && AppState.instance.scanMode != 0) fastItemHandler else ordinaryItemHandler
        } ?: throw IllegalStateException()
    }
}
