/*
 * Records transaction audit events and writes them as JSON documents through ElasticHelper under
 * the "transactions" name. writeEntry builds each entry on the caller's thread, capturing the
 * current department, server and call-site tag at that moment. The entry is then pushed into a
 * UnicastProcessor, whose only subscriber is set up in init on a dedicated single thread. That
 * thread serializes each entry with Gson and writes it, one entry at a time, in submission order.
 */
package no.peldero.ticketco.helpers

import android.content.Context
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import io.reactivex.Scheduler
import io.reactivex.internal.schedulers.RxThreadFactory
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.UnicastProcessor
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.MyGsonBuilder
import no.peldero.ticketco.elastic.ElasticHelper
import no.peldero.ticketco.elastic.StackHelper
import no.peldero.ticketco.elastic.TransactionEntry

@Singleton
class TransactionsAuditHelper @Inject
constructor(context: Context) {
    // Stack depth handed to StackHelper.getTag; prepareTransactionEntry is only reached through
    // writeEntry, so adding or removing a call layer shifts which frame this depth reaches.
    private val CALL_STACK_INDEX = 3
    private val transactionsScheduler: Scheduler
    private val deviceId: String
    private val mainQueue: FlowableProcessor<TransactionEntry>
    private val elasticManager: ElasticHelper
    private val gson: Gson

    init {
        deviceId = AppState.getInstance().deviceSerialNum
        mainQueue = UnicastProcessor.create<TransactionEntry>()
        gson = MyGsonBuilder.getInstance()
        elasticManager = ElasticHelper(context, "transactions")
        // A single-thread executor keeps Gson serialization and Elastic writes strictly
        // sequential.
        transactionsScheduler = Schedulers.from(Executors.newSingleThreadScheduledExecutor(RxThreadFactory("transactions_thread")))

        mainQueue
                .subscribeOn(transactionsScheduler)
                .observeOn(transactionsScheduler)
                .subscribe({ transactionEntry ->
                    val json = gson.toJson(transactionEntry)
                    elasticManager.writeElasticDoc(json)
                }, { e -> Log.e("ElasticTree", "Can't handle transactions queue", e) })

    }


    fun writeEntry(transactionId: String, balanceUUID: String, event: String) {
        // The processor buffers entries until the transactions thread consumes them, so this call
        // does not wait for the write.
        mainQueue.onNext(prepareTransactionEntry(transactionId, balanceUUID, event))
    }

    private fun prepareTransactionEntry(transactionId: String,
                                        balanceUUID: String,
                                        event: String): TransactionEntry {

        val selectedDepartment = AppState.getInstance().selectedDepartment
        // With no selected department this is null, and departmentId.toString() below then yields
        // the text "null".
        val departmentId = selectedDepartment?.id
        val tag = StackHelper.getTag(CALL_STACK_INDEX)

        val entry = TransactionEntry(
                deviceId,
                deviceModel = Build.MODEL,
                osVersion = Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")",
                appVersion = "1.8.1 (1063)",
                tag = tag,
                transactionId = transactionId,
                balanceUUID = balanceUUID,
                event = event,
                departmentId = departmentId.toString(),
                flavor = "prod",
                server = AppState.getInstance().selectedServer?.serverName,
                createdAt = Date())
        return entry
    }


}
