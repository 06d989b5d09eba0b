/*
 * Offers to turn on biometric login with a confirm dialog. askToEnableBiometrics checks the stored
 * preferences and whether the device can authenticate, shows the dialog through displayAskDialog,
 * and records that the question was asked. It returns whether the dialog was shown, so the caller
 * can wait for actionCallback instead of carrying on.
 */
package com.bellevia.ng.tax247.view.utilities.fingerprint

import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.enums.LoginType
import com.bellevia.ng.tax247.view.activity.showConfirmDialog

class BiometricDialog {
    companion object {

        /**
         * The user's answer reaches actionCallback through the overlay's dismissed handler.
         */
        private fun displayAskDialog(context: FragmentActivity, actionCallback: (result: Boolean) -> Unit) {

            val title = context.getString(R.string.biometric_login)
            val message = context.getString(R.string.biometric_prompt)

            context.showConfirmDialog(
                title,
                message
            ) { overlayParams ->
                overlayParams.imageResource = R.drawable.fingerprint_login_white
                overlayParams.dismissed = actionCallback
                overlayParams.useDualButton = true
            }


        }

        fun askToEnableBiometrics(biometricManager: BiometricManager,
                                 context: FragmentActivity,
                                 actionCallback: (result: Boolean) -> Unit): Boolean {

            var isAsking = false
            // No prompt is shown if it was already asked or if the stored login type is already
            // biometrics.
            if (!UserPreferenceRepository.getInstance().hasBeenAskedToEnableBiometrics && UserPreferenceRepository.getInstance().authenticationRealm != LoginType.BIOMETRICS) {
                if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                    isAsking = true
                    displayAskDialog(context, actionCallback)
                    // The flag is set as soon as the dialog is shown, not when it is answered, so
                    // later calls skip the prompt whatever the user chose.
                    UserPreferenceRepository.getInstance().hasBeenAskedToEnableBiometrics = true
                }
            }
            return isAsking
        }
    }
}
