/*
 * Base sign-in body extended by the biometric and social requests: the constructor copies up to
 * three identifiers, and subclass init blocks run after this one, so their login type and provider
 * values are the ones sent.
 */
package com.bellevia.ng.tax247.net.request.oauth

import com.bellevia.ng.tax247.utils.enums.LoginType
import com.bellevia.ng.tax247.utils.enums.SocialLoginProvider
import com.squareup.moshi.Json

open class UserSignInRequest(
    firstFactor: String? = null,
    secondFactor: String? = null,
    thirdIdentifier: String? = null
) {
    @Json(name = "socialProvider")
    var providerType: SocialLoginProvider? = null

    @Json(name = "loginType")
    var signInType: LoginType? = null

    @Json(name = "primaryIdentifier")
    var firstFactor: String? = null

    @Json(name = "secondaryIdentifier")
    var secondFactor: String? = null

    @Json(name = "thirdIdentifier")
    var thirdIdentifier: String? = null

    /**
     * Defaults to true for every request; nothing in these classes turns it off.
     */
    @Json(name = "enableSendVerificationErrorMessage")
    var enableSendVerificationErrorMessage: Boolean = true

    /**
     * Constructor parameters shadow the properties, so the explicit this. is what copies them
     * across.
     */
    init {
        this.firstFactor = firstFactor
        this.secondFactor = secondFactor
        this.thirdIdentifier = thirdIdentifier
    }
}
