/*
 * Runs as a sticky service whose only work is to show the sync foreground notification through
 * SyncNotificator each time it is started. It does no syncing itself and offers no binding.
 */
package no.peldero.ticketco.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.IBinder

class SyncService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Create Notification
        SyncNotificator.showNotification(this)
        // START_STICKY has the system recreate the service after it is killed, and that shows the
        // notification again.
        return START_STICKY
    }

    private fun createNotificationChannel(channelId: String, channelName: String): String {
        // NotificationChannels are required for Notifications on O (API 26) and above.
        // Initializing Notification Channel
        val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
        return channelId
    }

    /**
     * Returning null means clients cannot bind, so the service is used only through start calls.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
