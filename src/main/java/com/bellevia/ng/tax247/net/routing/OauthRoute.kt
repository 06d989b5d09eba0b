/*
 * Retrofit interface for authentication and account calls: session refresh and logout, login, push
 * token registration, sign-up and verification, profile, account deletion, password reset,
 * username checks and biometric enrolment. Each call returns an RxJava Observable of the raw
 * Retrofit Response wrapping a NetResponse, so callers check the HTTP status themselves. Several
 * calls send a plain Map<String, String> as the body, which leaves field names unchecked by the
 * compiler.
 */
package com.bellevia.ng.tax247.net.routing

import com.bellevia.ng.tax247.data.model.Refreshresults
import com.bellevia.ng.tax247.net.request.oauth.BiometricsRegistrationRequest
import com.bellevia.ng.tax247.net.request.oauth.RegistrationResendVerification
import com.bellevia.ng.tax247.net.request.oauth.RegistrationValidateRequest
import com.bellevia.ng.tax247.net.request.oauth.SocialSignInRequest
import com.bellevia.ng.tax247.net.request.oauth.UserRegisterRequest
import com.bellevia.ng.tax247.net.request.oauth.UserSignInRequest
import com.bellevia.ng.tax247.net.response.NetResponse
import com.bellevia.ng.tax247.net.response.oauth.Tax247UserProfile
import com.bellevia.ng.tax247.net.response.oauth.UserLoginResponse

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST

interface OauthRoute {


    /**
     * Defines the root for the api endpoint
     */
    companion object {

        val serviceRootUrl : String
            get() {
                // This is read on each access of serviceRootUrl rather than cached, so the result
                // follows DefaultRouting.defaultPath() at that moment.
                val defaultUrl = DefaultRouting.defaultPath()
                // Build type is fixed to "prod"; only a "dev" build would use the tunnel host
                if("prod" == "dev") {
                    return "https://dev1.tunnel.example"
                }

                return defaultUrl
            }

    }

    // MARK - USER

    @POST("api/auth/session/refresh")
    fun refreshUserToken(@Body request : Map<String, String>): Observable<Response<NetResponse<Refreshresults>>>

    /**
     * Map keys are sent as the body's field names exactly as written, so a misspelt key goes out
     * unchanged and only the server notices; the reply carries just a Boolean.
     */
    @POST("api/auth/session/refresh/acknowledge")
    fun refreshUserTokenAknowleged(@Body request : Map<String, String>): Observable<Response<NetResponse<Boolean>>>

    @POST("api/auth/session/logout")
    fun logoutUser(): Observable<Response<NetResponse<Boolean>>>

    /**
     * Shares the "api/auth/login" path with requestSocialLogin.
     * Changing one path does not move the other.
     */
    @POST("api/auth/login")
    fun requestLogin(@Body request : UserSignInRequest): Observable<Response<NetResponse<UserLoginResponse>>>

    /**
     * Posts a free-form map to api/auth/fcm/register; the keys the server expects are fixed only
     * by what callers put in the map.
     */
    @POST("api/auth/fcm/register")
    fun registerOauthToken (@Body request : Map<String, String>) : Observable<Response<NetResponse<Boolean>>>

    /**
     * Same path as requestLogin, for a SocialSignInRequest: it is written through UserSignInRequest's
     * adapter (same fields), as Moshi's Kotlin adapter cannot build one for SocialSignInRequest.
     */
    @POST("api/auth/login")
    fun requestSocialLogin (@Body request : UserSignInRequest) : Observable<Response<NetResponse<UserLoginResponse>>>

    // MARK - REGISTRATION


    @POST("api/auth/registration/register")
    fun registerNewUser(@Body request : UserRegisterRequest): Observable<Response<NetResponse<String>>>

    /**
     * verify-registration and resend-verification each take their own typed request and, like
     * registerNewUser, reply with a String inside NetResponse.
     */
    @POST("api/auth/registration/verify-registration")
    fun verifyUserRegistration(@Body request : RegistrationValidateRequest): Observable<Response<NetResponse<String>>>

    @POST("api/auth/registration/resend-verification")
    fun resendVerificationCode(@Body request : RegistrationResendVerification): Observable<Response<NetResponse<String>>>

    // MARK - Profile
    @POST("api/auth/session/profile")
    fun getUserProfile(): Observable<Response<NetResponse<Tax247UserProfile>>>

    /**
     * Uses HTTP DELETE, which Retrofit sends without a body; the reply is a String wrapped in
     * NetResponse.
     */
    @DELETE("api/auth/session/deleteAccount")
    fun deleteAccount(): Observable<Response<NetResponse<String>>>

    // MARK - Password Management

    @POST("api/auth/login/reset-password")
    fun requestPasswordReset(@Body request : Map<String, String>): Observable<Response<NetResponse<String>>>

    /**
     * Reset and update both post free-form maps to paths under api/auth/login rather than session,
     * and both reply with a String.
     */
    @POST("api/auth/login/update-password")
    fun updateUserPassword(@Body request : Map<String, String>): Observable<Response<NetResponse<String>>>

    // Miscellaneous

    @POST("api/auth/login/basic/check-username")
    fun checkUsernameAvaliability(@Body request : UserSignInRequest): Observable<Response<NetResponse<Boolean>>>

    @POST("api/auth/login/yahoo/prep")
    fun prepareForYahooLogin(@Body request : Map<String, String>): Observable<Response<NetResponse<String>>>

    // MARK - BioMetric Management

    @POST("api/auth/registration/register/biometrics")
    fun registerForBiometrics(@Body request: BiometricsRegistrationRequest): Observable<Response<NetResponse<Boolean>>>

    /**
     * Like logoutUser, this posts an empty body; enabling takes a BiometricsRegistrationRequest
     * while disabling takes nothing.
     */
    @POST("api/auth/registration/register/biometrics/disable")
    fun disableBiometrics (): Observable<Response<NetResponse<Boolean>>>
}
