/*
 * Drives the global search sheet and its premium gate through a built MainApplicationActivity
 * against the AppTest backend. openMain signs in and, for premium, raises the backend user's
 * level. It then clears the cached subscription and waits until the app has loaded the expected
 * level, so each test starts from a known level. openSearchSheet opens the sheet from the fab, and
 * the tests read matches from its GlobalSearchAdapter. Typed text searches only after
 * GlobalSearchFragment.WAIT_TIMEOUT of main-looper time, or at once on the keyboard's search key.
 * syncLegislation and onDatabase are shared with other tests in this package, and onDatabase runs
 * Room queries on one background thread and blocks for the answer.
 */
package com.bellevia.ng.tax247.search

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bellevia.ng.tax247.AppTest
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.SubscriptionLevel
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.bellevia.ng.tax247.view.activity.search.GlobalSearchAdapter
import com.bellevia.ng.tax247.view.activity.search.GlobalSearchFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest : AppTest() {

    @Test
    fun typingListsMatchesOfEveryTypeWhichStayAndOpenTheirDetails() {
        val main = openMain("gs-list@example.com", premium = true)
        var sheet = openSearchSheet(main)
        entryOf(sheet).setText("value added")
        // Typing alone does not search; idling the paused main looper for the fragment's wait time
        // lets the delayed search run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GlobalSearchFragment.WAIT_TIMEOUT))
        waitFor("the matches") { resultsOf(sheet).searchResult != null }
        // The answer holds one case, one legislation, one section and two sub-sections in this
        // order, which is why the reopened sheet later reports five items.
        assertEquals(listOf(ContentType.Caselaw, ContentType.Legislation, ContentType.Section, ContentType.SubSection,
            ContentType.SubSection), resultsOf(sheet).searchResult!!.map { it.getSearchContentType() })
        // A further idle lets the list bind its rows before their texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(textsOf(sheet.requireView()).containsAll(listOf("Caselaw", "Beta Plc v Revenue Service", "Value Added Tax Act")))

        // Closed and opened again, the sheet shows the last text and matches without asking again.
        val searches = backend.requests.count { it.startsWith("POST /api/search?") }
        sheet.requireView().findViewById<View>(R.id.global_search_close).performClick()
        // Waiting until the tag is gone stops openSearchSheet from returning the closed instance.
        waitFor("the sheet to close") { main.supportFragmentManager.findFragmentByTag("search_fragment") == null }
        sheet = openSearchSheet(main)
        assertEquals("value added", entryOf(sheet).text.toString())
        assertEquals(5, resultsOf(sheet).itemCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GlobalSearchFragment.WAIT_TIMEOUT))
        // Equal counts show that neither reopening nor another full wait sent a new search
        // request.
        assertEquals(searches, backend.requests.count { it.startsWith("POST /api/search?") })

        // Row 0 is the Caselaw match, so the tap must reach the case details screen showing that
        // case's title.
        tapRow(listIn(sheet), 0)
        waitFor("the case") {
            navController(main).currentDestination?.id == R.id.caselawContentDetails &&
                "Beta Plc v Revenue Service" in textsOf(main.findViewById(android.R.id.content))
        }
    }

    @Test
    fun subSectionMatchOpensItsLegislationAtThatSubSection() {
        val main = openMain("gs-subsection@example.com", premium = true)
        // The legislation content must be stored before a sub-section match can open inside it;
        // back then leaves the listing that syncLegislation opened.
        syncLegislation(main)
        main.onBackPressed()
        val sheet = openSearchSheet(main)
        // The keyboard's search key searches at once.
        entryOf(sheet).setText("under section 5")
        entryOf(sheet).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the matches") { resultsOf(sheet).itemCount == 2 }

        // Row 1 is the sub-section match, and it opens its parent legislation, passing the
        // positions as navigation arguments.
        tapRow(listIn(sheet), 1)
        waitFor("the legislation") { navController(main).currentDestination?.id == R.id.legislationContentDetails }
        val args = navController(main).currentBackStackEntry!!.arguments!!
        // Expected arguments are legislation 901, section index 4 and sub-section index 1.
        assertEquals(listOf(901L, 4L, 1L), listOf("contentId", "sectionIndex", "subSectionIndex").map { args.getLong(it) })
    }

    @Test
    fun searchWithNoMatchShowsAnEmptyList() {
        val main = openMain("gs-nomatch@example.com", premium = true)
        val sheet = openSearchSheet(main)
        entryOf(sheet).setText("zebra crossing")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GlobalSearchFragment.WAIT_TIMEOUT))
        waitFor("the answer") { resultsOf(sheet).searchResult != null }

        assertEquals(0, resultsOf(sheet).itemCount)
        // After an empty answer the progress indicator must be gone, not left spinning.
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.global_search_fragment_progress).visibility)
    }

    @Test
    fun freeUserGetsTheSubscriptionDialogInsteadOfTheSheet() {
        // A free user's fab click must add no sheet fragment; the latest dialog instead carries
        // the subscription texts and the purchase button.
        val main = openMain("gs-free@example.com", premium = false)
        main.findViewById<View>(R.id.fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(main.supportFragmentManager.findFragmentByTag("search_fragment"))
        assertTrue(textsOf(ShadowDialog.getLatestDialog().window!!.decorView).containsAll(listOf("Subscription required",
            "A premium subscription is required to perform global search", "Purchase Subscription")))
    }

    /**
     * The wait requires the fragment's view, not just the fragment, because callers read its views
     * at once; the cast throws if another fragment holds the tag.
     */
    private fun openSearchSheet(main: MainApplicationActivity): GlobalSearchFragment {
        main.findViewById<View>(R.id.fab).performClick()
        waitFor("the search sheet") { main.supportFragmentManager.findFragmentByTag("search_fragment")?.view != null }
        return main.supportFragmentManager.findFragmentByTag("search_fragment") as GlobalSearchFragment
    }

    private fun listIn(sheet: GlobalSearchFragment) =
        sheet.requireView().findViewById<RecyclerView>(R.id.global_search_content_list)

    /**
     * searchResult stays null until an answer arrives, which the tests wait on; an empty list
     * means an answer with no match.
     */
    private fun resultsOf(sheet: GlobalSearchFragment) = listIn(sheet).adapter as GlobalSearchAdapter

    private fun entryOf(sheet: GlobalSearchFragment) =
        sheet.requireView().findViewById<EditText>(R.id.global_search_fragment_entry)
}

