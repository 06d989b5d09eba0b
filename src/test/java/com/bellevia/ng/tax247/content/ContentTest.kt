/*
 * Drives MainApplicationActivity under Robolectric for a signed-in user. Each test signs in,
 * builds the activity, waits for the dashboard, picks a drawer item and then works a content
 * listing or a details screen by tapping rows and firing toolbar menu actions. The screen shown is
 * read each time as the nav host's primary navigation fragment, so checks follow navigation
 * instead of holding fragment references. Server-side effects such as bookmarks are read from the
 * backend's per-user records. Syncs and loads finish asynchronously, so every expectation on the
 * screen is polled with waitFor.
 */
package com.bellevia.ng.tax247.content

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bellevia.ng.tax247.AppTest
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.BookmarkDatasource
import com.bellevia.ng.tax247.data.SubscriptionLevel
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.caselaw.CaselawContentFagment
import com.bellevia.ng.tax247.view.activity.circular.CircularContentFragment
import com.bellevia.ng.tax247.view.activity.contentListing.ContentListingFragment
import com.bellevia.ng.tax247.view.activity.dashboard.MainFragment
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.bellevia.ng.tax247.view.activity.taxalert.TaxalertContentFragment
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
import java.util.concurrent.CompletableFuture

/** The content listings and details, reached from the drawer of a signed-in FREE user. */
@RunWith(RobolectricTestRunner::class)
class ContentTest : AppTest() {

    /**
     * Set by openFromDrawer; a test must call that before any helper here that reads views.
     */
    private lateinit var main: MainApplicationActivity

    /**
     * The destination the nav host currently shows; null while the nav host or its primary
     * fragment does not exist yet.
     */
    private fun screen(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    /**
     * Looked up on each call, so it finds the list of whichever listing is attached now.
     */
    private fun rows() = main.findViewById<RecyclerView>(R.id.content_listing_recycler_view)

    /**
     * Fires a toolbar menu action as a tap would; listing and details screens carry different menu
     * ids, so the id must belong to the menu currently shown.
     */
    private fun menu(id: Int) = main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)

