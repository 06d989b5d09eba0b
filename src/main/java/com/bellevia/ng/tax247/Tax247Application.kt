/*
 * Runs app-wide setup once per process start, in this order: it stores the application context in
 * ApplicationUtility, tags crash reports with the stored user id, installs the bundled content
 * database, overrides a font, registers the notification channel and registers event reporting.
 * The context is assigned before any other step, so anything that reads it later finds it set.
 */
package com.bellevia.ng.tax247

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bellevia.ng.tax247.data.DatabaseCopierKt
import com.bellevia.ng.tax247.reporting.EventReportingManager
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.utils.TypefaceUtil

class Tax247Application : Application() {

    override fun onCreate() {
        super.onCreate()

        ApplicationUtility.applicationContext = applicationContext

        logUser()

        DatabaseCopierKt.installDatabaseFromAssets(applicationContext)

        TypefaceUtil.overrideFont(applicationContext, "SERIF", "fonts/roboto_regular.ttf")

        createNotificationChannel()

        EventReportingManager.registerReportingSystems()

    }

    private fun logUser() {

        // With no stored user id, the Crashlytics user id is left unset.
        UserPreferenceRepository.getInstance().userId?.let { FirebaseCrashlytics.getInstance().setUserId(it) }

    }

    private fun createNotificationChannel() {

        // Notification channels exist only from Android 8.0 (API 26), so on older versions this
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel)
            val channelDesc = getString(R.string.default_notification_channel_desc)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH).apply {

                description = channelDesc
                // The first value is the delay before vibrating, and the values after it alternate
                // on and off, in milliseconds.
                vibrationPattern = longArrayOf(1000, 1000, 1000)
            })
        }
    }
}
