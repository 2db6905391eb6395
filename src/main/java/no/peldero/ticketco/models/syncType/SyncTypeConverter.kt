package no.peldero.ticketco.models.syncType

/**
 * Converts a SyncType to and from its ordinal
 */
object SyncTypeConverter {
    fun toSyncType(ordinal: Int): SyncType {
        // Ordinal must be in 0 until values().size, or the array lookup throws; stored ordinals
        // depend on declaration order.
        return SyncType.values()[ordinal]
    }

    fun fromOperation(syncType: SyncType): Int {
        return syncType.ordinal
    }
}
