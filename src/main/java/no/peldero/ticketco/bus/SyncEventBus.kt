/*
 * Keeps one lazily created, process-wide RxEventBus of SyncEvent values; only the companion is
 * used, and SyncEventBus itself is never constructed here. A SyncEvent carries a sync's time,
 * message and synced tickets, and derives its count and display text from them.
 */
package no.peldero.ticketco.bus

import android.content.Context
import java.util.Date
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.models.item.ItemEntity

class SyncEventBus private constructor() : RxEventBus<Any>() {
    companion object {
        @JvmStatic
        @get:JvmName("instance")
        val instance: RxEventBus<SyncEvent> by lazy {
            RxEventBus<SyncEvent>()
        }

        @JvmStatic
        fun getInstance(): RxEventBus<SyncEvent> = instance
    }

    class SyncEvent {
        @Inject
        internal lateinit var mContext: Context

        var lastEventTime: Date? = null
        var message: String? = null
        @get:JvmName("ticketsSyncedList")
        var ticketsSynced: List<ItemEntity> = emptyList()

        fun getTicketsSynced(): List<ItemEntity> = ticketsSynced

        val syncedItemsCountStr: String
            get() = syncedItemsCount.toString()

        val syncedItemsCount: Int
            get() = ticketsSynced.size

        /**
         * mContext must be injected before this is read, or the lateinit access throws; the time
         * prints in 24-hour form, for example 14:05:09.
         */
        val formattedDate: String
            get() = mContext.getString(R.string.STR_LAST_SYNC) + String.format("\n %1\$TH:%1\$TM:%1\$TS", lastEventTime)
    }
}
