/*
 * Drives the login activity under Robolectric the way a person would, covering the e-mail,
 * sign-up, Google, Yahoo, fingerprint and password-reset flows against the backend that AppTest
 * supplies. Private extension helpers turn view ids into taps and typing, read the texts of the
 * latest showing dialog and press its main button, and drain the activity's started intents until
 * the main activity appears. Each test launches the login screen, acts, then polls with waitFor
 * until the expected dialog, view or activity shows, and finally checks UserPreferenceRepository
 * for the stored session. The @Before hook turns the biometric shadow off, so only a test that
 * calls fingerprintReader(true) sees an enrolled reader.
 */
package com.bellevia.ng.tax247.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bellevia.ng.tax247.AppTest
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.enums.LoginType
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    /**
     * Sets the shadow BiometricManager's answer to whether authentication is possible; a test that
     * wants a reader must call this before launch, so the login screen sees it at start-up.
     */
    private fun fingerprintReader(enrolled: Boolean) = Shadow.extract<ShadowBiometricManager>(
        RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(enrolled)

    /** A device without a fingerprint enrolled, unless a test says otherwise. */
    @Before
    fun noFingerprint() = fingerprintReader(false)

    private fun Activity.view(id: Int): View = findViewById(id)
    /** A person taps only what is on the screen. */
    private fun Activity.tap(id: Int) = view(id).also { assertTrue(it.isShown) }.performClick()
    /**
     * Casts to TextView, so typing into any other kind of view fails the test; the text is set
     * directly, with no tap or focus first.
     */
    private fun Activity.type(id: Int, text: String) = (view(id) as TextView).setText(text)
    /**
     * isShown is false when the view or any ancestor is hidden, so steps of the flow that are not
     * on screen count as not shown.
     */
    private fun Activity.shown(id: Int) = view(id).isShown

    /** Taps the link [label] inside the text of view [id]. */
    private fun Activity.tapLink(id: Int, label: String) {
        // The view's text must be a Spanned carrying the link spans, or the cast fails.
        val text = (view(id) as TextView).text as Spanned
        // The link is located by the first occurrence of its label in the text.
        val at = text.indexOf(label)
        // single() fails the test unless exactly one ClickableSpan overlaps the label's range;
        // that span's onClick then runs with the TextView, as a tap on the link would.
        text.getSpans(at, at + label.length, ClickableSpan::class.java).single().onClick(view(id))
    }

    /**
     * Only the most recently created dialog is looked at, and only while it still shows; a
     * dismissed one yields null.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    /**
     * With no showing dialog the list is empty, so a poll for a title keeps waiting instead of
     * failing.
     */
    private fun dialogTexts() = dialog()?.let { textsOf(it.window!!.decorView) } ?: listOf()

    /**
     * Returns all the dialog's texts once its title appears, so callers can check the message
     * lines too.
     */
    private fun waitForDialog(title: String): List<String> {
        waitFor("the dialog $title") { dialogTexts().contains(title) }
        return dialogTexts()
    }

    /** Taps the dialog's main button (the single one, or the positive of two). */
    private fun tapDialogButton() {
        // Fails with a NullPointerException when no dialog shows.
        val d = dialog()!!
        // The single-button id is listed before the positive button, and first() takes whichever
        // is shown; if neither is, first() throws.
        listOf(R.id.dialog_info_button, R.id.dialog_positive_btn).map { d.findViewById<View>(it) }
            .first { it.isShown }.performClick()
    }

    /** The e-mail button of the login mode, the address, Continue, then the password. */
    private fun Activity.signInWithPassword(email: String, password: String) {
        // This button opens the e-mail form of the login mode.
        tap(R.id.buttonSelfSignup)
        type(R.id.login_email, email)
        tap(R.id.login_continue)
        // The password field appears only after Continue with the address, so typing waits for it.
        waitFor("the password field") { shown(R.id.login_password) }
        type(R.id.login_password, password)
        // The same Continue button submits the password.
        tap(R.id.login_continue)
    }

    /**
     * Reads the activity's queue of started intents, consuming each one read, until one targets
     * MainApplicationActivity.
     */
    private fun Activity.waitForMainActivity() = waitFor("the main activity") {
        // generateSequence ends at the first null, an empty queue; any() stops at a match, so
        // intents queued after the match stay for later reads.
        generateSequence { shadowOf(this).nextStartedActivity }
            .any { it.component?.className == MainApplicationActivity::class.java.name }
    }

    private val prefs get() = UserPreferenceRepository.getInstance()

    @Test
    fun emailSignInOpensTheMainActivity() {
        // registerUser returns the password the account was created with.
        val password = registerUser("basic@example.com")
        val login = launch()

        login.signInWithPassword("basic@example.com", password)

        login.waitForMainActivity()
        // The profile name arrives after the main activity starts, so it is polled rather than
        // asserted once.
        waitFor("the profile") { prefs.profileName == "Obi Ada" }
        assertTrue(prefs.userIsLoggedIn)
        assertEquals("basic@example.com", prefs.userProfileEmail)
        assertEquals(LoginType.BASIC, prefs.authenticationRealm)
    }

    @Test
    fun signUpIsVerifiedWithTheMailedCodeAndLoginFollows() {
        val login = launch()
        login.tapLink(R.id.haveAnAccount, "Sign up")
        login.tap(R.id.buttonSelfSignup)
        login.type(R.id.signup_firstname, "Chi")
        login.type(R.id.signup_lastname, "Eze")
        login.type(R.id.signup_email, "new@example.com")
        login.type(R.id.signup_password, "Secret123")
        // The confirmation differs from the password in its last character (Secret124 against
        // Secret123), which must stop the submission with a dialog.
        login.type(R.id.signup_passwordconfirm, "Secret124")
        login.tap(R.id.signup_continue)
        assertTrue(waitForDialog("Invalid Submission").contains("Passwords do not match"))
        tapDialogButton()

        // Only the confirmation is corrected, so the other fields must have kept their values.
        login.type(R.id.signup_passwordconfirm, "Secret123")
        login.tap(R.id.signup_continue)
        waitFor("the code screen") { login.shown(R.id.validate_text_input) }
        // The first code is kept so the resend can be shown to issue a different one.
        val first = backend.lastCodeFor("new@example.com")
        login.tap(R.id.resend_validation)
        waitForDialog("Verification code resent")
        tapDialogButton()
        assertTrue(first != backend.lastCodeFor("new@example.com"))

        // Only the latest code is typed; the earlier one is not tried.
        login.type(R.id.validate_text_input, backend.lastCodeFor("new@example.com")!!)
        login.tap(R.id.validate_code)
        waitForDialog("Verification complete")
        // The backend's own record must have left the pending state.
        assertEquals(false, backend.users["new@example.com"]!!.pending)

        tapDialogButton()
        waitFor("the password field") { login.shown(R.id.login_password) }
        // After verification the login form opens with the signed-up address already filled in.
        assertEquals("new@example.com", (login.view(R.id.login_email) as TextView).text.toString())
        login.type(R.id.login_password, "Secret123")
        login.tap(R.id.login_continue)
        login.waitForMainActivity()
    }

    @Test
    fun googleSignInLogsInWithTheAccountsIdToken() {
        val login = launch()
        login.tap(R.id.googleButton)

        // Google's sign-in service is not rebuilt: its result carries the account the person chose.
        val request = shadowOf(login).nextStartedActivityForResult
        // Builds the account the chooser would return; expirationTime is in seconds, e.g.
        // 1_700_000_000_000 ms / 1000 + 3600 = 1_700_003_600, one hour ahead.
        val account = GoogleSignInAccount.zaa("""{"id":"g1","tokenId":"idtoken:gina@example.com",""" +
            """"email":"gina@example.com","expirationTime":${System.currentTimeMillis() / 1000 + 3600},""" +
            """"obfuscatedIdentifier":"g1","grantedScopes":[]}""")
        // Answers the request the Google button started, with the account under the
        // googleSignInAccount extra.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        login.waitForMainActivity()
        assertEquals("gina@example.com", prefs.userProfileEmail)
        assertEquals(LoginType.SOCIAL, prefs.authenticationRealm)
    }

    @Test
    fun yahooSignInFollowsThePagesRedirect() {
        val login = launch()
        login.tap(R.id.buttonYahoo)
        val web = login.view(R.id.webview) as WebView
        // The Yahoo page loads asynchronously, so the test waits until the WebView has a loaded
        // URL.
        waitFor("the Yahoo page") { shadowOf(web).lastLoadedUrl != null }
        assertTrue(login.shown(R.id.webview_container))

        // The page's form: the person names the account; the WebView meets the redirect.
        val submit = Uri.parse(shadowOf(web).lastLoadedUrl).buildUpon().appendQueryParameter("email", "yan@example.com")
        // Requests the page's own URL with the email parameter added, as the form's submission.
        val page = URL(submit.toString()).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header holds the callback URL the WebView
        // would meet.
        page.instanceFollowRedirects = false
        val callback = page.getHeaderField("Location")
        // true means the app's client handles the callback URL itself instead of letting the
        // WebView load it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, callback))

        login.waitForMainActivity()
        assertEquals("yan@example.com", prefs.userProfileEmail)
        // The web view container is hidden again once the login finishes.
        assertEquals(false, login.shown(R.id.webview_container))
    }

    @Test
    fun fingerprintIsEnrolledAfterLoginAndThenLogsIn() {
        // Must come before launch, since the @Before hook reports no reader.
        fingerprintReader(true)
        val password = registerUser("finger@example.com")
        val first = launch()
        first.signInWithPassword("finger@example.com", password)
        // The offer appears after a password login on a device with a reader.
        waitForDialog("Biometric login")
        tapDialogButton()
        waitFor("the prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // The shadow ends the prompt's session as an accepted fingerprint.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        first.waitForMainActivity()
        // Only this address is stored among the fingerprint-enabled accounts.
        assertEquals(listOf("finger@example.com"), prefs.getRegisteredBiometricsEmails())

        // Logged out, the next start offers the fingerprint.
        prefs.invalidateCurrentlyLoggedInUser()
        // A new login activity, started with no logged-in user, must show the fingerprint button.
        val login = launch()
        assertTrue(login.shown(R.id.fingerprintLogin))
        login.tap(R.id.fingerprintLogin)
        waitFor("the prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()

        login.waitForMainActivity()
        // The session is recorded as BIOMETRICS, not BASIC as after the password login.
        assertEquals(LoginType.BIOMETRICS, prefs.authenticationRealm)
        assertTrue(prefs.userIsLoggedIn)
    }

    @Test
    fun forgotPasswordShowsTheServersAnswer() {
        registerUser("forgot@example.com")
        val login = launch()
        login.tap(R.id.buttonSelfSignup)
        login.type(R.id.login_email, "forgot@example.com")
        // Forgot password takes the address typed in the field; Continue is not pressed first.
        login.tap(R.id.forgotPassword)

        assertTrue(waitForDialog("Password Reset Success").contains("A temporary password was sent to forgot@example.com"))
    }

    @Test
    fun licenceAgreementOpensThePrivacyText() {
        val login = launch()
        login.tapLink(R.id.agreement, "License Agreement")

        assertTrue(login.shown(R.id.privacyText))
        // The privacy text must be loaded, not merely its view shown.
        assertTrue((login.view(R.id.privacyText) as TextView).text.isNotBlank())
        login.tap(R.id.privacy_cancel_button)
        // Cancel returns to the login wrapper.
        assertTrue(login.shown(R.id.loginWrapper))
    }

    @Test
    fun emptyEmailIsAskedFor() {
        val login = launch()
        login.tap(R.id.buttonSelfSignup)
        // No address is typed, so forgot password must ask for one.
        login.tap(R.id.forgotPassword)

        assertTrue(waitForDialog("Email required").contains("Please enter your email address"))
    }

    @Test
    fun wrongPasswordShowsTheFailureAndOffersAReset() {
        registerUser("wrong@example.com")
        val login = launch()
        // The account exists, but the password differs from the registered one.
        login.signInWithPassword("wrong@example.com", "not-it")

        val texts = waitForDialog("Login Failure")
        assertTrue(texts.contains("Wrong email or password"))
        assertTrue(texts.contains("Reset Password?"))
        // A failed login stores no session.
        assertEquals(false, prefs.userIsLoggedIn)
    }

    @Test
    fun pendingVerificationTakesTheUserToTheCodeScreen() {
        // Registers through the API without sending a code, so the account stays pending
        // verification.
        post("api/auth/registration/register", """{"email":"pending@example.com","password":"Secret123"}""")
        val login = launch()
        login.signInWithPassword("pending@example.com", "Secret123")

        waitFor("the code screen") { login.shown(R.id.validate_text_input) }
        // The code screen states why it was opened.
        assertEquals("Account pending verification",
            (login.view(R.id.enter_verification_code_description) as TextView).text.toString())
    }
}
