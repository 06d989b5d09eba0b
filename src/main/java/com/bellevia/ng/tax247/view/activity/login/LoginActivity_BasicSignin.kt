/*
 * Extension functions that drive email sign-in on LoginActivity. They check username availability,
 * sign in with email and password, and switch to the verification screen when an error carries a
 * pending_verification header. They also request password resets and show username-check errors
 * that can continue with a social provider. Password reset results reach passwordResetObserver,
 * which is attached just before each reset request.
 */
package com.bellevia.ng.tax247.view.activity.login

import com.bellevia.ng.tax247.net.request.oauth.UserSignInRequest
import com.bellevia.ng.tax247.net.response.WrappedError
import com.bellevia.ng.tax247.utils.enums.SocialLoginProvider
import com.bellevia.ng.tax247.view.activity.getErrorMessageFromError
import com.bellevia.ng.tax247.view.activity.showErrorMessage
import com.bellevia.ng.tax247.view.activity.showErrorMessageDialog
import com.bellevia.ng.tax247.view.activity.showLoadingOverlay

internal fun LoginActivity.checkUsernameAvaliable(email: String) {
    // The overlay is shown before the request, and this function does not hide it.
    this.showLoadingOverlay()
    this.loginViewModel.checkUsernameAvailability(email)
}

internal fun LoginActivity.loginWithEmailAndPassword(email: String, password: String) {
    // Only the error passed to the callback is used; the second argument is ignored.
    requestLogin(UserSignInRequest(email, password)) { err, _ ->
        if (!checkIfEmailVerificationRequired(email, err)) {
            // If the error did not divert to verification, a failure dialog offers "Reset
            // Password?". Its dismissed handler requests a reset for the same email only when
            // isDismissed is true.
            showErrorMessage(err, "Login Failure", "Invalid login credentials", "Reset Password?") { req ->
                req.dismissed = { isDismissed ->
                    if (isDismissed) {
                        requestPasswordReset(email)
                    }
                }
            }
        }
    }
}

internal fun LoginActivity.checkIfEmailVerificationRequired(email: String, err: WrappedError?) : Boolean {
    // If the error asks for a pending email verification, switch to the verification screen
    err?.headers?.get("pending_verification")?.let {
        val errMessage = getErrorMessageFromError(err, "We noticed there is a pending email verification on your account, " +
                "please verify your email with the verification code sent to your email address.")

        // Put this email into email verification
        loginViewModel.emailToVerifyAgainst = email
        switchToValidaionScreen(errMessage)
        return true
    }

    return false
}

internal fun LoginActivity.requestPasswordReset(forEmail: String) {
    showLoadingOverlay("Requesting password reset")
    // Observes with the activity as lifecycle owner, registered before the request is sent.
    loginViewModel.onResetRequestResponse.observe(this, passwordResetObserver)
    loginViewModel.requestPasswordReset(forEmail)
}

internal fun LoginActivity.displayUsernameCheckError(message: String, provider: SocialLoginProvider?) {
    // A provider whose name is X gives the action label "Login with X"; a null provider gives
    // "Ok".
    val action = provider?.let { "Login with ${it.name}" } ?: "Ok"
    this.showErrorMessageDialog("Login Error", message, action) { request ->
        request.dismissed = { isDismissed ->
            if (isDismissed) {
                // With no provider, dismissing the dialog only closes it.
                provider?.let {
                    loginWithSocialProvider(it)
                }
            }
        }
    }
}
