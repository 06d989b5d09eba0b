package com.bellevia.ng.tax247.main

import android.content.Intent
import android.net.Uri
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntentsTest : MainAppTest() {

    @Test
    fun deepLinkOpensItsContent() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tax247://open/content/news/102"))
        // Android hands the link to the activity whose manifest filter takes it.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(MainApplicationActivity::class.java.name, target)

        val main = startMain("deeplink@example.com", link.setClassName(app, target)).get()
        waitShown("the linked news") {
            main.newsDetails()?.currentViewedDetailId == 102L && "Revenue service extends filing deadline" in textsOf(main.window.decorView)
        }
    }

    @Test
    fun notificationExtrasOpenTheirContent() {
        val controller = startMain("notified@example.com")
        val seen = backend.requests.size
        // A tapped notification reaches the running activity (singleTop) with the content named in its extras.
        controller.newIntent(Intent(app, MainApplicationActivity::class.java)
            .putExtra("contentType", "tax_event").putExtra("contentId", "701"))
        val main = controller.get()
        assertEquals(R.id.eventContentDetails, main.nav.currentDestination?.id)
        assertEquals(701L, main.nav.currentBackStackEntry?.arguments?.getLong("contentId"))
        // Events are not synced yet: the event's screen asks the item route for it.
        waitShown("the event's item call") { "GET /api/content/fetch/tax_event/item/701" in backend.requests.drop(seen) }
    }
}
