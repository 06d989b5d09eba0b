/*
 * Shows a biometric prompt and turns its outcome into one Boolean callback. Each
 * requestDeviceBiometricAuthentication overload wraps the caller's callback in an
 * AuthenticationCallback. It builds a BiometricPrompt hosted by a Fragment or a FragmentActivity,
 * with results delivered on the main thread. It then passes the prompt to
 * askForBiometricAuthentication, which fills the title, subtitle, description and button from
 * string resources and starts authentication.
 */
package com.bellevia.ng.tax247.view.utilities

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bellevia.ng.tax247.R

class BiometricsUtility {

    companion object {
        fun askForBiometricAuthentication(
            context: Context,
            bioPrompt: BiometricPrompt
        ) {
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.biometric_login))
                .setSubtitle(context.getString(R.string.tax247_fingerprint_Login))
                .setDescription(context.getString(R.string.fingerprint))
                .setDeviceCredentialAllowed(false)
                .setNegativeButtonText(context.getString(R.string.use_password))
                .build()

            bioPrompt.authenticate(promptInfo);
        }

        fun requestDeviceBiometricAuthentication(
            fragment: Fragment,
            authenticatedCallback: (success: Boolean) -> Unit
        ) {
            val callback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // Errors report false, and a press on the negative button arrives here as an
                    // error.
                    authenticatedCallback.invoke(false)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    authenticatedCallback.invoke(true)
                }

                override fun onAuthenticationFailed() {
                    // Runs on each unrecognised attempt while the prompt stays open, so the
                    // callback can receive false several times before a later true.
                    authenticatedCallback.invoke(false)
                }
            }

            val bioPrompt = BiometricPrompt(
                fragment,
                ContextCompat.getMainExecutor(fragment.requireContext()),
                callback
            )

            askForBiometricAuthentication(fragment.requireContext(), bioPrompt)
        }

        /**
         * Same flow as the Fragment overload, for prompts hosted by an activity.
         */
        fun requestDeviceBiometricAuthentication(
            activity: FragmentActivity,
            authenticatedCallback: (success: Boolean) -> Unit
        ) {
            val callback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    authenticatedCallback.invoke(false)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    authenticatedCallback.invoke(true)
                }

                override fun onAuthenticationFailed() {
                    authenticatedCallback.invoke(false)
                }
            }

            val bioPrompt = BiometricPrompt(
                activity,
                ContextCompat.getMainExecutor(activity),
                callback
            )

            askForBiometricAuthentication(activity, bioPrompt)
        }
    }
}
