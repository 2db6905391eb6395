package no.peldero.ticketco.pos.boca

import timber.log.Timber
import java.util.LinkedList

/**
 * This class allows to handle only one item from queue
 *
 * @param callback just fired after poll() if queue is empty
 */
class PrintQueueSync(private val callback: suspend (orderId: Long) -> Unit) {
    private val awaitingPrintQueue = LinkedList<Long>()

    fun addItem(id: Long) {
        Timber.v("Add new document id=$id to queue for printing")
        awaitingPrintQueue.add(id)
    }

    /**
     * Removes the head id. The callback runs only when that id was the only one queued. With more
     * queued, the removed id gets no callback and an error is logged.
     */
    suspend fun poll() {
        val lastId = awaitingPrintQueue.poll()
        if (awaitingPrintQueue.isEmpty())
            callback(lastId)
        else {
            Timber.e("Wrong state! documents queue is not empty")
        }
    }
}
