package com.bellevia.ng.tax247.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.bellevia.ng.tax247.AppTest
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.bellevia.ng.tax247.view.activity.news.NewsContentFragment
import com.google.android.material.navigation.NavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** What the main activity's tests share: a signed-in start and a person's taps, on a screen tall enough for the whole dashboard. */
@Config(qualifiers = "h1600dp")
abstract class MainAppTest : AppTest() {

    val app get() = RuntimeEnvironment.getApplication()
    val preferences get() = UserPreferenceRepository.getInstance()

    /** Signs [email] in and starts the main activity with [intent], as the login screen or Android does. */
    fun startMain(email: String, intent: Intent = Intent(app, MainApplicationActivity::class.java),
                  beforeStart: () -> Unit = {}): ActivityController<MainApplicationActivity> {
        signIn(email)
        beforeStart()
        return Robolectric.buildActivity(MainApplicationActivity::class.java, intent).setup()
    }

    /** waitFor, with the main looper's clock moving on so that frames and delayed posts run too. */
    fun waitShown(what: String, done: () -> Boolean) = waitFor(what) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    val MainApplicationActivity.nav: NavController get() = findNavController(R.id.main_nav_host_fragment)

    /** The fragment the nav host shows now. */
    fun MainApplicationActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    fun MainApplicationActivity.newsDetails() = screen() as? NewsContentFragment

    /** Opens the drawer (closing it first if it is open), as a swipe would, without the animation. */
    fun MainApplicationActivity.openDrawer() = findViewById<DrawerLayout>(R.id.drawer_layout).run {
        closeDrawer(GravityCompat.START, false)
        openDrawer(GravityCompat.START, false)
    }

    fun MainApplicationActivity.tapDrawerItem(id: Int) {
        openDrawer()
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        // The app closes the drawer with its slide, which ends only as frames are drawn: none are here.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START, false)
        waitShown("the drawer's answer") { true }
    }

    /** The visible TextView under [root] that shows [text]. */
    fun viewWithText(root: View, text: String): TextView? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView -> root.takeIf { it.text?.toString() == text }
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { viewWithText(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Taps the row or page of a list or pager that shows [text]. */
    fun tapItemShowing(root: View, text: String, list: Class<out ViewGroup>) {
        var view: View = viewWithText(root, text) ?: error("nothing shows \"$text\" in " + textsOf(root))
        while (!list.isInstance(view.parent)) view = view.parent as View
        view.performClick()
        waitShown("the tap's answer") { true }
    }
}
