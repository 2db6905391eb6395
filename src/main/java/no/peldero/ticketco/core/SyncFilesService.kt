/*
 * Uploads non-empty files from the app's external pictures directory to S3 paths supplied by the
 * network API, and records each upload's progress in the attachment state table. Each start shows
 * a foreground notification and runs sync() on an IO coroutine. sync() ends by scheduling a
 * restart of the service ten seconds later and then stopping itself, so the service repeats as a
 * loop. When no user is logged in, the upload pass is skipped but the restart is still scheduled.
 */
package no.peldero.ticketco.core

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.IBinder
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.utils.S3Uploader
import timber.log.Timber

class SyncFilesService : Service() {

    /**
     * A new executor is created for each scheduled restart, and its own task shuts it down when it
     * fires.
     */
    private var unprocessedScheduleTaskExecutor: ScheduledExecutorService? = null

    /**
     * This is non-null while a restart is pending, so scheduleFileSync cannot schedule a second
     * restart from the same instance.
     */
    private var syncTask : ScheduledFuture<*>? = null

    companion object {
        fun startService(context: Context) {
            val intent = Intent(context, SyncFilesService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
            Timber.d("Start files sync service")
        }
    }

    @Inject
    internal lateinit var  appDatabase: AppDatabase

    @Inject
    internal lateinit var networkApi: INetworkApi

    init {
        // Fills the injected fields at construction, before onStartCommand can use them.
        AppInjector.appComponent.activityComponent().inject(this)
    }

    private fun scheduleFileSync() {
        if (syncTask == null) {
            Timber.i("schedule file sync")
            unprocessedScheduleTaskExecutor =
                    Executors.newSingleThreadScheduledExecutor()
            syncTask =
                    unprocessedScheduleTaskExecutor!!.schedule({
                        unprocessedScheduleTaskExecutor?.shutdown()
                        syncTask = null
                        // Calls the companion startService to begin a new run; this happens on the
                        // executor thread after the service has already stopped itself.
                        startService(this)
                    }, 10, TimeUnit.SECONDS)
        } else {
            Timber.w("Files sync has already scheduled, isDone: ${syncTask?.isDone}")
        }
    }

    private suspend fun sync() {
        if (AppState.instance.currentUser == null) {
            Timber.w("Stop files sync service")
            scheduleFileSync()
            stopSelf()
            return
        }
        val filesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val files = filesDir?.listFiles()?.filter { it.length() > 0 && it.isFile}
        SyncFileNotificator.updateNotification(this, "Total files: ${files?.size ?: 0}")
        files?.forEach {
            Timber.d("Prepare uploading ${it.name}")
            SyncFileNotificator.updateNotification(this, "Uploading file: ${it.name}")
            // The file name up to its first dot is the reference number, so "A12.jpg" and
            // "A12.v2.jpg" both give "A12".
            val refNumber = it.name.split(".").first()
            val state = appDatabase.attachmentStateDao().getByRefNumber(refNumber)
            if (state != null) {
                state.state = "uploading"
                appDatabase.attachmentStateDao().insert(state)
            }
            try {
                Timber.d("Start uploading ${it.name}")
                val image = networkApi.getUploadImagePath(refNumber)
                // A file with no upload path, or one that throws ServerException, is skipped and
                // its state stays "uploading".
                if (image == null) {
                    Timber.e("Empty S3 path for uploading ${it.name}")
                    return@forEach
                }
                val uploadSuccess = S3Uploader(this).uploadFile(it, image)
                if (uploadSuccess && state != null) {
                    state.state = "uploaded"
                    appDatabase.attachmentStateDao().insert(state)
                }
            } catch (ex: ServerException) {
                val message = ex.message ?: ex.toString()
                Timber.e("Error uploading ${it.name}, $message")
                return@forEach
            }
        }
        SyncFileNotificator.updateNotification(this, "finishing")
        Timber.w("Stop files sync service")
        scheduleFileSync()
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The foreground notification is shown before the coroutine starts, as a
        // foreground-started service must do promptly; START_STICKY asks the system to recreate
        // the service if it is killed.
        SyncFileNotificator.showNotification(this)
        CoroutineScope(Dispatchers.IO).launch {
            sync()
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
