/*
 * Tests the bookmarks and highlights sheet opened from the main screen's drawer, against the fake
 * backend that holds each user's saved items. Items are first posted to the server, then the main
 * screen is started and polled until the profile and synced content are in Room, and the sheet is
 * opened. Rows are read as texts and driven with hand-built touch events: a tap, or a left swipe
 * followed by the delete confirmation. Deletions are checked on both sides. Locally, that means
 * the preference database's status and synced flag. On the server, it means the status stored
 * under the item's key.
 */
package com.bellevia.ng.tax247.preferences

import android.os.Looper
import android.os.SystemClock
import android.text.format.DateFormat
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bellevia.ng.tax247.AppTest
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.data.room.PreferenceDatabase
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.highlight_bookmark.PreferenceListingFragment
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PreferenceListingTest : AppTest() {

    /**
     * One thread serves every Room lookup, and get() blocks until the lookup is done, so results
     * come back in order.
     */
    private val background = Executors.newSingleThreadExecutor()

    /** Room refuses the main thread. */
    private fun <T> inBackground(block: () -> T): T = background.submit<T>(block).get()

    /**
     * Read on each use, so it follows whichever user signed in last.
     */
    private val token get() = UserPreferenceRepository.getInstance().accessToken

    /** Bookmarks that another device of the signed-in user saved on the server. */
    private fun serverBookmarks(email: String, vararg news: Pair<Long, String>) {
        // Keys are the email plus the id, so two users' items never share a key. The date is now
        // minus the id in milliseconds, so 101 is one millisecond newer than 102. Status 1 marks a
        // live item; the delete tests expect 0 afterward.
        val items = news.joinToString(",") { (id, title) ->
            """{"key":"$email-$id","title":"$title","date":${System.currentTimeMillis() - id},"contentType":"news","dataId":$id,"status":1}"""
        }
        post("api/content/preference/bookmarks/update", """{"items":[$items]}""", token)
    }

    /** A highlight that another device of the signed-in user saved on the server. */
    private fun serverHighlight(subSection: Long, text: String) {
        // The key is the same one the highlight tests later read back from the server and from
        // Room.
        val item = """{"key":"web-h-$subSection","title":"Highlight","date":${System.currentTimeMillis()},"contentType":"sub_section",""" +
            """"dataId":$subSection,"status":1,"startIndex":4,"highlightLength":${text.length},"highlightedText":"$text"}"""
        post("api/content/preference/highlights/update", """{"items":[$item]}""", token)
    }

    /** The main screen of the signed-in user, once the profile and the dashboard's news are in. */
    private fun mainScreen(email: String): MainApplicationActivity {
        val main = Robolectric.buildActivity(MainApplicationActivity::class.java).setup().get()
        // The user id must match the backend's, and news item 102 must be in Room, before the
        // dashboard counts as loaded.
        waitFor("profile and news", 20) {
            UserPreferenceRepository.getInstance().userId == backend.users[email]!!.id &&
                inBackground { AppDatabase.getInstance().newsDao().findById(102L) } != null
        }
        return main
    }

    /** The main screen once the legislation listing's sync has brought the legislation with its sections and subsections. */
    private fun legislationScreen(email: String): MainApplicationActivity {
        val main = mainScreen(email)
        // Forces the legislation sync that the sheet's highlight rows rely on.
        ApplicationUtility.getStreamingUpdater()!!.updateContentTypeFromNetwork(ContentType.Legislation)
        // The subsection must arrive with its section linked before a tap can navigate to it.
        waitFor("the subsection", 20) { inBackground { AppDatabase.getInstance().subSectionDao().findById(10021L)?.section } != null }
        return main
    }

    private fun openFromDrawer(main: MainApplicationActivity, item: Int): PreferenceListingFragment {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        // The sheet is a fragment tagged in the activity's manager, not a navigation destination,
        // so it is looked up by tag until its view exists.
        waitFor("the sheet") { main.supportFragmentManager.findFragmentByTag("preference_fragment")?.view != null }
        return main.supportFragmentManager.findFragmentByTag("preference_fragment") as PreferenceListingFragment
    }

    private fun list(sheet: PreferenceListingFragment) =
        sheet.requireView().findViewById<RecyclerView>(R.id.preference_fragment_content_list)

    private fun rows(sheet: PreferenceListingFragment): List<List<String>> {
        val list = list(sheet)
        // Only bound rows are children, so this reads what the list currently shows.
        return (0 until list.childCount).map { textsOf(list.getChildAt(it)) }
    }

    /** A finger down and up on the row at [position]. */
    private fun tap(sheet: PreferenceListingFragment, position: Int) {
        val list = list(sheet)
        val row = list.getChildAt(position)
        // Child bounds are in the list's coordinates, which is where the list expects touch
        // events.
        val x = (row.left + row.right) / 2f
        val y = (row.top + row.bottom) / 2f
        val down = SystemClock.uptimeMillis()
        // Sent to the list rather than the row, so the list's own touch handling sees the whole
        // gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A finger drawn left across most of the row at [position], then lifted. */
    private fun swipeLeft(sheet: PreferenceListingFragment, position: Int) {
        val list = list(sheet)
        val row = list.getChildAt(position)
        val y = (row.top + row.bottom) / 2f
        // Starts 10 pixels in from the right edge.
        val start = row.right - 10f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, start, y, 0))
        for (step in 1..10) {
            // Ten moves 20 ms apart, each 8% of the row's width further left, reaching 80% of the
            // width at the last move.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, start - step * row.width * 0.08f, y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, start - row.width * 0.8f, y, 0))
        // The row slides away before the app hears of the swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The confirmation the app asks before deleting; [confirm] taps its button, else its close button. */
    private fun answerDeleteQuestion(confirm: Boolean) {
        // The delete question is the latest dialog; its title is checked first so a different
        // dialog fails the test.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Are you sure?", dialog.findViewById<TextView>(R.id.dialog_info_title).text.toString())
        dialog.findViewById<View>(if (confirm) R.id.dialog_info_button else R.id.dialog_info_close_btn).performClick()
    }

    private fun serverStatus(email: String, key: String) =
        (backend.users[email]!!.bookmarks[key]!!["status"] as Number).toInt()

    private fun localBookmark(key: String) = inBackground { PreferenceDatabase.getInstance().bookmarkDao().findById(key) }!!

    private fun destination(main: MainApplicationActivity) =
        main.findNavController(R.id.main_nav_host_fragment).currentBackStackEntry!!

    @Test
    fun bookmarksListShowsTheUsersOwnItemsPulledFromTheServer() {
        val first = "bookmarks-first@example.com"
        signIn(first)
        // This bookmark belongs to the first user only and must not appear on the second user's
        // sheet.
        serverBookmarks(first, 103L to "Treaty talks resume")
        val firstSheet = openFromDrawer(mainScreen(first), R.id.app_bar_bookmark)
        waitFor("the first user's row") { rows(firstSheet).size == 1 }

        // A second user signs in on the same device.
        val email = "bookmarks-list@example.com"
        signIn(email)
        serverBookmarks(email, 101L to "Finance Act amends VAT threshold", 102L to "Revenue service extends filing deadline")
        val sheet = openFromDrawer(mainScreen(email), R.id.app_bar_bookmark)

        // Only the second user's two rows may show, even though the first user's bookmark is still
        // stored on the device.
        waitFor("two rows") { rows(sheet).size == 2 }
        assertEquals("My Bookmarks", textsOf(sheet.requireView())[0])
        // Each bookmark was dated moments ago, so each row must show today's date.
        val today = DateFormat.format("dd MMM yyyy", Date()).toString()
        assertEquals(listOf(listOf("Finance Act amends VAT threshold", today), listOf("Revenue service extends filing deadline", today)), rows(sheet))
    }

    @Test
    fun bookmarksChangedWhileTheServerIsUnreachableAreSentWithTheNextChange() {
        val email = "bookmarks-offline@example.com"
        signIn(email)
        serverBookmarks(email, 101L to "Finance Act amends VAT threshold", 102L to "Revenue service extends filing deadline")
        val sheet = openFromDrawer(mainScreen(email), R.id.app_bar_bookmark)
        waitFor("two rows") { rows(sheet).size == 2 }

        // While the server is away, a host that drops every connection stands at its address.
        val port = backend.port
        backend.stop()
        val updatesTried = AtomicInteger()
        // reuseAddress lets the bind succeed right after the backend's socket on this port closes.
        val dropping = ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress("127.0.0.1", port)) }
        val host = thread {
            runCatching {
                // Reads only the request line, then closes without any answer, so every call the
                // app makes fails. runCatching ends the loop when closing the socket makes accept
                // throw.
                while (true) dropping.accept().use {
                    if (it.getInputStream().bufferedReader().readLine().contains("bookmarks/update")) updatesTried.incrementAndGet()
                }
            }
        }
        try {
            swipeLeft(sheet, 0)
            answerDeleteQuestion(confirm = true)
            // Waiting for an attempted update shows the app did try to send the deletion while the
            // server was away.
            waitFor("the row gone and the update tried") { rows(sheet).size == 1 && updatesTried.get() > 0 }
        } finally {
            // Closing makes accept throw, which ends the thread so that join returns.
            dropping.close()
            host.join()
            backend.start(port)
        }
        // The failed send leaves the deletion stored locally as unsynced, while the server still
        // holds the bookmark as live.
        assertEquals(false, localBookmark("$email-101").synced)
        assertEquals(1, serverStatus(email, "$email-101"))

        // The remaining row, now at position 0, is bookmark 102.
        swipeLeft(sheet, 0)
        answerDeleteQuestion(confirm = true)

        // Both keys must reach status 0, so the earlier unsynced removal has to travel with this
        // later one.
        waitFor("both removals on the server and synced here") {
            listOf("$email-101", "$email-102").all { serverStatus(email, it) == 0 && localBookmark(it).synced }
        }
    }

    @Test
    fun tappingAHighlightOpensItsLegislationAtItsSection() {
        val email = "highlights-open@example.com"
        signIn(email)
        serverHighlight(10021L, "Goods supplied")
        val main = legislationScreen(email)
        val sheet = openFromDrawer(main, R.id.app_bar_highloghts)
        waitFor("the row") { rows(sheet).size == 1 }
        // The sheet's title comes first, then the row's title from the posted highlight.
        assertEquals(listOf("My Highlights", "Highlight"), textsOf(sheet.requireView()).take(2))
        // The row's last text is the highlighted text itself.
        assertEquals("Goods supplied", rows(sheet)[0].last())

        tap(sheet, 0)

        waitFor("the legislation details") { destination(main).destination.id == R.id.legislationContentDetails }
        val args = destination(main).arguments!!
        // The expected content id and indexes come from the fake backend's legislation data for
        // subsection 10021.
        assertEquals(listOf(901L, 1L, 0L), listOf("contentId", "sectionIndex", "subSectionIndex").map { args.getLong(it) })
        // Navigating away must also dismiss the sheet.
        waitFor("the sheet to close") { main.supportFragmentManager.findFragmentByTag("preference_fragment") == null }
    }

    @Test
    fun swipingAHighlightLeftAndConfirmingRemovesItHereAndOnTheServer() {
        val email = "highlights-delete@example.com"
        signIn(email)
        serverHighlight(10021L, "Goods supplied")
        val main = legislationScreen(email)
        val sheet = openFromDrawer(main, R.id.app_bar_highloghts)
        waitFor("the row") { rows(sheet).size == 1 }

        swipeLeft(sheet, 0)
        answerDeleteQuestion(confirm = true)

        waitFor("the list empty") { rows(sheet).isEmpty() }
        // The server's copy must reach status 0, and the local highlight must be marked synced.
        waitFor("the server's copy removed and the highlight synced") {
            (backend.users[email]!!.highlights["web-h-10021"]!!["status"] as Number).toInt() == 0 &&
                inBackground { PreferenceDatabase.getInstance().highlightDao().findById("web-h-10021") }!!.synced
        }
    }

    @Test
    fun cancellingTheDeleteKeepsTheBookmark() {
        val email = "bookmarks-keep@example.com"
        signIn(email)
        serverBookmarks(email, 101L to "Finance Act amends VAT threshold")
        val sheet = openFromDrawer(mainScreen(email), R.id.app_bar_bookmark)
        waitFor("the row") { rows(sheet).size == 1 }
        // Counts bookmark update requests so far, so any request made after the cancel would show
        // up.
        val updates = backend.requests.count { it.endsWith("bookmarks/update") }

        swipeLeft(sheet, 0)
        answerDeleteQuestion(confirm = false)

        // A zero translation means the swiped row has slid back into place.
        waitFor("the row back in place") { list(sheet).getChildAt(0)?.translationX == 0f }
        assertEquals(listOf("Finance Act amends VAT threshold"), rows(sheet).map { it[0] })
        assertEquals(1, localBookmark("$email-101").status)
        // Cancelling must leave the local status at 1 and send no update to the server.
        assertEquals(updates, backend.requests.count { it.endsWith("bookmarks/update") })
    }
}