/** The signed-in user's main screen, once the app has loaded the user's subscription level. */
fun AppTest.openMain(email: String, premium: Boolean): MainApplicationActivity {
    signIn(email)
    // For premium the backend user gets level 1000 and an expiry one day (86,400,000 ms) ahead,
    // set before the activity loads the subscription.
    if (premium) AppTest.backend.users[email]!!.apply { level = 1000; expiryDate = System.currentTimeMillis() + 86_400_000L }
    // The repository keeps the previous test's level in memory.
    UserPreferenceRepository.getInstance().userSubscription = null
    // setup drives the activity through create, start and resume, which starts the subscription
    // load.
    val main = Robolectric.buildActivity(MainApplicationActivity::class.java).setup().get()
    val level = if (premium) SubscriptionLevel.PREMIUM else SubscriptionLevel.FREE
    // Waiting for the exact level shows that the freshly loaded subscription is in place and not
    // an empty or stale one.
    waitFor("the subscription") { UserPreferenceRepository.getInstance().userSubscription?.level == level }
    return main
}

/** Opens the legislation listing from the drawer, which brings the legislation content into the app. */
fun AppTest.syncLegislation(main: MainApplicationActivity) {
    // Triggers the drawer's legislation item as a tap would, which navigates to the listing.
    main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.app_bar_legislation, 0)
    // The wait passes 20 as waitFor's limit and needs the sub-section, schedule and
    // sub-legislation rows together, because one table filling does not prove the others have.
    waitFor("the legislation content", 20) {
        onDatabase {
            val db = AppDatabase.getInstance()
            db.subSectionDao().findById(20011) != null && db.scheduleDao().findById(1101) != null &&
                db.subLegislationDao().findById(1201) != null
        }
    }
}

/**
 * Finds the controller of the main nav host, whose current destination and back stack the tests
 * check.
 */
fun navController(main: MainApplicationActivity) = main.findNavController(R.id.main_nav_host_fragment)


/**
 * A single thread runs the queries one at a time and off the main looper.
 */
private val database = Executors.newSingleThreadExecutor()

/** Room refuses the main thread. */
fun <T> onDatabase(query: () -> T): T = database.submit(Callable(query)).get()
