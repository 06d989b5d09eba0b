/*
 * Covers the legislation advanced search reached from the drawer's legislation listing: paged
 * matches, the content-type and exact-match filter, and opening each kind of match.
 * openAdvancedSearch must run first in every test, because it sets main and search, which view and
 * matches read. Typed text searches after LegislationAdvancedFragment.WAIT_TIMEOUT of main-looper
 * time, while searchNow searches at once through the keyboard's search key. The adapter's
 * searchResult holds only the page or filter result now shown, so a new page or filter replaces
 * it.
 */
package com.bellevia.ng.tax247.search

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Switch
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bellevia.ng.tax247.AppTest
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.legislation.adanced_search.LegislationAdvancedFragment
import com.bellevia.ng.tax247.view.activity.legislation.adanced_search.LegislationAdvancedSearchAdapter
import com.bellevia.ng.tax247.view.activity.legislation.adanced_search.LegislationSearchDetailPopupFragment
import com.bellevia.ng.tax247.view.activity.legislation.adanced_search.LegislationSearchFilterDialog
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LegislationAdvancedSearchTest : AppTest() {

    /**
     * Both are set by openAdvancedSearch; reading them before it runs throws.
     */
    private lateinit var main: MainApplicationActivity
    private lateinit var search: LegislationAdvancedFragment

    @Test
    fun queryListsMatchesWithPagesAndAnotherPageIsFetched() {
        openAdvancedSearch("as-pages@example.com")
        view<EditText>(R.id.searcb_filter_input).setText("Personal Income Tax Act")
        // Lets the delayed search run by advancing the paused main looper by the fragment's wait
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LegislationAdvancedFragment.WAIT_TIMEOUT))
        val pager = view<RecyclerView>(R.id.recycler_pager)
        // tapRow on page 2 needs that button's view holder, so the wait also requires the pager to
        // have laid out position 1.
        waitFor("the first page") { matches()?.size == 10 && pager.findViewHolderForAdapterPosition(1) != null }
        // The first page holds legislation 901 followed by 1001 through 1009, ten ids in all.
        assertEquals(listOf(901L) + (1001L..1009L), matches()!!.map { it.contentId })
        assertEquals(listOf("1", "2"), textsOf(pager))

        // Tapping page 2 replaces the list with the remaining three matches, 1010 to 1012, so the
        // query has thirteen matches.
        tapRow(pager, 1)
        waitFor("the second page") { matches()?.map { it.contentId } == listOf(1010L, 1011L, 1012L) }
    }

    @Test
    fun filterNarrowsByContentTypeAndExactMatch() {
        openAdvancedSearch("as-filter@example.com")
        searchNow("tax act")
        waitFor("the matches") { matches()?.size == 10 }

        view<View>(R.id.advanceSearchFilterButton).performClick()
        // The filter is a dialog fragment found by its tag once its view exists.
        waitFor("the filter") { main.supportFragmentManager.findFragmentByTag("search_filter_fragment")?.view != null }
        val filter = main.supportFragmentManager.findFragmentByTag("search_filter_fragment") as LegislationSearchFilterDialog
        val types = filter.requireView().findViewById<RecyclerView>(R.id.content_type_recycler)
        // The content types load into their list after the dialog shows, so position 1 must be
        // bound before it can be tapped.
        waitFor("the content types") { types.findViewHolderForAdapterPosition(1) != null }
        assertEquals(listOf("Section", "Sub Section", "Schedule", "Legislation", "Subsidiary Legislation"), textsOf(types))
        // Row 1 is Sub Section; the switch click then turns exact match on.
        tapRow(types, 1)
        filter.requireView().findViewById<Switch>(R.id.exact_match_switch).performClick()
        filter.requireView().findViewById<View>(R.id.apply_filter).performClick()

        // Sub Section with exact match leaves the single match 10021.
        waitFor("the narrowed matches") { matches()?.map { it.contentId } == listOf(10021L) }
        assertEquals(ContentType.SubSection, matches()!![0].getContentType())
    }

    @Test
    fun scheduleSectionAndLegislationMatchesOpenTheirDetails() {
        openAdvancedSearch("as-open@example.com")
        val list = view<RecyclerView>(R.id.advanced_search_recycler)
        searchNow("Reliefs")
        // Requiring a bound row 0 and exactly one match keeps the tap from hitting a row of an
        // earlier or partial list.
        waitFor("the schedule") { list.findViewHolderForAdapterPosition(0) != null && matches()?.size == 1 }
        tapRow(list, 0)
        waitFor("the schedule dialog") { "First Schedule: Reliefs" in textsOf(ShadowDialog.getLatestDialog().window!!.decorView) }
        // Dismissing the schedule dialog keeps it from being the showing latest dialog in later
        // checks.
        ShadowDialog.getLatestDialog().dismiss()

        searchNow("Personal Income Tax Act")
        waitFor("the sections") { list.findViewHolderForAdapterPosition(1) != null && matches()?.size == 10 }
        // Row 1 here is a section, which opens a popup fragment instead of navigating.
        tapRow(list, 1)
        waitFor("the section popup") { main.supportFragmentManager.findFragmentByTag("search_detail_fragment")?.view != null }
        val popup = main.supportFragmentManager.findFragmentByTag("search_detail_fragment") as LegislationSearchDetailPopupFragment
        // The section's body arrives after the popup shows, so the wait is on that text and not
        // only on the view.
        waitFor("the section text") { textsOf(popup.requireView()).any { "Tax is charged on the income defined in section 3" in it } }
        assertTrue(textsOf(popup.requireView()).contains("Section 1 of the Personal Income Tax Act"))
        // Cancelling the popup frees the list for the next tap.
        popup.requireView().findViewById<View>(R.id.dialog_info_cancel_button).performClick()

        // Row 0 is legislation 901, which navigates to the legislation details with its id as
        // argument.
        tapRow(list, 0)
        waitFor("the legislation") { navController(main).currentDestination?.id == R.id.legislationContentDetails }
        assertEquals(901L, navController(main).currentBackStackEntry!!.arguments!!.getLong("contentId"))
    }

    /** From the drawer's legislation listing, through its menu, as a PREMIUM user. */
    private fun openAdvancedSearch(email: String) {
        main = openMain(email, premium = true)
        syncLegislation(main)
        // The listing's toolbar menu is built after navigation, so the item is waited for before
        // it is triggered.
        waitFor("the listing menu") {
            main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.content_listing_menu_advanced_search) != null
        }
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.content_listing_menu_advanced_search, 0)
        waitFor("the advanced search") { navController(main).currentDestination?.id == R.id.legislationAdvancedFragment }
        // The advanced search fragment is the nav host's primary navigation fragment, not a
        // fragment of the activity's own manager.
        search = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as LegislationAdvancedFragment
        // A final idle lets pending main-thread work settle before the tests read views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [query] and presses the keyboard's search key. */
    private fun searchNow(query: String) {
        view<EditText>(R.id.searcb_filter_input).setText(query)
        view<EditText>(R.id.searcb_filter_input).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * The generic result type is inferred from the caller's type argument, and the lookup fails
     * when the view is not in the advanced search layout.
     */
    private fun <T : View> view(id: Int): T = search.requireView().findViewById(id)

    /**
     * Returns null until the first answer arrives.
     */
    private fun matches() = (view<RecyclerView>(R.id.advanced_search_recycler).adapter as LegislationAdvancedSearchAdapter).searchResult
}
