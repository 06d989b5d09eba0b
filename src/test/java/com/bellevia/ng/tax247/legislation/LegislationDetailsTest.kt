/*
 * Opens a legislation from the listing as a FREE or PREMIUM user and exercises its details screen:
 * header and paged sections, opening at a given subsection, cross references in the text and to
 * another act, the schedules and subsidiary legislation sheet, the own selector, highlighting,
 * bookmarking and recreation with the selector open. openLegislation does the sign-in, drawer
 * navigation and sync waits every test needs and returns the details fragment; page, subSections
 * and subSection then find the visible section page and its SubSectionTextViews by walking view
 * trees. Database reads run on one daemon background thread through query, server-side effects are
 * read from the backend's per-user records, and dialog contents come from the latest dialog that
 * is showing.
 */
package com.bellevia.ng.tax247.legislation

import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bellevia.ng.tax247.AppTest
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.SubscriptionLevel
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.data.room.PreferenceDatabase
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.contentListing.ContentListingFragment
import com.bellevia.ng.tax247.view.activity.dashboard.MainFragment
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsFragment
import com.bellevia.ng.tax247.view.activity.legislation.legislation_selection.LegislationSelectionManager
import com.bellevia.ng.tax247.view.activity.legislation.schedule_subleg.ScheduleAndSubLegFragment
import com.bellevia.ng.tax247.view.activity.legislation.section.LegislationSectionGroupFragment
import com.bellevia.ng.tax247.view.activity.legislation.subsection.ClickableLegislationRegion
import com.bellevia.ng.tax247.view.activity.legislation.subsection.SubSectionReferencesView
import com.bellevia.ng.tax247.view.activity.legislation.subsection.SubSectionTextView
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class LegislationDetailsTest : AppTest() {

    /**
     * Kept so the recreation test can recreate this same activity.
     */
    private lateinit var controller: ActivityController<MainApplicationActivity>
    private lateinit var main: MainApplicationActivity
    /**
     * A single daemon thread keeps database work off the main thread and does not hold the JVM
     * open after the tests.
     */
    private val background = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }

    /**
     * Fails with a cast error if the nav host fragment is not a NavHostFragment.
     */
    private fun shown() = (main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    /**
     * Runs block against the AppDatabase instance on the background thread and waits for its
     * result.
     */
    private fun <T> query(block: AppDatabase.() -> T): T = background.submit<T> { AppDatabase.getInstance().block() }.get()

    /**
     * Signs in (PREMIUM when asked, as the server's own record), opens the legislation listing from the
     * drawer, waits for the sync and then taps legislation 901, or navigates with the bundle [open] builds.
     */
    private fun openLegislation(email: String, premium: Boolean = false, open: (() -> Bundle)? = null): LegislationDetailsFragment {
        signIn(email)
        // Raises the server's record after sign-in, with an expiry one day (86,400,000 ms) ahead;
        // the wait further down holds until the app reports PREMIUM.
        if (premium) backend.users[email]!!.apply { level = 1000; expiryDate = System.currentTimeMillis() + 86_400_000L }
        controller = Robolectric.buildActivity(MainApplicationActivity::class.java).setup()
        main = controller.get()
        waitFor("the dashboard") { shown() is MainFragment }
        if (premium) waitFor("the premium level") { UserPreferenceRepository.getInstance().getSubscriptionLevel() == SubscriptionLevel.PREMIUM }
        // Calls the activity's drawer handler directly with the legislation item.
        main.onNavigationItemSelected(main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.app_bar_legislation))
        waitFor("the listing") { shown() is ContentListingFragment }
        val list = shown()!!.requireView().findViewById<RecyclerView>(R.id.content_listing_recycler_view)
        // findViewHolderForItemId matches by stable id, so row 901 is found only once it is bound.
        waitFor("the legislation in the listing", 20) { list.findViewHolderForItemId(901) != null }
        // Subsection 20011 being stored shows the legislation's subsections are in the database
        // before the details open.
        waitFor("the subsections", 20) { query { subSectionDao().findById(20011) } != null }
        if (open == null) list.findViewHolderForItemId(901).itemView.performClick()
        else shown()!!.findNavController().navigate(R.id.legislationContentDetails, background.submit(open).get())
        waitFor("the legislation details") { shown() is LegislationDetailsFragment }
        return shown() as LegislationDetailsFragment
    }

    /**
     * Depth-first search for views of the type; below a matching view nothing further is searched.
     */
    private fun <T : View> viewsOf(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { viewsOf(root.getChildAt(it), type) }
        else -> listOf()
    }

    /** The section page the pager shows. */
    private fun page(details: LegislationDetailsFragment): LegislationSectionGroupFragment? {
        val pager = details.requireView().findViewById<ViewPager>(R.id.legislation_pager)
        // The pager keeps neighbouring pages alive, so the page is chosen by pagerIndex equal to
        // currentItem and a created view.
        return details.childFragmentManager.fragments.filterIsInstance<LegislationSectionGroupFragment>()
            .firstOrNull { it.pagerIndex == pager.currentItem && it.view != null }
    }

    private fun subSections(details: LegislationDetailsFragment) =
        page(details)?.let { viewsOf(it.requireView(), SubSectionTextView::class.java) }.orEmpty()

    private fun subSection(details: LegislationDetailsFragment, text: String): SubSectionTextView {
        // Pages and subsections bind asynchronously, so the text is awaited before it is looked
        // up.
        waitFor("subsection '$text'") { subSections(details).any { it.text.contains(text) } }
        return subSections(details).first { it.text.contains(text) }
    }

    private fun <T : ClickableSpan> span(view: TextView, type: Class<T>) =
        (view.text as Spanned).let { it.getSpans(0, it.length, type).single() }

    /** Selects "income" in [text], from its end when [backwards], taps Highlight and returns where the word starts. */
    private fun highlightIncome(text: SubSectionTextView, backwards: Boolean = false): Int {
        // In "(1) Tax is charged on the income ..." the word starts at 26 and ends at 32;
        // backwards puts the anchor at 32 and the focus at 26.
        val start = text.text.indexOf("income")
        val end = start + "income".length
        Selection.setSelection(text.text as Spannable, if (backwards) end else start, if (backwards) start else end)
        // Calls the selection action mode's item handler with a menu item carrying the highlight
        // id and no mode.
        text.customSelectionActionModeCallback.onActionItemClicked(null, RoboMenuItem(R.id.subsection_menu_highlight))
        return start
    }

    /**
     * Empty when no dialog is showing, so polls can call it before any dialog appears.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { textsOf(it) }.orEmpty()

    @Test
    fun legislationShowsItsHeaderAndSectionsInTabsOfTenWithTheirSubsections() {
        val details = openLegislation("leg-header@example.com")

        subSection(details, "Tax is charged on the income defined in section 3 of this Act.")
        val texts = textsOf(details.requireView())
        // The commencement is expected as dd MMM yyyy of that timestamp in the default time zone.
        val commencement = DateFormat.format("dd MMM yyyy", 946684800000L).toString()
        assertTrue(texts.toString(), texts.containsAll(listOf("PITA", "Personal Income Tax Act", commencement,
            "Tax on the income of individuals.", "1 - 10", "11 - 12")))
        assertEquals(10, page(details)!!.adapter!!.itemCount)
        // On opening, section 1's two subsections are the only SubSectionTextViews on the page.
        assertEquals(listOf("(1) Tax is charged on the income defined in section 3 of this Act.\n",
            "(2) Income of an individual under section 1 is chargeable to tax.\n"), subSections(details).map { it.text.toString() })
    }

    @Test
    fun openingWithASectionAndSubsectionIndexScrollsThere() {
        // Opens by subsection 10122, which lies under section 12, so the pager must move to index
        // 1, the "11 - 12" tab.
        val details = openLegislation("leg-index@example.com") { ContentType.SubSection.getRequestBundleForId(10122) }

        subSection(details, "Income of an individual under section 12 is chargeable to tax.")
        assertEquals(1, details.requireView().findViewById<ViewPager>(R.id.legislation_pager).currentItem)
    }

    @Test
    fun crossReferenceInTheTextScrollsToTheSectionForAPremiumUser() {
        val details = openLegislation("leg-xref@example.com", premium = true)

        val text = subSection(details, "Tax is charged on the income")
        val region = span(text, ClickableLegislationRegion::class.java)
        // The single ClickableLegislationRegion covers exactly "section 3"; its onClick is called
        // directly.
        assertEquals("section 3", (text.text as Spanned).run { subSequence(getSpanStart(region), getSpanEnd(region)).toString() })
        region.onClick(text)

        subSection(details, "Income of an individual under section 3 is chargeable to tax.")
        // Following the reference opens section 3 and closes section 1.
        waitFor("section 1 closed") { subSections(details).none { it.text.contains("Tax is charged on the income") } }
        // A PREMIUM user gets no subscription dialog.
        assertTrue(dialogTexts().none { it == "Subscription required" })
    }

    @Test
    fun referenceToAnotherLegislationOpensItInAPopupForAPremiumUser() {
        val details = openLegislation("leg-popup@example.com", premium = true)

        subSection(details, "Tax is charged on the income")
        // The section header is the parent of the TextView showing "2"; an ACTION_UP on it opens
        // section 2.
        val header = viewsOf(page(details)!!.requireView(), TextView::class.java).first { it.text == "2" }.parent as View
        header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        subSection(details, "Goods supplied are also subject to section 1 of the Value Added Tax Act.")
        val references = viewsOf(page(details)!!.requireView(), SubSectionReferencesView::class.java).single()
        // A "References" heading, a blank line, then the reference text.
        assertEquals("References\n\nsection 1 of the Value Added Tax Act", references.text.toString())
        // Clicking the reference's span opens the other act's text in a popup.
        span(references, ClickableSpan::class.java).onClick(references)

        waitFor("the popup") { dialogTexts().contains("Value added tax is charged on the supply of goods and services.") }
    }

    @Test
    fun crossReferencesAskAFreeUserToSubscribe() {
        val details = openLegislation("leg-xref-free@example.com")

        val text = subSection(details, "Tax is charged on the income")
        span(text, ClickableLegislationRegion::class.java).onClick(text)
        waitFor("the subscription dialog") { dialogTexts().contains("Subscription required") }
        assertTrue(dialogTexts().contains("A premium subscription is required to perform legislation referencing"))
        // Dismissed so dialogTexts is empty until the next dialog shows, and the second wait
        // cannot pass on this one.
        ShadowDialog.getLatestDialog().dismiss()

        val references = viewsOf(page(details)!!.requireView(), SubSectionReferencesView::class.java).first()
        span(references, ClickableSpan::class.java).onClick(references)
        waitFor("the subscription dialog") { dialogTexts().contains("Subscription required") }
        // For the FREE user the reference did not open section 3.
        assertTrue(subSections(details).none { it.text.contains("under section 3") })
    }

    @Test
    fun fabSubmenuOpensSchedulesAndSubsidiaryLegislationAndTheirDetails() {
        val details = openLegislation("leg-schedules@example.com")
        val view = details.requireView()
        subSection(details, "Tax is charged on the income")

        view.findViewById<View>(R.id.legislation_fab).performClick()
        // The FAB opens a submenu; its schedule item shows ScheduleAndSubLegFragment, tagged
        // "dialog", in the details' parent fragment manager.
        view.findViewById<View>(R.id.legislation_fab_schedule).performClick()
        waitFor("the schedules") { (details.parentFragmentManager.findFragmentByTag("dialog") as? ScheduleAndSubLegFragment)?.view != null }
        val sheet = details.parentFragmentManager.findFragmentByTag("dialog")!!.requireView()
        val list = sheet.findViewById<RecyclerView>(R.id.schedule_recycler)
        waitFor("the schedule") { textsOf(list) == listOf("First Schedule: Reliefs") }
        // The two buttons switch the same list between subsidiary legislation and schedules.
        sheet.findViewById<View>(R.id.sublegislation_button).performClick()
        waitFor("the subsidiary legislation") { textsOf(list) == listOf("Income Tax (Transfer Pricing) Regulations") }
        sheet.findViewById<View>(R.id.schedule_button).performClick()
        waitFor("the schedule") { textsOf(list) == listOf("First Schedule: Reliefs") }

        tapRow(list, 0)
        // Tapping the first schedule opens its details in a dialog.
        waitFor("the schedule's details") { dialogTexts().containsAll(listOf("Schedule", "First Schedule: Reliefs")) }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("<p>Reliefs and allowances.</p>",
            shadowOf(dialog.findViewById<WebView>(R.id.subleg_schedule_details_webview)).lastLoadDataWithBaseURL.data)
        dialog.findViewById<View>(R.id.references_button).performClick()
        val references = dialog.findViewById<RecyclerView>(R.id.reference_recycler_view)
        waitFor("the references") { textsOf(references).containsAll(listOf("section 1", "Personal Income Tax Act")) }
        // Tapping the first reference shows the referenced subsection's text in the same list.
        references.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the referenced text") { textsOf(references).contains("Tax is charged on the income defined in section 3 of this Act.") }
    }

    @Test
    fun ownSelectorPicksALegislationSectionAndSubsectionAndOpensIt() {
        val details = openLegislation("leg-selector@example.com")
        val view = details.requireView()
        subSection(details, "Tax is charged on the income")

        view.findViewById<View>(R.id.legislation_fab).performClick()
        view.findViewById<View>(R.id.legislation_fab_own).performClick()
        waitFor("the selector") { details.parentFragmentManager.findFragmentByTag(LegislationSelectionManager::class.java.name)?.view != null }
        val selector = details.parentFragmentManager.findFragmentByTag(LegislationSelectionManager::class.java.name)!!.requireView()
        // It opens on the sections of the legislation shown; the strip's first tab lists the legislation.
        waitFor("the sections") { textsOf(selector.findViewById(R.id.legislation_selection_recycler_section)).size == 12 }
        // An ACTION_UP at (1, 1) lands on the strip's first tab, which switches to the legislation
        // list.
        selector.findViewById<View>(R.id.legislation_selection_strip).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        for ((list, rows) in listOf(R.id.legislation_selection_recycler_legislation to listOf("Personal Income Tax Act", "Value Added Tax Act"),
                R.id.legislation_selection_recycler_section to listOf("1"), R.id.legislation_selection_recycler_subsection to listOf("(1)"))) {
            val recycler = selector.findViewById<RecyclerView>(list)
            waitFor("the rows $rows") { recycler.visibility == View.VISIBLE && textsOf(recycler) == rows }
            // The last row is tapped at each level: the Value Added Tax Act, then its section 1,
            // then subsection (1).
            recycler.findViewHolderForAdapterPosition(rows.size - 1)!!.itemView.performClick()
        }

        subSection(details, "Value added tax is charged on the supply of goods and services.")
        // The details now show VATA.
        assertTrue(textsOf(view).containsAll(listOf("VATA", "Value Added Tax Act")))
    }

    @Test
    fun highlightingSelectedTextStoresAndSendsItForAPremiumUser() {
        val email = "leg-highlight@example.com"
        val details = openLegislation(email, premium = true)

        // For this text the returned start is 26.
        val start = highlightIncome(subSection(details, "Tax is charged on the income"))

        waitFor("the highlight on the server") { backend.users[email]!!.highlights.values.any { it["highlightedText"] == "income" } }
        val sent = backend.users[email]!!.highlights.values.single()
        // 10011 is the subsection's dataId; for "income" the start is 26 and the length 6.
        assertEquals(listOf(10011L, start.toLong(), 6L), listOf("dataId", "startIndex", "highlightLength").map { (sent[it] as Number).toLong() })
        waitFor("the highlighted text") {
            // The word then carries a BackgroundColorSpan from its start to its end.
            subSections(details).any { view -> (view.text as Spanned).getSpans(0, view.text.length, BackgroundColorSpan::class.java)
                .any { (view.text as Spanned).getSpanStart(it) == start && (view.text as Spanned).getSpanEnd(it) == start + "income".length } }
        }
    }

    @Test
    fun aSelectionMadeBackwardsIsHighlightedToo() {
        val email = "leg-highlight-back@example.com"
        val details = openLegislation(email, premium = true)

        // Anchor after focus; the highlight must still reach the server.
        highlightIncome(subSection(details, "Tax is charged on the income"), backwards = true)

        waitFor("the highlight on the server") { backend.users[email]!!.highlights.values.any { it["highlightedText"] == "income" } }
    }

    @Test
    fun highlightingAsksAFreeUserToSubscribe() {
        val email = "leg-highlight-free@example.com"
        val details = openLegislation(email)

        val text = subSection(details, "Tax is charged on the income")
        // Selects characters 4 to 7 of the text.
        Selection.setSelection(text.text as Spannable, 4, 7)
        text.customSelectionActionModeCallback.onActionItemClicked(null, RoboMenuItem(R.id.subsection_menu_highlight))

        waitFor("the subscription dialog") { dialogTexts().contains("You need a premium subscription to perform highlighting") }
        // No unsynced highlight was stored locally for the user, so nothing waits to be sent.
        assertEquals(0, background.submit<Int> { PreferenceDatabase.getInstance().highlightDao().findUnsyncedHighlight(backend.users[email]!!.id).size }.get())
        assertTrue(backend.users[email]!!.highlights.isEmpty())
    }

    @Test
    fun bookmarkMenuItemBookmarksTheLegislation() {
        val email = "leg-bookmark@example.com"
        val details = openLegislation(email)
        subSection(details, "Tax is charged on the income")

        // clickMenuItem goes through the activity's options menu and returns true when an item
        // with that id is handled.
        assertTrue(shadowOf(main).clickMenuItem(R.id.content_details_menu_bookmark))

        waitFor("the bookmark on the server") { backend.users[email]!!.bookmarks.values.any { (it["dataId"] as? Number)?.toLong() == 901L } }
        // The fragment's content picks up the bookmark once it is stored.
        waitFor("the bookmarked legislation") { details.referencedTax247Content?.bookmark != null }
    }

    @Test
    fun selectorOpenWhenTheScreenIsRecreatedClosesWithoutStoppingTheApp() {
        val details = openLegislation("leg-selector-recreate@example.com")
        details.requireView().findViewById<View>(R.id.legislation_fab).performClick()
        details.requireView().findViewById<View>(R.id.legislation_fab_own).performClick()
        waitFor("the selector") { details.parentFragmentManager.findFragmentByTag(LegislationSelectionManager::class.java.name)?.view != null }

        // recreate() destroys the activity and builds it again from its saved state, which
        // restores its fragments, the open selector among them.
        main = controller.recreate().get()
        waitFor("the legislation details again") { (shown() as? LegislationDetailsFragment)?.view != null }
        // The rebuilt selector has lost its owner, so it closes; the button opens a new one.
        waitFor("the rebuilt selector closed") { shown()!!.parentFragmentManager.findFragmentByTag(LegislationSelectionManager::class.java.name) == null }
    }
}
