/*
 * Exercises the settings screen and the flows reached from it: turning fingerprint login on and
 * off, changing the password, deleting the account, and the password change that a server-side
 * reset forces on the dashboard. Each test signs in through AppTest or signInSocial, after which
 * startMain builds MainApplicationActivity and waits for the dashboard, and openSettings navigates
 * there from the drawer. Dialogs are read through Robolectric's latest dialog only while it is
 * showing, and the password dialog fragment is searched for in several fragment managers. Before
 * each test the biometric manager reports that it cannot authenticate, unless the test turns it
 * on.
 */
package com.bellevia.ng.tax247.settings

import android.app.Dialog
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bellevia.ng.tax247.AppTest
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.view.activity.dashboard.MainFragment
import com.bellevia.ng.tax247.view.activity.dashboard.password.PasswordResetDialogFragment
import com.bellevia.ng.tax247.view.activity.login.LoginActivity
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.bellevia.ng.tax247.view.activity.settings.SettingsFragment
import com.bellevia.ng.tax247.net.response.oauth.UserLoginResponse
import com.google.android.material.navigation.NavigationView
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    private lateinit var main: FragmentActivity

    /**
     * Sets whether the shadowed BiometricManager reports that the device can authenticate.
     */
    private fun fingerprintReader(enrolled: Boolean) = Shadow.extract<ShadowBiometricManager>(
        RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(enrolled)

    /**
     * Runs before every test, so biometric support is off unless a test enables it.
     */
    @Before
    fun noFingerprint() = fingerprintReader(false)

    /**
     * Looked up on each read, so the property always gives the repository's current instance.
     */
    private val prefs get() = UserPreferenceRepository.getInstance()
    /**
     * Valid only after startMain has set main; the !! throws if the nav host is absent.
     */
    private val host get() = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!

    private fun startMain() {
        main = Robolectric.buildActivity(MainApplicationActivity::class.java).setup().get()
        // The dashboard counts as shown once MainFragment is the nav host's primary navigation
        // fragment.
        waitFor("the dashboard") { host.childFragmentManager.primaryNavigationFragment is MainFragment }
    }

    /** Opens the settings screen from the drawer of the signed-in user. */
    private fun openSettings() {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.app_bar_settings, 0)
        waitFor("the settings") { host.childFragmentManager.primaryNavigationFragment is SettingsFragment }
    }

    /**
     * Asserting isShown first makes a hidden view fail the test instead of receiving a click it
     * would never get from a user.
     */
    private fun tap(id: Int) = main.findViewById<View>(id).also { assertTrue(it.isShown) }.performClick()

    /**
     * A dismissed dialog may still be the latest one, so only a showing dialog is returned.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    private fun dialogTexts() = dialog()?.let { textsOf(it.window!!.decorView) } ?: listOf()

    /**
     * The texts are read again after the title appears, so callers can check the message alongside
     * it.
     */
    private fun waitForDialog(title: String): List<String> {
        waitFor("the dialog $title") { dialogTexts().contains(title) }
        return dialogTexts()
    }

    /** Taps the button [id] of the showing dialog. */
    private fun tapDialog(id: Int) = dialog()!!.findViewById<View>(id).also { assertTrue(it.isShown) }.performClick()
    /**
     * Info and confirm dialogs use different button ids; the first shown one is tapped, and first
     * throws if neither is shown.
     */
    private fun tapDialogButton() = tapDialog(listOf(R.id.dialog_info_button, R.id.dialog_positive_btn)
        .first { dialog()!!.findViewById<View>(it)?.isShown == true })

    /**
     * The dialog may sit in the activity's manager, the nav host's, or a child manager of the
     * current screen, so all three levels are searched; the result is null until one exists.
     */
    private fun passwordDialog(): PasswordResetDialogFragment? = (main.supportFragmentManager.fragments +
            host.childFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments })
        .filterIsInstance<PasswordResetDialogFragment>().firstOrNull()

    /** Fills the password dialog and taps its button. */
    private fun changePassword(old: String, new: String) {
        // The confirm field gets the same new password, so only the old one can be wrong.
        val view = passwordDialog()!!.requireView()
        view.findViewById<TextView>(R.id.current_password).text = old
        view.findViewById<TextView>(R.id.change_password).text = new
        view.findViewById<TextView>(R.id.confirm_change_password).text = new
        view.findViewById<View>(R.id.changePasswordButton).performClick()
    }

    @Test
    fun fingerprintSwitchRegistersAndDisablesTheDevice() {
        // Support is turned on before sign-in so the dashboard offers biometric login.
        fingerprintReader(true)
        signIn("set-finger@example.com")
        startMain()
        waitForDialog("Biometric login")
        // Declining the dashboard offer leaves fingerprint login off, so the settings switch
        // starts unchecked.
        tapDialog(R.id.dialog_negative_btn)
        openSettings()
        val switch = main.findViewById<Switch>(R.id.fingerprint_switch)
        assertFalse(switch.isChecked)

        switch.performClick()
        waitFor("the prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // Succeeding the prompt makes the app register the device with the backend.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitForDialog(main.getString(R.string.registration_success))
        // The key stored on the device must equal the one the backend saved under this device id.
        assertEquals(prefs.getTouchIdData()!!.fingerprintKey, backend.users["set-finger@example.com"]!!.biometrics[prefs.deviceId])
        assertTrue(switch.isChecked)
        assertEquals(listOf("set-finger@example.com"), prefs.getRegisteredBiometricsEmails())
        tapDialogButton()

        // A second click asks for confirmation before disabling.
        switch.performClick()
        waitForDialog("Are you sure you want to disable biometrics login?")
        tapDialogButton()
        waitForDialog(main.getString(R.string.fingerprint_disabled))
        // Disabling removes the device's key on the backend and the email from the local list.
        assertTrue(backend.users["set-finger@example.com"]!!.biometrics.isEmpty())
        assertFalse(switch.isChecked)
        assertEquals(listOf<String>(), prefs.getRegisteredBiometricsEmails())
    }

    @Test
    fun changePasswordSendsTheNewPassword() {
        signIn("set-pass@example.com")
        startMain()
        openSettings()
        tap(R.id.change_password)
        waitFor("the password dialog") { passwordDialog()?.view != null }

        // Secret123 is the password the signed-in user holds, as the wrong-password test confirms
        // afterwards.
        changePassword("Secret123", "Newer456")

        waitForDialog("Password Updated")
        assertEquals("Newer456", backend.users["set-pass@example.com"]!!.password)
    }

    @Test
    fun wrongOldPasswordShowsTheServersMessage() {
        signIn("set-wrong@example.com")
        startMain()
        openSettings()
        tap(R.id.change_password)
        waitFor("the password dialog") { passwordDialog()?.view != null }

        // A wrong old password must show the server's message and leave the stored password
        // unchanged.
        changePassword("not-it", "Newer456")

        assertTrue(waitForDialog("Password update failure").contains("The current password is wrong"))
        assertEquals("Secret123", backend.users["set-wrong@example.com"]!!.password)
    }

    @Test
    fun emptyFieldsAreAskedFor() {
        signIn("set-empty@example.com")
        startMain()
        openSettings()
        tap(R.id.change_password)
        waitFor("the password dialog") { passwordDialog()?.view != null }

        // With both fields empty the dialog asks for the current password first.
        changePassword("", "")

        assertTrue(waitForDialog("Invalid Password").contains("Please enter your current password"))
    }

    @Test
    fun socialUserIsToldPasswordsAreNotTheirs() {
        signInSocial("set-social@example.com")
        startMain()
        openSettings()
        tap(R.id.change_password)

        val texts = waitForDialog("Change Password")
        // The message is the string resource followed by " Social user".
        assertTrue(texts.contains("${main.getString(R.string.error_message_for_change_of_password)} Social user"))
    }

    @Test
    fun requiredPasswordChangeIsAskedOnTheDashboardAndSignsOut() {
        registerUser("set-forced@example.com")
        // The reset gives the backend user a temporary password, read back here so the login can
        // use it.
        post("api/auth/login/reset-password", """{"email":"set-forced@example.com"}""")
        val temporary = backend.users["set-forced@example.com"]!!.password!!
        val login = launch()
        login.findViewById<View>(R.id.buttonSelfSignup).performClick()
        login.findViewById<TextView>(R.id.login_email).text = "set-forced@example.com"
        // The login asks for the email first and shows the password field only after continue.
        login.findViewById<View>(R.id.login_continue).performClick()
        waitFor("the password field") { login.findViewById<View>(R.id.login_password).isShown }
        login.findViewById<TextView>(R.id.login_password).text = temporary
        login.findViewById<View>(R.id.login_continue).performClick()
        // The login must mark both the session and the required reset before the main screen
        // starts.
        waitFor("the login") { prefs.userIsLoggedIn && prefs.requiresPasswordReset }

        startMain()
        // No settings step is needed: the dashboard opens the password dialog by itself.
        waitFor("the password dialog") { passwordDialog()?.view != null }
        changePassword(temporary, "Newer456")
        waitForDialog("Password Updated")
        // Acknowledging the update signs the user out, starts LoginActivity and clears the backend
        // flag.
        tapDialogButton()

        assertFalse(prefs.userIsLoggedIn)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertFalse(backend.users["set-forced@example.com"]!!.requiresPasswordChange)
    }

    @Test
    fun deleteAccountRemovesTheUser() {
        signIn("set-delete@example.com")
        startMain()
        openSettings()
        tap(R.id.delete_account)
        waitForDialog("Delete")
        // This confirm dialog uses positive_btn, not the dialog_positive_btn that tapDialogButton
        // looks for.
        tapDialog(R.id.positive_btn)

        waitForDialog("Account Deleted")
        tapDialogButton()
        assertFalse(prefs.userIsLoggedIn)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // The deleted account can no longer log in, and the backend answers with its no-account
        // message.
        assertTrue(post("api/auth/login", """{"primaryIdentifier":"set-delete@example.com","secondaryIdentifier":"Secret123"}""")
            .contains("No account exists for this email"))
    }

    @Test
    fun cancelledDeletionKeepsTheAccount() {
        signIn("set-keep@example.com")
        startMain()
        openSettings()
        tap(R.id.delete_account)
        waitForDialog("Delete")
        // Declining keeps the session and the backend user.
        tapDialog(R.id.negative_btn)

        assertTrue(prefs.userIsLoggedIn)
        assertTrue(backend.users.containsKey("set-keep@example.com"))
    }


    /** Signs a Google user in as the login does. */
    private fun signInSocial(email: String) {
        // Logs in with a Google id token built from the email, in the request form the app sends.
        val answer = post("api/auth/login", """{"loginType":"SOCIAL","socialProvider":"Google","primaryIdentifier":"idtoken:$email"}""")
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // The answer is an envelope, and only its result entry is the login response.
        val result = (moshi.adapter(Map::class.java).fromJson(answer) as Map<*, *>)["result"]
        // Storing the response through afterUserLoggedIn sets the session as a real social login
        // would.
        prefs.afterUserLoggedIn(moshi.adapter(UserLoginResponse::class.java).fromJsonValue(result))
    }
}
