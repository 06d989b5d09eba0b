/*
 * Checks the main activity's navigation drawer: the profile header, the item that leads to each
 * screen, and both ends of the logout question. Each test signs a user in through startMain, taps
 * items with tapDrawerItem, and reads where it landed from the NavController, the fragment manager
 * or the activity's started intents. Changes are made on the backend's records (a user's
 * subscription, the request log) and then observed through the drawer, with waitShown polling
 * until the main looper has run the app's answer.
 */
package com.bellevia.ng.tax247.main

import android.view.View
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.highlight_bookmark.PreferenceListingFragment
import com.bellevia.ng.tax247.view.activity.highlight_bookmark.data.PreferenceType
import com.bellevia.ng.tax247.view.activity.login.LoginActivity
import com.bellevia.ng.tax247.view.activity.subscription.SubscriptionDialogFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DrawerTest : MainAppTest() {

    @Test
    fun drawerShowsTheProfileNameVersionAndSubscription() {
        val email = "drawer@example.com"
        val main = startMain(email).get()
        // The drawer's only header view, index 0.
        val header = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        // The expected version line is built from the installed package, so it follows whatever
        // versionName the build has.
        val version = "Version " + app.packageManager.getPackageInfo(app.packageName, 0).versionName
        waitShown("the profile in the drawer") {
            // The drawer is reopened on each poll, which may also make the app refresh the header.
            main.openDrawer()
            textsOf(header).containsAll(listOf("Obi Ada", version, "Free Subscription"))
        }

        // The store charged this user (test code only); the drawer asks the subscription route again.
        backend.users[email]!!.apply { level = 1000; expiryDate = System.currentTimeMillis() + 86_400_000L }
        // Reopening the drawer must make the app ask the subscription route again for the changed
        // record; the expiry is 86_400_000 ms, one day, ahead.
        main.openDrawer()
        waitShown("the premium badge") { "Premium Subscription" in textsOf(header) }
    }

    @Test
    fun drawerItemsReachTheirScreens() {
        val main = startMain("screens@example.com").get()
        // Each of these items opens the same listing screen, told apart only by the contentType
        // argument.
        val listings = mapOf(R.id.app_bar_news to ContentType.News, R.id.app_bar_legislation to ContentType.Legislation,
            R.id.app_bar_caselaw to ContentType.Caselaw, R.id.app_bar_taxalert to ContentType.Taxalert,
            R.id.app_bar_circular to ContentType.Circular, R.id.app_bar_taxtreaty to ContentType.TaxTreaty,
            R.id.app_bar_covid_19 to ContentType.Covid_19)
        // mapValues and + keep insertion order, so the items are tapped in the order written.
        val screens = listings.mapValues { R.id.contentListingFragment } + mapOf(R.id.app_bar_event to R.id.eventAndCalendar,
            R.id.app_bar_pit to R.id.PITCalculatorFragment, R.id.app_bar_settings to R.id.SettingFragment)
        for ((item, screen) in screens) {
            main.tapDrawerItem(item)
            assertEquals(screen, main.nav.currentDestination?.id)
            // Only listing items have a content type to check; for the other items the lookup is
            // null and the check is skipped.
            listings[item]?.let { assertEquals(it, main.nav.currentBackStackEntry?.arguments?.getSerializable("contentType")) }
            main.onBackPressed()
            // The back press must return to the dashboard before the next item is tapped.
            waitShown("the dashboard again from " + app.resources.getResourceEntryName(screen)) { main.nav.currentDestination?.id == R.id.mainFragment }
        }

        for ((item, type) in mapOf(R.id.app_bar_highloghts to PreferenceType.Highlight, R.id.app_bar_bookmark to PreferenceType.Bookmark)) {
            main.tapDrawerItem(item)
            // Highlights and bookmarks open as a fragment tagged preference_fragment, not as a
            // navigation destination.
            val list = main.supportFragmentManager.findFragmentByTag("preference_fragment") as PreferenceListingFragment
            assertEquals(type, list.preferenceType)
            list.dismiss()
            // The next item is tapped only after the dismissal removed the fragment.
            waitShown("the list closed") { main.supportFragmentManager.findFragmentByTag("preference_fragment") == null }
        }

        main.openDrawer()
        // The subscription text in the drawer, not a menu item, opens the subscription fragment.
        main.findViewById<View>(R.id.viewSubscriptionText).performClick()
        waitShown("the subscription screen") { main.supportFragmentManager.findFragmentByTag(SubscriptionDialogFragment.TAG) != null }
    }

    @Test
    fun logoutAsksThenEndsTheSessionAndReturnsToLogin() {
        val main = startMain("logout@example.com").get()
        // Taken before logout, so the server can be asked afterwards whether it still accepts it.
        val token = preferences.accessToken!!
        main.tapDrawerItem(R.id.app_bar_logout)
        val question = ShadowDialog.getLatestDialog()
        assertTrue("Are you sure you want to logout from your account?" in textsOf(question.window!!.decorView))

        // The info button confirms the logout.
        question.findViewById<View>(R.id.dialog_info_button).performClick()
        // peek leaves the intent queued for the login activity built below.
        waitShown("the login screen") { shadowOf(main).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertFalse(preferences.userIsLoggedIn)
        // The old token must now be rejected by the server, not only forgotten on the device.
        assertTrue(post("api/auth/session/profile", "{}", token).contains("invalid_token"))
        // The login screen is built from the very intent the activity started.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.buttonSelfSignup).visibility)
    }

    @Test
    fun logoutCancelledKeepsTheUserSignedIn() {
        val main = startMain("stay@example.com").get()
        // Requests already logged are skipped, so only those after the tap are checked.
        val seen = backend.requests.size
        main.tapDrawerItem(R.id.app_bar_logout)
        val question = ShadowDialog.getLatestDialog()
        // The close button declines the question.
        question.findViewById<View>(R.id.dialog_info_close_btn).performClick()
        waitShown("the question gone") { !question.isShowing }

        assertTrue(preferences.userIsLoggedIn)
        // No logout call may have reached the backend.
        assertTrue(backend.requests.drop(seen).none { it.contains("session/logout") })
        assertEquals(R.id.mainFragment, main.nav.currentDestination?.id)
    }
}
