/*
 * Drives biometric login on LoginActivity: onFingerPrintLoginRequested either prompts at once or
 * first shows a dialog of registered emails, requestDeviceBiometricAuthentication runs the system
 * prompt and reports a Boolean, and doLoginWithFingerPrint sends the stored Touch ID data as a
 * sign-in request. lastAttemptedBiometricsEmail and the repository's userProfileEmail are shared
 * state: a dialog pick overwrites userProfileEmail, and failure paths write
 * lastAttemptedBiometricsEmail back into it.
 */
package com.bellevia.ng.tax247.view.activity.login

import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.net.request.oauth.BiometricsSignInRequest
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.view.activity.showErrorMessage
import com.bellevia.ng.tax247.view.utilities.BiometricsUtility
import com.bellevia.ng.tax247.view.utilities.fingerprint.BiometricEmailDialog

fun LoginActivity.requestDeviceBiometricAuthentication(authenticatedCallback: (isAuthenticationSuccessful: Boolean) -> Unit) {
    val promptInfo = object : BiometricPrompt.AuthenticationCallback() {
        // Called when the prompt ends with an error such as cancellation; the sign-up button is
        // re-enabled and the caller gets false.
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            val message = this@requestDeviceBiometricAuthentication.getString(R.string.error_with_hand)
            this@requestDeviceBiometricAuthentication.showErrorMessage(null, "Fingerprint failure", message)
            this@requestDeviceBiometricAuthentication.findViewById<ConstraintLayout>(R.id.buttonSelfSignup).isEnabled = true
            authenticatedCallback.invoke(false)
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            authenticatedCallback.invoke(true)
        }

        // Called for an unrecognised biometric while the prompt stays open, so this message and
        // the false callback can fire more than once per prompt.
        override fun onAuthenticationFailed() {
            val message = this@requestDeviceBiometricAuthentication.getString(R.string.fingerprint_error)
            this@requestDeviceBiometricAuthentication.showErrorMessage(null, "Fingerprint failure", message)
            this@requestDeviceBiometricAuthentication.findViewById<ConstraintLayout>(R.id.buttonSelfSignup).isEnabled = true
            authenticatedCallback.invoke(false)
        }
    }
    // The main executor runs the callbacks on the UI thread, which showErrorMessage and
    // findViewById need.
    val biometricPrompt = BiometricPrompt(
        this@requestDeviceBiometricAuthentication,
        ContextCompat.getMainExecutor(this@requestDeviceBiometricAuthentication),
        promptInfo
    )
    BiometricsUtility.askForBiometricAuthentication(this@requestDeviceBiometricAuthentication, biometricPrompt)
}

fun LoginActivity.onFingerPrintLoginRequested() {
    val preferRepo = UserPreferenceRepository.getInstance()
    val requestLoginRunnable: () -> Unit = {
        requestDeviceBiometricAuthentication { authenticated ->
            if (authenticated) {
                // If no Touch ID data is stored, a successful prompt ends here with no request and
                // no message.
                preferRepo.getTouchIdData()?.run {
                    val request = asBiometricLoginRequest()
                    doLoginWithFingerPrint(request)
                }
            } else {
                // Restores the email held before a dialog pick changed userProfileEmail.
                lastAttemptedBiometricsEmail?.let {
                    preferRepo.userProfileEmail = it
                }
            }
        }
    }
    val isTouchIdEnabled = preferRepo.loginWithBiometricsEnabled
    val biometricEmails = preferRepo.getRegisteredBiometricsEmails()
    // With two registered emails the dialog is shown; with one or none and biometrics enabled the
    // prompt starts at once.
    if (biometricEmails.size <= 1 && isTouchIdEnabled) {
        requestLoginRunnable.invoke()
    } else {
        // Let the user pick which registered account to authenticate with
        BiometricEmailDialog(this@onFingerPrintLoginRequested, biometricEmails).run {
            // Set only while null, so repeated dialog picks keep the email that was current before
            // the first pick.
            if (lastAttemptedBiometricsEmail == null) {
                lastAttemptedBiometricsEmail = preferRepo.userProfileEmail
            }
            emailSelectedCallback = {
                preferRepo.userProfileEmail = it
                requestLoginRunnable.invoke()
            }
            show()
        }
    }
}

private fun LoginActivity.doLoginWithFingerPrint(request: BiometricsSignInRequest) {
    // The lambda restores the pre-pick email and shows an error built from its error argument.
    requestLogin(request) { error, _ ->
        lastAttemptedBiometricsEmail?.let {
            UserPreferenceRepository.getInstance().userProfileEmail = it
        }
        showErrorMessage(
            error,
            "Login Failure",
            "We could not log you in using your Biometrics credentials at the moment, please try again"
        )
    }
}
