/*
 * Runs the sign-in and sign-up screen: it hands user input to a LoginViewModel and reacts to the
 * results the view model publishes on LiveData. In onCreate the view model is fetched first, then
 * the method returns early if a user is already logged in; otherwise the content view is set
 * before any findViewById call, listeners are wired, and the model observers are attached. Screens
 * are switched by toggling visibility of view groups, while isOnLogin and the
 * switchToLogin/switchToSignUp pair choose login or sign-up wording. A successful login goes
 * through onUserLoggedIn, which may offer fingerprint registration before the main activity opens.
 * Yahoo login runs in an embedded web view whose progress and outcome come back through the
 * delegate callbacks.
 */
package com.bellevia.ng.tax247.view.activity.login

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.net.request.oauth.Tax247YahooUser
import com.bellevia.ng.tax247.net.request.oauth.UserSignInRequest
import com.bellevia.ng.tax247.net.response.WrappedError
import com.bellevia.ng.tax247.net.response.oauth.UserLoginResponse
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.utils.ResSpans
import com.bellevia.ng.tax247.utils.SpannableStringCreator
import com.bellevia.ng.tax247.utils.enums.SocialLoginProvider
import com.bellevia.ng.tax247.view.activity.Tax247Activity
import com.bellevia.ng.tax247.view.activity.closeKeyboard
import com.bellevia.ng.tax247.view.activity.hideLoadingOverlay
import com.bellevia.ng.tax247.view.activity.showErrorMessage
import com.bellevia.ng.tax247.view.activity.showErrorMessageDialog
import com.bellevia.ng.tax247.view.activity.showLoadingOverlay
import com.bellevia.ng.tax247.view.activity.showSuccessMessageDialog
import com.bellevia.ng.tax247.view.utilities.fingerprint.BiometricDialog
import kotlin.text.Charsets
import com.bellevia.ng.tax247.net.request.oauth.BiometricsRegistrationRequest
import java.io.InputStream

/**
 * Acts as the YahooLoginHideRequestDelegate, so the Yahoo web view reports page loading, success
 * and failure to the overrides near the end of this class.
 */
class LoginActivity : Tax247Activity(), YahooLoginHideRequestDelegate {
    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException, which is why the observer below only touches it inside
     * onChanged.
     */
    internal lateinit var loginViewModel: LoginViewModel
    /**
     * Handles one password-reset reply per registration, because it detaches itself on the first
     * value. The pair's first item is the success flag and the second is an optional server
     * message; fixed wording is used when that message is null.
     */
    internal var passwordResetObserver: Observer<Pair<Boolean, String?>> = object : Observer<Pair<Boolean, String?>> {
        override fun onChanged(pair: Pair<Boolean, String?>) {
            //Remove observer if still attached
            loginViewModel.onResetRequestResponse.removeObserver(this)

            this@LoginActivity.hideLoadingOverlay()
            if (pair.first) {
                this@LoginActivity.showSuccessMessageDialog(
                    "Password Reset Success",
                    pair.second ?: "Your password has been successfully reset and sent to your email address"
                )
            } else {
                val reason = pair.second ?: "We could not initiate your password reset request at the moment, please try again"
                // When the helper returns true, the error dialog is skipped. An empty string is
                // passed when the view model holds no email to verify against.
                if (checkIfEmailVerificationRequired(
                        loginViewModel.emailToVerifyAgainst ?: "",
                        loginViewModel.passwordResetError
                    )
                ) {
                    // Clears the stored error so that a later reset attempt does not see the stale
                    // value.
                    loginViewModel.passwordResetError = null
                } else {
                    this@LoginActivity.showErrorMessageDialog(
                        "Password Reset Failure",
                        reason
                    )
                }
            }
        }
    }
    /**
     * Null means the email step, and PasswordEntry means the password step.
     * onContinueButtonClicked branches on this value, and only the requestUsernamePassword
     * observer moves it forward.
     */
    internal var loginState: LoginState? = null
    internal var googleSignInClient: GoogleSignInClient? = null
    /**
     * Set in onCreate only after the logged-in check. onUserLoggedIn treats null as a device
     * without biometrics and goes straight to the homepage.
     */
    private var biometricManager: BiometricManager? = null
    internal var requestingFacebookLogin: Boolean = false
    internal var lastAttemptedBiometricsEmail: String? = null

