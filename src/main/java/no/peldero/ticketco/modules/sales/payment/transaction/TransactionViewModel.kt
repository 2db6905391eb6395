/*
 * Contract for a transaction screen: a live state stream, plus start and cancel commands.
 */
package no.peldero.ticketco.modules.sales.payment.transaction

import androidx.lifecycle.MutableLiveData

interface TransactionViewModel {
    val processingStateLiveData: MutableLiveData<ProcessingState>

    fun startTransaction()

    fun cancelTransaction(successCallBack: () -> Unit)
}
