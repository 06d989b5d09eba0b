/*
 * Checks the dashboard of the main activity: the synced news and featured content it lists, the
 * category tabs that filter the list, and the screens a tap opens. Each test signs a user in
 * through startMain, waits with waitShown (which also advances the main looper) until the expected
 * texts appear, then taps the list row or carousel page showing a title through tapItemShowing.
 * Results are read from the NavController's current destination, the NewsContentFragment's viewed
 * id and the intents the activity starts.
 */
package com.bellevia.ng.tax247.main

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bellevia.ng.tax247.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DashboardTest : MainAppTest() {

    @Test
    fun dashboardShowsSyncedNewsThatTheTabsFilterAndATapOpens() {
        val main = startMain("dashboard@example.com").get()
        // Recomputed on each call, so each poll reads the list as it is now.
        val shown = { textsOf(main.findViewById<RecyclerView>(R.id.dashboard_recycler_view)) }
        waitShown("the synced news and featured content") {
            shown().containsAll(listOf("Welcome to the new tax year", "Read the Finance Act", "Finance Act amends VAT threshold",
                "Revenue service extends filing deadline", "Treaty talks resume with neighbouring states"))
        }

        // Climbs from the title to the RecyclerView's direct child, the row that takes the click.
        tapItemShowing(main.findViewById(R.id.dashboard_recycler_view), "Revenue service extends filing deadline", RecyclerView::class.java)
        assertEquals(R.id.newsContentDetails, main.nav.currentDestination?.id)
        // 102 is the id the details screen must report for this headline.
        waitShown("the news details") { main.newsDetails()?.currentViewedDetailId == 102L }

        // Back on the dashboard the tabs carry the news categories that the sync stored.
        main.onBackPressed()
        // The tabs are filled only after the news sync, so they are polled.
        waitShown("the category tabs") { "Business News" in shown() }
        viewWithText(main.findViewById(R.id.dashboard_recycler_view), "Business News")!!.performClick()
        // The VAT headline disappearing shows the filter took effect; the deadline headline below
        // must remain.
        waitShown("business news only") { "Finance Act amends VAT threshold" !in shown() }
        assertTrue("Revenue service extends filing deadline" in shown())
    }

    @Test
    fun featuredItemsOpenTheirContentInTheAppOrTheirLinkOutside() {
        val main = startMain("featured@example.com").get()
        val dashboard = main.findViewById<RecyclerView>(R.id.dashboard_recycler_view)
        waitShown("the featured carousel") { textsOf(dashboard).containsAll(listOf("Welcome to the new tax year", "Read the Finance Act")) }

        // Here the clicked view is the ViewPager's page, not a list row.
        tapItemShowing(dashboard, "Read the Finance Act", ViewPager::class.java)
        // A featured item with a link opens it outside the app as an ACTION_VIEW intent, and
        // navigation stays on the dashboard.
        val link = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(Uri.parse("https://example.com/finance-act"), link.data)
        assertEquals(R.id.mainFragment, main.nav.currentDestination?.id)

        tapItemShowing(dashboard, "Welcome to the new tax year", ViewPager::class.java)
        assertEquals(R.id.newsContentDetails, main.nav.currentDestination?.id)
        // The featured news opens in the app as id 103, and its text must be on screen.
        waitShown("the featured news") {
            main.newsDetails()?.currentViewedDetailId == 103L && "Treaty talks resume with neighbouring states" in textsOf(main.window.decorView)
        }
    }

    @Test
    fun newsShownStaysShownWhenTheScreenIsRecreated() {
        val controller = startMain("news-recreate@example.com")
        val dashboard = controller.get().findViewById<RecyclerView>(R.id.dashboard_recycler_view)
        waitShown("the synced news") { "Revenue service extends filing deadline" in textsOf(dashboard) }
        tapItemShowing(dashboard, "Revenue service extends filing deadline", RecyclerView::class.java)
        waitShown("the news details") { controller.get().newsDetails()?.currentViewedDetailId == 102L }

        // recreate() destroys and rebuilds the activity, as a configuration change does.
        val main = controller.recreate().get()
        waitShown("the news again") { "Revenue service extends filing deadline" in textsOf(main.findViewById(R.id.news_content_pager)) }
        // Both the viewed id and the referenced content id must survive, as 102.
        waitShown("the news reported as active") { main.newsDetails()?.currentViewedDetailId == 102L && main.newsDetails()?.referencedTax247Content?.contentId == 102L }
        // A "Content Not Found" dialog would mean the restored screen lost its content.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && "Content Not Found" in textsOf(it.window!!.decorView) })
    }
}
