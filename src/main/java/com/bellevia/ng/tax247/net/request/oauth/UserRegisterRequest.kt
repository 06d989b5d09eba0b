package com.bellevia.ng.tax247.net.request.oauth

import com.squareup.moshi.Json

/**
 * Sign-up form values; any of them may be null when the field was left empty.
 */
class UserRegisterRequest(
    @Json(name = "email") var email: String?,
    @Json(name = "password") var password: String?,
    @Json(name = "first_name") var first_name: String?,
    @Json(name = "last_name") var last_name: String?
)
