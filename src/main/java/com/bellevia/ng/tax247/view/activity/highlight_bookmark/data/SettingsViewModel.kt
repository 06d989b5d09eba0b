/*
 * Runs the settings actions through the inherited oauthService. Enabling or disabling biometric
 * login posts the service's result to a one-shot event on success and hands any error to the
 * callback. Account deletion uses the callback for both outcomes, clearing the logged-in user
 * first on success.
 */
package com.bellevia.ng.tax247.view.activity.highlight_bookmark.data

import com.bellevia.ng.tax247.net.request.oauth.BiometricsRegistrationRequest
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.net.response.WrappedError
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.SingleLiveEvent
import com.bellevia.ng.tax247.view.viewmodel.GlobalMenuViewModel

class SettingsViewModel : GlobalMenuViewModel() {
    /**
     * Emits once per successful biometric registration; observers should not rely on it being
     * replayed.
     */
    var onBiometricComplete = SingleLiveEvent<Boolean>()
    var onDisableFingerprint = SingleLiveEvent<Boolean>()

    fun disableFingerprint(callback: (WrappedError?, Any?) -> Unit) {
        // On success the callback is never called; the result reaches only observers of
        // onDisableFingerprint, and postValue allows this from any thread.
        oauthService.disableFingerprint { response: Tax247Result<Boolean> ->
            if (response is Tax247Result.Success)
                onDisableFingerprint.postValue(response.data)
            else if (response is Tax247Result.Error) {
                callback.invoke(response.wrappedError, null)
            }
        }
    }

    fun enableFingerprint(
        request: BiometricsRegistrationRequest,
        callback: (WrappedError?, Any?) -> Unit
    ) {
        oauthService.registerBiometric(request) { response: Tax247Result<Boolean> ->
            if (response is Tax247Result.Success)
                onBiometricComplete.postValue(response.data)
            else if (response is Tax247Result.Error) {
                callback.invoke(response.wrappedError, null)
            }
        }
    }

    fun requestAccountDeletion(callback: (WrappedError?, Any?) -> Unit) {
        oauthService.deleteAccount { response: Tax247Result<String> ->
            if (response is Tax247Result.Success) {
                // The user is cleared before the callback, so the caller already sees a logged-out
                // state when it reacts.
                UserPreferenceRepository.instance.invalidateCurrentlyLoggedInUser()
                callback.invoke(null, response.data)
            } else if (response is Tax247Result.Error)
                callback.invoke(response.wrappedError, null)
        }
    }
}
