/*
 * Exercises how the app keeps or ends a session as the server's answers change. The three cases
 * are a profile reply asking for a token refresh, a token the server has already ended, and a
 * server that answers 503 to everything. Each test sets up the fake backend or reads preferences
 * in startMain's block. It then opens the drawer, which makes the app call the server again.
 * Finally it waits for the effect on the stored session and on the screen.
 */
package com.bellevia.ng.tax247.main

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.view.activity.dashboard.MainFragment
import com.bellevia.ng.tax247.view.activity.login.LoginActivity
import com.google.android.material.navigation.NavigationView
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class SessionTest : MainAppTest() {

    @Test
    fun profileAskingForATokenRefreshGetsNewTokensAndAcknowledges() {
        val email = "refresh@example.com"
        // Captured inside the block so it holds the token issued at sign-in, before any refresh
        // could replace it.
        var replaced = ""
        val main = startMain(email) {
            backend.users[email]!!.requiresTokenRefresh = true
            replaced = preferences.accessToken!!
        }.get()
        // The backend clears its flag only once the app acknowledges, so this also waits for the
        // new tokens to be stored.
        waitShown("the acknowledged refresh") { backend.users[email]!!.requiresTokenRefresh == false }

        val refreshed = preferences.accessToken!!
        assertNotEquals(replaced, refreshed)
        // The new token must work and the old one must be refused, proving the server rotated
        // rather than reissued the token.
        assertTrue(post("api/auth/session/profile", "{}", refreshed).contains("\"success\":true"))
        assertTrue(post("api/auth/session/profile", "{}", replaced).contains("invalid_token"))
        // The refreshed session serves the app's next calls: the drawer's subscription call is answered.
        var answers = 0
        // LiveData may replay its current value on observe, so the count is taken as a baseline
        // and only a later emission counts.
        main.viewModel.didReceiveNewSubscriptionInformation.observe(main) { answers++ }
        val before = answers
        main.openDrawer()
        waitShown("the drawer's subscription answer") { answers > before }
        assertTrue(preferences.userIsLoggedIn)
    }

    @Test
    fun anInvalidTokenSignsTheUserOutHere() {
        val main = startMain("ended@example.com").get()
        waitShown("the profile") { preferences.profileName != null }
        // The session ends on the server (as a logout elsewhere would end it).
        post("api/auth/session/logout", "{}", preferences.accessToken)

        main.openDrawer()
        // The drawer's server call meets the ended token, which must clear the local session.
        waitShown("the local sign-out") { !preferences.userIsLoggedIn }
        assertEquals(null, preferences.accessToken)
        // Signed out locally only: no screen change.
        assertFalse(main.isFinishing)
        // Drains every started activity until none are left, so a LoginActivity started at any
        // point would be caught.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == LoginActivity::class.java.name })
    }

    @Test
    fun profileRouteFailingLeavesTheUserSignedInWithoutAName() {
        // The port is kept so the 503 server can take the same address, and the backend can be
        // restarted there afterward.
        val port = backend.port
        // The server is down for maintenance: whatever the app asks, it answers 503.
        val asked = Collections.synchronizedList(mutableListOf<String>())
        // Created unbound; it binds only after backend.stop has freed the port.
        val down = HttpServer.create()
        try {
            val main = startMain("unanswered@example.com") {
                backend.stop()
                down.bind(InetSocketAddress("127.0.0.1", port), 0)
                // Records each path asked, and answers 503 with a length of -1, meaning no body.
                down.createContext("/") { ex -> asked.add(ex.requestURI.path); ex.sendResponseHeaders(503, -1); ex.close() }
                down.start()
            }.get()
            waitShown("the failed profile call") { "/api/auth/session/profile" in asked && main.screen() is MainFragment }

            main.openDrawer()
            val header = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
            waitShown("the drawer's failed subscription call") { "/api/auth/subscription" in asked }
            // With both calls failed, the header must show no profile name and fall back to the
            // free subscription.
            assertFalse("Obi Ada" in textsOf(header))
            assertTrue("Free Subscription" in textsOf(header))
            assertTrue(preferences.userIsLoggedIn)
        } finally {
            // runCatching keeps a failing stop from skipping the backend restart that later tests
            // depend on.
            runCatching { down.stop(0) }
            backend.start(port)
        }
    }
}
