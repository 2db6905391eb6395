/*
 * Builds the ongoing notification for a file-sync background service. showNotification moves the
 * given Service to the foreground with it. updateNotification later replaces its text by posting
 * under the same id. On Android 8.0 and later both use a low-importance channel that getBuilder
 * creates on every call; older versions use the builder without a channel.
 */
package no.peldero.ticketco.core

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.graphics.Color
import android.os.Build
import no.peldero.ticketco.R

object SyncFileNotificator {
    /**
     * Shared by startForeground and notify, so updates replace the foreground notification instead
     * of adding a second one.
     */
    val SYNC_FILE_NOTIFICATION_ID: Int = 136988

    private fun getBuilder(context: Context): Notification.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId =
                createNotificationChannel(context, "sync_service", "Sync Background Service")
            Notification.Builder(context, channelId)
        } else {
            Notification.Builder(context)
        }
    }

    fun showNotification(service: Service) {
        val notification = getBuilder(service)
            .setSmallIcon(R.drawable.ic_baseline_sync_24)
            .setTicker("EventPass")
            .setContentTitle("EventPass")
            .setContentText("Sync files service")
            .build()
        // Must be called from the service itself to keep it running in the foreground with this
        // notification visible.
        service.startForeground(SYNC_FILE_NOTIFICATION_ID, notification)
    }

    @TargetApi(26)
    private fun createNotificationChannel(
        context: Context,
        CHANNEL_ID: String,
        CHANNEL_NAME: String
    ): String {
        val channel =
            NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(channel)
        return CHANNEL_ID
    }

    fun updateNotification(context: Context, message: String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = getBuilder(context)
            .setSmallIcon(R.drawable.ic_baseline_sync_24)
            .setTicker("EventPass")
            .setContentTitle("EventPass")
            .setContentText(message)
            .build()
        // Posting under the foreground id swaps in the new message text shown by
        // showNotification's notification.
        notificationManager.notify(SYNC_FILE_NOTIFICATION_ID, notification)
    }
}