    /**
     * Searches only the rows currently laid out as children, so the row must be on screen; first
     * throws when no child shows the text.
     */
    private fun tap(list: RecyclerView, text: String) =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in textsOf(it) }.performClick()

    /** Signs [email] in (PREMIUM when asked, as the server's own record), starts the main screen and picks the drawer's [item]. */
    private fun openFromDrawer(email: String, item: Int, premium: Boolean = false) {
        // Sign-in comes before the activity is built, so the main screen starts as an
        // authenticated user.
        signIn(email)
        // Raises the server's record after sign-in; the expiry lies one day (86,400,000 ms) ahead,
        // so the subscription is still current when the app reads it.
        if (premium) backend.users[email]!!.apply { level = 1000; expiryDate = System.currentTimeMillis() + 86_400_000L }
        main = Robolectric.buildActivity(MainApplicationActivity::class.java).setup().get()
        waitFor("the dashboard") { screen() is MainFragment }
        // The app only learns the new level after it starts, so content that depends on it is
        // opened once the local repository reports PREMIUM.
        if (premium) waitFor("the premium level") { UserPreferenceRepository.getInstance().getSubscriptionLevel() == SubscriptionLevel.PREMIUM }
        // Invokes the drawer entry through its menu, which runs the navigation view's item handler
        // as a tap would.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        waitFor("the listing") { screen() is ContentListingFragment }
    }

    private fun search(text: String) {
        main.findViewById<TextView>(R.id.content_listing_filter_input).apply {
            this.text = text
            // Setting the text alone does not filter; the search editor action is what starts it.
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
    }

    /** The status of the user's bookmark of [id] on the stand-in (which serves one request at a time). */
    private fun bookmarkStatus(email: String, id: Long) = synchronized(backend) {
        // Returns the status of the bookmark whose dataId matches, or null when the user has none
        // for that id; values go through Number so an Int, Long or Double stored in the map all
        // compare.
        backend.users[email]!!.bookmarks.values
            .firstOrNull { (it["dataId"] as Number).toLong() == id }?.let { (it["status"] as Number).toInt() }
    }

    @Test
    fun drawerListsTheSyncedTaxAlertsNewestFirst() {
        openFromDrawer("alerts@example.com", R.id.app_bar_taxalert)

        // Two laid-out rows means both synced alerts are bound.
        waitFor("the synced alerts", 20) { rows().childCount == 2 }
        val texts = textsOf(rows())
        // Newest first: the dividend alert's text must come before the penalty waiver's in the row
        // texts.
        assertTrue(texts.indexOf("Withholding tax rates on dividends") < texts.indexOf("Penalty waiver for late filers"))
        assertTrue(ContentType.Taxalert.label() in textsOf(main.findViewById(R.id.toolbar)))
    }

    @Test
    fun searchNarrowsTheListAndAllBringsItBack() {
        openFromDrawer("search@example.com", R.id.app_bar_taxalert)
        waitFor("the synced alerts", 20) { rows().childCount == 2 }

        menu(R.id.content_listing_menu_search)
        search("penalty")
        // itemCount, not childCount, because the adapter's count follows the filter and also
        // reaches 0 for an empty result, when no rows are laid out.
        waitFor("the match") { rows().adapter?.itemCount == 1 }
        assertTrue("Penalty waiver for late filers" in textsOf(rows()))

        search("no such words")
        waitFor("an empty list") { rows().adapter?.itemCount == 0 }
        // An empty result keeps the listing on screen instead of navigating away.
        assertTrue(screen() is ContentListingFragment)

        // The "all" item clears the search, so both alerts return.
        menu(R.id.content_listing_menu_all)
        waitFor("every alert") { rows().adapter?.itemCount == 2 }
    }

    @Test
    fun caselawOpensGroupedByCategoryAndBackReturnsToTheGroupsAndACaseIsBookmarked() {
        val email = "caselaw@example.com"
        openFromDrawer(email, R.id.app_bar_caselaw, premium = true)
        // Caselaw listings first show this grouping list of categories, with the rows list hidden.
        val groups = main.findViewById<RecyclerView>(R.id.content_listing_grouping_recycler_view)
        waitFor("the categories", 20) { groups.childCount == 2 }
        assertEquals(listOf("Companies Income Tax", "Value Added Tax"), textsOf(groups))

        tap(groups, "Value Added Tax")
        // Tapping a category shows the rows list with that category's single case.
        waitFor("the category's cases") { rows().visibility == View.VISIBLE && rows().childCount == 1 }
        assertTrue("Beta Plc v Revenue Service" in textsOf(rows()))

        // Back from a category stays in the same listing fragment: groups shown again, rows gone.
        main.onBackPressed()
        assertEquals(View.VISIBLE, groups.visibility)
        assertEquals(View.GONE, rows().visibility)
        assertTrue(screen() is ContentListingFragment)

        // The groups are rebound after back, so the text is awaited before tapping again.
        waitFor("the categories again") { "Value Added Tax" in textsOf(groups) }
        tap(groups, "Value Added Tax")
        waitFor("the category's cases") { rows().visibility == View.VISIBLE && rows().childCount == 1 }
        tap(rows(), "Beta Plc v Revenue Service")
        // The case has loaded once the fragment's referencedTax247Content is set.
        waitFor("the case") { (screen() as? CaselawContentFagment)?.referencedTax247Content != null }
        menu(R.id.content_details_menu_bookmark)
        // 502 is the case's dataId on the server; status 1 marks the bookmark as active.
        waitFor("the bookmark on the server") { bookmarkStatus(email, 502) == 1 }
    }

    @Test
    fun tappedCircularShowsItsDetailsCountsTheViewAndIsBookmarkedAndShared() {
        val email = "circular@example.com"
        openFromDrawer(email, R.id.app_bar_circular)
        waitFor("the synced circulars", 20) { rows().childCount == 2 }

        tap(rows(), "Transfer pricing documentation")
        waitFor("the details") { (screen() as? CircularContentFragment)?.referencedTax247Content != null }
        val details = screen()!!.requireView()
        assertTrue(textsOf(details).containsAll(listOf("Ministry of Finance", "Transfer pricing documentation")))
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so the HTML body
        // is checked without rendering.
        val page = shadowOf(details.findViewById<WebView>(R.id.content_details_webview)).lastLoadDataWithBaseURL
        assertTrue(page.data.startsWith("<p>Transfer pricing documentation must be ready on request.</p>"))

        menu(R.id.content_details_menu_bookmark)
        waitFor("the bookmark on the server") { bookmarkStatus(email, 302) == 1 }
        // A person taps again only after the first answer came back.
        waitFor("the server's acknowledgement") {
            // The query runs on another thread through supplyAsync and get() waits for it; an
            // empty result means the first toggle was acknowledged, so the second tap removes the
            // bookmark instead of adding it again.
            CompletableFuture.supplyAsync { BookmarkDatasource.getInstance().getUnsyncedBookmarks().isEmpty() }.get()
        }
        menu(R.id.content_details_menu_bookmark)
        // Toggling again sets the server's status for 302 to 0.
        waitFor("the removal on the server") { bookmarkStatus(email, 302) == 0 }

        menu(R.id.content_details_menu_share)
        // nextStartedActivity takes the next intent the activity started, here the chooser opened
        // by share.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual share intent in EXTRA_INTENT.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Transfer pricing documentation"))

        main.onBackPressed()
        waitFor("the listing") { screen() is ContentListingFragment && rows().childCount == 2 }
        menu(R.id.content_listing_menu_recent)
        // Only one circular was opened, so the "recent" filter holds exactly that one.
        waitFor("the viewed circular alone") { rows().adapter?.itemCount == 1 }
        assertTrue("Transfer pricing documentation" in textsOf(rows()))
    }

    @Test
    fun premiumAlertAsksAFreeUserForASubscription() {
        openFromDrawer("free@example.com", R.id.app_bar_taxalert)
        waitFor("the synced alerts", 20) { rows().childCount == 2 }

        // As a FREE user, tapping the penalty waiver opens its details but raises the subscription
        // dialog.
        tap(rows(), "Penalty waiver for late filers")
        waitFor("the dialog") {
            ShadowDialog.getLatestDialog()?.let { "Subscription required" in textsOf(it.window!!.decorView) } == true
        }
        assertTrue("Purchase Subscription" in textsOf(ShadowDialog.getLatestDialog().window!!.decorView))
        val details = (screen() as TaxalertContentFragment).requireView()
        // Null means the WebView never got any content, so the alert's body is not shown to this
        // user.
        assertNull(shadowOf(details.findViewById<WebView>(R.id.content_details_webview)).lastLoadDataWithBaseURL)
    }
}
