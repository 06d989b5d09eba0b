/*
 * Turns each account and sign-in call on OauthRoute into a callback-driven operation: every method
 * hands a request lambda to makeAPICall and reacts to the Tax247Result in its completion block.
 * Several methods also write to UserPreferenceRepository, so that login, logout, biometric and
 * token state follow the server responses. Fetching the profile can chain into a token refresh,
 * which can chain into an acknowledgement call, each one a separate request. Most public methods
 * either pass the result through convertResult with a fallback message or rewrap one field of a
 * successful response.
 */
package com.bellevia.ng.tax247.net.repository

import com.bellevia.ng.tax247.net.request.oauth.BiometricsRegistrationRequest
import com.bellevia.ng.tax247.net.request.oauth.RegistrationResendVerification
import com.bellevia.ng.tax247.net.request.oauth.RegistrationValidateRequest
import com.bellevia.ng.tax247.net.request.oauth.Tax247GoogleUser
import com.bellevia.ng.tax247.net.request.oauth.UserRegisterRequest
import com.bellevia.ng.tax247.net.request.oauth.UserSignInRequest
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.net.response.oauth.Tax247UserProfile
import com.bellevia.ng.tax247.net.response.oauth.UserLoginResponse
import com.bellevia.ng.tax247.net.routing.OauthRoute
import com.bellevia.ng.tax247.repository.UserPreferenceRepository

/**
 * Requests go through the injected route; makeAPICall and convertResult come from
 * BaseNetRepository.
 */
class OauthRepository(private val api: OauthRoute): BaseNetRepository() {
    /**
     * Captured once at construction and used only by the token methods; the other methods call
     * getInstance() each time instead.
     */
    private val pref = UserPreferenceRepository.getInstance()

    /**
     * The email is sent wrapped in a UserSignInRequest, so the sign-in body type also serves as
     * the lookup payload.
     */
    fun checkUsernameAvailability(email: String, callback: (result: Tax247Result<Boolean?>) -> Unit) {
        makeAPICall(call = {
            api.checkUsernameAvaliability(UserSignInRequest(email))
        }) {
            callback.invoke(
                convertResult(it, true,
                    "Could not verify your email at the moment"
                )
            )
        }
    }

    fun registerBiometric(request: BiometricsRegistrationRequest, callback: (result: Tax247Result<Boolean>) -> Unit) {
        makeAPICall(call = { api.registerForBiometrics(request) }) {
            // Only a successful response changes the stored flag. A null data or result counts as
            // false, so a success without a body turns biometric login off.
            when(it) {
                is Tax247Result.Success -> {
                    UserPreferenceRepository.getInstance().loginWithBiometricsEnabled = it.data?.result ?: false
                }
                else -> {}
            }
            callback.invoke(
                convertResult(it, true,
                    "Biometric registration failed"
                )
            )
        }
    }

    /**
     * No local state is cleared here; the caller only receives the converted result.
     */
    fun deleteAccount(callback: (result: Tax247Result<String>) -> Unit) {
        makeAPICall(call = { api.deleteAccount() }) {
            callback.invoke(convertResult(it, true, "We could not process your account deletion request at the moment, please try again"))
        }
    }

    fun disableFingerprint(callback: (result: Tax247Result<Boolean>) -> Unit) {
        makeAPICall(call = { api.disableBiometrics() }) {
            // The local flag is cleared whatever the outcome, so after a failed server call the
            // device stops offering biometric login.
            UserPreferenceRepository.getInstance().loginWithBiometricsEnabled = false
            callback.invoke(convertResult(it, true, "Error while disabling fingerprint"))
        }
    }

    fun loginUser(request: UserSignInRequest, callback: (result: Tax247Result<UserLoginResponse>) -> Unit) {
        makeAPICall(call = {
            if (request is Tax247GoogleUser) {
                api.requestSocialLogin(request)
            } else {
                api.requestLogin(request)
            }
        }) {
            // Stored login state is updated before the callback runs, so callers that react to
            // success can already read the new session from preferences. A success with no result
            // passes null.
            when (it) {
                is Tax247Result.Success -> {
                    // request successful
                    UserPreferenceRepository.getInstance().afterUserLoggedIn( it.data?.result)
                }
                else -> {}
            }

            callback.invoke(
                convertResult(it, true, "Login failure, please try again")
            )
        }

    }

