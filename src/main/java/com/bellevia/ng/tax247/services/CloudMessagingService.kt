/*
 * Receives push messages and token refreshes and turns message payloads into app actions. Payloads
 * arrive either as RemoteMessage data in onMessageReceived or as a Bundle through
 * loadMessageFromBundle, and both reach processCloudMessageData as a string map. That method does
 * one of three things: it asks the streaming updater to refresh a content type, queues a
 * CloudMessage for display, or posts a system notification through handleInternalNotification.
 * Notifications are posted with the raw notificationId string as tag and a resolved Int as id, and
 * cancelNotification removes one by that same pair.
 */
package com.bellevia.ng.tax247.services

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.broadcast.CloudMessageBroadcastReceiver
import com.bellevia.ng.tax247.net.APIFactory
import com.bellevia.ng.tax247.net.repository.OauthRepository
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity

class CloudMessagingService: FirebaseMessagingService() {

    /**
     * Built once per service instance around the oauth API service; only onNewToken uses it.
     */
    val repository = OauthRepository(APIFactory.oauthService)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d("CloudMessagingService1",  remoteMessage.messageType ?: "none")
        // The message's key-value payload, keyed by MessagingKeys names; this service is passed as
        // the Context for any notification.
        var dataContent = remoteMessage.data
        processCloudMessageData(dataContent,this)
        Log.d("CloudMessagingService1",  dataContent.toString())
    }

    companion object {
        /**
         * Copies the ten MessagingKeys extras into a map, writing an absent or null value as an
         * empty string, so every key is present for processCloudMessageData. With no messageType
         * extra the map holds "", fromValue returns null, and the message can only become a
         * notification. With no messageId extra the map holds "" and the notification check
         * rejects it.
         */
        fun loadMessageFromBundle(bundle: Bundle, context: Context) {
            val bundleData = mutableMapOf<String, String>()
            val messageType = if (bundle.containsKey(MessagingKeys.messageType.name)) bundle.getString(MessagingKeys.messageType.name) ?: "" else null
            val messageContent = if (bundle.containsKey(MessagingKeys.contentType.name)) bundle.getString(MessagingKeys.contentType.name) ?: "" else null
            val actionLink = if (bundle.containsKey(MessagingKeys.actionLink.name)) bundle.getString(MessagingKeys.actionLink.name) else null
            val title =  if (bundle.containsKey(MessagingKeys.title.name)) bundle.getString(MessagingKeys.title.name) else null
            val message =  if (bundle.containsKey(MessagingKeys.message.name)) bundle.getString(MessagingKeys.message.name) else null
            val appVersion =  if (bundle.containsKey(MessagingKeys.appVersion.name)) bundle.getString(MessagingKeys.appVersion.name) else null
            val subNotificationType =  if (bundle.containsKey(MessagingKeys.subNotificationType.name)) bundle.getString(MessagingKeys.subNotificationType.name) else null
            val messageId =  if (bundle.containsKey(MessagingKeys.messageId.name)) bundle.getString(MessagingKeys.messageId.name) else null
            val contentId =  if (bundle.containsKey(MessagingKeys.contentId.name)) bundle.getString(MessagingKeys.contentId.name) else null
             val notificationID =  if (bundle.containsKey(MessagingKeys.notificationId.name)) bundle.getString(MessagingKeys.notificationId.name ) else null
            bundleData.put(MessagingKeys.messageType.name, messageType ?: "")
            bundleData.put(MessagingKeys.contentType.name, messageContent ?: "")
            bundleData.put(MessagingKeys.actionLink.name, actionLink ?: "")
            bundleData.put(MessagingKeys.title.name, title ?: "")
            bundleData.put(MessagingKeys.message.name, message ?: "")
            bundleData.put(MessagingKeys.appVersion.name, appVersion ?: "")
            bundleData.put(MessagingKeys.subNotificationType.name, subNotificationType ?: "")
            bundleData.put(MessagingKeys.messageId.name, messageId ?: "")
            bundleData.put(MessagingKeys.contentId.name, contentId ?: "")
            bundleData.put(MessagingKeys.notificationId.name, notificationID ?: "")

            processCloudMessageData(bundleData,context)
        }

        /**
         * Parses the payload and picks one of three outcomes, or none. Lookups go by enum constant
         * name, so each of these leaves messageType null: a missing key, an empty value, or a
         * value that is not a CloudMessageType constant name.
         */
        fun processCloudMessageData(data: MutableMap<String, String>, context: Context) {
            val messageType = if (data.containsKey(MessagingKeys.messageType.name)) CloudMessageType.fromValue(data.get(MessagingKeys.messageType.name) ?: "") else null
            val messageContent = if (data.containsKey(MessagingKeys.contentType.name)) ContentType.getContentTypeByRawValue(data.get(MessagingKeys.contentType.name) ?: "") else null
            val actionLink = if (data.containsKey(MessagingKeys.actionLink.name)) data.get(MessagingKeys.actionLink.name) else null
            val title =  if (data.containsKey(MessagingKeys.title.name)) data.get(MessagingKeys.title.name) else null
            val message =  if (data.containsKey(MessagingKeys.message.name)) data.get(MessagingKeys.message.name) else null
            val appVersion =  if (data.containsKey(MessagingKeys.appVersion.name)) data.get(MessagingKeys.appVersion.name) else null
            val subNotificationType =  if (data.containsKey(MessagingKeys.subNotificationType.name)) data.get(MessagingKeys.subNotificationType.name) else null
            val messageId =  if (data.containsKey(MessagingKeys.messageId.name)) data.get(MessagingKeys.messageId.name) else null
            val contentId =  if (data.containsKey(MessagingKeys.contentId.name)) data.get(MessagingKeys.contentId.name) else null
            val notificationId =  if (data.containsKey(MessagingKeys.notificationId.name)) data.get(MessagingKeys.notificationId.name) else null

            // Built on every call but used only when the type is known and not contentUpdate; the
            // sub-type and id fields are not copied into it.
            val cloudMessage = CloudMessage().apply {
                this.messageType = messageType
                this.link = actionLink
                this.title = title
                this.messageText = message
                this.contentType = messageContent
                this.appVersion = appVersion
            }

            if (messageType != null) {
                // A content update needs a resolved content type and is never queued for display.
                if (messageType == CloudMessageType.contentUpdate) {
                    if(messageContent != null) {
                        // When getStreamingUpdater returns null the update is skipped without
                        // notice.
                        ApplicationUtility.getStreamingUpdater()?.updateContentTypeFromNetwork(contentType = messageContent)
                    }
                }  else {
                    // success, error and appUpdate messages all end up in the display queue.
                    CloudMessage.addToDisplayCloudMessage(cloudMessage)
                }
            } else if (subNotificationType == CloudSubMessageType.notificationData.name &&
                 messageContent != null && notificationId != null &&
                 title != null && message != null &&
                 messageId != null && messageId != "" &&
                 contentId != null
            ) {
                // Failures while building or posting the notification are reported to Crashlytics
                // and swallowed, so a bad payload does not crash the service. notificationId only
                // has to be non-null here; it may be empty or non-numeric.
                try {
                    handleInternalNotification(context,title,message, messageId, contentId,messageContent.type,notificationId)
                } catch (e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        /**
         * Builds a notification with View and Dismiss actions and a tap action. All three
         * PendingIntents carry the same four extras, so their handlers can find both the content
         * and the notification to cancel.
         */
        private fun handleInternalNotification(context: Context,title: String, message: String, messageId: String, contentId: String, contentType: String, notificationId: String) {
            // Masking keeps the low 28 bits, so the value fits a non-negative Int and gives the
            // View PendingIntent a request code that changes with time rather than with the
            // notification id.
            val notificationDateTime = (System.currentTimeMillis() and 0xfffffff).toInt()
            val channelId = context.getString(R.string.default_notification_channel_id)
            val notificationBuilder = NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.notification_icon)
                    .setContentTitle(title)
                   .setContentText(message)

            // Replaced by the PRIORITY_MAX set below, since the later call wins.
            notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
            // A numeric notificationId becomes the Int id, e.g. "42" gives 42. An empty or
            // non-numeric one such as "abc" takes the next counter value, e.g. 1 for the first
            // such notification in the process.
            val CH_NOTIFICATION_ID: Int = notificationId.toIntOrNull() ?: NotificationID.getID()
            val viewPendingIntent = PendingIntent.getActivity(
                    context, notificationDateTime,
                    Intent(context, MainApplicationActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        // The resolved Int id is passed as a string, not the raw notificationId,
                        // so a receiver sees the id the notification was actually posted with.
                        putExtra(MessagingKeys.contentType.name, contentType)
                        putExtra(MessagingKeys.contentId.name, contentId)
                        putExtra(MessagingKeys.notificationId.name, CH_NOTIFICATION_ID.toString())
                        putExtra(MessagingKeys.messageId.name, messageId)

                    },
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
            val intent = Intent(context, MainApplicationActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(MessagingKeys.contentType.name, contentType)
                putExtra(MessagingKeys.contentId.name, contentId)
                putExtra(MessagingKeys.notificationId.name, CH_NOTIFICATION_ID.toString())
                putExtra(MessagingKeys.messageId.name, messageId)
            }

            // Request code CH_NOTIFICATION_ID with FLAG_UPDATE_CURRENT means a later notification
            // with the same id reuses this PendingIntent and replaces its extras.
            val contentPendingIntent = PendingIntent.getActivity(context, CH_NOTIFICATION_ID , intent,  PendingIntent.FLAG_UPDATE_CURRENT)
            val intentToCancel = Intent(context, CloudMessageBroadcastReceiver::class.java).apply {
                action = CloudMessageBroadcastReceiver.ACTION_CANCEL_NOTIFICATION
                putExtra(MessagingKeys.contentType.name, contentType)
                putExtra(MessagingKeys.contentId.name, contentId)
                putExtra(MessagingKeys.notificationId.name, CH_NOTIFICATION_ID.toString())
                putExtra(MessagingKeys.messageId.name, messageId)

            }
            val cancelPendingIntent = PendingIntent.getBroadcast(context, CH_NOTIFICATION_ID , intentToCancel, PendingIntent.FLAG_UPDATE_CURRENT)

            // The vibration pattern [1000, 1000, 1000] waits 1 s, vibrates 1 s, then pauses 1 s.
            // setAutoCancel clears the notification when its body is tapped.
            notificationBuilder
                    .addAction(R.drawable.notification_icon, context.getString(R.string.view),
                            viewPendingIntent)
                    .setVibrate(LongArray(3) { 1000L })
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .addAction(android.R.drawable.ic_menu_close_clear_cancel,context.getString(R.string.dismiss),cancelPendingIntent)
                    .setContentIntent(contentPendingIntent)
                    .setAutoCancel(true)
            notificationBuilder.setCategory(Notification.CATEGORY_CALL)
            // Posted under tag = raw notificationId and id = CH_NOTIFICATION_ID; e.g. "42" gives
            // tag "42" and id 42, and removing it needs both.
            NotificationManagerCompat.from(context).notify(notificationId,CH_NOTIFICATION_ID, notificationBuilder.build())
        }
        /**
         * Removes a notification by tag and id. A null or non-numeric id string becomes 0, so it
         * only matches a notification posted with id 0 under the same tag.
         */
        fun cancelNotification(context: Context,notiId: String?, tag: String?) {
            val  notificationId = notiId?.toIntOrNull() ?: 0

            NotificationManagerCompat.from(context).cancel(
                    /* tag = */ tag,
                    /* id = */ notificationId
            )


        }
    }
    /**
     * For logged-out users the token is only logged, never registered.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("CloudMessagingService", token)
        val userPref = UserPreferenceRepository.instance
        if(userPref.userIsLoggedIn){
            repository.registerFirebaseToken(token)
        }
    }
}
