/*
 * Tests the Firebase messaging service's handling of data messages and new tokens, and what the
 * main screen then does with them. Each message is built with RemoteMessage.Builder and handed
 * straight to a service instance built by Robolectric. Depending on its fields, the app either
 * syncs a content type into Room or keeps a dialog that appears on the dashboard once the main
 * screen starts. It may instead post a notification with View and Dismiss actions, or do nothing
 * at all. Notifications are inspected through Robolectric's shadow of NotificationManager, and
 * dialogs through ShadowDialog.
 */
package com.bellevia.ng.tax247.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import androidx.navigation.findNavController
import com.bellevia.ng.tax247.AppTest
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.services.CloudMessagingService
import com.bellevia.ng.tax247.view.activity.dashboard.MainFragment
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PushMessageTest : AppTest() {

    private val background = Executors.newSingleThreadExecutor()
    /**
     * Room lookups run on one background thread, and get() blocks for the result.
     */
    private fun <T> query(block: (AppDatabase) -> T): T = background.submit<T> { block(AppDatabase.getInstance()) }.get()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Fetched on each use, so it always reflects the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Hands a data message to the service the manifest declares, as the platform does. */
    private fun deliver(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(CloudMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("x@gcm").setData(mapOf(*data)).build())
        waitFor("the message handled") { true }
    }

    private fun start(intent: Intent? = null): MainApplicationActivity {
        val main = Robolectric.buildActivity(MainApplicationActivity::class.java, intent).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        // Any destination counts, because a notification's intent may open a screen other than the
        // dashboard.
        waitFor("the dashboard") { host.childFragmentManager.primaryNavigationFragment != null }
        return main
    }

    /**
     * Gives null when there is no dialog or the latest one is hidden, so a wait on it keeps
     * polling.
     */
    private fun dashboardDialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { textsOf(it.window!!.decorView) }

    @Test
    fun contentUpdateSyncsThatTypeIntoRoom() {
        signIn("push-content@example.com")
        start()
        // Delivered after the screen starts, so the sync runs with the app already up.
        deliver("messageType" to "contentUpdate", "contentType" to "taxalert")
        // Item 201 is a tax alert that only the server holds, so finding it in Room proves the
        // sync ran.
        waitFor("taxalert 201 in Room") { query { it.taxAlertDao().findById(201) } != null }
    }

    @Test
    fun successIsShownOnTheDashboardWithItsLink() {
        signIn("push-success@example.com")
        // Delivered before the main screen exists, so the dialog can only come from the message
        // being kept until the screen starts.
        deliver("messageType" to "success", "title" to "Filing open", "message" to "Returns can be filed now",
            "actionLink" to "https://example.com/filing")
        val main = start()
        waitFor("the success dialog") { dashboardDialogTexts()?.contains("Returns can be filed now") == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(textsOf(dialog.window!!.decorView).contains("Filing open"))
        dialog.findViewById<Button>(R.id.dialog_info_button).performClick()
        // The dialog's button must open the message's link with ACTION_VIEW.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/filing", opened.dataString)
    }

    @Test
    fun errorIsShownOnTheDashboard() {
        signIn("push-error@example.com")
        deliver("messageType" to "error", "title" to "Service down", "message" to "Filing is paused")
        start()
        waitFor("the error dialog") { dashboardDialogTexts()?.containsAll(listOf("Service down", "Filing is paused")) == true }
    }

    @Test
    fun appUpdateIsShownWithAnUpdateButton() {
        signIn("push-update@example.com")
        deliver("messageType" to "appUpdate", "title" to "New version", "message" to "Version 9 is out",
            "appVersion" to "9.0", "actionLink" to "market://details?id=x")
        val main = start()
        waitFor("the update dialog") { dashboardDialogTexts()?.contains("Version 9 is out") == true }
        // An app update's dialog labels its button Update, and the button opens the message's
        // link.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dialog_info_button).apply { assertEquals("Update", text) }.performClick()
        assertEquals("market://details?id=x", shadowOf(main).nextStartedActivity.dataString)
    }

    /**
     * Carries no messageType, so these fields alone choose the notification path; the
     * notificationId serves as both the tag and the numeric id.
     */
    private fun deliverNotification(id: String = "42") = deliver("subNotificationType" to "notificationData", "contentType" to "circular",
        "contentId" to "301", "messageId" to "m-1", "notificationId" to id, "title" to "New circular", "message" to "E-invoicing guidance")

    @Test
    fun notificationViewOpensTheNamedContent() {
        signIn("push-view@example.com")
        deliverNotification()
        // Looked up by tag "42" and id 42, both taken from notificationId.
        val posted = notifications.getNotification("42", 42)!!
        assertEquals(app.getString(R.string.default_notification_channel_id), posted.channelId)
        // The channel must also be registered, since a notification on an unknown channel would
        // not show on newer platforms.
        assertTrue(notifications.notificationChannels.any { it.id == posted.channelId })
        assertEquals("New circular", posted.extras.getString("android.title"))

        val view = posted.actions.first { it.title == app.getString(R.string.view) }
        // Starts the main screen with the intent saved inside the View action's PendingIntent, as
        // tapping it would.
        val main = start(shadowOf(view.actionIntent).savedIntent)
        val destination = main.findNavController(R.id.main_nav_host_fragment).currentDestination!!
        // Matches either capitalisation of the first letter of the destination's entry name.
        assertTrue(app.resources.getResourceEntryName(destination.id), app.resources.getResourceEntryName(destination.id).contains("ircular"))
        // Opening the content must also cancel its notification.
        assertEquals(null, notifications.getNotification("42", 42))
    }

    @Test
    fun notificationDismissCancelsThatNotification() {
        signIn("push-dismiss@example.com")
        deliverNotification()
        deliverNotification("43")
        val dismiss = notifications.getNotification("42", 42)!!.actions.first { it.title == app.getString(R.string.dismiss) }
        dismiss.actionIntent.send()
        waitFor("the notification cancelled") { notifications.getNotification("42", 42) == null }
        // Dismissing 42 must leave notification 43 posted.
        assertTrue(notifications.getNotification("43", 43) != null)
    }

    @Test
    fun newTokenIsSentWhenSignedIn() {
        signIn("push-token@example.com")
        Robolectric.buildService(CloudMessagingService::class.java).create().get().onNewToken("token-abc")
        // The backend records every token it receives, so this waits for the new one to arrive.
        waitFor("the token at the backend") { backend.users["push-token@example.com"]?.fcmTokens?.contains("token-abc") == true }
    }

    @Test
    fun messageWithNoTypeIsNeitherQueuedNorPosted() {
        signIn("push-none@example.com")
        deliver("title" to "Hello", "message" to "No type here")
        // With no type and no notification fields, nothing may be posted, and no dialog text may
        // be shown once the screen starts.
        assertEquals(0, notifications.allNotifications.size)
        start()
        assertTrue(ShadowDialog.getShownDialogs().none { textsOf(it.window!!.decorView).contains("No type here") })
    }
}
