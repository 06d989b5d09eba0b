package com.bellevia.ng.tax247.net.interceptors

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bellevia.ng.tax247.exceptions.AvailableTokenAccessException
import com.bellevia.ng.tax247.exceptions.InvalidAccessTokenException
import com.bellevia.ng.tax247.exceptions.TokenAccessException
import com.bellevia.ng.tax247.net.Tax247RouterHeader
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.ApplicationUtility
import okhttp3.Interceptor
import okhttp3.Response

/*********************************************************************************************************************
 * Interceptor for OkHttp requests. This is used to pull values from the user preferences manager and apply them to
 * API request headers.
 *******************************************************************************************************************/
class AuthenticationInterceptor : Interceptor
{
	// The repository is read on every request, so a changed or cleared token applies to the next
	// call without rebuilding the client.
	override fun intercept(chain: Interceptor.Chain): Response
	{
		val userPreferenceRepository = UserPreferenceRepository.getInstance()
		val requestBuilder = chain.request().newBuilder()

		//If there is an access token available, apply it in the header
		val accessToken = userPreferenceRepository.accessToken
		// A null token sends no Authorization header. An empty string is still sent, as "Bearer "
		// with nothing after it.
		accessToken?.let {
			// addHeader appends rather than replaces, so an Authorization header already on the
			// request would be sent twice.
			requestBuilder.addHeader("Authorization", "Bearer $accessToken")
		}

		//If there is a refresh token available, apply it in the header
		val refreshToken = userPreferenceRepository.refreshToken
		refreshToken?.let {
			requestBuilder.addHeader(Tax247RouterHeader.REFRESH_TOKEN, refreshToken)
		}

		//Pass along some client information
		requestBuilder.addHeader(Tax247RouterHeader.CLIENT_TYPE, "android")
		requestBuilder.addHeader(Tax247RouterHeader.ANDROID_VERSION, ApplicationUtility.getVersionName())
		requestBuilder.addHeader(Tax247RouterHeader.DEVICE_NAME, ApplicationUtility.deviceName())
		requestBuilder.addHeader(
			Tax247RouterHeader.DEVICE_ID,
			userPreferenceRepository.deviceId
		)

		//Apply overridden realm
		userPreferenceRepository.authenticationRealm?.let {
			requestBuilder.addHeader(Tax247RouterHeader.REALM_NAME, it.name)
		}

		val request = requestBuilder.build()
		val response = chain.proceed(request)
		val statusCode = response.code

		//Check to see if we got a 401 or 403 that means something odd went wrong. Or, access token is probably
		//expired. Record them in Firebase crashlytics
		val destinationUrl = request.url.toUrl()
		val endpoint = destinationUrl.path
		// The login path is matched as a case-insensitive prefix. Any failure under it is neither
		// recorded nor causes a logout.
		if(!endpoint.startsWith("/api/auth/login", true)) {
			if(statusCode == 401 || statusCode == 403) {
				val user = userPreferenceRepository.userId

				// Order of precedence: an invalid_token challenge wins, then whether a token was
				// sent. The messages say 401 for 403 responses too.
				val exception = response.header("www-authenticate")
					?.takeIf { it.contains("invalid_token") }
					?.let { InvalidAccessTokenException("Specified access token appears to be invalid for user $user while calling $endpoint") }
					?: accessToken?.let { AvailableTokenAccessException("401 error received for user $user while calling $endpoint. Access token was available") }
					?: TokenAccessException("401 error received for user $user while calling $endpoint. Access token was empty")

				FirebaseCrashlytics.getInstance().recordException(exception)

				//If an invalid token message was received, that means our access token was definitely bad, this
				//means we log the user out right away
				if(exception is InvalidAccessTokenException)
					// Only an invalid_token challenge logs the user out. The failed response is
					// still returned to the caller unchanged.
					userPreferenceRepository.invalidateCurrentlyLoggedInUser()
			}
		}

		return response
	}
}