    /**
     * True while login wording is shown and false while sign-up wording is shown. switchToLogin
     * and switchToSignUp set it, and the self-signup button reads it to choose what to do.
     */
    private var isOnLogin:Boolean = true;
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Retrieve state
        val state = this.intent
        state.extras

        // ViewModelProviders.of(this) returns the same view model instance across configuration
        // changes of this activity, so pending LiveData values and fields such as
        // emailToVerifyAgainst survive a rotation.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        //Check if user is already logged in
        if (UserPreferenceRepository.getInstance().userIsLoggedIn) {
            // Returning here skips setContentView, so no views are inflated and no listeners or
            // model observers are attached for this instance.
            ApplicationUtility.startMainActivity(this)
            return
        }

        //Set content view
        setContentView(R.layout.activity_login)

        //Hide and disable the action bar
        this.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        this.supportActionBar?.hide()

        //Initialize biometric manager
        this.biometricManager = BiometricManager.from(this)

        //Initialize ui properties
        switchToLogin()


        val editText = findViewById<TextInputEditText>(R.id.login_password)
        val textInputLayout = findViewById<TextInputLayout>(R.id.login_password_wrapper)
        // The same helper is applied to the sign-up password field and its wrapper at the end of
        // onCreate.
        loginViewModel.textchangelistners(editText, textInputLayout)

        if(isOnLogin){
            findViewById<TextView>(R.id.haveAnAccount).setOnClickListener { }
        }
        // The password field starts hidden and appears only when the requestUsernamePassword
        // observer fires.
        findViewById<TextInputLayout>(R.id.login_password_wrapper).visibility = View.GONE



