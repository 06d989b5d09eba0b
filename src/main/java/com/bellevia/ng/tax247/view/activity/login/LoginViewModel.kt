/*
 * Drives the login, registration, password-reset and biometric screens by passing each request to
 * oauthService and turning its Tax247Result into either a LiveData update or a callback. Most
 * methods post success data to a dedicated LiveData field and send failures to the caller's
 * callback. Login, username checks and password resets instead post their failures to LiveData as
 * well. Results arrive inside service callbacks, so values are set with postValue. When the
 * ViewModel is discarded, onCleared calls oauthService.cleanUp.
 */
package com.bellevia.ng.tax247.view.activity.login

import android.text.Editable
import android.text.TextWatcher

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.MutableLiveData

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.bellevia.ng.tax247.net.request.oauth.BiometricsRegistrationRequest
import com.bellevia.ng.tax247.net.request.oauth.RegistrationResendVerification
import com.bellevia.ng.tax247.net.request.oauth.RegistrationValidateRequest
import com.bellevia.ng.tax247.net.request.oauth.UserRegisterRequest
import com.bellevia.ng.tax247.net.request.oauth.UserSignInRequest
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.net.response.TranslatedNetError
import com.bellevia.ng.tax247.net.response.WrappedError
import com.bellevia.ng.tax247.net.response.oauth.UserLoginResponse
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.utils.enums.SocialLoginProvider
import com.bellevia.ng.tax247.view.utilities.SingleLiveEventMultiObserver
import com.bellevia.ng.tax247.view.viewmodel.GlobalMenuViewModel

class LoginViewModel : GlobalMenuViewModel() {
    val requestUsernamePassword = MutableLiveData<Boolean>()
    val registerFingerprint = MutableLiveData<Boolean>()
    var requestLoginFromProvider = MutableLiveData<Pair<String, SocialLoginProvider?>>()
    var onUserLoggedIn = MutableLiveData<UserLoginResponse>()
    /**
     * Each failure carries the same request-and-callback pair that requestLogin received, together
     * with the error, so an observer gets back exactly what the call was made with.
     */
    var onLoginFailure = MutableLiveData<Pair<Pair<UserSignInRequest, (WrappedError?, Any?) -> Unit>, WrappedError?>>()
    var onResetRequestResponse = SingleLiveEventMultiObserver<Pair<Boolean, String?>>()
    var didCompleteRegistration = MutableLiveData<String>()
    var didCompleteValidation = MutableLiveData<String>()
    var didCompleteResendRegistration = MutableLiveData<String>()
    var didRecieveYahooLoginPreparation = MutableLiveData<String>()

    /**
     * Set only when a password-reset request fails, to the email that was submitted; nothing shown
     * here clears it.
     */
    var emailToVerifyAgainst: String? = null
    var biometricPrompt: BiometricPrompt? = null
    /**
     * Holds the most recent reset error, but only when it is a TranslatedNetError; other error
     * types leave the earlier value in place.
     */
    var passwordResetError: WrappedError? = null

    /**
     * Asks the backend to prepare the Yahoo sign-in for the given state and posts the result.
     */
    fun prepareForYahooLogin(state: String, callback: (WrappedError?, Any?) -> Unit) {
        // Only the failure goes through the callback; success is reported solely through
        // didRecieveYahooLoginPreparation.
        oauthService.prepareForYahooSignin(state) { result ->
            when (result) {
                is Tax247Result.Success -> didRecieveYahooLoginPreparation.postValue(result.data)
                is Tax247Result.Error -> callback.invoke(result.wrappedError, null)
            }
        }
    }

    /**
     * Success posts the service's Boolean to requestUsernamePassword; every failure ends in
     * requestLoginFromProvider, never in a callback.
     */
    fun checkUsernameAvailability(email: String) {
        oauthService.checkUsernameAvailability(email) { result ->
            when (result) {
                is Tax247Result.Success -> requestUsernamePassword.postValue(result.data)
                is Tax247Result.Error -> {
                    // A "PROVIDER" header picks both the enum value and a message taken from the
                    // error. Without that header the default text is posted with a null provider.
                    val provider = (result.wrappedError?.headers?.get("PROVIDER"))
                    var provEnum: SocialLoginProvider? = null
                    var msg = "Invalid login email entered"
                    if (provider != null) {
                        // valueOf throws IllegalArgumentException when the header text is not
                        // exactly the name of a SocialLoginProvider constant.
                        provEnum = SocialLoginProvider.valueOf(provider)
                        msg = ApplicationUtility.getMessagesFromError(result.wrappedError, "Invalid login email entered")
                    }
                    requestLoginFromProvider.postValue(Pair(msg, provEnum))
                }
            }
        }
    }

