/*
 * Buffers string entries as lines in JSON files under the app's files directory in
 * elastic/<docType>, then uploads finished files in the background through ApiElasticImpl.
 * writeElasticDoc appends each entry to the current file and starts a new file after 50 lines or
 * 15 minutes. A task that first runs one minute after construction, then one minute after each run
 * ends, sends every file except the current one and deletes a file once its post succeeds. Uploads
 * happen only after onAppStateChanged has built the client. The current-file fields are shared by
 * the writer and the upload task, so both entry points are synchronized.
 */
package no.peldero.ticketco.elastic

import android.content.Context
import android.util.Log

import io.reactivex.internal.schedulers.RxThreadFactory
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.utils.FormatUtil

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

public class ElasticHelper(private val context: Context,
                           private val docType: String
) : AppState.Observer {

    private val TAG = javaClass.simpleName

    /**
     * Stays null until a user with usable credentials appears, and sendEntries does nothing while
     * it is null, so files pile up on disk, limited by the pruning in writeElasticDoc.
     */
    private var elastic: ApiElasticImpl? = null

    private val MAX_FILES = 100
    private val MAX_LINES = 50
    private val MAX_LIFE_TIME = TimeUnit.MINUTES.toMillis(15)

    private var curEntriesFile: File? = null
    private var curLines: Int = 0
    private var lastTimeFileCreated: Long? = null

    private val elasticFolder = context.filesDir.path + "/elastic/" + docType
    private val elasticScheduler =
            Schedulers.from(Executors.newSingleThreadScheduledExecutor(RxThreadFactory("elastic_${docType}_thread")))

    /**
     * Counted in minutes by the scheduling call below.
     */
    private val UPLOADING_LOG_INTERVAL = 1L //1 min
    private var sendLogsTask: ScheduledFuture<*>

    private val appState: AppState
    private val scheduleTaskExecutor = Executors.newSingleThreadScheduledExecutor()

    init {
        appState = AppState.getInstance()

        File(elasticFolder).mkdirs()

        sendLogsTask = scheduleTaskExecutor.scheduleWithFixedDelay(
                { uploadFiles() },
                UPLOADING_LOG_INTERVAL,
                UPLOADING_LOG_INTERVAL,
                TimeUnit.MINUTES)

        appState.register(this)
    }

    override fun onAppStateChanged(appState: AppState) {
        appState.currentUser?.esLogsAws?.let {
            // Credentials still flagged as encoded are skipped, and any client built earlier is
            // kept.
            if (!it.isEncoded) {
                elastic = ApiElasticImpl(context, it)
            }
        }
    }

    @Synchronized
    private fun uploadFiles() {

        //check if current file too old
        curEntriesFile?.let {
            // Releasing a file older than 15 minutes here lets this same pass upload it; the next
            // write then opens a new file.
            if (System.currentTimeMillis() - (lastTimeFileCreated ?: 0) > MAX_LIFE_TIME) {
                curEntriesFile = null
            }
        }

        // walkTopDown also yields the folder itself, which the filter drops, along with the file
        // still being written.
        File(elasticFolder).walkTopDown()
                .filter { it.path != elasticFolder && it.path != curEntriesFile?.path }
                .forEach { sendEntries(it) }
    }

    @Synchronized
    @Throws(FileNotFoundException::class)
    fun writeElasticDoc(entry: String) {
        if (curEntriesFile == null || curLines >= MAX_LINES ||
            System.currentTimeMillis() - (lastTimeFileCreated ?: 0) > MAX_LIFE_TIME) {

            // If more than 100 files exist, one file is deleted before a new file is added. At
            // least 100 other files remain, so removeEldest always finds one to delete.
            if ((File(elasticFolder).listFiles()?.size ?: 0) > MAX_FILES) {
                removeEldest()
            }

            // Names carry a millisecond timestamp, so two files get the same name only when they
            // are created in the same millisecond.
            curEntriesFile = File(elasticFolder + "/" + docType +
                    FormatUtil.dateToStr(Date(), "yyyy-MM-dd-HH-mm-ss-SSS") + ".json")
            curLines = 0
            lastTimeFileCreated = System.currentTimeMillis()
        }

        curEntriesFile?.let {
            it.appendText(entry)
            it.appendText("\n")
            curLines++
        }
    }

    private fun removeEldest() {
        File(elasticFolder).walkTopDown()
                .filter { it.path != elasticFolder && it.path != curEntriesFile?.path }
                .first()
                .delete()
    }

    /**
     * Builds an Elasticsearch bulk body. Each stored line becomes an action line naming index
     * android-<docType>, followed by the line itself. Three stored lines give six body lines.
     */
    private fun sendEntries(entry: File) {
        elastic?.let {
            val result = StringBuilder()
            try {
                entry.useLines {
                    it.forEach { line ->
                        result.append("{\"index\":{\"_index\":\"android-$docType\", \"_type\":\"entry\"}}")
                        result.append("\n")
                        result.append(line)
                        result.append("\n")
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Can't read $docType file " + entry.name, e)
            }

            val request = result.toString().toRequestBody("application/json".toMediaType())
            it.postEntry(request)
                    .subscribeOn(elasticScheduler)
                    .subscribe(
                            {
                                // A failed response or an error keeps the file, so the next pass
                                // retries it. The delete runs on elasticScheduler, outside the
                                // lock.
                                if (it.isSuccessful) {
                                    entry.delete()
                                }
                            },
                            {
                                Log.e(TAG, "Can't send log file " + entry.name, it)
                            }
                    )
        }
    }
}
