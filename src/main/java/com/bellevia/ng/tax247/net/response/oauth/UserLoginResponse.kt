/*
 * Moshi fills it from the login answer's JSON: the email, both tokens, the login type, any social
 * provider used and login flags. Absent keys stay null, and
 * UserPreferenceRepository.afterUserLoggedIn takes the result.
 */
package com.bellevia.ng.tax247.net.response.oauth

import com.bellevia.ng.tax247.utils.enums.LoginType
import com.bellevia.ng.tax247.utils.enums.SocialLoginProvider
import com.squareup.moshi.Json

class UserLoginResponse {
    @Json(name = "email")
    var email: String? = null

    @Json(name = "authMethod")
    var authMethod: LoginType? = null

    @Json(name = "accessToken")
    var accessToken: String? = null

    @Json(name = "refreshToken")
    var refreshToken: String? = null

    @Json(name = "socialProviderUsed")
    var socialProviderUsed: SocialLoginProvider? = null

    @Json(name = "loginFlags")
    var loginFlags: UserResponseLoginFlag? = null
}
