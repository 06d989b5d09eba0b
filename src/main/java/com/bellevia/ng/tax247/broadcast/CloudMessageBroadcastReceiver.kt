package com.bellevia.ng.tax247.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bellevia.ng.tax247.services.CloudMessagingService
import com.bellevia.ng.tax247.services.MessagingKeys

/**
 * Receives the Dismiss action of a content notification and removes that notification.
 */
class CloudMessageBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_CANCEL_NOTIFICATION) {
            // The notification was posted with its id string as the tag, so both come from the
            // same extra.
            val notificationId = intent.getStringExtra(MessagingKeys.notificationId.name)
            CloudMessagingService.cancelNotification(context, notificationId, notificationId)
        }
    }

    companion object {
        const val ACTION_CANCEL_NOTIFICATION = "com.tax247.broadcast.cancelNotification"
    }
}