        //Attach button listeners
        findViewById<Button>(R.id.login_continue).setOnClickListener { onContinueButtonClicked() }
        findViewById<ConstraintLayout>(R.id.googleButton).setOnClickListener { signInWithGoogle() }
        findViewById<ConstraintLayout>(R.id.buttonFacebook).setOnClickListener {  }
        findViewById<ConstraintLayout>(R.id.buttonYahoo).setOnClickListener { signinwithYahoo() }
        // In login mode this button collapses the social buttons and reveals the email/password
        // form with forgot-password. In sign-up mode it opens the sign-up screen instead. The
        // verification flow relies on the login branch when it calls performClick.
        findViewById<ConstraintLayout>(R.id.buttonSelfSignup).setOnClickListener {
            if (isOnLogin){
                findViewById<ConstraintLayout>(R.id.buttonYahoo).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.googleButton).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.buttonSelfSignup).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.buttonFacebook).visibility = View.GONE
                findViewById<LinearLayout>(R.id.emailPassOption).visibility = View.VISIBLE
                findViewById<TextView>(R.id.forgotPassword).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.fingerprintLogin).visibility = View.GONE
            }else{
                switchToSignupScreen()
            }

        }
        findViewById<TextView>(R.id.signup_cancel).setOnClickListener { switchToLoginScreen() }
        findViewById<ImageButton>(R.id.webview_cancel_button).setOnClickListener { hideWebView() }
        findViewById<TextView>(R.id.forgotPassword).setOnClickListener {
            // Needs a non-empty email field before a reset is requested. Any non-zero length
            // passes, so a single space still triggers the request.
            if(findViewById<TextInputEditText>(R.id.login_email).text!=null && findViewById<TextInputEditText>(R.id.login_email).text.toString().length>0){
                requestPasswordReset(findViewById<TextInputEditText>(R.id.login_email).text.toString())
            }else{
                this@LoginActivity.showErrorMessageDialog(
                    "Email required",
                    "Please enter your email address")
            }


        }
        findViewById<Button>(R.id.signup_continue).setOnClickListener { validateSignup() }


        // Cancelling code entry returns to the login group without clearing the sign-up fields.
        findViewById<TextView>(R.id.validate_code_cancel).setOnClickListener {
            switchToLoginScreen()
        }

        findViewById<TextView>(R.id.resend_validation).setOnClickListener {
            resendValidationCode()
        }

        findViewById<Button>(R.id.validate_code).setOnClickListener {
            validateSignupCode()
        }

        // Reverses what the License Agreement link does: the login wrapper is shown again and the
        // privacy text is hidden.
        findViewById<ImageButton>(R.id.privacy_cancel_button).setOnClickListener {
            findViewById<RelativeLayout>(R.id.loginWrapper).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.privacy_holder).visibility = View.GONE
        }

        findViewById<ConstraintLayout>(R.id.fingerprintLogin).setOnClickListener {
            onFingerPrintLoginRequested()
        }

        //Add event listener
        findViewById<TextView>(R.id.agreement).apply {
            // Only the "License Agreement" segment carries the click span. It becomes tappable
            // through the LinkMovementMethod set below.
            text = SpannableStringCreator().append("By signing in you are agreeing to our ")
                .append("License Agreement", ResSpans(this@LoginActivity).apply {
                    color(R.color.colorPrimary)
                    click {
                        this@LoginActivity.findViewById<RelativeLayout>(R.id.loginWrapper).visibility = View.GONE
                        this@LoginActivity.findViewById<LinearLayout>(R.id.privacy_holder).visibility = View.VISIBLE
                    }
                }).toSpannableString()
        }

        findViewById<TextView>(R.id.agreement_signup).apply {
            text = SpannableStringCreator().append("By signing up you are agreeing to our ")
                .append("License Agreement", ResSpans(this@LoginActivity).apply {
                    color(R.color.colorPrimary)
                    click {
                        this@LoginActivity.findViewById<RelativeLayout>(R.id.loginWrapper).visibility = View.GONE
                        this@LoginActivity.findViewById<LinearLayout>(R.id.privacy_holder).visibility = View.VISIBLE
                    }
                }).toSpannableString()
        }
        // A TextView does not forward taps to clickable spans unless it has LinkMovementMethod, so
        // these lines make the agreement and sign-up links work.
        findViewById<TextView>(R.id.agreement).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.agreement_signup).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.haveAnAccount).movementMethod = LinkMovementMethod.getInstance()

        findViewById<TextView>(R.id.privacyText).apply {
            // The HTML asset is read synchronously during onCreate and rendered in compact mode.
            setText(HtmlCompat.fromHtml(readAndShowPrivacyFile(), HtmlCompat.FROM_HTML_MODE_COMPACT))
        }
        // ScrollingMovementMethod lets the TextView scroll its own long text without an enclosing
        // ScrollView.
        findViewById<TextView>(R.id.privacyText).movementMethod = ScrollingMovementMethod()

        //Switch to login screen
        switchToLoginScreen()

        //Attach model listeners
        attachModelListeners()

        //Close keyboard
        closeKeyboard()

        //Initialize google sign in
        initializeGoogleSignIn()

        val editTextsignUp = findViewById<TextInputEditText>(R.id.signup_password)
        val textInputLayoutsignUp = findViewById<TextInputLayout>(R.id.signup_password_wrapper)
        loginViewModel.textchangelistners(editTextsignUp, textInputLayoutsignUp)
    }

    fun showWebView() {
        // The web view container is shown here and hidden by hideWebView, the cancel button, and
        // both Yahoo outcome callbacks.
        findViewById<ConstraintLayout>(R.id.webview_container).visibility = View.VISIBLE
    }

    fun hideWebView() {
        findViewById<ConstraintLayout>(R.id.webview_container).visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded with its request code, so handleGoogleLoginResult
        // receives results for all requests, not just sign-in.
        handleGoogleLoginResult(requestCode, resultCode, data)
    }

    /**
     * Call once per activity instance; a second call would register another set of observers, and
     * each event would then be handled twice. Most handlers hide the loading overlay first because
     * they answer a request that showed one.
     */
    fun attachModelListeners() {
        //Request password entry
        loginViewModel.requestUsernamePassword.observe(this, object : Observer<Boolean> {
            // The emitted value is ignored; any emission moves the screen to the password step and
            // reveals the password field.
            override fun onChanged(b: Boolean?) {
                this@LoginActivity.hideLoadingOverlay()
                this@LoginActivity.loginState = LoginState.PasswordEntry
                this@LoginActivity.findViewById<TextInputLayout>(R.id.login_password_wrapper).visibility = View.VISIBLE

            }

        })



        //Request user login from provider
        loginViewModel.requestLoginFromProvider.observe(this, object : Observer<Pair<String, SocialLoginProvider?>> {
            // The pair carries the email that was checked and an optional provider, both passed on
            // unchanged for display.
            override fun onChanged(pair: Pair<String, SocialLoginProvider?>) {
                this@LoginActivity.hideLoadingOverlay()

                val emailAddress = pair.first
                val provider = pair.second

                displayUsernameCheckError(emailAddress, provider)
            }

        })




        //User didlogin with data
        loginViewModel.onUserLoggedIn.observe(this, object : Observer<UserLoginResponse> {
            override fun onChanged(loginResponse: UserLoginResponse?) {
                this@LoginActivity.hideLoadingOverlay()
                // Hands the response to the biometric-offer flow, which ends by opening the
                // homepage.
                this@LoginActivity.onUserLoggedIn(loginResponse!!)
            }

        })

        //User login failure
        loginViewModel.onLoginFailure.observe(this, object : Observer<Pair<Pair<UserSignInRequest, ((WrappedError?, Any?) -> Unit)?>, WrappedError?>> {
            // The outer pair's first item is the original (request, callback) pair given to
            // requestLogin, and the second item is the error. For example, after a failed Yahoo
            // login the callback receives (error, Tax247YahooUser) and shows "Login Failure".
            override fun onChanged(pair: Pair<Pair<UserSignInRequest, ((WrappedError?, Any?) -> Unit)?>, WrappedError?>) {
                this@LoginActivity.hideLoadingOverlay()

                //Re-enable view
                this@LoginActivity.findViewById<Button>(R.id.login_continue).isEnabled = true
                // Re-enables both the continue button and the fingerprint button, so the user can
                // try again after any failure.
                this@LoginActivity.findViewById<ConstraintLayout>(R.id.fingerprintLogin).isEnabled = true

                //Fire callback
                pair.first.second?.invoke(pair.second, pair.first.first)
            }

        })



        //Did complete registration
        loginViewModel.didCompleteRegistration.observe(this, object : Observer<String> {
            // A null message falls back to the default instruction text on the validation screen.
            override fun onChanged(message: String?) {
                this@LoginActivity.hideLoadingOverlay()
                this@LoginActivity.switchToValidaionScreen(message)
            }

        })

        //User didrecieve yahoo login preparation
        loginViewModel.didRecieveYahooLoginPreparation.observe(this, object : Observer<String> {
            override fun onChanged(url: String?) {
                this@LoginActivity.hideLoadingOverlay()

                // A non-null URL starts the Yahoo OAuth page; null means preparation failed, and
                // an error is shown instead.
                if (url != null) {
                    showYahooOauth(url)
                } else {
                    this@LoginActivity.showErrorMessage(
                        null,
                        "Yahoo Login Failure",
                        "We could not initiate login with yahoo at the moment, please try again"
                    )
                }
            }

        })

        //User did completed validation
        loginViewModel.didCompleteValidation.observe(this, object : Observer<String> {
            // Clears the sign-up names, passwords and emailToVerifyAgainst, but keeps signup_email
            // until the dialog closes, because its text is copied into the login email field
            // there.
            override fun onChanged(message: String?) {
                this@LoginActivity.hideLoadingOverlay()
                this@LoginActivity.switchToLoginScreen()
                this@LoginActivity.findViewById<TextInputEditText>(R.id.signup_firstname).text = null
                this@LoginActivity.findViewById<TextInputEditText>(R.id.signup_lastname).text = null
                this@LoginActivity.loginViewModel.emailToVerifyAgainst = null
                this@LoginActivity.findViewById<TextInputEditText>(R.id.signup_password).text = null
                this@LoginActivity.findViewById<TextInputEditText>(R.id.signup_passwordconfirm).text = null

                // The follow-up runs only when the dialog reports an automatic dismissal. Closed
                // any other way, the sign-up email stays put and the login form is not pre-filled.
                this@LoginActivity.showSuccessMessageDialog("Verification complete", message ?: "Your account has been successfully verified", "Login") { overlay ->
                    overlay.dismissed = { _isAutoDismissed ->
                        if (_isAutoDismissed) {
                            val currentEmail = this@LoginActivity.findViewById<TextInputEditText>(R.id.signup_email).text
                            this@LoginActivity.findViewById<TextInputEditText>(R.id.signup_email).text = null
                            this@LoginActivity.findViewById<TextInputEditText>(R.id.login_email).text = currentEmail
                            // Login mode with the email form shown, as the "Login" link and "Login with email" give,
                            // so the password field that the check reveals is seen.
                            this@LoginActivity.switchToLogin()
                            // Since switchToLogin just set isOnLogin to true, this click takes the
                            // login branch of the self-signup listener and reveals the email form.
                            this@LoginActivity.findViewById<ConstraintLayout>(R.id.buttonSelfSignup).performClick()

                            // A blank email skips the check; otherwise the same username check
                            // runs that the first Continue press would start.
                            val emailStr = currentEmail?.toString() ?: ""
                            if (!emailStr.isBlank()) {
                                checkUsernameAvaliable(emailStr)
                            }
                        }
                    }
                }
            }

        })

        //Did complete resend code
        loginViewModel.didCompleteResendRegistration.observe(this, object : Observer<String> {
            // A null message falls back to the default resend confirmation text.
            override fun onChanged(message: String?) {
                this@LoginActivity.hideLoadingOverlay()
                this@LoginActivity.showSuccessMessageDialog(
                    "Verification code resent",
                    message ?: "Verification code has been resent to your email"
                )
            }

        })

        //Register biometric
        loginViewModel.registerFingerprint.observe(this, object : Observer<Boolean> {
            // The result value is ignored: the homepage opens after this emission whether or not
            // registration succeeded.
            override fun onChanged(successfullyRegistered: Boolean?) {
                //Hide overlay
                this@LoginActivity.hideLoadingOverlay()
                this@LoginActivity.openHomepage()
            }
        })
    }


    private fun onContinueButtonClicked() {
        //Close keyboard
        this@LoginActivity.closeKeyboard()

        //Verify current state
        if (this@LoginActivity.loginState == null) {
            if(findViewById<TextInputEditText>(R.id.login_email).text!=null && findViewById<TextInputEditText>(R.id.login_email).text.toString().length>0){
                //Fetch email
                val emailString = this@LoginActivity.findViewById<TextInputEditText>(R.id.login_email).text.toString()

                checkUsernameAvaliable(emailString)
            }
        } else if (this@LoginActivity.loginState == LoginState.PasswordEntry) {
            if (findViewById<TextInputEditText>(R.id.login_password).text.toString().length > 0) {
                //Fetch email
                val emailString = this@LoginActivity.findViewById<TextInputEditText>(R.id.login_email).text.toString()
                val passwordString = this@LoginActivity.findViewById<TextInputEditText>(R.id.login_password).text.toString()
                loginWithEmailAndPassword(emailString, passwordString)
            }
        }
    }

    /**
     * Disables Continue until the onLoginFailure observer re-enables it. The overlay shown here is
     * hidden by whichever model observer answers the request. The callback is stored with the
     * request and runs only on failure.
     */
    fun requestLogin(loginRequest: UserSignInRequest, errorCallback: (WrappedError?, Any?) -> Unit) {
        //Disable button
        findViewById<Button>(R.id.login_continue).isEnabled = false

        this@LoginActivity.showLoadingOverlay("Signing you In", "Please wait...")

        //Request login
        this@LoginActivity.loginViewModel.requestLogin(Pair(loginRequest, errorCallback))
    }

    /**
     * Google and Yahoo start their own flows; Facebook and any other value do nothing.
     */
    fun loginWithSocialProvider(provider: SocialLoginProvider) {
        when (provider) {
            SocialLoginProvider.Google -> {
                signInWithGoogle()
            }
            SocialLoginProvider.Yahoo -> {
                signinwithYahoo()
            }
            SocialLoginProvider.Facebook -> {}
            else -> {}
        }
    }

    /**
     * Offers fingerprint registration after login. If the user accepts and device authentication
     * succeeds, the stored touch ID data is sent to registerBiometric. A registration error shows
     * a message and then opens the homepage; success reaches the homepage through the
     * registerFingerprint observer. Declining at either step opens the homepage directly.
     */
    private fun onUserLoggedIn(loginResponse: UserLoginResponse) {
        //Check if current device supports biometrics
        if (this.biometricManager != null) {
            val didShowRegistrationDialog = BiometricDialog.askToEnableBiometrics(this.biometricManager!!, this) { didShowBiometric ->
                if (didShowBiometric) {
                    //Register biometric detail
                    requestDeviceBiometricAuthentication { didAuthoriseBiometric ->
                        if (didAuthoriseBiometric) {
                            val touchIdData = UserPreferenceRepository.getInstance().getTouchIdData()
                            if (touchIdData != null) {
                                val registrationRequest = BiometricsRegistrationRequest(touchIdData.deviceId, touchIdData.fingerprintKey)

                                //Show loading overlay
                                this@LoginActivity.showLoadingOverlay("Registering Fingerprint", "Please wait...")

                                //Request fingerprint registration
                                loginViewModel.registerBiometric(registrationRequest) { errorReason, _ ->
                                    //On error
                                    this@LoginActivity.hideLoadingOverlay()
                                    this@LoginActivity.showErrorMessage(
                                        errorReason,
                                        "Fingerprint Failure",
                                        this@LoginActivity.getString(R.string.fingerprint_register_error)
                                    )

                                    //Open homepage
                                    this@LoginActivity.openHomepage()
                                }
                            }
                        } else {
                            //Open homepage
                            this@LoginActivity.openHomepage()
                        }
                    }
                } else {
                    //Open homepage
                    this@LoginActivity.openHomepage()
                }
            }

            // When askToEnableBiometrics reports that it showed no dialog, the homepage opens here
            // at once.
            if (!didShowRegistrationDialog) {
                //Open homepage
               this@LoginActivity.openHomepage()
            }
        } else {
            //Just open the homepage
            this@LoginActivity.openHomepage()
        }
    }

    fun openHomepage() {
        // The same call is used in onCreate when a user is already logged in.
        ApplicationUtility.startMainActivity(this)
    }

    private fun readAndShowPrivacyFile(): String {
        // Reads the bundled privacy.html asset from the app's assets.
        val inputStream: InputStream = assets.open("privacy.html") ?: throw RuntimeException("Cannot open file: privacy.html")

        // useLines closes the reader after the lambda. reduce joins lines with "\n", so lines "a"
        // and "b" give "a\nb" with no trailing newline, and a file with no lines makes reduce
        // throw.
        return inputStream.bufferedReader(Charsets.UTF_8).useLines {
            it.reduce { acc, s ->
                acc + "\n" + s
            }
        }
    }

    //Utilities to switch the login state
    fun switchToLoginScreen(){
        // Changes only group visibility: the login group and agreement text are shown, and the
        // sign-up and code groups are hidden. isOnLogin and the button wording stay as they were.
        findViewById<TextView>(R.id.welcomeText).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.login_logo_image).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.global_login_screen).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.global_signup_screen).visibility = View.GONE
        findViewById<LinearLayout>(R.id.global_enter_code).visibility = View.GONE
        findViewById<TextView>(R.id.agreement).visibility = View.VISIBLE
    }

    /**
     * Reached only from the self-signup button while isOnLogin is false. It hides the welcome
     * text, logo and login agreement so that only the sign-up group shows.
     */
    private fun switchToSignupScreen(){
        findViewById<TextView>(R.id.welcomeText).visibility = View.GONE
        findViewById<ImageView>(R.id.login_logo_image).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.global_login_screen).visibility = View.GONE
        findViewById<LinearLayout>(R.id.global_enter_code).visibility = View.GONE
        findViewById<LinearLayout>(R.id.global_signup_screen).visibility = View.VISIBLE
        findViewById<TextView>(R.id.agreement).visibility = View.GONE
    }

    fun switchToValidaionScreen(message: String?){
        // Leaves the welcome text and logo as they were and shows only the code-entry group.
        findViewById<RelativeLayout>(R.id.global_login_screen).visibility = View.GONE
        findViewById<LinearLayout>(R.id.global_signup_screen).visibility = View.GONE
        findViewById<LinearLayout>(R.id.global_enter_code).visibility = View.VISIBLE

        //Set message
        findViewById<TextView>(R.id.enter_verification_code_description).text = message ?: "Enter validation code sent to your email"
    }

    /**
     * Closes the web view and overlay before reporting; a null message falls back to fixed text.
     */
    override fun yahooLoginFailure(message: String?) {
        hideWebView()
        hideLoadingOverlay()
        showErrorMessage(null, "Yahoo Login Failure", message ?: "We could not perform login with yahoo at the moment, please try again")
    }

    /**
     * Passes code first and state second to Tax247YahooUser, the reverse of this method's
     * parameter order. The error callback ignores the request argument.
     */
    override fun onYahooLoginSuccess(state: String, code: String) {
        hideWebView()
        hideLoadingOverlay()
        requestLogin(Tax247YahooUser(code, state)) { err, _ ->
            showErrorMessage(
                err,
                "Login Failure",
                "We could not log you in using your Yahoo credentials at the moment, please try again"
            )
        }
    }

    override fun yahooPageLoading() {
        // Shown while a Yahoo page loads and hidden again by yahooPageLoaded.
        findViewById<ProgressBar>(R.id.webViewProgress).visibility = View.VISIBLE
    }

    override fun yahooPageLoaded() {
        findViewById<ProgressBar>(R.id.webViewProgress).visibility = View.GONE
    }

    /**
     * Holds TAG and the RC_SIGN_IN request code. The init block runs once, when the class is
     * initialised and before any instance is created, and enables AppCompat vector drawables from
     * resources.
     */
    companion object {
        internal const val TAG = "GoogleActivity"
        internal const val RC_SIGN_IN = 9001

        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * Puts login wording on the shared buttons and hides Facebook and forgot-password. It also
     * rebuilds the "Sign up" link on every call, replacing the plain string set above.
     */
    private fun switchToLogin() {
        findViewById<TextView>(R.id.googleTextView).text = getString(R.string.login_with_google)
        findViewById<TextView>(R.id.yahooTextView).text = getString(R.string.login_with_yahoo)
        findViewById<TextView>(R.id.emailTextView).text = getString(R.string.login_with_email)
        findViewById<TextView>(R.id.welcomeText).text = getString(R.string.welcome_back)
        findViewById<TextView>(R.id.facebookText).text = getString(R.string.login_with_facebook)
        findViewById<TextView>(R.id.haveAnAccount).text = getString(R.string.dont_have_an_account)
        findViewById<TextView>(R.id.forgotPassword).visibility=View.GONE

        findViewById<ConstraintLayout>(R.id.buttonFacebook).visibility=View.GONE
        findViewById<TextView>(R.id.welcomeText).typeface = Typeface.DEFAULT_BOLD
        // setTextSize(Float) uses SP units, so this is 18sp against the 15sp set by
        // switchToSignUp.
        findViewById<TextView>(R.id.welcomeText).setTextSize(18F)
        isOnLogin = true;
        // The fingerprint button is shown only when at least one email has registered biometrics
        // on this device.
        if (!UserPreferenceRepository.getInstance().getRegisteredBiometricsEmails().isEmpty())
        {
            findViewById<ConstraintLayout>(R.id.fingerprintLogin).visibility=View.VISIBLE
        }
        else{
            findViewById<ConstraintLayout>(R.id.fingerprintLogin).visibility=View.GONE
        }
        findViewById<TextView>(R.id.haveAnAccount).apply {
            text = SpannableStringCreator().append("Don't have an account? ")
                .append("Sign up", ResSpans(this@LoginActivity).apply {
                    color(R.color.colorPrimary)
                    size(R.dimen.text_large)
                    click {
                        // If the email form is open, the social and self-signup buttons come back
                        // and the form is hidden before the wording switches, so the sign-up
                        // layout starts from the button list.
                        if (this@LoginActivity.findViewById<LinearLayout>(R.id.emailPassOption).visibility == View.VISIBLE){
                            this@LoginActivity.findViewById<ConstraintLayout>(R.id.buttonYahoo).visibility = View.VISIBLE
                        this@LoginActivity.findViewById<ConstraintLayout>(R.id.googleButton).visibility = View.VISIBLE
                        this@LoginActivity.findViewById<ConstraintLayout>(R.id.buttonSelfSignup).visibility = View.VISIBLE
                        this@LoginActivity.findViewById<ConstraintLayout>(R.id.buttonFacebook).visibility = View.GONE
                        this@LoginActivity.findViewById<LinearLayout>(R.id.emailPassOption).visibility = View.GONE}
                        switchToSignUp()
                    }
                }).toSpannableString()
        }
    }

    /**
     * Mirror of switchToLogin with sign-up wording; it also sets isOnLogin to false, which sends
     * the self-signup button to the sign-up screen. The fingerprint and forgot-password views are
     * hidden whether or not biometrics are registered.
     */
    private fun switchToSignUp(){
        findViewById<TextView>(R.id.googleTextView).text = getString(R.string.signup_with_google)
        findViewById<TextView>(R.id.yahooTextView).text = getString(R.string.signup_with_yahoo)
        findViewById<TextView>(R.id.emailTextView).text = getString(R.string.signup_with_email)
        findViewById<TextView>(R.id.welcomeText).text = getString(R.string.getStarted)
        findViewById<TextView>(R.id.haveAnAccount).text = getString(R.string.already_have_an_account)
        findViewById<ConstraintLayout>(R.id.buttonFacebook).visibility=View.GONE
        findViewById<ConstraintLayout>(R.id.fingerprintLogin).visibility=View.GONE
        findViewById<TextView>(R.id.forgotPassword).visibility=View.GONE
        findViewById<TextView>(R.id.welcomeText).typeface = Typeface.DEFAULT
        findViewById<TextView>(R.id.welcomeText).setTextSize(15F)
        isOnLogin = false
        // Hides the email form so that sign-up always starts from the provider buttons.
        findViewById<LinearLayout>(R.id.emailPassOption).visibility=View.GONE
        findViewById<TextView>(R.id.haveAnAccount).apply {
            text = SpannableStringCreator().append("Already have an account? ")
                .append("Login", ResSpans(this@LoginActivity).apply {
                    color(R.color.colorPrimary)
                    size(R.dimen.text_large)
                    click {
                        // Only the wording and fingerprint visibility change back; the email form
                        // stays hidden until the self-signup button is pressed again.
                        switchToLogin()
                    }
                }).toSpannableString()
        }
    }

}