    fun getUserProfile(callback: (result: Tax247Result<Tax247UserProfile>) -> Unit) {
        makeAPICall(call = {
            api.getUserProfile()
        }) {
            // The caller is notified first. Any token refresh then runs as a separate request, and
            // its outcome is not reported to this callback.
            callback.invoke(convertResult(it, true, "Could not fetch user information"))
            when(it) {
                is Tax247Result.Success -> {
                    // handle token refresh
                    if (it.data?.result?.requiresTokenRefresh == true) {
                        // we should make a call to the refresh-token api
                        refreshToken()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Exchanges the stored refresh token for new tokens. On success the stored record is updated
     * and saved first. Only if the response carries a validation code does refreshtokenAcknoledged
     * send it back.
     */
    fun refreshToken() {
        val refreshToken = pref.getTouchIdData()?.refreshToken ?: ""
        val data = mapOf("refreshToken" to refreshToken)
        makeAPICall(call = { api.refreshUserToken(data) }) {
            when(it) {
                is Tax247Result.Success -> {
                    // getTouchIdData() is read again here, and if it returns null the new tokens
                    // are not stored. Token fields missing from the response are written as null.
                    pref.getTouchIdData()?.run {
                        this.refreshToken = it.data?.result?.token?.refresh_token
                        this.accessToken = it.data?.result?.token?.access_token
                        saveToKeychain()
                    }
                    it.data?.result?.validationCode?.run {
                        refreshtokenAcknoledged(this)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Its outcome is not reported to any caller.
     */
    private fun refreshtokenAcknoledged(token: String) {
        val data = mapOf("validationCode" to token)
        makeAPICall(call = { api.refreshUserTokenAknowleged(data) }) {
            // the result is ignored
        }
    }

    fun logoutUser( callback: (result: Tax247Result<Boolean>) -> Unit) {
        makeAPICall(call = { api.logoutUser() }) {
            // user logged out
            UserPreferenceRepository.getInstance().invalidateCurrentlyLoggedInUser()
            callback.invoke(convertResult(it, true))
        }
    }

    /**
     * The token is sent under the key "data", and nothing is reported back.
     */
    fun registerFirebaseToken(token: String) {
        val data = mapOf("data" to token)
        makeAPICall(call = { api.registerOauthToken(data)}) {
            // the result is ignored
        }
    }

    fun requestPasswordReset(email: String, callback: (result: Tax247Result<String?>) -> Unit) {
        val request = mapOf("email" to email)
        makeAPICall(call = { api.requestPasswordReset(request) }) {
            // A success yields the response's message field rather than its result, and an Error
            // is forwarded unchanged. The when has no else branch, so only Success and Error reach
            // the callback.
            when {
                it is Tax247Result.Success -> {
                    callback.invoke(Tax247Result.Success(it.data?.message))
                }
                it is Tax247Result.Error -> {
                    callback.invoke(it)
                }
            }
        }
    }

    fun changeUserPassword(newPassword: String, currentPassword: String, callback: (result: Tax247Result<String?>) -> Unit) {
        // Both passwords go in one map under newPassword and oldPassword; no local state changes.
        val requestData = mapOf("newPassword" to newPassword, "oldPassword" to currentPassword)
        makeAPICall(call = {api.updateUserPassword(requestData)}) {
            when {
                it is Tax247Result.Success -> {
                    callback.invoke(Tax247Result.Success(it.data?.result))
                }
                it is Tax247Result.Error -> {
                    callback.invoke(it)
                }
            }
        }
    }


    /**
     * The caller's state value is sent unchanged; a success returns the response's result string,
     * which may be null.
     */
    fun prepareForYahooSignin(state: String, callback: (result: Tax247Result<String?>) -> Unit) {
        val data = mapOf("state" to state)
        makeAPICall(call = { api.prepareForYahooLogin(data) }) {
            when {
                it is Tax247Result.Success -> {
                    callback.invoke(Tax247Result.Success(it.data?.result))
                }
                it is Tax247Result.Error -> {
                    callback.invoke(it)
                }
            }
        }
    }

    /**
     * Uses the same Success/Error rewrapping as the methods below it, with no side effects on
     * stored preferences.
     */
    fun registerNewUser(registerRequest: UserRegisterRequest, callback: (result: Tax247Result<String?>) -> Unit) {
        makeAPICall(call = { api.registerNewUser(registerRequest) }) {
            when {
                it is Tax247Result.Success -> {
                    callback.invoke(Tax247Result.Success(it.data?.result))
                }
                it is Tax247Result.Error -> {
                    callback.invoke(it)
                }
            }
        }
    }


    fun resendVerificationCode(request: RegistrationResendVerification, callback: (result: Tax247Result<String?>) -> Unit) {
        makeAPICall(call = { api.resendVerificationCode(request) }) {
            when {
                it is Tax247Result.Success -> {
                    callback.invoke(Tax247Result.Success(it.data?.result))
                }
                it is Tax247Result.Error -> {
                    callback.invoke(it)
                }
            }
        }
    }

    /**
     * Registration is confirmed only on the server side here; nothing is written to preferences on
     * success.
     */
    fun confirmVerificationCode(request: RegistrationValidateRequest, callback: (result: Tax247Result<String?>) -> Unit) {
        makeAPICall(call = { api.verifyUserRegistration(request) }) {
            when {
                it is Tax247Result.Success -> {
                    callback.invoke(Tax247Result.Success(it.data?.result))
                }
                it is Tax247Result.Error -> {
                    callback.invoke(it)
                }
            }
        }
    }
}
