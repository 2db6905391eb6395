/*
 * Builds the single notification used for syncing: showNotification posts it and puts the service
 * in the foreground, and updateNotification later replaces its text. Both go through getBuilder,
 * which on Android O and above first registers the "sync_service" channel and then returns a
 * builder tied to it.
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

object SyncNotificator {

    /**
     * Shared by showNotification and updateNotification, so each update replaces the foreground
     * notification instead of adding a new one.
     */
    val SYNC_NOTIFICATION_ID = 136987

    private fun getBuilder(context: Context): Notification.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val NOTIFICATION_CHANNEL_ID = "sync_service"
            val channelName = "Sync Background Service"
            // This runs on every build; registering an existing channel ID again does not create a
            // duplicate.
            createNotificationChannel(context, NOTIFICATION_CHANNEL_ID, channelName)
            Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
        } else {
            Notification.Builder(context)
        }
    }

    fun showNotification(service: Service) {
        val notificationBuilder: Notification.Builder = getBuilder(service)
        val notification: Notification = notificationBuilder.setSmallIcon(R.drawable.entry_ticket)
                .setTicker("TicketCo").setContentTitle("TicketCo")
                .setContentText("Sync service").build()
        service.startForeground(SYNC_NOTIFICATION_ID, notification)
    }

    /**
     * Only reached from the API 26+ branch in getBuilder. Low importance keeps the notification
     * silent, and private visibility hides its content on a secure lock screen.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(context: Context, channelId: String, channelName: String): String {
        // NotificationChannels are required for Notifications on O (API 26) and above.
        // Initializing Notification Channel
        val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
        return channelId
    }

    /**
     * Posts with the same ID, icon and title as showNotification and changes only the text, so no
     * new startForeground call is needed.
     */
    fun updateNotification(context: Context, message: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder: Notification.Builder = getBuilder(context)
        val notification: Notification = notificationBuilder.setSmallIcon(R.drawable.entry_ticket)
                .setTicker("TicketCo").setContentTitle("TicketCo")
                .setContentText(message).build()
        notificationManager.notify(SYNC_NOTIFICATION_ID, notification)
    }
}
