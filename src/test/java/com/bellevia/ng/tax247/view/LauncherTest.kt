/*
 * Checks where the launcher sends a user, using AppTest's launch and signIn. Signed out, the
 * launched activity is the login screen with its sign-in buttons shown; signed in, it starts
 * MainApplicationActivity, which must end up showing the dashboard fragment.
 */
package com.bellevia.ng.tax247.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bellevia.ng.tax247.AppTest
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.view.activity.dashboard.MainFragment
import com.bellevia.ng.tax247.view.activity.login.LoginActivity
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherTest : AppTest() {

    @Test
    fun signedOutUserGetsTheLoginScreen() {
        val activity = launch()

        assertTrue(activity is LoginActivity)
        for (control in listOf(R.id.googleButton, R.id.buttonYahoo, R.id.buttonSelfSignup)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(control).visibility)
        }
    }

    @Test
    fun signedInUserGetsTheDashboard() {
        signIn("ada@example.com")

        // Robolectric records the intent of a started activity without opening it, so the test
        // reads it here and builds the activity from it below.
        val next = shadowOf(launch()).nextStartedActivity
        assertEquals(MainApplicationActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainApplicationActivity::class.java, next).setup().get()
        // Polls because MainFragment may be attached after setup returns; it is found as the nav
        // host's primary navigation fragment.
        waitFor("the dashboard") {
            (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment is MainFragment
        }
    }
}