    /**
     * Enables the password visibility toggle only while the field holds text. Typing "a" enables
     * it in onTextChanged; deleting that character empties the field, and afterTextChanged turns
     * it off again.
     */
    fun textchangelistners(
        password: TextInputEditText,
        passlay: TextInputLayout
    ) {
        password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    passlay.isPasswordVisibilityToggleEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    passlay.isPasswordVisibilityToggleEnabled = true
                }
            }
        })
    }

    /**
     * Same pattern as the registration steps below: success posts the returned string to a
     * LiveData, and failure calls the callback with a null second argument.
     */
    fun initiateUserRegistration(request: UserRegisterRequest, callback: (WrappedError?, Any?) -> Unit) {
        oauthService.registerNewUser(request) { response ->
            when (response) {
                is Tax247Result.Success -> didCompleteRegistration.postValue(response.data)
                is Tax247Result.Error -> callback.invoke(response.wrappedError, null)
            }
        }
    }

    fun resendVerificationCode(request: RegistrationResendVerification, callback: (WrappedError?, Any?) -> Unit) {
        oauthService.resendVerificationCode(request) { response ->
            when (response) {
                is Tax247Result.Success -> didCompleteResendRegistration.postValue(response.data)
                is Tax247Result.Error -> callback.invoke(response.wrappedError, null)
            }
        }
    }

    fun confirmUserRegistration(request: RegistrationValidateRequest, callback: (WrappedError?, Any?) -> Unit) {
        oauthService.confirmVerificationCode(request) { response ->
            when (response) {
                is Tax247Result.Success -> didCompleteValidation.postValue(response.data)
                is Tax247Result.Error -> callback.invoke(response.wrappedError, null)
            }
        }
    }

    fun requestLogin(pair: Pair<UserSignInRequest, (WrappedError?, Any?) -> Unit>) {
        // The callback inside the pair is never invoked here; a failure reaches observers only
        // through onLoginFailure.
        oauthService.loginUser(pair.first) { response ->
            when (response) {
                is Tax247Result.Success -> {
                    // Stored before onUserLoggedIn is posted, so observers reacting to the login
                    // can already read the flag. A null response body or null flags count as
                    // false.
                    UserPreferenceRepository.getInstance().requiresPasswordReset = (
                        response.data?.loginFlags?.requiresPasswordChange ?: false
                    )
                    onUserLoggedIn.postValue(response.data)
                    updateUserProfile()
                }
                is Tax247Result.Error -> onLoginFailure.postValue(Pair(pair, response.wrappedError))
            }
        }
    }

    fun registerBiometric(biometricsRegistrationRequest: BiometricsRegistrationRequest, callback: (WrappedError?, Any?) -> Unit) {
        oauthService.registerBiometric(biometricsRegistrationRequest) { response ->
            when (response) {
                is Tax247Result.Success -> registerFingerprint.postValue(response.data)
                is Tax247Result.Error -> callback.invoke(response.wrappedError, null)
            }
        }
    }

    /**
     * Success posts (true, data); failure first remembers the email, then reports through
     * sendPasswordChangeError.
     */
    fun requestPasswordReset(email: String) {
        oauthService.requestPasswordReset(email) { result ->
            when (result) {
                is Tax247Result.Success -> onResetRequestResponse.postValue(
                    Pair(
                        true,
                        result.data
                    )
                )
                is Tax247Result.Error -> {
                    emailToVerifyAgainst = email
                    sendPasswordChangeError(result)
                }
            }
        }
    }

    /**
     * Only a TranslatedNetError supplies a message, using "" as the fallback, and is kept in
     * passwordResetError. Any other error posts (false, null).
     */
    private fun sendPasswordChangeError(error: Tax247Result.Error) {
        var msg: String? = null
        if (error.wrappedError is TranslatedNetError) {
            passwordResetError = error.wrappedError
            msg = error.wrappedError.getMessage("")
        }
        onResetRequestResponse.postValue(Pair(false, msg))
    }

    private fun cancelAllRequests() {
        oauthService.cleanUp()
    }

    /**
     * The base cleanup runs first, then pending oauthService work is cleaned up.
     */
    override fun onCleared() {
        super.onCleared()
        cancelAllRequests()
    }
}
