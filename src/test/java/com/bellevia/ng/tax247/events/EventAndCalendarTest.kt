/*
 * Seeds three events on the backend before each test, two in the current month and one in the
 * next, then opens "Events" from the drawer and checks the month's list, the calendar's day marks,
 * paging between months, picking a day, the empty state and the details screen. Every date comes
 * from at(), relative to the current month, so the checks hold in whichever month the tests run.
 * Calendar cells and arrows are found by walking the calendar's view tree for TextViews, and list
 * rows are tapped with touch events.
 */
package com.bellevia.ng.tax247.events

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.applikeysolutions.cosmocalendar.view.CalendarView
import com.bellevia.ng.tax247.AppTest
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.view.activity.dashboard.MainFragment
import com.bellevia.ng.tax247.view.activity.events.EventAndCalendarFragment
import com.bellevia.ng.tax247.view.activity.events.EventDetailsFragment
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** "Events" from the drawer, against events synced from the stand-in. */
@RunWith(RobolectricTestRunner::class)
// A phone's height, so the list under the 320dp calendar shows the month's rows.
@Config(qualifiers = "w411dp-h891dp")
class EventAndCalendarTest : AppTest() {

    /**
     * The nav host fragment, kept so tests can see which destination is shown after navigation.
     */
    private lateinit var host: Fragment

    /** Local time on [day] of the month [months] away from this one. */
    private fun at(months: Int, day: Int, hour: Int) = Calendar.getInstance().apply {
        // The month is added before the day is set, so at(1, 15, 11) is the 15th of next month at
        // 11:00 local time; days 15 and 22 exist in every month.
        add(Calendar.MONTH, months)
        set(Calendar.DAY_OF_MONTH, day)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Registers a published tax_event with one event_type category, ending two hours (2 ×
     * 3,600,000 ms) after start, and with modified used as both modification and publication date.
     */
    private fun event(id: Long, title: String, start: Long, modified: Long) = backend.addContent("tax_event", mapOf(
        "id" to id, "title" to title, "synopsis" to title, "content_html" to "<p>All about $title.</p>",
        "status" to "published", "is_featured" to false, "content_type" to "tax_event", "access_level" to 0,
        "categories" to listOf(mapOf("id" to "seminar", "label" to "Seminar", "type" to "event_type")),
        "last_modification_date" to modified, "publication_date" to modified,
        "start_date" to start, "end_date" to start + 2 * 3600_000L, "event_venue" to "Lagos"))

    @Before
    fun addEvents() {
        val now = System.currentTimeMillis()
        // Days 15 and 22 of this month fall in the opening month view; the third event, on the
        // 15th of next month, stays out of it until paging forward.
        event(7101, "Transfer pricing seminar", at(0, 15, 10), now - 1000)
        event(7102, "Payroll workshop", at(0, 22, 9), now - 2000)
        event(7103, "Budget briefing", at(1, 15, 11), now - 3000)
    }

    /** Opens "Events" from the drawer of a signed-in user and waits for the synced events. */
    private fun openEvents(email: String): EventAndCalendarFragment {
        signIn(email)
        val main = Robolectric.buildActivity(MainApplicationActivity::class.java).setup().get() as FragmentActivity
        host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        waitFor("the dashboard") { host.childFragmentManager.primaryNavigationFragment is MainFragment }
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.app_bar_event, 0)
        waitFor("the calendar") { host.childFragmentManager.primaryNavigationFragment is EventAndCalendarFragment }
        val calendar = host.childFragmentManager.primaryNavigationFragment as EventAndCalendarFragment
        // The list fills only after the sync, so the helper returns once both current-month titles
        // are listed.
        waitFor("the month's events") {
            listed(calendar).containsAll(listOf("Payroll workshop", "Transfer pricing seminar"))
        }
        return calendar
    }

    /**
     * Collected afresh on each call because rows rebind when the month or day changes.
     */
    private fun listed(fragment: Fragment) = textsOf(fragment.requireView().findViewById<View>(R.id.events_listing_recycler_view))

    /**
     * Depth-first walk collecting every TextView, so day numbers and arrow cells can be found by
     * their text.
     */
    private fun cells(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * Throws when no cell in the calendar shows the text.
     */
    private fun calendarCell(fragment: Fragment, text: String) =
        cells(fragment.requireView().findViewById<CalendarView>(R.id.event_calendar_view)).first { it.text == text }

    private fun tapRow(list: RecyclerView, title: String) {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { textsOf(it).contains(title) }
        // A down and an up 50 ms later at the row's centre, sent to the list, so the tap goes
        // through the list's own touch handling as a finger would.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun theMonthsEventsAreListedWithTheirDaysMarked() {
        val calendar = openEvents("events.month@example.com")

        val texts = listed(calendar)
        assertTrue(texts.contains("Transfer pricing seminar"))
        assertFalse(texts.contains("Budget briefing"))
        // The first row carries the date header.
        assertTrue(texts.contains(SimpleDateFormat("dd'\n'MMM", Locale.getDefault()).format(at(0, 15, 10))))
        // Event days carry a bottom compound drawable (index 3 of left, top, right, bottom); days
        // 15 and 22 must both have one.
        val marked = cells(calendar.requireView().findViewById(R.id.event_calendar_view))
            .filter { it.compoundDrawables[3] != null }.map { it.text.toString() }
        assertTrue(marked.containsAll(listOf("15", "22")))

        // "›" is the next-month arrow; afterwards only next month's event may be listed.
        calendarCell(calendar, "›").performClick()
        waitFor("next month's events") {
            listed(calendar).contains("Budget briefing") && !listed(calendar).contains("Payroll workshop")
        }
    }

    @Test
    fun pickingADayListsThatDaysEvents() {
        val calendar = openEvents("events.day@example.com")

        // Picking day 22 narrows the list to that day's event.
        calendarCell(calendar, "22").performClick()

        waitFor("the day's events") {
            !listed(calendar).contains("Transfer pricing seminar") && listed(calendar).contains("Payroll workshop")
        }
    }

    @Test
    fun aMonthWithoutEventsSaysSo() {
        val calendar = openEvents("events.empty@example.com")
        val none = calendar.requireView().findViewById<View>(R.id.no_events_view)
        // The empty-state view stays hidden while the month has events.
        assertEquals(View.GONE, none.visibility)

        // Two months back: before the sample events, which start an hour or two before the stand-in.
        repeat(2) { calendarCell(calendar, "‹").performClick() }

        waitFor("no events") { none.visibility == View.VISIBLE && listed(calendar).isEmpty() }
    }

    @Test
    fun tappingAnEventOpensItsDetails() {
        val calendar = openEvents("events.details@example.com")

        tapRow(calendar.requireView().findViewById(R.id.events_listing_recycler_view), "Transfer pricing seminar")

        // The details have loaded once their progress view is GONE.
        waitFor("the event's details") {
            (host.childFragmentManager.primaryNavigationFragment as? EventDetailsFragment)
                ?.view?.findViewById<View>(R.id.progress_event)?.visibility == View.GONE
        }
        val details = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val format = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault())
        // In order: category label, title, start and end; the end is two hours after the 10:00
        // start, hence at(0, 15, 12).
        assertEquals(listOf("Seminar", "Transfer pricing seminar", format.format(at(0, 15, 10)), format.format(at(0, 15, 12))),
            textsOf(details))
        val body = shadowOf(details.findViewById<WebView>(R.id.content_details_webview)).lastLoadDataWithBaseURL.data
        assertTrue(body.contains("All about Transfer pricing seminar."))
    }
}
