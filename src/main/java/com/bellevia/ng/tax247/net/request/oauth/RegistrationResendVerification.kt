/*
 * Request body with one optional email, sent under the JSON key "email".
 */
package com.bellevia.ng.tax247.net.request.oauth

import com.squareup.moshi.Json

open class RegistrationResendVerification(
    email: String? = null
) {
    @Json(name = "email")
    var email: String? = null

    init {
        this.email = email
    }
}
