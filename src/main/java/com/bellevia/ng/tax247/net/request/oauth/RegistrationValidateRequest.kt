/*
 * Request body pairing an optional email with an optional code, both copied from the constructor
 * into Moshi-named vars.
 */
package com.bellevia.ng.tax247.net.request.oauth

import com.squareup.moshi.Json

open class RegistrationValidateRequest(
    email: String? = null,
    code: String? = null
) {
    @Json(name = "email")
    var email: String? = null

    @Json(name = "code")
    var code: String? = null

    init {
        this.email = email
        this.code = code
    }
}
