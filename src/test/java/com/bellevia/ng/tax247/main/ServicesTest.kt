/*
 * Checks two background services once the main screen is up under Robolectric. The first is the
 * in-app update check, which must end quietly when Play Core reports that no Play Store is
 * present. The second is event reporting, whose login and refused-feature events must land in
 * Mixpanel's own on-disk queue. Both outcomes arrive asynchronously, so each test polls with
 * waitShown instead of asserting straight away.
 */
package com.bellevia.ng.tax247.main

import android.database.sqlite.SQLiteDatabase
import android.view.View
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.reporting.EventReportingManager
import com.bellevia.ng.tax247.reporting.mixpanel.MixPanelEventReportingSystem
import com.bellevia.ng.tax247.view.activity.dashboard.MainFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ServicesTest : MainAppTest() {

    @Test
    fun inAppUpdateCheckRunsAndOffersNoUpdate() {
        val main = startMain("update@example.com").get()
        // Play Core finds no Play Store on this host and answers "API not available" (-9).
        waitShown("Play Core's answer") { ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("onError(-9)") } }
        waitShown("the dashboard") { main.screen() is MainFragment }
        // Even when Play Core fails, the dashboard must neither show the downloaded-update prompt
        // nor close itself.
        assertFalse("An update has just been downloaded." in textsOf(main.window.decorView))
        assertFalse(main.isFinishing)
    }

    @Test
    fun eventsReachMixpanel() {
        // Mixpanel's reporter is expected last in the list, so events reach its real queue.
        assertTrue(EventReportingManager.reporters.last() is MixPanelEventReportingSystem)
        val main = startMain("reported@example.com").get()
        // A FREE user's tap on global search is refused and reported.
        main.findViewById<View>(R.id.fab).performClick()

        val events = app.getDatabasePath("mixpanel")
        waitShown("the events in Mixpanel's queue") {
            // The file exists only after Mixpanel's first write, hence the exists check; each poll
            // reopens it read-only so that rows written since the last poll are seen.
            events.exists() && SQLiteDatabase.openDatabase(events.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("SELECT data FROM events", null).use { rows ->
                    val names = generateSequence { if (rows.moveToNext()) rows.getString(0) else null }.toList()
                    // Each row's data column holds the event's JSON, so a substring match on the
                    // event name is enough.
                    listOf("\"event\":\"login\"", "\"event\":\"restricted_feature_prevented\"").all { e -> names.any { e in it } }
                }
            }
        }
    }
}
