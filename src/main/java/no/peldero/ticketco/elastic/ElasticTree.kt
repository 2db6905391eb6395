/*
 * Timber tree that turns every log call above VERBOSE into a LogEntry and puts it on a queue. One
 * log thread drains the queue, turns each entry into JSON with Gson and passes it to an
 * ElasticHelper for the "logs" doc type. Callers therefore never do file I/O; the helper stores
 * the entries and uploads them later.
 */
package no.peldero.ticketco.elastic

import android.content.Context
import android.os.Build
import android.util.Log

import io.reactivex.internal.schedulers.RxThreadFactory
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.UnicastProcessor
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.Executors

import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.MyGsonBuilder
import no.peldero.ticketco.utils.DeviceUtils

import timber.log.Timber

public class ElasticTree(val context: Context) : Timber.Tree() {

    /**
     * Frame depth passed to StackHelper.getTag when building each entry.
     */
    private val CALL_STACK_INDEX = 7

    private val deviceId: String = DeviceUtils.getDeviceId(context)
    /**
     * ASSERT (7) has no letter here, so such entries get a null level.
     */
    private val priorityMap = mapOf(
            Pair(Log.VERBOSE, "V"),
            Pair(Log.DEBUG, "D"),
            Pair(Log.INFO, "I"),
            Pair(Log.WARN, "W"),
            Pair(Log.ERROR, "E")
    )

    /**
     * A UnicastProcessor accepts only one subscriber, the one added in init. It buffers entries
     * without limit until the log thread takes them.
     */
    private val mainQueue: FlowableProcessor<LogEntry> = UnicastProcessor.create<LogEntry>()
    private val gson = MyGsonBuilder.getInstance()
    private val elasticManager = ElasticHelper(context, "logs")
    private val logScheduler =
        Schedulers.from(Executors.newSingleThreadScheduledExecutor(RxThreadFactory("log_thread")))

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        //ignore verbose logs
        if (priority > 2) {
            mainQueue.onNext(prepareLogEntry(priority, message, t))
        }
    }

    init {
        mainQueue
                .subscribeOn(logScheduler)
                .observeOn(logScheduler)
                .subscribe(
                        {
                            val logJson = gson.toJson(it)
                            elasticManager.writeElasticDoc(logJson)
                        },
                        {
                            Log.e("ElasticTree", "Can't handle log queue", it)
                        }
                )
    }

    private fun prepareLogEntry(priority: Int, message: String, t: Throwable?) =
            LogEntry(
                    deviceId,
                    Build.MODEL,
                    "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})",
                    "1.8.1 (1063)",
                    priorityMap[priority],
                    StackHelper.getTag(CALL_STACK_INDEX),
                    message,
                    t?.message ?: t?.toString() ?: "",
                    AppState.getInstance().selectedDepartment?.id.toString(),
                    "prod",
                    AppState.getInstance().selectedServer?.serverName,
                    Date()
            )
}
